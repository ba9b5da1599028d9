/*
 * Assigns the bets fragment's recycler view, swipe refresh layout and outer layout from the
 * inflated views, and sets them back to null on unbind. Each instance can unbind only once, after
 * which it drops its fragment reference.
 */
package com.veldanix.ligaultras.home.fragment;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class BetsFragment_ViewBinding<T extends BetsFragment> implements Unbinder {
  protected T target;

  public BetsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails during binding
    // rather than leaving a null field.
    target.betsRecyclerView = finder.findRequiredViewAsType(source, R.id.tickets_recyclerview, "field 'betsRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.bets_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bets_layout = finder.findRequiredViewAsType(source, R.id.bets_layout, "field 'bets_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the bindings have been cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.betsRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.bets_layout = null;

    this.target = null;
  }
}
