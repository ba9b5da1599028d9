/*
 * Routes taps on the special-bundles button of a BannerAnniversarySpecialBundles view to its
 * onActNowButtonPressed method. No fields are filled, so unbind only removes the listener.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class BannerAnniversarySpecialBundles_ViewBinding<T extends BannerAnniversarySpecialBundles> implements Unbinder {
  protected T target;

  private View specialBundlesButtonView;

  public BannerAnniversarySpecialBundles_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is kept only so unbind can detach its listener; a missing id throws with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.banner_anniversary_special_bundles_button, "method 'onActNowButtonPressed'");
    specialBundlesButtonView = view;
    // Debouncing drops rapid repeat taps, so one press calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActNowButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    specialBundlesButtonView.setOnClickListener(null);
    specialBundlesButtonView = null;

    this.target = null;
  }
}
