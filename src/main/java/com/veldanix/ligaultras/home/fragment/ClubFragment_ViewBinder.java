/*
 * Creates a ClubFragment_ViewBinding for the given fragment so ButterKnife can bind its views
 * through the supplied Finder and source.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("all")
public final class ClubFragment_ViewBinder implements ViewBinder<ClubFragment> {
  @Override
  public Unbinder bind(Finder finder, ClubFragment target, Object source) {
    return new ClubFragment_ViewBinding<>(target, finder, source);
  }
}
