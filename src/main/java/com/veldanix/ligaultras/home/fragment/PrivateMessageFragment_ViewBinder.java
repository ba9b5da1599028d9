/*
 * Creates the PrivateMessageFragment_ViewBinding that assigns a fragment's views from a source;
 * the returned Unbinder clears them.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateMessageFragment_ViewBinder implements ViewBinder<PrivateMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, PrivateMessageFragment target, Object source) {
    return new PrivateMessageFragment_ViewBinding<>(target, finder, source);
  }
}
