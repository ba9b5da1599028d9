/*
 * Builds an EndOfSeasonDialog_ViewBinding for the target; the returned Unbinder is the handle that
 * later clears those bindings.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EndOfSeasonDialog_ViewBinder implements ViewBinder<EndOfSeasonDialog> {
  @Override
  public Unbinder bind(Finder finder, EndOfSeasonDialog target, Object source) {
    return new EndOfSeasonDialog_ViewBinding<>(target, finder, source);
  }
}
