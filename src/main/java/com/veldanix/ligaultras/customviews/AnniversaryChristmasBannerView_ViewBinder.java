/*
 * Connects ButterKnife.bind to AnniversaryChristmasBannerView_ViewBinding, which binds the icon
 * field and both clicks. The new binding is returned as the Unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnniversaryChristmasBannerView_ViewBinder implements ViewBinder<AnniversaryChristmasBannerView> {
  @Override public Unbinder bind(Finder finder, AnniversaryChristmasBannerView target, Object source) {
    return new AnniversaryChristmasBannerView_ViewBinding<>(target, finder, source);
  }
}
