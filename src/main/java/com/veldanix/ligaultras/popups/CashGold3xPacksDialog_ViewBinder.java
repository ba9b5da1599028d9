/*
 * Creates the CashGold3xPacksDialog_ViewBinding for a dialog and returns it as the Unbinder that
 * later clears the countdown view field and both click listeners.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashGold3xPacksDialog_ViewBinder implements ViewBinder<CashGold3xPacksDialog> {
  @Override
  public Unbinder bind(Finder finder, CashGold3xPacksDialog target, Object source) {
    return new CashGold3xPacksDialog_ViewBinding<>(target, finder, source);
  }
}
