/*
 * Lets the binding framework build a CollectObjectiveAgentDialog_ViewBinding for a dialog and hand
 * it back as the Unbinder that releases those views.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectObjectiveAgentDialog_ViewBinder implements ViewBinder<CollectObjectiveAgentDialog> {
  @Override
  public Unbinder bind(Finder finder, CollectObjectiveAgentDialog target, Object source) {
    return new CollectObjectiveAgentDialog_ViewBinding<>(target, finder, source);
  }
}
