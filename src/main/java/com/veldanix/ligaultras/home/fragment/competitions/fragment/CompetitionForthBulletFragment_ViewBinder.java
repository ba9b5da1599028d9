/*
 * Gives ButterKnife a binding that fills the four bound views of CompetitionForthBulletFragment
 * from the given source.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** A {@link ViewBinder} to bind Views for {@link CompetitionForthBulletFragment}. */
@SuppressWarnings("unchecked")
public final class CompetitionForthBulletFragment_ViewBinder
    implements ViewBinder<CompetitionForthBulletFragment> {
  @Override
  public Unbinder bind(final Finder finder, final CompetitionForthBulletFragment target,
      Object source) {
    // The returned Unbinder clears those view fields again when unbind is called.
    return new CompetitionForthBulletFragment_ViewBinding<>(target, finder, source);
  }
}
