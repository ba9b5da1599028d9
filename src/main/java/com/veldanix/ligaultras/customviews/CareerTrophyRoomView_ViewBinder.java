/*
 * Creates a CareerTrophyRoomView_ViewBinding for the given target and source, which binds the
 * trophy pager; the Unbinder it returns clears that binding.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated class from Butter Knife. Do not modify!
 */
@SuppressWarnings("ALL")
public final class CareerTrophyRoomView_ViewBinder implements ViewBinder<CareerTrophyRoomView> {
  @Override
  public Unbinder bind(Finder finder, CareerTrophyRoomView target, Object source) {
    return new CareerTrophyRoomView_ViewBinding<>(target, finder, source);
  }
}
