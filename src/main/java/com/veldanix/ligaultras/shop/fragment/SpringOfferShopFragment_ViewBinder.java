/*
 * Hands a SpringOfferShopFragment and its view source to SpringOfferShopFragment_ViewBinding,
 * whose instance is returned as the Unbinder.
 */
package com.veldanix.ligaultras.shop.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpringOfferShopFragment_ViewBinder implements ViewBinder<SpringOfferShopFragment> {
  @Override
  public Unbinder bind(Finder finder, SpringOfferShopFragment target, Object source) {
    return new SpringOfferShopFragment_ViewBinding<>(target, finder, source);
  }
}
