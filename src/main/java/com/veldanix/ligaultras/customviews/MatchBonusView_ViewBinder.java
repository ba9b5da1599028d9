/*
 * Hands ButterKnife a MatchBonusView_ViewBinding that fills the target's three text view fields
 * from the source and is returned as its Unbinder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchBonusView_ViewBinder implements ViewBinder<MatchBonusView> {
    @Override
    public Unbinder bind(Finder finder, MatchBonusView target, Object source) {
        return new MatchBonusView_ViewBinding<>(target, finder, source);
    }
}
