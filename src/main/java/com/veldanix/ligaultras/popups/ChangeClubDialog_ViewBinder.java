/*
 * Creates the ChangeClubDialog_ViewBinding for a dialog and returns it as the Unbinder that later
 * removes its two button click listeners.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeClubDialog_ViewBinder implements ViewBinder<ChangeClubDialog> {
  @Override
  public Unbinder bind(Finder finder, ChangeClubDialog target, Object source) {
    return new ChangeClubDialog_ViewBinding<>(target, finder, source);
  }
}
