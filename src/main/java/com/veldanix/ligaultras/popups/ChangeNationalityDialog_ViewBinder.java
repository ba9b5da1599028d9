/*
 * Creates a ChangeNationalityDialog_ViewBinding for the dialog; its constructor binds the views,
 * and it is returned as the Unbinder that later clears them.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeNationalityDialog_ViewBinder implements ViewBinder<ChangeNationalityDialog> {
  @Override
  public Unbinder bind(Finder finder, ChangeNationalityDialog target, Object source) {
    return new ChangeNationalityDialog_ViewBinding<>(target, finder, source);
  }
}
