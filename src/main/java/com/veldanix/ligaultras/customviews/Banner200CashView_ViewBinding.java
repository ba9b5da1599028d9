/*
 * Connects a Banner200CashView to the child views of its inflated layout. It fills the icon and
 * timer fields and sends clicks on the info icon and the open button to the view's handlers.
 * unbind undoes all of this exactly once.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class Banner200CashView_ViewBinding<T extends Banner200CashView> implements Unbinder {
  protected T target;

  private View infoButtonView;

  private View openButtonView;

  /**
   * findRequiredView throws when the id is missing from source; the quoted text identifies the
   * field or method in that error.
   */
  public Banner200CashView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.banner_200_cash_info, "field 'bannerInfoIv' and method 'onInfoButtonPressed'");
    // castView checks that the view is an ImageView before the field is assigned.
    target.bannerInfoIv = finder.castView(view, R.id.banner_200_cash_info, "field 'bannerInfoIv'", ImageView.class);
    infoButtonView = view;
    // The debouncing listener ignores clicks that arrive before the previous one is handled, so
    // rapid taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoButtonPressed();
      }
    });
    target.bannerTimer = finder.findRequiredViewAsType(source, R.id.banner_200_cash_timer_tw, "field 'bannerTimer'", TextView.class);
    view = finder.findRequiredView(source, R.id.banner_200_cash_open_button, "method 'onActNowButtonPressed'");
    openButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActNowButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerInfoIv = null;
    target.bannerTimer = null;

    // Click listeners are cleared first so the views stop referencing the target.
    infoButtonView.setOnClickListener(null);
    infoButtonView = null;
    openButtonView.setOnClickListener(null);
    openButtonView = null;

    this.target = null;
  }
}
