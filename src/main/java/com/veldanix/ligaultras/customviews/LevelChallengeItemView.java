/*
 * Renders one row of a skill-challenge ranking from a UserSkillChallenge. The row shows either a
 * cup icon for the winner or the given position number, followed by the avatar and the username.
 * Views are bound once at construction, and setFields can be called again to reuse the row for
 * another entry.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.UserSkillChallenge;

public class LevelChallengeItemView extends RelativeLayout {

    @BindView(R.id.player_position_number)
    TextView playerPositionTw;
    @BindView(R.id.player_cup_icon)
    ImageView playerCupIw;
    @BindView(R.id.player_picture)
    ImageView playerPictureIw;
    @BindView(R.id.player_level)
    TextView playerLevelTw;
    @BindView(R.id.player_name)
    TextView playerNameTw;

    public LevelChallengeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LevelChallengeItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        final View layout = LayoutInflater.from(context).inflate(R.layout.view_item_lvl_challenge, this);
        ButterKnife.bind(layout);
    }

    /**
     * A null entry leaves the row untouched, so a reused row keeps its earlier data. Each branch
     * sets both visibilities, so either one can follow the other. For example, a non-winner at
     * position 4 shows "4" and hides the cup.
     */
    public void setFields(final UserSkillChallenge userSkillChallenge, final int position) {
        if (userSkillChallenge == null) {
            return;
        }

        if (userSkillChallenge.isWinner()) {
            playerPositionTw.setVisibility(GONE);
            playerCupIw.setVisibility(VISIBLE);
        } else {
            playerCupIw.setVisibility(GONE);
            playerPositionTw.setVisibility(VISIBLE);
            playerPositionTw.setText(String.valueOf(position));
        }

        // With a null URL no request is made and the image keeps what it showed before. A failed
        // load falls back to the sample picture.
        if (userSkillChallenge.getAvatarUrl() != null) {
            Glide.with(getContext())
                    .load(userSkillChallenge.getAvatarUrl())
                    .centerCrop()
                    .placeholder(R.drawable.sample_player_picture)
                    .error(R.drawable.sample_player_picture)
                    .into(playerPictureIw);
        }

        playerNameTw.setText(userSkillChallenge.getUsername());
    }

}
