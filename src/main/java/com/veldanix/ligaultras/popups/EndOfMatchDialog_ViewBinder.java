/*
 * Builds an EndOfMatchDialog_ViewBinding for the target; the returned Unbinder is the handle that
 * later clears those bindings.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EndOfMatchDialog_ViewBinder implements ViewBinder<EndOfMatchDialog> {
  @Override
  public Unbinder bind(Finder finder, EndOfMatchDialog target, Object source) {
    return new EndOfMatchDialog_ViewBinding<>(target, finder, source);
  }
}
