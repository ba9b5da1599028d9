/*
 * Connects MatchPlayersFragment's view fields to the views in its layout, and disconnects them
 * again. The constructor looks up each layout id through the Finder in the source and assigns the
 * typed view to the matching fragment field. unbind nulls those same fields and forgets the
 * target, so it can run only once per binding.
 */
package com.veldanix.ligaultras.match.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.MatchPlayerContainerView;
import com.veldanix.ligaultras.customviews.MatchPlayerItemView;

public class MatchPlayersFragment_ViewBinding<T extends MatchPlayersFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as cleared.
   */
  protected T target;

  public MatchPlayersFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the source or the view has another type. The layout must therefore contain all twelve
    // ids with these view classes.
    target.tvNoPlayer = finder.findRequiredViewAsType(source, R.id.tv_no_player, "field 'tvNoPlayer'", TextView.class);
    target.homeMatchPlayerContainerView = finder.findRequiredViewAsType(source, R.id.matchplayer_container_home, "field 'homeMatchPlayerContainerView'", MatchPlayerContainerView.class);
    target.awayMatchPlayerContainerView = finder.findRequiredViewAsType(source, R.id.matchplayer_container_away, "field 'awayMatchPlayerContainerView'", MatchPlayerContainerView.class);
    target.myMatchPlayerView = finder.findRequiredViewAsType(source, R.id.my_matchplayer_view, "field 'myMatchPlayerView'", MatchPlayerItemView.class);
    target.homeClubNameTw = finder.findRequiredViewAsType(source, R.id.tv_home_club_name, "field 'homeClubNameTw'", TextView.class);
    target.awayClubNameTw = finder.findRequiredViewAsType(source, R.id.tv_away_club_name, "field 'awayClubNameTw'", TextView.class);
    target.homeClubLogoIw = finder.findRequiredViewAsType(source, R.id.iv_home_club_logo, "field 'homeClubLogoIw'", ImageView.class);
    target.awayClubLogoIw = finder.findRequiredViewAsType(source, R.id.iv_away_club_logo, "field 'awayClubLogoIw'", ImageView.class);
    target.tvHomePlayersMore = finder.findRequiredViewAsType(source, R.id.tv_home_players_more, "field 'tvHomePlayersMore'", TextView.class);
    target.tvAwayPlayersMore = finder.findRequiredViewAsType(source, R.id.tv_away_players_more, "field 'tvAwayPlayersMore'", TextView.class);
    target.layoutMoreHomePlayers = finder.findRequiredViewAsType(source, R.id.layout_more_home_players, "field 'layoutMoreHomePlayers'", LinearLayout.class);
    target.layoutMoreAwayPlayers = finder.findRequiredViewAsType(source, R.id.layout_more_away_players, "field 'layoutMoreAwayPlayers'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, the fragment must not touch them until a new binding assigns
    // them again.
    target.tvNoPlayer = null;
    target.homeMatchPlayerContainerView = null;
    target.awayMatchPlayerContainerView = null;
    target.myMatchPlayerView = null;
    target.homeClubNameTw = null;
    target.awayClubNameTw = null;
    target.homeClubLogoIw = null;
    target.awayClubLogoIw = null;
    target.tvHomePlayersMore = null;
    target.tvAwayPlayersMore = null;
    target.layoutMoreHomePlayers = null;
    target.layoutMoreAwayPlayers = null;

    // Marks this binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
