/*
 * Creates the binding that attaches the click handler of a BannerDoubleGold; the returned Unbinder
 * removes it.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerDoubleGold_ViewBinder implements ViewBinder<BannerDoubleGold> {
  @Override
  public Unbinder bind(Finder finder, BannerDoubleGold target, Object source) {
    return new BannerDoubleGold_ViewBinding<>(target, finder, source);
  }
}
