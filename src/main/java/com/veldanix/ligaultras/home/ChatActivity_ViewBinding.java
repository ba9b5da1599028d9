/*
 * Attaches ChatActivity's close click to the chat_container view and detaches it again on unbind.
 */
package com.veldanix.ligaultras.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  private View chatContainerView;

  public ChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    chatContainerView = finder.findRequiredView(source, R.id.chat_container, "method 'onCloseButtonPressed'");
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // does not call onCloseButtonPressed twice.
    chatContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseButtonPressed();
      }
    });
  }

  @Override public void unbind() {
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    chatContainerView.setOnClickListener(null);
    chatContainerView = null;

    target = null;
  }
}
