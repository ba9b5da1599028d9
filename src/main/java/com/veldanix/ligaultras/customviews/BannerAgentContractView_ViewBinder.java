/*
 * Hands a BannerAgentContractView to a new binding object that wires its timer text and act-now
 * button; the returned Unbinder later releases them.
 */
package com.veldanix.ligaultras.customviews;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerAgentContractView_ViewBinder implements ViewBinder<BannerAgentContractView> {
  @Override public Unbinder bind(Finder finder, BannerAgentContractView target, Object source) {
    return new BannerAgentContractView_ViewBinding<>(target, finder, source);
  }
}
