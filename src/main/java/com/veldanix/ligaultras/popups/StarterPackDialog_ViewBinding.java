/*
 * Assigns StarterPackDialog's view fields by resource id and sends purchase-button clicks to
 * onBuyButtonPressed through a debouncing listener. Required lookups throw if an id is missing or
 * a view has the wrong class. The close button is only looked up here; its click handler is set by
 * the dialog itself. unbind nulls the fields, removes the purchase listener and clears the target,
 * so calling it a second time throws.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class StarterPackDialog_ViewBinding<T extends StarterPackDialog> implements Unbinder {
  protected T target;

  /**
   * The purchase button has no field on the dialog, so this reference is the only handle unbind
   * has for removing its listener.
   */
  private View purchaseButtonView;

  public StarterPackDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.timer = finder.findRequiredViewAsType(source, R.id.dialog_starter_pack_timer_tw, "field 'timer'", TextView.class);
    target.goldTv = finder.findRequiredViewAsType(source, R.id.gold_tv, "field 'goldTv'", TextView.class);
    target.cashTv = finder.findRequiredViewAsType(source, R.id.cash_tv, "field 'cashTv'", TextView.class);
    target.oldPriceTv = finder.findRequiredViewAsType(source, R.id.old_money_tv, "field 'oldPriceTv'", TextView.class);
    target.newPriceTv = finder.findRequiredViewAsType(source, R.id.new_money_tv, "field 'newPriceTv'", TextView.class);
    target.closeButton = finder.findRequiredViewAsType(source, R.id.dialog_close_button, "field 'closeButton'", ImageButton.class);
    View view;
    // Looked up only for its click; no dialog field receives it.
    view = finder.findRequiredView(source, R.id.popup_starter_pack_purchase_button, "method 'onBuyButtonPressed'");
    purchaseButtonView = view;
    // The debouncing listener stops a quick double tap from calling onBuyButtonPressed twice.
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
    // A null target shows that the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timer = null;
    target.goldTv = null;
    target.cashTv = null;
    target.oldPriceTv = null;
    target.newPriceTv = null;
    target.closeButton = null;

    purchaseButtonView.setOnClickListener(null);
    purchaseButtonView = null;

    // Nulled last, so the guard at the start of unbind rejects a repeated call.
    this.target = null;
  }
}
