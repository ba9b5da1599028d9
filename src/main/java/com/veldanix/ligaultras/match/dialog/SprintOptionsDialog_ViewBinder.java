/*
 * Lets ButterKnife bind a SprintOptionsDialog by creating a SprintOptionsDialog_ViewBinding for
 * the given source, which is returned as the Unbinder.
 */
package com.veldanix.ligaultras.match.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SprintOptionsDialog_ViewBinder implements ViewBinder<SprintOptionsDialog> {
  @Override public Unbinder bind(Finder finder, SprintOptionsDialog target, Object source) {
    return new SprintOptionsDialog_ViewBinding<>(target, finder, source);
  }
}
