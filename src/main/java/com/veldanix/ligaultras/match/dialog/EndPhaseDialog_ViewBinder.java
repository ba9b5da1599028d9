/*
 * Gives ButterKnife the factory for EndPhaseDialog; each bind call creates an
 * EndPhaseDialog_ViewBinding, which looks up the views at once.
 */
package com.veldanix.ligaultras.match.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EndPhaseDialog_ViewBinder implements ViewBinder<EndPhaseDialog> {
  @Override
  public Unbinder bind(Finder finder, EndPhaseDialog target, Object source) {
    return new EndPhaseDialog_ViewBinding<>(target, finder, source);
  }
}
