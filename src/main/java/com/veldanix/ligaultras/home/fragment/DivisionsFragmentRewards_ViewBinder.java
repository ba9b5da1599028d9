/*
 * Butter Knife binder: bind builds a DivisionsFragmentRewards_ViewBinding that fills the
 * fragment's view fields, then returns it for clearing them later.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DivisionsFragmentRewards_ViewBinder implements ViewBinder<DivisionsFragmentRewards> {
  @Override
  public Unbinder bind(Finder finder, DivisionsFragmentRewards target, Object source) {
    return new DivisionsFragmentRewards_ViewBinding<>(target, finder, source);
  }
}
