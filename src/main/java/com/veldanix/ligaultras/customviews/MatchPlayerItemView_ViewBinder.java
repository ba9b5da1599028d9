/*
 * Gives ButterKnife an Unbinder for a MatchPlayerItemView by building a
 * MatchPlayerItemView_ViewBinding, which does all lookups in its constructor.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchPlayerItemView_ViewBinder implements ViewBinder<MatchPlayerItemView> {
  @Override
  public Unbinder bind(Finder finder, MatchPlayerItemView target, Object source) {
    return new MatchPlayerItemView_ViewBinding<>(target, finder, source);
  }
}
