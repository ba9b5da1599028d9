/*
 * Shows one row of a player ranking: picture on a coloured background, name, online marker, goal
 * count, influence, and either an MVP icon or a rank number. setFields chooses what shows from the
 * player and the row position, and a null player leaves an empty row that keeps its size. Row
 * clicks reach onMatchPlayerSelected and go to the single listener set here.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.match.model.TopPlayer;
import com.veldanix.ligaultras.utils.NumberUtils;

public class MatchPlayerItemView extends LinearLayout {
  // Bound by MatchPlayerItemView_ViewBinding
  ImageView playerPictureIw;
  ImageView onlineIw;
  TextView playerNameTw;
  TextView tvGoalQty;
  RelativeLayout itemGoalContainer;
  TextView playerInfluenceTw;
  ImageView mvpIw;
  TextView rankTw;
  View separateLine;

  public interface MatchPlayerClickListener {
    void onMatchPlayerClicked();
  }

  private MatchPlayerClickListener matchPlayerClickListener;

  public MatchPlayerItemView(Context context) {
    super(context);

    initView(context);
  }

  public MatchPlayerItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context);
  }

  private void initView(Context context) {
    // Inflating with this as root attaches the layout and returns this view, so the bind call
    // fills this object's own fields.
    View view = LayoutInflater.from(context).inflate(R.layout.view_item_match_player, this);

    ButterKnife.bind(view);
  }

  public void setDefaultFields() {
    onlineIw.setVisibility(GONE);
    playerPictureIw.setVisibility(INVISIBLE);
    playerNameTw.setVisibility(INVISIBLE);
    itemGoalContainer.setVisibility(INVISIBLE);
    playerInfluenceTw.setVisibility(INVISIBLE);
  }

  public void setFields(TopPlayer topPlayer, int count) {

    // Position 0 shows neither icon, position 1 shows the MVP icon, and 2 and up show the number;
    // for example, count 3 prints "3".
    if (count == 0) {
      mvpIw.setVisibility(GONE);
      rankTw.setVisibility(GONE);
    } else if (count == 1) {
      mvpIw.setVisibility(VISIBLE);
      rankTw.setVisibility(GONE);
    } else {
      mvpIw.setVisibility(GONE);
      rankTw.setVisibility(VISIBLE);
      rankTw.setText(count + "");

      // At position 5 the separator line is hidden, and no branch here makes it visible again.
      if(count == 5) {
        separateLine.setVisibility(View.GONE);
      }
    }

    if (topPlayer != null) {
      playerNameTw.setVisibility(VISIBLE);
      playerNameTw.setText(topPlayer.getName());

      playerPictureIw.setVisibility(VISIBLE);
      // With no avatar URL no load starts, so the picture keeps whatever it already shows.
      if(topPlayer.getAvatarUrl() != null) {
          Glide.with(getContext())
                  .load(topPlayer.getAvatarUrl())
                  .centerCrop()
                  .placeholder(R.drawable.sample_player_picture)
                  .error(R.drawable.sample_player_picture)
                  .into(playerPictureIw);
      }

      if(topPlayer.isOnline()) {
        onlineIw.setVisibility(VISIBLE);
      } else {
          onlineIw.setVisibility(GONE);
      }

      // Zero goals collapses the goal block with GONE, while a null player only makes it
      // INVISIBLE.
      if(topPlayer.getGoals() > 0) {
          itemGoalContainer.setVisibility(VISIBLE);
          tvGoalQty.setText(topPlayer.getGoals() + "");
      } else {
          itemGoalContainer.setVisibility(GONE);
      }

      playerInfluenceTw.setVisibility(VISIBLE);
      // Influence above 0 is shortened by NumberUtils, and 0 or less shows a dash.
      if(topPlayer.getInfluence() > 0) {
          playerInfluenceTw.setText(NumberUtils.convertNumberToShortVersion(topPlayer.getInfluence().longValue()));
      } else {
          playerInfluenceTw.setText("-");
      }
    } else {
      // INVISIBLE keeps the row's size, and the online marker and rank keep whatever was set
      // before.
      playerPictureIw.setVisibility(INVISIBLE);
      playerNameTw.setVisibility(INVISIBLE);
      itemGoalContainer.setVisibility(INVISIBLE);
      playerInfluenceTw.setVisibility(INVISIBLE);
    }
  }

  /**
   * The picture's background must be a GradientDrawable or the cast throws ClassCastException; its
   * fill colour is then replaced.
   */
  public void setColor(int color) {
    Drawable background = playerPictureIw.getBackground();
    GradientDrawable shapeDrawable = (GradientDrawable) background;
    shapeDrawable.setColor(color);
  }

  /**
   * The binding's click handler on the row layout calls this, and it does nothing while no
   * listener is set.
   */
  public void onMatchPlayerSelected() {
    if (matchPlayerClickListener != null) {
        matchPlayerClickListener.onMatchPlayerClicked();
    }
  }

  public void setMatchPlayerClickListener(MatchPlayerClickListener matchPlayerClickListener) {
    this.matchPlayerClickListener = matchPlayerClickListener;
  }
}
