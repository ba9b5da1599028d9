/*
 * Creates a CareerClubView_ViewBinding for the given target and source; that object does all the
 * view lookups and click wiring for CareerClubView, and the Unbinder it returns reverses them.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated class from Butter Knife. Do not modify!
 */
@SuppressWarnings("ALL")
public final class CareerClubView_ViewBinder implements ViewBinder<CareerClubView> {
  @Override
  public Unbinder bind(Finder finder, CareerClubView target, Object source) {
    return new CareerClubView_ViewBinding<>(target, finder, source);
  }
}
