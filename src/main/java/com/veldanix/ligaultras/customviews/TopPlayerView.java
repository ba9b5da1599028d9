/*
 * Inflates a ranked player row into itself, binds its four child views, and fills them from a
 * TopPlayer: a medal by rank, the name, a flag looked up in FlagUtils.FLAG_MAP and an avatar
 * loaded by Glide. Both constructors run initPlayerView, so the bound fields are set before
 * setFields can be called.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.loginregister.model.TopPlayer;
import com.veldanix.ligaultras.utils.FlagUtils;

public class TopPlayerView extends LinearLayout {

    ImageView topPlayerAch;

    ImageView topPlayerIw;

    TextView topPlayerName;

    ImageView topPlayerFlag;

    public TopPlayerView(Context context) {
        super(context);
        initPlayerView(context);
    }

    public TopPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayerView(context);
    }

    private void initPlayerView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_top_player, this);
        // inflate with this as root returns this, so the binding's target is the TopPlayerView
        // itself.
        ButterKnife.bind(view);
    }

    /**
     * pos picks the medal: 0 is gold, 1 is silver, and any other value, negatives included, is
     * bronze. A null topPlayer leaves every child view untouched.
     */
    public void setFields(TopPlayer topPlayer,int pos) {
        if(topPlayer != null) {
            if (pos == 0) {
                topPlayerAch.setImageResource(R.drawable.achievement_club_hero_gold);
            } else if (pos == 1) {
                topPlayerAch.setImageResource(R.drawable.achievement_club_hero_silver);
            }else{
                topPlayerAch.setImageResource(R.drawable.achievement_club_hero_bronze);
            }

            topPlayerName.setText(topPlayer.getUserName());

            // An unknown or absent flag key skips the update, so the flag image keeps whatever it
            // showed before.
            if (FlagUtils.FLAG_MAP.containsKey(topPlayer.getUserFlag())) {
                topPlayerFlag.setImageResource(FlagUtils.FLAG_MAP.get(topPlayer.getUserFlag()));
            }

            Glide.with(getContext())
                    .load(topPlayer.getAvatarUrl())
                    .centerCrop()
                    .placeholder(R.drawable.sample_player_picture)
                    .error(R.drawable.sample_player_picture)
                    .into(topPlayerIw);
        }
    }
}
