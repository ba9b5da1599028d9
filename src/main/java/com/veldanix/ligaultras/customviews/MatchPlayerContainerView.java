/*
 * Stacks one MatchPlayerItemView per TopPlayer vertically, all of equal height, and numbers each
 * by the order it was added. Item clicks are forwarded to one listener as the player's user id.
 * Callers set the colour before adding, and call removeAllMatchPlayers first, since that reset is
 * what starts the numbering at 1.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.veldanix.ligaultras.api.match.model.TopPlayer;

public class MatchPlayerContainerView extends LinearLayout {
  /**
   * Position given to the next item. It stays 0 until removeAllMatchPlayers sets it to 1, so an
   * item added before any reset shows neither the MVP icon nor a rank number.
   */
  private int count;
  private int color;

  public interface MatchPlayerClickListener {
    void onMatchPlayerClicked(int playerId);
  }

  private MatchPlayerClickListener matchPlayerClickListener;

  public MatchPlayerContainerView(Context context) {
    super(context);

    initView();
  }

  public MatchPlayerContainerView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView();
  }

  private void initView() {
    setOrientation(LinearLayout.VERTICAL);
  }

  public void removeAllMatchPlayers() {
    count = 1;
    removeAllViews();
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void addMatchPlayer(final TopPlayer topPlayer) {

    MatchPlayerItemView matchPlayerItemView = new MatchPlayerItemView(getContext());

    matchPlayerItemView.setColor(color);

    matchPlayerItemView.setFields(topPlayer, count);

    // Height 0 with weight 1 splits the container's height evenly, so five items take a fifth
    // each.
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
    matchPlayerItemView.setLayoutParams(layoutParams);

    // A null player still adds a blank row that holds its place, but that row gets no click
    // forwarding.
    if (topPlayer != null) {
      matchPlayerItemView.setMatchPlayerClickListener(new MatchPlayerItemView.MatchPlayerClickListener() {
        @Override
        public void onMatchPlayerClicked() {
          if (matchPlayerClickListener != null) {
            matchPlayerClickListener.onMatchPlayerClicked(topPlayer.getUserId());
          }
        }
      });
    }

    addView(matchPlayerItemView);

    count++;
  }

  public void setMatchPlayerClickListener(MatchPlayerClickListener matchPlayerClickListener) {
    this.matchPlayerClickListener = matchPlayerClickListener;
  }
}
