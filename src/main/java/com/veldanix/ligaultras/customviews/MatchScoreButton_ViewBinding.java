/*
 * Generated binding that fills the MatchScoreButton view fields from the inflated layout by id and
 * clears them again on unbind. The constructor must run before any code uses those fields, and
 * unbind can run only once.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

// Generated code from Butter Knife. Do not modify!
public class MatchScoreButton_ViewBinding<T extends MatchScoreButton> implements Unbinder {
  protected T target;

  public MatchScoreButton_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view is not of the given
    // type, and the message names the field.
    target.scoreContainer = finder.findRequiredViewAsType(source, R.id.scoreboard_score_container, "field 'scoreContainer'", RelativeLayout.class);
    target.futureContainer = finder.findRequiredViewAsType(source, R.id.scoreboard_future_container, "field 'futureContainer'", RelativeLayout.class);
    target.futureTw = finder.findRequiredViewAsType(source, R.id.scoreboard_future_text, "field 'futureTw'", TextView.class);
    target.awayScoreTw = finder.findRequiredViewAsType(source, R.id.scoreboard_awayscore_tw, "field 'awayScoreTw'", TextView.class);
    target.homeScoreTw = finder.findRequiredViewAsType(source, R.id.scoreboard_homescore_tw, "field 'homeScoreTw'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scoreContainer = null;
    target.futureContainer = null;
    target.futureTw = null;
    target.awayScoreTw = null;
    target.homeScoreTw = null;

    this.target = null;
  }
}
