/*
 * Gives TrainerShopFragment its list view when built and takes it back in unbind(); because the
 * stored target is then nulled, a second unbind() call throws.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

/**
 * Assigns and clears TrainerShopFragment's trainer list view.
 */
public class TrainerShopFragment_ViewBinding<T extends TrainerShopFragment> implements Unbinder {
  protected T target;

  public TrainerShopFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.shopTrainersListView = finder.findRequiredViewAsType(source, R.id.shoptrainer_listview, "field 'shopTrainersListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that has already been released, so a repeated unbind fails
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopTrainersListView = null;

    this.target = null;
  }
}
