/*
 * Lets ButterKnife bind a TopPlayersFragment by creating a TopPlayersFragment_ViewBinding, whose
 * Unbinder later clears the fields.
 */
package com.veldanix.ligaultras.match.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopPlayersFragment_ViewBinder
    implements ViewBinder<TopPlayersFragment> {
  @Override
  public Unbinder bind(Finder finder, TopPlayersFragment target, Object source) {
    return new TopPlayersFragment_ViewBinding<TopPlayersFragment>(target, finder, source);
  }
}
