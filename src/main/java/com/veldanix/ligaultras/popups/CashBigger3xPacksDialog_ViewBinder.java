/*
 * Creates the CashBigger3xPacksDialog_ViewBinding that wires the dialog's two buttons, and returns
 * it as the Unbinder that removes that wiring.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashBigger3xPacksDialog_ViewBinder implements ViewBinder<CashBigger3xPacksDialog> {
  @Override
  public Unbinder bind(Finder finder, CashBigger3xPacksDialog target, Object source) {
    return new CashBigger3xPacksDialog_ViewBinding<>(target, finder, source);
  }
}
