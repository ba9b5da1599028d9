package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that assigns TimelineView's view fields from the inflated layout.
 */
public final class TimelineView_ViewBinder implements ViewBinder<TimelineView> {
  @Override
  public Unbinder bind(Finder finder, TimelineView target, Object source) {
    return new TimelineView_ViewBinding<>(target, finder, source);
  }
}
