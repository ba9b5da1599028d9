/*
 * Implements the view binder for the division dialog by returning a new binding object created for
 * the target and source.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DivisionDialog_ViewBinder implements ViewBinder<DivisionDialog> {
  @Override
  public Unbinder bind(Finder finder, DivisionDialog target, Object source) {
    return new DivisionDialog_ViewBinding<>(target, finder, source);
  }
}
