/*
 * Hands a BannerAnniversaryView to a new binding object that wires its single button; the returned
 * Unbinder later removes that wiring.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerAnniversaryView_ViewBinder implements ViewBinder<BannerAnniversaryView> {
  @Override public Unbinder bind(Finder finder, BannerAnniversaryView target, Object source) {
    return new BannerAnniversaryView_ViewBinding<>(target, finder, source);
  }
}
