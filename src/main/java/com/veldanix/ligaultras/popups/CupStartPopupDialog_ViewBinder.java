/*
 * Implements the view binder for the cup start dialog by creating the binding object that fills
 * the dialog's views from the given source.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CupStartPopupDialog_ViewBinder implements ViewBinder<CupStartPopupDialog> {
  @Override
  public Unbinder bind(Finder finder, CupStartPopupDialog target, Object source) {
    return new CupStartPopupDialog_ViewBinding<>(target, finder, source);
  }
}
