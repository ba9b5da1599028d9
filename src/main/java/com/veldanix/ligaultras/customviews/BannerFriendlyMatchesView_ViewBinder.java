/*
 * Creates the binding that wires BannerFriendlyMatchesView's icon field and click handlers; the
 * returned Unbinder undoes it.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerFriendlyMatchesView_ViewBinder implements ViewBinder<BannerFriendlyMatchesView> {
  @Override
  public Unbinder bind(Finder finder, BannerFriendlyMatchesView target, Object source) {
    return new BannerFriendlyMatchesView_ViewBinding<>(target, finder, source);
  }
}
