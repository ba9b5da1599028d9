/*
 * Builds a CompetitionThirdBulletFragment_ViewBinding that fills the fragment's view fields and
 * returns it as the Unbinder that later clears them.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompetitionThirdBulletFragment_ViewBinder implements ViewBinder<CompetitionThirdBulletFragment> {
  @Override
  public Unbinder bind(Finder finder, CompetitionThirdBulletFragment target, Object source) {
    return new CompetitionThirdBulletFragment_ViewBinding<>(target, finder, source);
  }
}
