/*
 * Hands Butter Knife an OtherPlayerActivity_ViewBinding for the target activity, which finds its
 * views and later clears them again.
 */
package com.veldanix.ligaultras.otherplayer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherPlayerActivity_ViewBinder implements ViewBinder<OtherPlayerActivity> {
    @Override public Unbinder bind(Finder finder, OtherPlayerActivity target,
                                   Object source) { return new OtherPlayerActivity_ViewBinding<>(target, finder, source);
    }
}
