/*
 * Gives ButterKnife a binder for TrainerShopFragment that returns a new
 * TrainerShopFragment_ViewBinding as the Unbinder used later to release the views.
 */
package com.veldanix.ligaultras.shop.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrainerShopFragment_ViewBinder implements ViewBinder<TrainerShopFragment> {
  @Override
  public Unbinder bind(Finder finder, TrainerShopFragment target, Object source) {
    return new TrainerShopFragment_ViewBinding<>(target, finder, source);
  }
}
