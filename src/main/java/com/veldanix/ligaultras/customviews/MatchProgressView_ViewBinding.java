/*
 * Fills the seven @BindView fields of a MatchProgressView by looking up each id in source through
 * the Finder, and clears them again on unbind. The description string passed with each lookup
 * names the field in the error ButterKnife raises when a view is missing or has the wrong type.
 * unbind works once: it nulls the fields and drops target, so a second call throws
 * IllegalStateException.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class MatchProgressView_ViewBinding<T extends MatchProgressView> implements Unbinder {
  protected T target;

  public MatchProgressView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The two strips are bound as plain View because their fields are declared as View; the others
    // are checked against their declared types.
    target.homeProgress = finder.findRequiredView(source, R.id.home_progress, "field 'homeProgress'");
    target.awayProgress = finder.findRequiredView(source, R.id.away_progress, "field 'awayProgress'");
    target.middleBallIw = finder.findRequiredViewAsType(source, R.id.middle_ball, "field 'middleBallIw'", ImageView.class);
    target.activeHomePlayersContainer = finder.findRequiredViewAsType(source, R.id.active_players_container_home, "field 'activeHomePlayersContainer'", LinearLayout.class);
    target.activeAwayPlayersContainer = finder.findRequiredViewAsType(source, R.id.active_players_container_away, "field 'activeAwayPlayersContainer'", LinearLayout.class);
    target.ivLeftArrows = finder.findRequiredViewAsType(source, R.id.left_arrows_iv, "field 'ivLeftArrows'", ImageView.class);
    target.ivRightArrows = finder.findRequiredViewAsType(source, R.id.right_arrows_iv, "field 'ivRightArrows'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeProgress = null;
    target.awayProgress = null;
    target.middleBallIw = null;
    target.activeHomePlayersContainer = null;
    target.activeAwayPlayersContainer = null;
    target.ivLeftArrows = null;
    target.ivRightArrows = null;

    this.target = null;
  }
}
