/*
 * Fills the five view fields of a MatchCompetitionView from the source's hierarchy by resource id,
 * and clears them again on unbind. The constructor does every lookup at once. unbind nulls those
 * same fields and drops the target, so each instance can be unbound only once.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class MatchCompetitionView_ViewBinding<T extends MatchCompetitionView> implements Unbinder {
  protected T target;

  public MatchCompetitionView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or of another type, and the quoted string
    // names the field in that failure's message.
    target.matchScoreButton = finder.findRequiredViewAsType(source, R.id.fixtureitem_scoreboard, "field 'matchScoreButton'", MatchScoreButton.class);
    target.homeTeamLogoIw = finder.findRequiredViewAsType(source, R.id.hometeam_logo, "field 'homeTeamLogoIw'", ImageView.class);
    target.awayTeamLogoIw = finder.findRequiredViewAsType(source, R.id.awayteam_logo, "field 'awayTeamLogoIw'", ImageView.class);
    target.homeTeamNameTw = finder.findRequiredViewAsType(source, R.id.hometeam_name, "field 'homeTeamNameTw'", TextView.class);
    target.awayTeamNameTw = finder.findRequiredViewAsType(source, R.id.awayteam_name, "field 'awayTeamNameTw'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.matchScoreButton = null;
    target.homeTeamLogoIw = null;
    target.awayTeamLogoIw = null;
    target.homeTeamNameTw = null;
    target.awayTeamNameTw = null;

    this.target = null;
  }
}
