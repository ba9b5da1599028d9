/*
 * Creates a HomeActivity_ViewBinding for the target, which fills its view fields and wires the
 * club button in its constructor.
 */
package com.veldanix.ligaultras.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
  @Override public Unbinder bind(Finder finder, HomeActivity target, Object source) {
    return new HomeActivity_ViewBinding<>(target, finder, source);
  }
}
