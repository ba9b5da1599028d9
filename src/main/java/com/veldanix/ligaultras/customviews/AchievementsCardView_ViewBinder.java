/*
 * Connects ButterKnife.bind to AchievementsCardView_ViewBinding, whose constructor does the
 * lookups. The new binding is returned as the Unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AchievementsCardView_ViewBinder implements ViewBinder<AchievementsCardView> {
  @Override public Unbinder bind(Finder finder, AchievementsCardView target, Object source) {
    return new AchievementsCardView_ViewBinding<>(target, finder, source);
  }
}
