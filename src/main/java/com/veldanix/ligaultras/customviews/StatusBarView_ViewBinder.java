/*
 * Creates the binding that attaches StatusBarView's fields and click handlers to views found
 * through a Finder.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatusBarView_ViewBinder implements ViewBinder<StatusBarView> {
    @Override
    public Unbinder bind(Finder finder, StatusBarView target, Object source) {
        return new StatusBarView_ViewBinding<>(target, finder, source);
    }
}
