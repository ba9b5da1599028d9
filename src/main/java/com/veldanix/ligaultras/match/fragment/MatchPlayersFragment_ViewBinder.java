/*
 * Creates a MatchPlayersFragment_ViewBinding for the target, and its constructor looks up and
 * assigns every view field at once.
 */
package com.veldanix.ligaultras.match.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchPlayersFragment_ViewBinder implements ViewBinder<MatchPlayersFragment> {
  @Override
  public Unbinder bind(Finder finder, MatchPlayersFragment target, Object source) {
    return new MatchPlayersFragment_ViewBinding<>(target, finder, source);
  }
}
