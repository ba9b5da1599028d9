/*
 * Factory that ButterKnife calls to bind a NewPurchaseDialog; it returns a
 * NewPurchaseDialog_ViewBinding, which performs the lookups and later acts as the Unbinder.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewPurchaseDialog_ViewBinder implements ViewBinder<NewPurchaseDialog> {
  @Override
  public Unbinder bind(Finder finder, NewPurchaseDialog target, Object source) {
    return new NewPurchaseDialog_ViewBinding<>(target, finder, source);
  }
}
