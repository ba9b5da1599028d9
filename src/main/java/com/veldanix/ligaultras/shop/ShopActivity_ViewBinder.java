/*
 * Gives ButterKnife a ShopActivity_ViewBinding for the given target, finder and source object.
 */
package com.veldanix.ligaultras.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopActivity_ViewBinder implements ViewBinder<ShopActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopActivity target, Object source) {
    return new ShopActivity_ViewBinding<>(target, finder, source);
  }
}
