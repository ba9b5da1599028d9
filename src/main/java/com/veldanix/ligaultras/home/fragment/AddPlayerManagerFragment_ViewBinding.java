/*
 * Assigns the fragment's recycler view and header text view from the inflated layout, and clears
 * them again on unbind. Each Unbinder may clear its bindings only once.
 */
package com.veldanix.ligaultras.home.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class AddPlayerManagerFragment_ViewBinding<T extends AddPlayerManagerFragment> implements Unbinder {
  protected T target;

  public AddPlayerManagerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail right away if the layout lacks the id or the view has another type,
    // rather than leaving the field null.
    target.managerPlayerRecyclerView = finder.findRequiredViewAsType(source, R.id.players_recyclerview, "field 'managerPlayerRecyclerView'", RecyclerView.class);
    target.headerTw = finder.findRequiredViewAsType(source, R.id.header_tw, "field 'headerTw'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.managerPlayerRecyclerView = null;
    target.headerTw = null;

    this.target = null;
  }
}
