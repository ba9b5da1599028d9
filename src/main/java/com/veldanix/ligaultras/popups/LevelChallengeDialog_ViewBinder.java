/*
 * Butter Knife entry point for LevelChallengeDialog. bind builds a
 * LevelChallengeDialog_ViewBinding from the finder, the dialog and the source and returns it.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LevelChallengeDialog_ViewBinder implements ViewBinder<LevelChallengeDialog> {
  @Override public Unbinder bind(Finder finder, LevelChallengeDialog target, Object source) {
    return new LevelChallengeDialog_ViewBinding<>(target, finder, source);
  }
}
