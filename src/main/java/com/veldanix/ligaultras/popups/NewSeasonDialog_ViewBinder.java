/*
 * Factory that ButterKnife calls to bind a NewSeasonDialog; it returns a
 * NewSeasonDialog_ViewBinding, which performs the lookups and later acts as the Unbinder.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewSeasonDialog_ViewBinder implements ViewBinder<NewSeasonDialog> {
  @Override
  public Unbinder bind(Finder finder, NewSeasonDialog target, Object source) {
    return new NewSeasonDialog_ViewBinding<>(target, finder, source);
  }
}
