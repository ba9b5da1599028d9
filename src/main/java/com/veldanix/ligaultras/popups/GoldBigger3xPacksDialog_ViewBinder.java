/*
 * Butter Knife entry point for GoldBigger3xPacksDialog. bind creates a
 * GoldBigger3xPacksDialog_ViewBinding for the given dialog and source and returns it.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoldBigger3xPacksDialog_ViewBinder implements ViewBinder<GoldBigger3xPacksDialog> {
  @Override public Unbinder bind(Finder finder, GoldBigger3xPacksDialog target, Object source) {
    return new GoldBigger3xPacksDialog_ViewBinding<>(target, finder, source);
  }
}
