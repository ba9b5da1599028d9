/*
 * Gives ButterKnife the factory for GoalAlertDialog; each bind call returns a new
 * GoalAlertDialog_ViewBinding that looks up the dialog's views.
 */
package com.veldanix.ligaultras.match.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoalAlertDialog_ViewBinder implements ViewBinder<GoalAlertDialog> {
  @Override
  public Unbinder bind(Finder finder, GoalAlertDialog target, Object source) {
    return new GoalAlertDialog_ViewBinding<>(target, finder, source);
  }
}
