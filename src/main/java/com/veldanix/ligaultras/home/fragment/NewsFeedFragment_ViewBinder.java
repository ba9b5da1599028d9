/*
 * Gives ButterKnife a NewsFeedFragment_ViewBinding for the target and view source; the Unbinder it
 * returns releases those bindings.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsFeedFragment_ViewBinder implements ViewBinder<NewsFeedFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsFeedFragment target, Object source) {
    return new NewsFeedFragment_ViewBinding<>(target, finder, source);
  }
}
