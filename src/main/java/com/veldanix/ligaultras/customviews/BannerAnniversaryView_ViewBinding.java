/*
 * Sends taps on a BannerAnniversaryView's banner_button to onActNowButtonPressed and fills no
 * fields, so unbind only detaches that listener.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class BannerAnniversaryView_ViewBinding<T extends BannerAnniversaryView> implements Unbinder {
  protected T target;

  private View buttonView;

  public BannerAnniversaryView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the source has no view with this id.
    view = finder.findRequiredView(source, R.id.banner_button, "method 'onActNowButtonPressed'");
    buttonView = view;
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
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}
