/*
 * Hands ButterKnife a MatchBetView_ViewBinding that fills the given MatchBetView's view fields
 * from the source and is returned as its Unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchBetView_ViewBinder implements ViewBinder<MatchBetView> {
    @Override
    public Unbinder bind(Finder finder, MatchBetView target, Object source) {
        return new MatchBetView_ViewBinding<>(target, finder, source);
    }
}
