/*
 * Lets the binding framework create a ChangeRoleNameDialog_ViewBinding for a dialog and return it
 * as the Unbinder that later releases those views.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeRoleNameDialog_ViewBinder implements ViewBinder<ChangeRoleNameDialog> {
  @Override
  public Unbinder bind(Finder finder, ChangeRoleNameDialog target, Object source) {
    return new ChangeRoleNameDialog_ViewBinding<>(target, finder, source);
  }
}
