/*
 * Hands a Banner8StarTrainerView to a new binding object that wires its timer text and train
 * button; the returned Unbinder releases them.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Banner8StarTrainerView_ViewBinder implements ViewBinder<Banner8StarTrainerView> {
  @Override public Unbinder bind(Finder finder, Banner8StarTrainerView target, Object source) {
    return new Banner8StarTrainerView_ViewBinding<>(target, finder, source);
  }
}
