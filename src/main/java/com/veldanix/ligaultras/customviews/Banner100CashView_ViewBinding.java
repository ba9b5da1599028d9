/*
 * Wires up a Banner100CashView. The info icon becomes both the bannerInfoIv field and a click
 * target, the timer text view becomes bannerTimer, and the open button becomes a click target for
 * onActNowButtonPressed. unbind reverses all of this and may run only once.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class Banner100CashView_ViewBinding<T extends Banner100CashView> implements Unbinder {
  protected T target;

  private View view2131361962;

  private View view2131361961;

  public Banner100CashView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing info view fails here, with a message naming both the field and the method that
    // need it.
    view = finder.findRequiredView(source, R.id.banner_100_cash_info, "field 'bannerInfoIv' and method 'onInfoButtonPressed'");
    target.bannerInfoIv = finder.castView(view, R.id.banner_100_cash_info, "field 'bannerInfoIv'", ImageView.class);
    view2131361961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoButtonPressed();
      }
    });
    // The timer must exist and be a TextView, because the countdown callback writes its text.
    target.bannerTimer = finder.findRequiredViewAsType(source, R.id.banner_100_cash_timer_tw, "field 'bannerTimer'", TextView.class);
    view = finder.findRequiredView(source, R.id.banner_100_cash_open_button, "method 'onActNowButtonPressed'");
    view2131361962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActNowButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is read into a local so its fields can be cleared before this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerInfoIv = null;
    target.bannerTimer = null;

    view2131361961.setOnClickListener(null);
    view2131361961 = null;
    view2131361962.setOnClickListener(null);
    view2131361962 = null;

    this.target = null;
  }
}
