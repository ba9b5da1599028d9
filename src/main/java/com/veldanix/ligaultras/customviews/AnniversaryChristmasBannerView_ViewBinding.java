/*
 * Binds the Christmas banner's info icon both as a field and as a click target, and its buy button
 * as a click target only. unbind clears the field, detaches both click listeners and marks the
 * binding cleared. Calling unbind a second time throws.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class AnniversaryChristmasBannerView_ViewBinding<T extends AnniversaryChristmasBannerView> implements Unbinder {
  protected T target;

  private View view2131362017;

  private View view2131362016;

  public AnniversaryChristmasBannerView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is an ImageView, and fails with the field description if it is not.
    view = finder.findRequiredView(source, R.id.banner_christmas_info, "field 'bannerChristmasIw' and method 'onInfoButtonPressed'");
    target.bannerChristmasIw = finder.castView(view, R.id.banner_christmas_info, "field 'bannerChristmasIw'", ImageView.class);
    view2131362017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoButtonPressed();
      }
    });
    // The buy button needs no field, so only its click listener and the stored reference are kept.
    view = finder.findRequiredView(source, R.id.banner_christmas_buy_button, "method 'onCollectButtonPressed'");
    view2131362016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerChristmasIw = null;

    view2131362017.setOnClickListener(null);
    view2131362017 = null;
    view2131362016.setOnClickListener(null);
    view2131362016 = null;

    this.target = null;
  }
}
