/*
 * Butter Knife entry point for SpecialOfferDialog: bind builds a SpecialOfferDialog_ViewBinding,
 * which finds the views and serves as the Unbinder.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialOfferDialog_ViewBinder implements ViewBinder<SpecialOfferDialog> {
  @Override
  public Unbinder bind(final Finder finder, final SpecialOfferDialog target, Object source) {
    return new SpecialOfferDialog_ViewBinding<>(target, finder, source);
  }
}
