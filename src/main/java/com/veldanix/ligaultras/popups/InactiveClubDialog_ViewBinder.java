/*
 * Butter Knife entry point for InactiveClubDialog. bind creates an InactiveClubDialog_ViewBinding
 * for the dialog and source and returns it.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InactiveClubDialog_ViewBinder implements ViewBinder<InactiveClubDialog> {
  @Override public Unbinder bind(Finder finder, InactiveClubDialog target, Object source) {
    return new InactiveClubDialog_ViewBinding<>(target, finder, source);
  }
}
