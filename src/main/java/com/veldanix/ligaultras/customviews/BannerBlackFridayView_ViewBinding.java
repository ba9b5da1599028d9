/*
 * Looks up the timer label, info icon and buy button in the source. It stores the first two in the
 * target's fields and attaches debouncing click listeners that call onInfoButtonPressed and
 * onTrainButtonPressed. The two clicked views are kept so unbind can remove their listeners, and
 * unbind may run only once.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class BannerBlackFridayView_ViewBinding<T extends BannerBlackFridayView> implements Unbinder {
  protected T target;

  /**
   * Info icon, kept so unbind can remove its listener.
   */
  private View view2131362003;

  /**
   * Buy button, kept for the same reason.
   */
  private View view2131362005;

  public BannerBlackFridayView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws; the quoted text names the member in that
    // error.
    target.bannerBlackFridayTimerTw = finder.findRequiredViewAsType(source, R.id.banner_blackfriday_timer_tw, "field 'bannerBlackFridayTimerTw'", TextView.class);
    // One lookup serves both the icon field and its click handler.
    view = finder.findRequiredView(source, R.id.banner_blackFriday_info, "field 'bannerBlackFridayIw' and method 'onInfoButtonPressed'");
    target.bannerBlackFridayIw = finder.castView(view, R.id.banner_blackFriday_info, "field 'bannerBlackFridayIw'", ImageView.class);
    view2131362003 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens one tooltip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.banner_blackfriday_buy_button, "method 'onTrainButtonPressed'");
    view2131362005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrainButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerBlackFridayTimerTw = null;
    target.bannerBlackFridayIw = null;

    view2131362003.setOnClickListener(null);
    view2131362003 = null;
    view2131362005.setOnClickListener(null);
    view2131362005 = null;

    // Clearing target last marks this binding as used up.
    this.target = null;
  }
}
