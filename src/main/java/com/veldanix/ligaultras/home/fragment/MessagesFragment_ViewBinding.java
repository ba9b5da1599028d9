/*
 * Looks up the four MessagesFragment views by resource id, stores them in its package-private
 * fields and clears them again on unbind. findRequiredViewAsType fails the bind if a view is
 * missing or of the wrong type, and the quoted text names the field in that error. unbind nulls
 * the fields and forgets the target, so a second unbind throws IllegalStateException.
 */
package com.veldanix.ligaultras.home.fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class MessagesFragment_ViewBinding<T extends MessagesFragment> implements Unbinder {
  protected T target;

  public MessagesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.allMessagesContainer = finder.findRequiredViewAsType(source, R.id.messages_all_messages_container, "field 'allMessagesContainer'", RelativeLayout.class);
    target.messagesListView = finder.findRequiredViewAsType(source, R.id.messages_messages_list, "field 'messagesListView'", ListView.class);
    target.noMessagesMain = finder.findRequiredViewAsType(source, R.id.messages_no_messages_main, "field 'noMessagesMain'", TextView.class);
    target.swipeMessages = finder.findRequiredViewAsType(source, R.id.messages_all_messages_swipe, "field 'swipeMessages'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target below makes a repeated unbind land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allMessagesContainer = null;
    target.messagesListView = null;
    target.noMessagesMain = null;
    target.swipeMessages = null;

    this.target = null;
  }
}
