/*
 * Generated ButterKnife entry point that hands a fragment and its view source to a new
 * AddPlayerManagerFragment_ViewBinding, which assigns the views.
 */
package com.veldanix.ligaultras.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddPlayerManagerFragment_ViewBinder implements ViewBinder<AddPlayerManagerFragment> {
  @Override
  public Unbinder bind(Finder finder, AddPlayerManagerFragment target, Object source) {
    return new AddPlayerManagerFragment_ViewBinding<>(target, finder, source);
  }
}
