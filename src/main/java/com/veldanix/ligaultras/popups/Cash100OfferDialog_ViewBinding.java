/*
 * Binds Cash100OfferDialog by looking up its required views in the source, assigning them to the
 * dialog's fields and attaching a debounced click listener to the buy button that calls
 * onBuyButtonPressed. unbind clears those fields, removes the click listener and drops the target,
 * so calling unbind a second time throws.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class Cash100OfferDialog_ViewBinding<T extends Cash100OfferDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the buy button so unbind can remove its click listener.
   */
  private View view2131363202;

  public Cash100OfferDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.timer = finder.findRequiredViewAsType(source, R.id.dialog_100_gold_timer_tw, "field 'timer'", TextView.class);
    target.oldGoldTv = finder.findRequiredViewAsType(source, R.id.old_gold_tv, "field 'oldGoldTv'", TextView.class);
    target.goldTv = finder.findRequiredViewAsType(source, R.id.new_gold_tv, "field 'goldTv'", TextView.class);
    target.moneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.closeButton = finder.findRequiredViewAsType(source, R.id.dialog_close_button, "field 'closeButton'", ImageButton.class);
    view = finder.findRequiredView(source, R.id.popup_100_cash_purchase_button, "method 'onBuyButtonPressed'");
    view2131363202 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not report
    // the purchase twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding has already been cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timer = null;
    target.oldGoldTv = null;
    target.goldTv = null;
    target.moneyTv = null;
    target.closeButton = null;

    view2131363202.setOnClickListener(null);
    view2131363202 = null;

    this.target = null;
  }
}
