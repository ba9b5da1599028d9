/*
 * Assigns each SpecialOfferDialog view field by resource id through the Finder and wires the buy
 * button to onBuyButtonPressed. The required lookups throw if a view is missing or has the wrong
 * type, so the layout must contain every id. unbind reverses the work: it nulls the fields,
 * removes the click listener and drops the target, after which a second unbind throws.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class SpecialOfferDialog_ViewBinding<T extends SpecialOfferDialog> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can remove the click listener after the target's buyBut field has
   * been nulled.
   */
  private View buyButView;

  public SpecialOfferDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.offer100container = finder.findRequiredViewAsType(source, R.id.special_offer_100_container, "field 'offer100container'", LinearLayout.class);
    target.oldVal = finder.findRequiredViewAsType(source, R.id.special_offer_old_val, "field 'oldVal'", TextView.class);
    target.val = finder.findRequiredViewAsType(source, R.id.special_offer_val, "field 'val'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.special_offer_image, "field 'image'", ImageView.class);
    target.timer = finder.findRequiredViewAsType(source, R.id.special_offer_timer, "field 'timer'", TextView.class);
    View view;
    // A single lookup serves both as the buyBut field and as the click target.
    view = finder.findRequiredView(source, R.id.special_offer_buy_but, "field 'buyBut' and method 'onBuyButtonPressed'");
    target.buyBut = finder.castView(view, R.id.special_offer_buy_but, "field 'buyBut'", Button.class);
    buyButView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap does not
    // call onBuyButtonPressed twice.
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
    // A null target marks a binding that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offer100container = null;
    target.oldVal = null;
    target.val = null;
    target.image = null;
    target.timer = null;
    target.buyBut = null;

    buyButView.setOnClickListener(null);
    buyButView = null;

    // Clearing the target last is what makes any later unbind call throw.
    this.target = null;
  }
}
