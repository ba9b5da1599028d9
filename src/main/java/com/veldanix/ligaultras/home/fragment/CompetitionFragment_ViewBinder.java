/*
 * Passes CompetitionFragment to CompetitionFragment_ViewBinding and returns that binding as the
 * Unbinder that later releases the fragment's view fields.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompetitionFragment_ViewBinder implements ViewBinder<CompetitionFragment> {
  @Override
  public Unbinder bind(Finder finder, CompetitionFragment target, Object source) {
    return new CompetitionFragment_ViewBinding<>(target, finder, source);
  }
}
