/*
 * Creates the binding for a PrivacyPolicyDialog: bind passes the finder, dialog and source to a
 * new PrivacyPolicyDialog_ViewBinding and returns it as the Unbinder.
 */
package com.veldanix.ligaultras.popups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivacyPolicyDialog_ViewBinder
  implements ViewBinder<PrivacyPolicyDialog> {
  @Override
  public Unbinder bind(Finder finder, PrivacyPolicyDialog target, Object source) {
    return new PrivacyPolicyDialog_ViewBinding<>(target, finder, source);
  }
}
