/*
 * Lets ButterKnife bind a PlayerView by creating a PlayerView_ViewBinding for the given target and
 * source.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerView_ViewBinder implements ViewBinder<PlayerView> {
  @Override
  public Unbinder bind(Finder finder, PlayerView target, Object source) {
    return new PlayerView_ViewBinding<>(target, finder, source);
  }
}
