/*
 * Creates a MenuFragment_ViewBinding for the given target and source and returns it as the
 * Unbinder that later clears those fields.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the view binding for {@link MenuFragment}.
 */
public final class MenuFragment_ViewBinder implements ViewBinder<MenuFragment> {
  @Override public Unbinder bind(Finder finder, MenuFragment target, Object source) {
    return new MenuFragment_ViewBinding<>(target, finder, source);
  }
}
