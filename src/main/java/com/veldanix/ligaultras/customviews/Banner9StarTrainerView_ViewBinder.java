/*
 * Hands a Banner9StarTrainerView to a new binding object that wires its timer text and act-now
 * button; the returned Unbinder releases them.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Banner9StarTrainerView_ViewBinder implements ViewBinder<Banner9StarTrainerView> {
  @Override public Unbinder bind(Finder finder, Banner9StarTrainerView target, Object source) {
    return new Banner9StarTrainerView_ViewBinding<>(target, finder, source);
  }
}
