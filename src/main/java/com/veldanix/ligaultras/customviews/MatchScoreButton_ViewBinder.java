/*
 * Creates the MatchScoreButton field binding for a target, so Butter Knife's lookup can hand the
 * work to the generated binding class.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MatchScoreButton_ViewBinder implements ViewBinder<MatchScoreButton> {
  @Override public Unbinder bind(Finder finder, MatchScoreButton target, Object source) {
    return new MatchScoreButton_ViewBinding<>(target, finder, source);
  }
}
