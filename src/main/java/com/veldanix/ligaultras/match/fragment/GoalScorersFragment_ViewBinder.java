/*
 * Lets ButterKnife bind a GoalScorersFragment by creating a GoalScorersFragment_ViewBinding for
 * the given source, which is returned as the Unbinder.
 */
package com.veldanix.ligaultras.match.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoalScorersFragment_ViewBinder implements ViewBinder<GoalScorersFragment> {
  @Override public Unbinder bind(Finder finder, GoalScorersFragment target, Object source) {
    return new GoalScorersFragment_ViewBinding<>(target, finder, source);
  }
}
