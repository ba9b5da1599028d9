/*
 * Creates the ChangeClubStatusDialog_ViewBinding for a dialog and returns it as the Unbinder used
 * to release those bindings.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeClubStatusDialog_ViewBinder implements ViewBinder<ChangeClubStatusDialog> {
  @Override
  public Unbinder bind(Finder finder, ChangeClubStatusDialog target, Object source) {
    return new ChangeClubStatusDialog_ViewBinding<>(target, finder, source);
  }
}
