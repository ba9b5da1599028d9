/*
 * Creates the binding that sets the starter-pack banner's fields and click handlers; the returned
 * Unbinder reverses it.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerStarterPackView_ViewBinder implements ViewBinder<BannerStarterPackView> {
  @Override public Unbinder bind(Finder finder, BannerStarterPackView target, Object source) {
    return new BannerStarterPackView_ViewBinding<>(target, finder, source);
  }
}
