/*
 * Fills the view fields of a NewsFeedFragment (or a subclass) from a layout source and later
 * clears them. The constructor looks up each required view through the Finder, casts it to the
 * field's type and assigns it. It also routes clicks on the scroll-down button to
 * target.onNewMsgBtnClicked through a debouncing listener. unbind nulls the same fields, detaches
 * that listener and drops the target. The constructor must run before unbind, and unbind works
 * once: a second call finds target null and throws.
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

/**
 * The type parameter lets a subclass of NewsFeedFragment be bound through the same fields.
 */
public class NewsFeedFragment_ViewBinding<T extends NewsFeedFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the scroll-down view so unbind can still remove its click listener after the target's
   * field has been cleared.
   */
  private View view2131362127;

  public NewsFeedFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent or the view
    // has the wrong type.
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
    // The view is fetched untyped first because it serves both the field and the click binding;
    // castView then narrows it to FrameLayout.
    view = finder.findRequiredView(source, R.id.btn_scroll_down, "field 'scrollDownBtn' and method 'onNewMsgBtnClicked'");
    target.scrollDownBtn = finder.castView(view, R.id.btn_scroll_down, "field 'scrollDownBtn'", FrameLayout.class);
    view2131362127 = view;
    // The anonymous listener captures target, so it keeps the fragment reachable from the view
    // until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNewMsgBtnClicked();
      }
    });
    target.newMsgContainer = finder.findRequiredViewAsType(source, R.id.newsfeed_new_msg_container, "field 'newMsgContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one sets target to null.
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

    // Detaching here breaks the view's reference to the listener, and through it to the fragment.
    view2131362127.setOnClickListener(null);
    view2131362127 = null;

    this.target = null;
  }
}
