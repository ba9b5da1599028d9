package com.veldanix.ligaultras.shop.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that assigns CashShopFragment's view fields from the given source.
 */
public final class CashShopFragment_ViewBinder implements ViewBinder<CashShopFragment> {
  @Override
  public Unbinder bind(Finder finder, CashShopFragment target, Object source) {
    return new CashShopFragment_ViewBinding<>(target, finder, source);
  }
}
