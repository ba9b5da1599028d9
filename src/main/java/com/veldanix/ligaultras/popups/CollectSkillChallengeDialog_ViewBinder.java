/*
 * Implements the view binder for the skill challenge dialog by returning a new binding object that
 * binds the target's views from the given source.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectSkillChallengeDialog_ViewBinder implements ViewBinder<CollectSkillChallengeDialog> {
  @Override
  public Unbinder bind(Finder finder, CollectSkillChallengeDialog target, Object source) {
    return new CollectSkillChallengeDialog_ViewBinding<>(target, finder, source);
  }
}
