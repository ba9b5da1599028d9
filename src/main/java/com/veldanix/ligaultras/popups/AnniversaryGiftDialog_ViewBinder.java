/*
 * Creates the binding that attaches the anniversary dialog's views and collect handler, and
 * returns it for later unbinding.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnniversaryGiftDialog_ViewBinder implements ViewBinder<AnniversaryGiftDialog> {
  @Override
  public Unbinder bind(Finder finder, AnniversaryGiftDialog target, Object source) {
    return new AnniversaryGiftDialog_ViewBinding<>(target, finder, source);
  }
}
