/*
 * Binds the single trophies_viewpager field of CareerTrophyRoomView in the constructor and clears
 * it in unbind. A second unbind throws because target is already null.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
@SuppressWarnings("ALL")
public class CareerTrophyRoomView_ViewBinding<T extends CareerTrophyRoomView> implements Unbinder {
  protected T target;

  public CareerTrophyRoomView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails with an exception if the id is missing or the view is not a CareerViewPager.
    target.trophiesViewPager = finder.findRequiredViewAsType(source, R.id.trophies_viewpager, "field 'trophiesViewPager'", CareerViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trophiesViewPager = null;

    this.target = null;
  }
}
