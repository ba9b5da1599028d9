/*
 * Assigns each StarterOfferDialog view field by resource id through the Finder and connects the
 * buy button to onBuyButtonPressed. A required lookup throws when its id is missing or its view
 * has the wrong class. unbind nulls every field, removes the click listener and clears the target,
 * so calling it again throws.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class StarterOfferDialog_ViewBinding<T extends StarterOfferDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the button view so its listener can still be removed after target.buyBut is nulled.
   */
  private View buyButView;

  public StarterOfferDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.goldAmount = finder.findRequiredViewAsType(source, R.id.starer_offer_gold_amount, "field 'goldAmount'", TextView.class);
    target.cashAmount = finder.findRequiredViewAsType(source, R.id.starer_offer_cash_amount, "field 'cashAmount'", TextView.class);
    target.trainingAmount = finder.findRequiredViewAsType(source, R.id.starer_offer_training_amount, "field 'trainingAmount'", TextView.class);
    target.oldPrice = finder.findRequiredViewAsType(source, R.id.starter_old_price, "field 'oldPrice'", TextView.class);
    target.timer = finder.findRequiredViewAsType(source, R.id.starter_offer_timer, "field 'timer'", TextView.class);
    View view;
    // One lookup is used for both the buyBut field and the click wiring.
    view = finder.findRequiredView(source, R.id.starter_offer_buy_but, "field 'buyBut' and method 'onBuyButtonPressed'");
    target.buyBut = finder.castView(view, R.id.starter_offer_buy_but, "field 'buyBut'", Button.class);
    buyButView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot start two purchases.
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goldAmount = null;
    target.cashAmount = null;
    target.trainingAmount = null;
    target.oldPrice = null;
    target.timer = null;
    target.buyBut = null;

    buyButView.setOnClickListener(null);
    buyButView = null;

    // Cleared last so that the null check above catches a repeated unbind.
    this.target = null;
  }
}
