package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PlayButton_ViewBinder implements ViewBinder<PlayButton> {
  /**
   * Butter Knife entry point; it only creates the binding for this target.
   */
  @Override public Unbinder bind(Finder finder, PlayButton target, Object source) {
    return new PlayButton_ViewBinding<>(target, finder, source);
  }
}
