/*
 * Creates a CompetitionView_ViewBinding for the given target, which looks up and assigns the
 * target's view fields from source.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompetitionView_ViewBinder implements ViewBinder<CompetitionView> {
  @Override public Unbinder bind(Finder finder, CompetitionView target, Object source) {
    return new CompetitionView_ViewBinding<>(target, finder, source);
  }
}
