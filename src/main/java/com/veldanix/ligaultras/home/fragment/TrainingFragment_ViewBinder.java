/*
 * ButterKnife entry point: bind returns a TrainingFragment_ViewBinding, which fills the fragment's
 * views and serves as the Unbinder.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrainingFragment_ViewBinder implements ViewBinder<TrainingFragment> {
  @Override
  public Unbinder bind(Finder finder, TrainingFragment target, Object source) {
    return new TrainingFragment_ViewBinding<>(target, finder, source);
  }
}
