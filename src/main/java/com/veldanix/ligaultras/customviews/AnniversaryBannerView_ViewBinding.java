/*
 * Wires the collect button of an AnniversaryBannerView to onCollectButtonPressed, and removes that
 * click listener in unbind. No fields of the target are written, so unbind only needs the stored
 * button.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class AnniversaryBannerView_ViewBinding<T extends AnniversaryBannerView> implements Unbinder {
  protected T target;

  /**
   * Holds the button so unbind can detach its listener. It is set to null once cleared.
   */
  private View view2131361926;

  public AnniversaryBannerView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.anniversary_collect_button, "method 'onCollectButtonPressed'");
    view2131361926 = view;
    // The debouncing listener ignores a repeat tap in quick succession, so one press gives a
    // single collect call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131361926.setOnClickListener(null);
    view2131361926 = null;

    this.target = null;
  }
}
