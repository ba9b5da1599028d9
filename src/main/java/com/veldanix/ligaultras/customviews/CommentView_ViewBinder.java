/*
 * Creates a CommentView_ViewBinding for the given target and source, which binds CommentView's
 * views and clicks; the Unbinder it returns undoes this.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated class from Butter Knife. Do not modify!
 */
@SuppressWarnings("ALL")
public final class CommentView_ViewBinder implements ViewBinder<CommentView> {
  @Override
  public Unbinder bind(Finder finder, CommentView target, Object source) {
    return new CommentView_ViewBinding<>(target, finder, source);
  }
}
