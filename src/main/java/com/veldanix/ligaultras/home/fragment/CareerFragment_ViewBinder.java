/*
 * Returns a CareerFragment_ViewBinding for the given fragment and source, which does all of the
 * view lookups and click wiring.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CareerFragment_ViewBinder implements ViewBinder<CareerFragment> {
  @Override public Unbinder bind(Finder finder, CareerFragment target, Object source) {
    return new CareerFragment_ViewBinding<>(target, finder, source);
  }
}
