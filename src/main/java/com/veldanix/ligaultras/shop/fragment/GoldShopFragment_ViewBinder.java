/*
 * Hands a GoldShopFragment and its view source to GoldShopFragment_ViewBinding, which binds the
 * views and is returned as the Unbinder.
 */
package com.veldanix.ligaultras.shop.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoldShopFragment_ViewBinder implements ViewBinder<GoldShopFragment> {
  @Override
  public Unbinder bind(Finder finder, GoldShopFragment target, Object source) {
    return new GoldShopFragment_ViewBinding<>(target, finder, source);
  }
}
