/*
 * Gives ButterKnife a factory: bind creates an AgentContractFragment_ViewBinding that wires the
 * target's views from the given source.
 */
package com.veldanix.ligaultras.shop.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgentContractFragment_ViewBinder implements ViewBinder<AgentContractFragment> {
  @Override public Unbinder bind(Finder finder, AgentContractFragment target, Object source) {
    return new AgentContractFragment_ViewBinding<>(target, finder, source);
  }
}
