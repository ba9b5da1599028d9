/*
 * Creates a TutorialHint_ViewBinding that sets a TutorialHint's text and image fields, and returns
 * it as the Unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorialHint_ViewBinder implements ViewBinder<TutorialHint> {
  @Override
  public Unbinder bind(Finder finder, TutorialHint target, Object source) {
    return new TutorialHint_ViewBinding<>(target, finder, source);
  }
}
