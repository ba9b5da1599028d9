/*
 * Lets ButterKnife bind a MatchBottomAreaView by creating its view binding, which is returned as
 * the Unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchBottomAreaView_ViewBinder implements ViewBinder<MatchBottomAreaView> {
  @Override
  public Unbinder bind(Finder finder, MatchBottomAreaView target, Object source) {
    return new MatchBottomAreaView_ViewBinding<>(target, finder, source);
  }
}
