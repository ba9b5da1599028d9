/*
 * Lets ButterKnife create the view binding for CompetitionFirstBulletFragment from a Finder and
 * source; the returned Unbinder later clears the bound fields.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompetitionFirstBulletFragment_ViewBinder implements ViewBinder<CompetitionFirstBulletFragment> {
  @Override
  public Unbinder bind(Finder finder, CompetitionFirstBulletFragment target, Object source) {
    return new CompetitionFirstBulletFragment_ViewBinding<>(target, finder, source);
  }
}
