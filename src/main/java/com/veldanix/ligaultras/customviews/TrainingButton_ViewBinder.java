/*
 * Creates a TrainingButton_ViewBinding that fills a TrainingButton's views and click handlers, and
 * returns it as the Unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrainingButton_ViewBinder implements ViewBinder<TrainingButton> {
  @Override
  public Unbinder bind(Finder finder, TrainingButton target, Object source) {
    return new TrainingButton_ViewBinding<>(target, finder, source);
  }
}
