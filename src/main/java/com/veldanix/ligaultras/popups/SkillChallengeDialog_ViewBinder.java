package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills SkillChallengeDialog's view fields. Clicks are wired in the
 * dialog's onCreate instead.
 */
public final class SkillChallengeDialog_ViewBinder
  implements ViewBinder<SkillChallengeDialog> {
  @Override
  public Unbinder bind(Finder finder, SkillChallengeDialog target, Object source) {
    return new SkillChallengeDialog_ViewBinding<>(target, finder, source);
  }
}
