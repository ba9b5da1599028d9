/*
 * Factory that ButterKnife calls to bind a LevelUpDialog; it returns a new
 * LevelUpDialog_ViewBinding, which does the view lookups and click wiring and later acts as the
 * Unbinder.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LevelUpDialog_ViewBinder implements ViewBinder<LevelUpDialog> {
  @Override
  public Unbinder bind(Finder finder, LevelUpDialog target, Object source) {
    return new LevelUpDialog_ViewBinding<>(target, finder, source);
  }
}
