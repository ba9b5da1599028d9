/*
 * Connects MessagesFragment to its view-binding object: bind hands off to
 * MessagesFragment_ViewBinding, which performs the lookups and returns the Unbinder.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessagesFragment_ViewBinder implements ViewBinder<MessagesFragment> {
  @Override
  public Unbinder bind(Finder finder, MessagesFragment target, Object source) {
    return new MessagesFragment_ViewBinding<>(target, finder, source);
  }
}
