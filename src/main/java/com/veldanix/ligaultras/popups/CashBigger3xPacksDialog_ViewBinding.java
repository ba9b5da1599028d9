/*
 * Wires the get_cash_button and skip_button in the source to the dialog's two handlers through
 * debounced click listeners. No view fields are assigned. unbind removes both listeners and drops
 * the target.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class CashBigger3xPacksDialog_ViewBinding<T extends CashBigger3xPacksDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the get-cash button, and the next field holds the skip button, so that unbind can detach
   * their listeners.
   */
  private View view2131362537;

  private View view2131363585;

  public CashBigger3xPacksDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if get_cash_button is not found in the source.
    view = finder.findRequiredView(source, R.id.get_cash_button, "method 'onGetCashButtonPressedListener'");
    view2131362537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCashButtonPressedListener();
      }
    });
    view = finder.findRequiredView(source, R.id.skip_button, "method 'onSkipButtonPressed'");
    view2131363585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131362537.setOnClickListener(null);
    view2131362537 = null;
    view2131363585.setOnClickListener(null);
    view2131363585 = null;

    this.target = null;
  }
}
