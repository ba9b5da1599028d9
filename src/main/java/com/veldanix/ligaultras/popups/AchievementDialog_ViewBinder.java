/*
 * Creates the binding that attaches the achievement dialog's views and its collect click handler,
 * and returns it so the caller can unbind later.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AchievementDialog_ViewBinder implements ViewBinder<AchievementDialog> {
  @Override
  public Unbinder bind(Finder finder, AchievementDialog target, Object source) {
    return new AchievementDialog_ViewBinding<>(target, finder, source);
  }
}
