/*
 * Butter Knife entry point for EnergyDialog. bind passes the finder, the dialog and the view
 * source to a new EnergyDialog_ViewBinding and returns it as the Unbinder.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnergyDialog_ViewBinder implements ViewBinder<EnergyDialog> {
  @Override public Unbinder bind(Finder finder, EnergyDialog target, Object source) {
    return new EnergyDialog_ViewBinding<>(target, finder, source);
  }
}
