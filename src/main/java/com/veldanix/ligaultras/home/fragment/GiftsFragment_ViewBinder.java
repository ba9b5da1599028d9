/*
 * Butter Knife binder for GiftsFragment: bind returns a new GiftsFragment_ViewBinding for the
 * target as its Unbinder.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftsFragment_ViewBinder implements ViewBinder<GiftsFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftsFragment target, Object source) {
    return new GiftsFragment_ViewBinding<>(target, finder, source);
  }
}
