/*
 * Lets ButterKnife bind a ShopTabsView by creating a ShopTabsView_ViewBinding and returning it as
 * the unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopTabsView_ViewBinder implements ViewBinder<ShopTabsView> {
  @Override
  public Unbinder bind(Finder finder, ShopTabsView target, Object source) {
    return new ShopTabsView_ViewBinding<>(target, finder, source);
  }
}
