/*
 * Connects ButterKnife.bind to AnniversaryBannerView_ViewBinding, which wires the click. The new
 * binding is returned as the Unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnniversaryBannerView_ViewBinder implements ViewBinder<AnniversaryBannerView> {
  @Override public Unbinder bind(Finder finder, AnniversaryBannerView target, Object source) {
    return new AnniversaryBannerView_ViewBinding<>(target, finder, source);
  }
}
