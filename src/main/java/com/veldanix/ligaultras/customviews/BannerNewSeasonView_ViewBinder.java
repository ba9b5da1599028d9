/*
 * Creates the binding that sets the new-season banner's fields and click handlers; the returned
 * Unbinder undoes it.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerNewSeasonView_ViewBinder implements ViewBinder<BannerNewSeasonView> {
  @Override public Unbinder bind(Finder finder, BannerNewSeasonView target, Object source) {
    return new BannerNewSeasonView_ViewBinding<>(target, finder, source);
  }
}
