/*
 * Connects ShopActivity's layout to its fields and its close-button handler. The constructor looks
 * up four required views and assigns them straight into the target's fields. It also attaches a
 * click listener that calls onCloseButtonPressed. unbind reverses this: it clears those fields,
 * detaches the listener and drops the target, so it can only run once.
 */
package com.veldanix.ligaultras.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.ShopTabsView;

public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  protected T target;

  private View closeButton;

  /**
   * Each findRequired lookup fails with an exception naming the field or method string when the id
   * is absent from source, so a layout change that drops one of these ids breaks construction.
   */
  public ShopActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.shopTabsView = finder.findRequiredViewAsType(source, R.id.shopactivity_shoptabsview, "field 'shopTabsView'", ShopTabsView.class);
    target.specialBundlesBackground = finder.findRequiredViewAsType(source, R.id.shoptabs_unselectedtab_bg6, "field 'specialBundlesBackground'", ImageView.class);
    target.specialBundlesTab = finder.findRequiredViewAsType(source, R.id.shoptabs_anniversary, "field 'specialBundlesTab'", RelativeLayout.class);
    target.shopTabsContainer = finder.findRequiredViewAsType(source, R.id.shoptabs_custom_container, "field 'shopTabsContainer'", RelativeLayout.class);
    closeButton = finder.findRequiredView(source, R.id.shopactivity_closebutton, "method 'onCloseButtonPressed'");
    // DebouncingOnClickListener ignores further clicks that come in before its reset is posted, so
    // a fast double tap runs onCloseButtonPressed once.
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopTabsView = null;
    target.specialBundlesBackground = null;
    target.specialBundlesTab = null;
    target.shopTabsContainer = null;

    // Removing the listener lets the anonymous listener, which holds the target, stop keeping the
    // activity alive.
    closeButton.setOnClickListener(null);
    closeButton = null;

    this.target = null;
  }
}
