/*
 * Looks up the views of a PrivateMessageFragment layout, assigns them to the fragment's
 * package-private fields and clears them on unbind. No listeners are set here;
 * PrivateMessageFragment.setupViews attaches its own to these fields. Every lookup is required, so
 * a missing id or a wrong view type stops construction. unbind works only once, since it drops the
 * target.
 */
package com.veldanix.ligaultras.home.fragment;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class PrivateMessageFragment_ViewBinding<T extends PrivateMessageFragment> implements Unbinder {
  protected T target;

  public PrivateMessageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is absent or the view
    // has the wrong type.
    target.conversationListView = finder.findRequiredViewAsType(source, R.id.messages_conversation_list, "field 'conversationListView'", ListView.class);
    target.noMessages = finder.findRequiredViewAsType(source, R.id.messages_no_messages, "field 'noMessages'", TextView.class);
    target.sendContainer = finder.findRequiredViewAsType(source, R.id.messages_send_container, "field 'sendContainer'", RelativeLayout.class);
    target.textToSend = finder.findRequiredViewAsType(source, R.id.messages_conversation_text, "field 'textToSend'", EditText.class);
    target.backBut = finder.findRequiredViewAsType(source, R.id.messages_back_but, "field 'backBut'", ImageButton.class);
    target.userTV = finder.findRequiredViewAsType(source, R.id.messages_user_name, "field 'userTV'", TextView.class);
    target.sendBut = finder.findRequiredViewAsType(source, R.id.messages_conversation_send, "field 'sendBut'", ImageView.class);
    target.swipeConversation = finder.findRequiredViewAsType(source, R.id.messages_conversation_swipe, "field 'swipeConversation'", SwipeRefreshLayout.class);
    target.infoUserLayout = finder.findRequiredViewAsType(source, R.id.info_user_layout, "field 'infoUserLayout'", LinearLayout.class);
    target.infoUserIw = finder.findRequiredViewAsType(source, R.id.info_user_iw, "field 'infoUserIw'", ImageView.class);
    target.iconOnline = finder.findRequiredViewAsType(source, R.id.icon_online, "field 'iconOnline'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.conversationListView = null;
    target.noMessages = null;
    target.sendContainer = null;
    target.textToSend = null;
    target.backBut = null;
    target.userTV = null;
    target.sendBut = null;
    target.swipeConversation = null;
    target.infoUserLayout = null;
    target.infoUserIw = null;
    target.iconOnline = null;

    // Dropping the target is what lets the guard above detect a repeated call.
    this.target = null;
  }
}
