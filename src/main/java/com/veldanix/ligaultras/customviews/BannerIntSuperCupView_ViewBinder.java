/*
 * Creates the binding that wires BannerIntSuperCupView's icon field and click handlers; the
 * returned Unbinder undoes it.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerIntSuperCupView_ViewBinder implements ViewBinder<BannerIntSuperCupView> {
  @Override
  public Unbinder bind(Finder finder, BannerIntSuperCupView target, Object source) {
    return new BannerIntSuperCupView_ViewBinding<>(target, finder, source);
  }
}
