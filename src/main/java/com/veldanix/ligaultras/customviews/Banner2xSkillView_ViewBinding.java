/*
 * Finds a Banner2xSkillView's child views in the given source, stores the info image and the timer
 * text in the target's fields, and sends taps on the info and train buttons to the target's
 * handler methods. All wiring happens in the constructor, and unbind undoes it once by clearing
 * the fields and the listeners.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class Banner2xSkillView_ViewBinding<T extends Banner2xSkillView> implements Unbinder {
  protected T target;

  private View infoButtonView;

  private View trainButtonView;

  public Banner2xSkillView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One view is both the banner2xSkillIw field and the info click source, so it is found once
    // and then cast to ImageView; a missing id throws with the quoted description.
    view = finder.findRequiredView(source, R.id.banner_2xskill_info, "field 'banner2xSkillIw' and method 'onInfoButtonPressed'");
    target.banner2xSkillIw = finder.castView(view, R.id.banner_2xskill_info, "field 'banner2xSkillIw'", ImageView.class);
    infoButtonView = view;
    // Debouncing drops rapid repeat taps, so one press calls onInfoButtonPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInfoButtonPressed();
      }
    });
    target.banner2xSkillTimerTw = finder.findRequiredViewAsType(source, R.id.banner_2xskill_timer_tw, "field 'banner2xSkillTimerTw'", TextView.class);
    // The train button is only a click source, so no target field is set; its view is kept so
    // unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.banner_2xskill_train_button, "method 'onTrainButtonPressed'");
    trainButtonView = view;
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

    target.banner2xSkillIw = null;
    target.banner2xSkillTimerTw = null;

    infoButtonView.setOnClickListener(null);
    infoButtonView = null;
    trainButtonView.setOnClickListener(null);
    trainButtonView = null;

    this.target = null;
  }
}
