package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills SeasonOfferDialog's view fields and wires its three price
 * buttons.
 */
public final class SeasonOfferDialog_ViewBinder
  implements ViewBinder<SeasonOfferDialog> {
  @Override
  public Unbinder bind(Finder finder, SeasonOfferDialog target, Object source) {
    return new SeasonOfferDialog_ViewBinding<>(target, finder, source);
  }
}
