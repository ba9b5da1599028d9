/*
 * Fills a Banner8StarTrainerView's timer field from the source and sends train-button taps to
 * onTrainButtonPressed; unbind clears that field and listener and can run only once.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class Banner8StarTrainerView_ViewBinding<T extends Banner8StarTrainerView> implements Unbinder {
  protected T target;

  private View trainButtonView;

  public Banner8StarTrainerView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.banner8StarTrainerTimerTw = finder.findRequiredViewAsType(source, R.id.banner_8startrainer_timer_tw, "field 'banner8StarTrainerTimerTw'", TextView.class);
    // The button needs no field, but its view is kept so unbind can remove the listener.
    view = finder.findRequiredView(source, R.id.banner_8startrainer_train_button, "method 'onTrainButtonPressed'");
    trainButtonView = view;
    // Debouncing drops rapid repeat taps, so one press reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTrainButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner8StarTrainerTimerTw = null;

    trainButtonView.setOnClickListener(null);
    trainButtonView = null;

    this.target = null;
  }
}
