/*
 * Lets ButterKnife bind a ScoreBoardView2 by creating a ScoreBoardView2_ViewBinding for the given
 * target and source.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScoreBoardView2_ViewBinder implements ViewBinder<ScoreBoardView2> {
  @Override
  public Unbinder bind(Finder finder, ScoreBoardView2 target, Object source) {
    return new ScoreBoardView2_ViewBinding<>(target, finder, source);
  }
}
