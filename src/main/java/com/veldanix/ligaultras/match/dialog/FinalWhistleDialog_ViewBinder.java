/*
 * Gives ButterKnife the factory for FinalWhistleDialog bindings; each bind call creates a
 * FinalWhistleDialog_ViewBinding that wires up the close button.
 */
package com.veldanix.ligaultras.match.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinalWhistleDialog_ViewBinder implements ViewBinder<FinalWhistleDialog> {
  @Override
  public Unbinder bind(Finder finder, FinalWhistleDialog target, Object source) {
    return new FinalWhistleDialog_ViewBinding<>(target, finder, source);
  }
}
