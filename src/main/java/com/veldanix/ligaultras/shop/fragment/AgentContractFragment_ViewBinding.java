/*
 * Connects AgentContractFragment's text view fields and purchase button to the views in its
 * layout, and later releases them. The constructor assigns each field by view id and attaches a
 * debouncing click listener that calls onPurchaseButtonPressed. unbind() nulls those fields,
 * removes the listener and forgets the target.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class AgentContractFragment_ViewBinding<T extends AgentContractFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener from the same button it was set on.
   */
  private View view2131361908;

  public AgentContractFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the source or the view is not a
    // TextView; its message names the field.
    target.goldBonusTw = finder.findRequiredViewAsType(source, R.id.agentcontract_bonus_gold, "field 'goldBonusTw'", TextView.class);
    target.cashBonusTw = finder.findRequiredViewAsType(source, R.id.agentcontract_bonus_cash, "field 'cashBonusTw'", TextView.class);
    target.priceTw = finder.findRequiredViewAsType(source, R.id.agentcontract_price, "field 'priceTw'", TextView.class);
    target.daysLeftTw = finder.findRequiredViewAsType(source, R.id.agentcontract_daysleft_text, "field 'daysLeftTw'", TextView.class);
    target.agentOfferRemainingTimeTw = finder.findRequiredViewAsType(source, R.id.agentcontract_offer_remainingtime, "field 'agentOfferRemainingTimeTw'", TextView.class);
    target.days30Tw = finder.findRequiredViewAsType(source, R.id.days_30_tv, "field 'days30Tw'", TextView.class);
    view = finder.findRequiredView(source, R.id.agentcontract_purchasebutton, "method 'onPurchaseButtonPressed'");
    view2131361908 = view;
    // ButterKnife's debouncing listener drops repeat clicks on top of the fragment's own
    // two-second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goldBonusTw = null;
    target.cashBonusTw = null;
    target.priceTw = null;
    target.daysLeftTw = null;
    target.agentOfferRemainingTimeTw = null;
    target.days30Tw = null;

    view2131361908.setOnClickListener(null);
    view2131361908 = null;

    this.target = null;
  }
}
