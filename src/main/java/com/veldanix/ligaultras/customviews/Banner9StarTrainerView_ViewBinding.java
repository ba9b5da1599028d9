/*
 * Fills a Banner9StarTrainerView's timer field from the source and sends act-now taps to
 * onActNowButtonPressed; unbind clears that field and listener, and can run only once.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class Banner9StarTrainerView_ViewBinding<T extends Banner9StarTrainerView> implements Unbinder {
  protected T target;

  private View actNowButtonView;

  public Banner9StarTrainerView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.banner9StarTrainerTimerTw = finder.findRequiredViewAsType(source, R.id.banner_9startrainer_timer_tw, "field 'banner9StarTrainerTimerTw'", TextView.class);
    // The button needs no field; its view is kept so unbind can remove the listener.
    view = finder.findRequiredView(source, R.id.banner_9startrainer_actnow_button, "method 'onActNowButtonPressed'");
    actNowButtonView = view;
    // Debouncing drops rapid repeat taps, so one press reaches the handler once.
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
    // Calling unbind again throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner9StarTrainerTimerTw = null;

    actNowButtonView.setOnClickListener(null);
    actNowButtonView = null;

    this.target = null;
  }
}
