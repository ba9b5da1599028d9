/*
 * Butter Knife entry point for KickUserDialog. bind returns a new KickUserDialog_ViewBinding for
 * the dialog and source.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KickUserDialog_ViewBinder implements ViewBinder<KickUserDialog> {
  @Override public Unbinder bind(Finder finder, KickUserDialog target, Object source) {
    return new KickUserDialog_ViewBinding<>(target, finder, source);
  }
}
