/*
 * Binds Gold100OfferDialog's timer, old and new gold, price and close-button fields from the
 * layout. Debounced clicks on the purchase button go to onBuyButtonPressed. The close button is
 * only stored here, because the dialog's setFields attaches its own listener to it. unbind nulls
 * the fields, removes the purchase listener and can succeed only once.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class Gold100OfferDialog_ViewBinding<T extends Gold100OfferDialog> implements Unbinder {
  protected T target;

  private View view2131363203;

  public Gold100OfferDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.timer = finder.findRequiredViewAsType(source, R.id.dialog_100_gold_timer_tw, "field 'timer'", TextView.class);
    target.oldGoldTv = finder.findRequiredViewAsType(source, R.id.old_gold_tv, "field 'oldGoldTv'", TextView.class);
    target.goldTv = finder.findRequiredViewAsType(source, R.id.new_gold_tv, "field 'goldTv'", TextView.class);
    target.moneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    // No listener is set here; Gold100OfferDialog.setFields gives this button a listener that
    // dismisses the dialog.
    target.closeButton = finder.findRequiredViewAsType(source, R.id.dialog_close_button, "field 'closeButton'", ImageButton.class);
    view = finder.findRequiredView(source, R.id.popup_100_gold_purchase_button, "method 'onBuyButtonPressed'");
    view2131363203 = view;
    // Rapid repeat clicks are ignored, so a double tap calls onBuyButtonPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timer = null;
    target.oldGoldTv = null;
    target.goldTv = null;
    target.moneyTv = null;
    target.closeButton = null;

    // Only the purchase button has a listener to remove; the close button's listener belongs to
    // the dialog.
    view2131363203.setOnClickListener(null);
    view2131363203 = null;

    this.target = null;
  }
}
