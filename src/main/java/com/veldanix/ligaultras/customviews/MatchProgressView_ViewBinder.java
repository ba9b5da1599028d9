/*
 * Creates the binding for a MatchProgressView and returns it as the Unbinder;
 * MatchProgressView_ViewBinding's constructor fills the fields.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchProgressView_ViewBinder implements ViewBinder<MatchProgressView> {
  @Override
  public Unbinder bind(Finder finder, MatchProgressView target, Object source) {
    return new MatchProgressView_ViewBinding<>(target, finder, source);
  }
}
