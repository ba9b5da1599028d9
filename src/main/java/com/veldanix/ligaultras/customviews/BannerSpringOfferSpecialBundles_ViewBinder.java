/*
 * Creates the binding that sets the spring-offer banner's timer field and button handler, and
 * returns it so they can be undone.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerSpringOfferSpecialBundles_ViewBinder implements ViewBinder<BannerSpringOfferSpecialBundles> {
  @Override public Unbinder bind(Finder finder, BannerSpringOfferSpecialBundles target, Object source) {
    return new BannerSpringOfferSpecialBundles_ViewBinding<>(target, finder, source);
  }
}
