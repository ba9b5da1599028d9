/*
 * Butter Knife ViewBinder whose bind passes the fragment, finder and source to a new
 * ChallengesFragment_ViewBinding and returns it as the Unbinder.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChallengesFragment_ViewBinder implements ViewBinder<ChallengesFragment> {
  @Override
  public Unbinder bind(Finder finder, ChallengesFragment target, Object source) {
    return new ChallengesFragment_ViewBinding<>(target, finder, source);
  }
}
