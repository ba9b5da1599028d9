/*
 * Fills MatchActivity's two bound view fields by id from the source, failing if either view is
 * missing or of the wrong type, and clears both fields on unbind.
 */
package com.veldanix.ligaultras.match;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.MatchBottomAreaView;
import com.veldanix.ligaultras.customviews.StatusBarView;

public class MatchActivity_ViewBinding<T extends MatchActivity> implements Unbinder {
  protected T target;

  public MatchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.statusBar = finder.findRequiredViewAsType(source, R.id.match_statusbar, "field 'statusBar'", StatusBarView.class);
    target.matchBottomAreaView = finder.findRequiredViewAsType(source, R.id.match_bottom_area, "field 'matchBottomAreaView'", MatchBottomAreaView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBar = null;
    target.matchBottomAreaView = null;

    this.target = null;
  }
}
