/*
 * Gives ButterKnife a binder for UpgradesShopFragment that returns a new
 * UpgradesShopFragment_ViewBinding as the Unbinder used later to release the views.
 */
package com.veldanix.ligaultras.shop.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpgradesShopFragment_ViewBinder implements ViewBinder<UpgradesShopFragment> {
  @Override
  public Unbinder bind(Finder finder, UpgradesShopFragment target, Object source) {
    return new UpgradesShopFragment_ViewBinding<>(target, finder, source);
  }
}
