/*
 * Creates a new WarningDialog_ViewBinding on each bind call; that binding looks up the dialog's
 * views in source and wires its clicks.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WarningDialog_ViewBinder implements ViewBinder<WarningDialog> {
  @Override
  public Unbinder bind(Finder finder, WarningDialog target, Object source) {
    return new WarningDialog_ViewBinding<>(target, finder, source);
  }
}
