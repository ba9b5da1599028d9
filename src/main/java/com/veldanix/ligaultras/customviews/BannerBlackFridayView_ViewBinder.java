/*
 * Creates the binding that wires BannerBlackFridayView's fields and click handlers; the returned
 * Unbinder undoes that wiring.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerBlackFridayView_ViewBinder implements ViewBinder<BannerBlackFridayView> {
  @Override
  public Unbinder bind(Finder finder, BannerBlackFridayView target, Object source) {
    return new BannerBlackFridayView_ViewBinding<>(target, finder, source);
  }
}
