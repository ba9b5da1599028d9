/*
 * Fills each package-private view field of a MatchBetView with the view found under its id in the
 * inflated item layout, and unbind sets them all back to null. Each lookup is required and typed,
 * so the layout must hold every listed id with a view of the matching class.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class MatchBetView_ViewBinding<T extends MatchBetView> implements Unbinder {
  protected T target;

  public MatchBetView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The id and the class decide which view is taken; the quoted string only names the field
    // being bound.
    target.betOptionsView = finder.findRequiredViewAsType(source, R.id.matchbetitem_betoptionsview, "field 'betOptionsView'", BetOptionsView.class);
    target.homeTeamNameTw = finder.findRequiredViewAsType(source, R.id.hometeam_name, "field 'homeTeamNameTw'", TextView.class);
    target.homeTeamInfluenceTw = finder.findRequiredViewAsType(source, R.id.hometeam_influence, "field 'homeTeamInfluenceTw'", TextView.class);
    target.homeTeamLogoIw = finder.findRequiredViewAsType(source, R.id.hometeam_logo, "field 'homeTeamLogoIw'", ImageView.class);
    target.awayTeamNameTw = finder.findRequiredViewAsType(source, R.id.awayteam_name, "field 'awayTeamNameTw'", TextView.class);
    target.awayTeamInfluenceTw = finder.findRequiredViewAsType(source, R.id.awayteam_influence, "field 'awayTeamInfluenceTw'", TextView.class);
    target.awayTeamLogoIw = finder.findRequiredViewAsType(source, R.id.awayteam_logo, "field 'awayTeamLogoIw'", ImageView.class);
    target.layoutScore = finder.findRequiredViewAsType(source, R.id.matchbetitem_layout_score, "field 'layoutScore'", LinearLayout.class);
    target.scoreHomeTw = finder.findRequiredViewAsType(source, R.id.scoreboard_homescore_tw, "field 'scoreHomeTw'", TextView.class);
    target.scoreAwayTw = finder.findRequiredViewAsType(source, R.id.scoreboard_awayscore_tw, "field 'scoreAwayTw'", TextView.class);
    target.matchDateTw = finder.findRequiredViewAsType(source, R.id.matchbetitem_matchdate, "field 'matchDateTw'", TextView.class);
    target.liveIw = finder.findRequiredViewAsType(source, R.id.matchbetitem_iw, "field 'liveIw'", ImageView.class);
    target.layoutMatchDate = finder.findRequiredViewAsType(source, R.id.matchbetitem_layout_date, "field 'layoutMatchDate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing this.target at the end makes a second unbind throw
    // instead of running again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the target's references to the inflated views.
    target.betOptionsView = null;
    target.homeTeamNameTw = null;
    target.homeTeamInfluenceTw = null;
    target.homeTeamLogoIw = null;
    target.awayTeamNameTw = null;
    target.awayTeamInfluenceTw = null;
    target.awayTeamLogoIw = null;
    target.layoutScore = null;
    target.scoreHomeTw = null;
    target.scoreAwayTw = null;
    target.matchDateTw = null;
    target.liveIw = null;
    target.layoutMatchDate = null;

    this.target = null;
  }
}
