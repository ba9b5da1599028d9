/*
 * Finds the required button by id in the source and attaches a debouncing click listener that
 * calls the target's onActNowButtonPressed. No target fields are set, and only the button is kept
 * so unbind can remove its listener. A missing button id throws during construction, and a second
 * unbind throws IllegalStateException.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class BannerChampionshipEvent_ViewBinding<T extends BannerChampionshipEvent> implements Unbinder {
  protected T target;

  private View view2131362014;

  public BannerChampionshipEvent_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.banner_championship_event_button, "method 'onActNowButtonPressed'");
    view2131362014 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener drops its reference to the target along with the button reference.
    view2131362014.setOnClickListener(null);
    view2131362014 = null;

    this.target = null;
  }
}
