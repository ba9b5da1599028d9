/*
 * Connects ButterKnife.bind to Banner100CashView_ViewBinding, which binds the fields and clicks.
 * The new binding is returned as the Unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Banner100CashView_ViewBinder implements ViewBinder<Banner100CashView> {
  @Override public Unbinder bind(Finder finder, Banner100CashView target, Object source) {
    return new Banner100CashView_ViewBinding<>(target, finder, source);
  }
}
