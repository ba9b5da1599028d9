/*
 * Looks up four children of a TimelinePhaseView by id and stores them in its package-visible
 * fields, then nulls them again on unbind. The required lookups throw if an id is missing from the
 * source, naming the quoted field in the message.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class TimelinePhaseView_ViewBinding<T extends TimelinePhaseView> implements Unbinder {
  protected T target;

  public TimelinePhaseView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.dotView = finder.findRequiredView(source, R.id.timelinephase_dot, "field 'dotView'");
    target.ballIw = finder.findRequiredViewAsType(source, R.id.timelinephase_ball, "field 'ballIw'", ImageView.class);
    target.doubleInfluenceIw = finder.findRequiredViewAsType(source, R.id.timelinephase_double_influence, "field 'doubleInfluenceIw'", ImageView.class);
    target.userIw = finder.findRequiredViewAsType(source, R.id.timelinephase_user_image, "field 'userIw'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dotView = null;
    target.ballIw = null;
    target.doubleInfluenceIw = null;
    target.userIw = null;

    // Clearing target also drops this binding's reference to the view.
    this.target = null;
  }
}
