/*
 * Connects NationalNewsFeedFragment to its view-binding object: bind hands off to
 * NationalNewsFeedFragment_ViewBinding, which performs the lookups and returns the Unbinder.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NationalNewsFeedFragment_ViewBinder implements ViewBinder<NationalNewsFeedFragment> {
  @Override
  public Unbinder bind(Finder finder, NationalNewsFeedFragment target, Object source) {
    return new NationalNewsFeedFragment_ViewBinding<>(target, finder, source);
  }
}
