/*
 * Gives ButterKnife its binder for TimelinePhaseView, creating a new TimelinePhaseView_ViewBinding
 * per bind call and returning it as the Unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimelinePhaseView_ViewBinder implements ViewBinder<TimelinePhaseView> {
  @Override
  public Unbinder bind(Finder finder, TimelinePhaseView target, Object source) {
    return new TimelinePhaseView_ViewBinding<>(target, finder, source);
  }
}
