/*
 * Butter Knife binder for DivisionsFragment: bind creates the DivisionsFragment_ViewBinding that
 * sets its view fields, and returns it for clearing them.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DivisionsFragment_ViewBinder implements ViewBinder<DivisionsFragment> {
  @Override
  public Unbinder bind(Finder finder, DivisionsFragment target, Object source) {
    return new DivisionsFragment_ViewBinding<>(target, finder, source);
  }
}
