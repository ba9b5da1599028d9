/*
 * Gives ButterKnife a binding for CompetitionSecondBulletFragment, built from the finder and
 * source it is given.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** A {@link ViewBinder} to bind Views for {@link CompetitionSecondBulletFragment}. */
@SuppressWarnings("unchecked")
public final class CompetitionSecondBulletFragment_ViewBinder
    implements ViewBinder<CompetitionSecondBulletFragment> {
  @Override
  public Unbinder bind(final Finder finder, final CompetitionSecondBulletFragment target,
      Object source) {
    // The new binding is returned typed as ButterKnife's Unbinder.
    return new CompetitionSecondBulletFragment_ViewBinding<>(target, finder, source);
  }
}
