/*
 * Binds the collect dialog's reward, price and offer views from the source into the target and
 * sends taps on the sign and skip views to onCollectButtonPressed and onSkipButtonPressed. unbind
 * reverses this once, clearing the fields and listeners; calling it again throws.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class CollectObjectiveAgentDialog_ViewBinding<T extends CollectObjectiveAgentDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the click listeners on the two buttons.
   */
  private View view2131363565;

  private View view2131363585;

  public CollectObjectiveAgentDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if its id is absent, which ends
    // construction early.
    target.goldRewardTw = finder.findRequiredViewAsType(source, R.id.challenge_gold_reward, "field 'goldRewardTw'", TextView.class);
    target.cashRewardTw = finder.findRequiredViewAsType(source, R.id.challenge_cash_reward, "field 'cashRewardTw'", TextView.class);
    target.strikedPriceTw = finder.findRequiredViewAsType(source, R.id.tv_striked_price, "field 'strikedPriceTw'", TextView.class);
    target.priceTw = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTw'", TextView.class);
    target.limitedOfferIw = finder.findRequiredViewAsType(source, R.id.iv_limited_offer, "field 'limitedOfferIw'", ImageView.class);
    // The sign and skip views have no dialog field; they are looked up only to attach the
    // handlers.
    view = finder.findRequiredView(source, R.id.sign_button, "method 'onCollectButtonPressed'");
    view2131363565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectButtonPressed();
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
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goldRewardTw = null;
    target.cashRewardTw = null;
    target.strikedPriceTw = null;
    target.priceTw = null;
    target.limitedOfferIw = null;

    view2131363565.setOnClickListener(null);
    view2131363565 = null;
    view2131363585.setOnClickListener(null);
    view2131363585 = null;

    // Clearing the target last marks this binding as used, so a later unbind call throws.
    this.target = null;
  }
}
