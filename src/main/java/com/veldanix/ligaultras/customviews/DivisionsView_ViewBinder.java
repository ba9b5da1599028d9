/*
 * Creates a DivisionsView_ViewBinding for the given target, which looks up and assigns the
 * target's view fields from source.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DivisionsView_ViewBinder implements ViewBinder<DivisionsView> {
  @Override public Unbinder bind(Finder finder, DivisionsView target, Object source) {
    return new DivisionsView_ViewBinding<>(target, finder, source);
  }
}
