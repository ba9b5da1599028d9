/*
 * Finds the chat fragment's ViewPager and TabLayout in a source by id and stores them in its
 * fields; unbind nulls both and can run only once.
 */
package com.veldanix.ligaultras.home.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.veldanix.ligaultras.R;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
  protected T target;

  public ChatFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.chatViewPager = finder.findRequiredViewAsType(source, R.id.chat_viewpager, "field 'chatViewPager'", ViewPager.class);
    target.chatTabLayout = finder.findRequiredViewAsType(source, R.id.chat_tab_layout, "field 'chatTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatViewPager = null;
    target.chatTabLayout = null;

    this.target = null;
  }
}
