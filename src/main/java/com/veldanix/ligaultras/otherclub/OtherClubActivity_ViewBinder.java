/*
 * Builds an OtherClubActivity_ViewBinding for the given activity, finder and source, and returns
 * it as the Unbinder that later clears those bindings.
 */
package com.veldanix.ligaultras.otherclub;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class OtherClubActivity_ViewBinder implements ViewBinder<OtherClubActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherClubActivity target, Object source) {
    return new OtherClubActivity_ViewBinding<>(target, finder, source);
  }
}
