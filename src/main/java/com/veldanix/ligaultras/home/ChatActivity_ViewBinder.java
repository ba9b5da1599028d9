/*
 * Creates a ChatActivity_ViewBinding for the target, which finds its views and wires its click
 * handler in its constructor.
 */
package com.veldanix.ligaultras.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatActivity_ViewBinder implements ViewBinder<ChatActivity> {
  @Override public Unbinder bind(Finder finder, ChatActivity target, Object source) {
    return new ChatActivity_ViewBinding<>(target, finder, source);
  }
}
