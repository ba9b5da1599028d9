/*
 * Lets ButterKnife bind a MatchActivity: bind returns a MatchActivity_ViewBinding, which looks up
 * the views and acts as the Unbinder.
 */
package com.veldanix.ligaultras.match;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchActivity_ViewBinder implements ViewBinder<MatchActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MatchActivity target, Object source) {
    return new MatchActivity_ViewBinding<>(target, finder, source);
  }
}
