/*
 * Butter Knife entry point for StarterOfferDialog: bind builds a StarterOfferDialog_ViewBinding,
 * which finds the views and serves as the Unbinder.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StarterOfferDialog_ViewBinder implements ViewBinder<StarterOfferDialog> {
  @Override
  public Unbinder bind(final Finder finder, final StarterOfferDialog target, Object source) {
    return new StarterOfferDialog_ViewBinding<>(target, finder, source);
  }
}
