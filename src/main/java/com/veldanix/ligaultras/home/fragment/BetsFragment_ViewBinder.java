/*
 * Generated ButterKnife entry point that creates a BetsFragment_ViewBinding, which assigns the
 * fragment's views from the given source.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BetsFragment_ViewBinder implements ViewBinder<BetsFragment> {
  @Override
  public Unbinder bind(Finder finder, BetsFragment target, Object source) {
    return new BetsFragment_ViewBinding<>(target, finder, source);
  }
}
