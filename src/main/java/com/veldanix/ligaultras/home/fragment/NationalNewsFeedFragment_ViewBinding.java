/*
 * Puts the views of a news feed layout into the target's fields and connects the scroll-down
 * button's click to the target's onNewMsgBtnClicked, and unbind undoes both. The constructor finds
 * each view through the Finder in source and fails at once if a required view is missing or has
 * the wrong type. unbind sets every field back to null and removes the click listener, and can
 * succeed only once per binding.
 */
package com.veldanix.ligaultras.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class NationalNewsFeedFragment_ViewBinding<T extends NationalNewsFeedFragment> implements Unbinder {
  /**
   * Stays set until unbind runs; a null value means the bindings were already cleared.
   */
  protected T target;

  /**
   * Keeps the scroll-down button so unbind can remove its click listener without looking the view
   * up again.
   */
  private View view2131362127;

  public NationalNewsFeedFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception message thrown when the view is absent or
    // of another type.
    target.newEntryEt = finder.findRequiredViewAsType(source, R.id.newsfeed_newentry_et, "field 'newEntryEt'", EditText.class);
    target.newsFeedListView = finder.findRequiredViewAsType(source, R.id.newsfeed_listview, "field 'newsFeedListView'", ListView.class);
    target.noItemContainer = finder.findRequiredViewAsType(source, R.id.newsfeed_noitem, "field 'noItemContainer'", RelativeLayout.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.newsfeed_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.onlinePlayersRecyclerView = finder.findRequiredViewAsType(source, R.id.newsfeed_activeplayers_recyclerview, "field 'onlinePlayersRecyclerView'", RecyclerView.class);
    target.onlinePlayersContainer = finder.findRequiredViewAsType(source, R.id.newsfeed_activeplayers_container, "field 'onlinePlayersContainer'", LinearLayout.class);
    target.activePlayersTw = finder.findRequiredViewAsType(source, R.id.newsfeed_activeplayers_tw, "field 'activePlayersTw'", TextView.class);
    target.newsfeedDeleteCommContainer = finder.findRequiredViewAsType(source, R.id.newsfeed_delete_comment, "field 'newsfeedDeleteCommContainer'", LinearLayout.class);
    target.emptyView = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.sendBut = finder.findRequiredViewAsType(source, R.id.messages_conversation_send, "field 'sendBut'", ImageView.class);
    // Looked up once as a plain View because the same view fills a field and also gets the click
    // handler.
    view = finder.findRequiredView(source, R.id.btn_scroll_down, "field 'scrollDownBtn' and method 'onNewMsgBtnClicked'");
    target.scrollDownBtn = finder.castView(view, R.id.btn_scroll_down, "field 'scrollDownBtn'", FrameLayout.class);
    view2131362127 = view;
    // ButterKnife's debouncing listener folds rapid repeated taps into one call to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewMsgBtnClicked();
      }
    });
    target.newMsgContainer = finder.findRequiredViewAsType(source, R.id.newsfeed_new_msg_container, "field 'newMsgContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newEntryEt = null;
    target.newsFeedListView = null;
    target.noItemContainer = null;
    target.swipeRefreshLayout = null;
    target.onlinePlayersRecyclerView = null;
    target.onlinePlayersContainer = null;
    target.activePlayersTw = null;
    target.newsfeedDeleteCommContainer = null;
    target.emptyView = null;
    target.sendBut = null;
    target.scrollDownBtn = null;
    target.newMsgContainer = null;

    // Removing the listener drops the view's reference to the target held by the anonymous
    // listener.
    view2131362127.setOnClickListener(null);
    view2131362127 = null;

    this.target = null;
  }
}
