/*
 * Builds a DivisionBulletFragment_ViewBinding from the fragment, finder and view source and
 * returns it as an Unbinder for the caller to keep.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DivisionBulletFragment_ViewBinder implements ViewBinder<DivisionBulletFragment> {
  @Override
  public Unbinder bind(Finder finder, DivisionBulletFragment target, Object source) {
    return new DivisionBulletFragment_ViewBinding<>(target, finder, source);
  }
}
