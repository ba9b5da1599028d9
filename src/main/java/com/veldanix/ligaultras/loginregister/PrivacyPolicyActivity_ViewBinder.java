/*
 * Butter Knife uses this binder for PrivacyPolicyActivity, delegating to the binding constructor
 * and returning it as the Unbinder.
 */
package com.veldanix.ligaultras.loginregister;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivacyPolicyActivity_ViewBinder implements ViewBinder<PrivacyPolicyActivity> {
  @Override
  public Unbinder bind(Finder finder, PrivacyPolicyActivity target, Object source) {
    return new PrivacyPolicyActivity_ViewBinding<>(target, finder, source);
  }
}
