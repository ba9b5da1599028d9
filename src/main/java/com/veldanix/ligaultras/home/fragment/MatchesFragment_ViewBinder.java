/*
 * Binds a MatchesFragment by returning a new MatchesFragment_ViewBinding, built from the target,
 * finder and source, as its Unbinder.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchesFragment_ViewBinder implements ViewBinder<MatchesFragment> {
  @Override
  public Unbinder bind(Finder finder, MatchesFragment target, Object source) {
    return new MatchesFragment_ViewBinding<>(target, finder, source);
  }
}
