/*
 * Wraps the target, Finder and source in a new MatchSalaryFragment_ViewBinding and returns it as
 * the Unbinder for this fragment's views.
 */
package com.veldanix.ligaultras.match.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchSalaryFragment_ViewBinder implements ViewBinder<MatchSalaryFragment> {
  @Override
  public Unbinder bind(Finder finder, MatchSalaryFragment target, Object source) {
    return new MatchSalaryFragment_ViewBinding<>(target, finder, source);
  }
}
