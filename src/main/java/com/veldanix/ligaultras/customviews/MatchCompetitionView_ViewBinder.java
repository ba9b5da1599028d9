/*
 * Entry point Butter Knife uses for MatchCompetitionView: bind creates a
 * MatchCompetitionView_ViewBinding for the target, finder and source and returns it as the
 * Unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MatchCompetitionView_ViewBinder implements ViewBinder<MatchCompetitionView> {
  @Override
  public Unbinder bind(Finder finder, MatchCompetitionView target, Object source) {
    return new MatchCompetitionView_ViewBinding<>(target, finder, source);
  }
}
