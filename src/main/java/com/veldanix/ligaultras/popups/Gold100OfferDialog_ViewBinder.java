/*
 * Butter Knife entry point for Gold100OfferDialog. bind builds a Gold100OfferDialog_ViewBinding
 * from the finder, the dialog and the source and returns it.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Gold100OfferDialog_ViewBinder implements ViewBinder<Gold100OfferDialog> {
  @Override public Unbinder bind(Finder finder, Gold100OfferDialog target, Object source) {
    return new Gold100OfferDialog_ViewBinding<>(target, finder, source);
  }
}
