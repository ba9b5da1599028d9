/*
 * Creates a LevelChallengeItemView_ViewBinding for the target, which assigns the target's five
 * view fields from the source.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LevelChallengeItemView_ViewBinder implements ViewBinder<LevelChallengeItemView> {
  @Override public Unbinder bind(Finder finder, LevelChallengeItemView target, Object source) {
    return new LevelChallengeItemView_ViewBinding<>(target, finder, source);
  }
}
