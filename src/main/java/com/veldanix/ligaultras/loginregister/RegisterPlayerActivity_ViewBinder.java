/*
 * Factory that wraps a RegisterPlayerActivity in a new RegisterPlayerActivity_ViewBinding and
 * returns it as the Unbinder used to clear the bindings later.
 */
package com.veldanix.ligaultras.loginregister;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPlayerActivity_ViewBinder implements ViewBinder<RegisterPlayerActivity> {
  @Override public Unbinder bind(Finder finder, RegisterPlayerActivity target, Object source) {
    return new RegisterPlayerActivity_ViewBinding<>(target, finder, source);
  }
}
