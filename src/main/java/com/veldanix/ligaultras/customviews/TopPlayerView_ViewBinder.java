/*
 * Builds a TopPlayerView_ViewBinding for a TopPlayerView, passing the finder and source through;
 * the returned Unbinder releases those bindings.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopPlayerView_ViewBinder implements ViewBinder<TopPlayerView> {
  @Override
  public Unbinder bind(Finder finder, TopPlayerView target, Object source) {
    return new TopPlayerView_ViewBinding<>(target, finder, source);
  }
}
