/*
 * Looks up the list view with the shopupgrades_listview id in source and stores it on the
 * fragment. unbind clears that field again.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

/**
 * Assigns and clears UpgradesShopFragment's upgrades list view.
 */
public class UpgradesShopFragment_ViewBinding<T extends UpgradesShopFragment> implements Unbinder {
  protected T target;

  public UpgradesShopFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.upgradesListView = finder.findRequiredViewAsType(source, R.id.shopupgrades_listview, "field 'upgradesListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind nulls target at its end, so this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.upgradesListView = null;

    this.target = null;
  }
}
