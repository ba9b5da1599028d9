/*
 * Factory that wraps a RegisterFinishActivity in a new RegisterFinishActivity_ViewBinding and
 * returns it as the Unbinder used later to clear the bindings.
 */
package com.veldanix.ligaultras.loginregister;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterFinishActivity_ViewBinder implements ViewBinder<RegisterFinishActivity> {
  @Override public Unbinder bind(Finder finder, RegisterFinishActivity target, Object source) {
    return new RegisterFinishActivity_ViewBinding<>(target, finder, source);
  }
}
