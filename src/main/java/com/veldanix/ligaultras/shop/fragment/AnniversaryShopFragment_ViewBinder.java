/*
 * Gives ButterKnife a factory: bind creates an AnniversaryShopFragment_ViewBinding that wires the
 * target fragment's views from the given source.
 */
package com.veldanix.ligaultras.shop.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnniversaryShopFragment_ViewBinder implements ViewBinder<AnniversaryShopFragment> {
  @Override public Unbinder bind(Finder finder, AnniversaryShopFragment target, Object source) {
    return new AnniversaryShopFragment_ViewBinding<>(target, finder, source);
  }
}
