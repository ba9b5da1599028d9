/*
 * Entry point Butter Knife uses for MatchBottomBarView: bind creates the binding, which assigns
 * every view as it is constructed, and returns it as the Unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MatchBottomBarView_ViewBinder implements ViewBinder<MatchBottomBarView> {
  @Override
  public Unbinder bind(Finder finder, MatchBottomBarView target, Object source) {
    return new MatchBottomBarView_ViewBinding<>(target, finder, source);
  }
}
