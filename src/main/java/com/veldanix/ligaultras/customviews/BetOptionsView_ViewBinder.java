/*
 * Gives ButterKnife a binder for BetOptionsView; each bind call builds a
 * BetOptionsView_ViewBinding that fills the target's view fields from source.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BetOptionsView_ViewBinder implements ViewBinder<BetOptionsView> {
  @Override
  public Unbinder bind(Finder finder, BetOptionsView target, Object source) {
    return new BetOptionsView_ViewBinding<>(target, finder, source);
  }
}
