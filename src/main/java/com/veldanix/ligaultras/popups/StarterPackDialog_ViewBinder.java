/*
 * Butter Knife entry point for StarterPackDialog: bind builds a StarterPackDialog_ViewBinding,
 * which finds the views and serves as the Unbinder.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StarterPackDialog_ViewBinder implements ViewBinder<StarterPackDialog> {
  @Override
  public Unbinder bind(final Finder finder, final StarterPackDialog target, Object source) {
    return new StarterPackDialog_ViewBinding<>(target, finder, source);
  }
}
