/*
 * Binds NewSeasonDialog's nine public view fields from its layout and routes clicks on the
 * purchase button to onBuyButtonPressed. Every lookup is required, so a missing id or a wrong view
 * type stops binding. unbind nulls all fields, removes the purchase listener and clears the
 * target, and throws if run twice.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class NewSeasonDialog_ViewBinding<T extends NewSeasonDialog> implements Unbinder {
  protected T target;

  /**
   * Purchase button view, kept so unbind can remove its listener.
   */
  private View view2131363204;

  public NewSeasonDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.timer = finder.findRequiredViewAsType(source, R.id.season_offer_timer, "field 'timer'", TextView.class);
    target.goldTv = finder.findRequiredViewAsType(source, R.id.gold_tv, "field 'goldTv'", TextView.class);
    target.cashTv = finder.findRequiredViewAsType(source, R.id.cash_tv, "field 'cashTv'", TextView.class);
    target.oldPriceTv = finder.findRequiredViewAsType(source, R.id.old_money_tv, "field 'oldPriceTv'", TextView.class);
    target.newPriceTv = finder.findRequiredViewAsType(source, R.id.new_money_tv, "field 'newPriceTv'", TextView.class);
    // The purchase button is both a field and a click target, so a single lookup is cast to
    // RelativeLayout for the field.
    view = finder.findRequiredView(source, R.id.popup_newseason_purchase_button, "field 'purchaseButton' and method 'onBuyButtonPressed'");
    target.purchaseButton = finder.castView(view, R.id.popup_newseason_purchase_button, "field 'purchaseButton'", RelativeLayout.class);
    view2131363204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyButtonPressed();
      }
    });
    // Only the purchase button gets a listener here; the dialog sets the close button's click
    // handler itself in setFields.
    target.closeButton = finder.findRequiredViewAsType(source, R.id.dialog_close_button, "field 'closeButton'", ImageButton.class);
    target.goldIv = finder.findRequiredViewAsType(source, R.id.gold_iv, "field 'goldIv'", ImageView.class);
    target.cashIv = finder.findRequiredViewAsType(source, R.id.cash_iv, "field 'cashIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timer = null;
    target.goldTv = null;
    target.cashTv = null;
    target.oldPriceTv = null;
    target.newPriceTv = null;
    target.purchaseButton = null;
    target.closeButton = null;
    target.goldIv = null;
    target.cashIv = null;

    // Clearing the listener stops the view from holding this binding and its target.
    view2131363204.setOnClickListener(null);
    view2131363204 = null;

    this.target = null;
  }
}
