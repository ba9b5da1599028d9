/*
 * Answers a bind request for a Banner100GoldView by creating its binding, which is returned as the
 * Unbinder that later clears it.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Banner100GoldView_ViewBinder implements ViewBinder<Banner100GoldView> {
  @Override public Unbinder bind(Finder finder, Banner100GoldView target, Object source) {
    return new Banner100GoldView_ViewBinding<>(target, finder, source);
  }
}
