/*
 * Creates the binding that attaches the click handler of a BannerChampionshipEvent; the returned
 * Unbinder removes it.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerChampionshipEvent_ViewBinder implements ViewBinder<BannerChampionshipEvent> {
  @Override
  public Unbinder bind(Finder finder, BannerChampionshipEvent target, Object source) {
    return new BannerChampionshipEvent_ViewBinding<>(target, finder, source);
  }
}
