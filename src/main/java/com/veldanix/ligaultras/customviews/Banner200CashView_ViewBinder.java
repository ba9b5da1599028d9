/*
 * Handles bind requests for a Banner200CashView by creating its binding, returned as the Unbinder
 * that clears it later.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Banner200CashView_ViewBinder implements ViewBinder<Banner200CashView> {
  @Override public Unbinder bind(Finder finder, Banner200CashView target, Object source) {
    return new Banner200CashView_ViewBinding<>(target, finder, source);
  }
}
