/*
 * Binds CashGold3xPacksDialog by assigning its countdown view and wiring the act-now and skip
 * buttons to their handlers with debounced click listeners. unbind sets the countdown field back
 * to null, removes both listeners and drops the target, so a second unbind throws.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class CashGold3xPacksDialog_ViewBinding<T extends CashGold3xPacksDialog> implements Unbinder {
  protected T target;

  private View view2131361851;

  private View view2131363585;

  public CashGold3xPacksDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The countdown view must be a TextView, or findRequiredViewAsType throws.
    target.remainingTime = finder.findRequiredViewAsType(source, R.id.banner_cash_gold_tw, "field 'remainingTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.act_now_button, "method 'onActNowButtonPressedListener'");
    view2131361851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActNowButtonPressedListener();
      }
    });
    // This skip_button is looked up in this dialog's own source, so it is a separate view from the
    // one in any other dialog's layout.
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
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.remainingTime = null;

    view2131361851.setOnClickListener(null);
    view2131361851 = null;
    view2131363585.setOnClickListener(null);
    view2131363585 = null;

    this.target = null;
  }
}
