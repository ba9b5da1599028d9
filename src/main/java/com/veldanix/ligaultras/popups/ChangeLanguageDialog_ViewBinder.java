/*
 * Creates a ChangeLanguageDialog_ViewBinding for the given dialog; its constructor does the
 * binding, and the returned Unbinder later reverses it.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeLanguageDialog_ViewBinder implements ViewBinder<ChangeLanguageDialog> {
  @Override
  public Unbinder bind(Finder finder, ChangeLanguageDialog target, Object source) {
    return new ChangeLanguageDialog_ViewBinding<>(target, finder, source);
  }
}
