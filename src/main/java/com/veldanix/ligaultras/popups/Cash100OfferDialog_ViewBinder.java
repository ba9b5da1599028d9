/*
 * Creates the Cash100OfferDialog_ViewBinding that binds a dialog's views and click handler, and
 * returns it as the Unbinder that reverses this.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Cash100OfferDialog_ViewBinder implements ViewBinder<Cash100OfferDialog> {
  @Override
  public Unbinder bind(Finder finder, Cash100OfferDialog target, Object source) {
    return new Cash100OfferDialog_ViewBinding<>(target, finder, source);
  }
}
