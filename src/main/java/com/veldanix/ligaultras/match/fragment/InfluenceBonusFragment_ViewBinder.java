/*
 * Creates the binding object that wires an InfluenceBonusFragment's views and click handlers from
 * a given source.
 */
package com.veldanix.ligaultras.match.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InfluenceBonusFragment_ViewBinder implements ViewBinder<InfluenceBonusFragment> {
  @Override
  public Unbinder bind(Finder finder, InfluenceBonusFragment target, Object source) {
    return new InfluenceBonusFragment_ViewBinding<>(target, finder, source);
  }
}
