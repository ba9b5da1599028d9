/*
 * Hands a BannerAnniversarySpecialBundles view to a new binding object that wires its
 * special-bundles button; the returned Unbinder later removes that wiring.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerAnniversarySpecialBundles_ViewBinder implements ViewBinder<BannerAnniversarySpecialBundles> {
  @Override public Unbinder bind(Finder finder, BannerAnniversarySpecialBundles target, Object source) {
    return new BannerAnniversarySpecialBundles_ViewBinding<>(target, finder, source);
  }
}
