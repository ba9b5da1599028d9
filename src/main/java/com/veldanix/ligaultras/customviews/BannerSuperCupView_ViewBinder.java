/*
 * Creates the binding that sets the super-cup banner's icon field and click handlers; the returned
 * Unbinder reverses it.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerSuperCupView_ViewBinder implements ViewBinder<BannerSuperCupView> {
  @Override public Unbinder bind(Finder finder, BannerSuperCupView target, Object source) {
    return new BannerSuperCupView_ViewBinding<>(target, finder, source);
  }
}
