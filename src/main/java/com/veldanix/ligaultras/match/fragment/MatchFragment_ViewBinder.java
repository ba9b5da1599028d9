/*
 * Links MatchFragment to its binding class: bind creates a MatchFragment_ViewBinding that fills
 * the fragment's annotated view fields from the source, and returns it as the Unbinder that later
 * clears them.
 */
package com.veldanix.ligaultras.match.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** A {@linkplain ViewBinder view binder} for {@link MatchFragment}. */
public final class MatchFragment_ViewBinder implements ViewBinder<MatchFragment> {
  @Override public Unbinder bind(Finder finder, MatchFragment target, Object source) {
    return new MatchFragment_ViewBinding<>(target, finder, source);
  }
}
