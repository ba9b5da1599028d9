/*
 * Creates the binding that attaches the holiday gift dialog's views and collect handler, and
 * returns it so the caller can unbind it later.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnniversaryChristmasGiftDialog_ViewBinder implements ViewBinder<AnniversaryChristmasGiftDialog> {
  @Override
  public Unbinder bind(Finder finder, AnniversaryChristmasGiftDialog target, Object source) {
    return new AnniversaryChristmasGiftDialog_ViewBinding<>(target, finder, source);
  }
}
