/*
 * Hands a Banner2xSkillView to a new binding object that wires its child views and click handlers;
 * the returned Unbinder later releases them.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Banner2xSkillView_ViewBinder implements ViewBinder<Banner2xSkillView> {
  @Override public Unbinder bind(Finder finder, Banner2xSkillView target, Object source) {
    return new Banner2xSkillView_ViewBinding<>(target, finder, source);
  }
}
