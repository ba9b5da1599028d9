/*
 * Connects an AnniversaryShopFragment to its views: twenty view fields are looked up by id, and
 * three of them also get click listeners that call the fragment's purchase methods. The binding
 * keeps its own references to those three views so unbind() can remove their listeners after
 * nulling the fields, and target is nulled last so a second unbind() throws.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

/**
 * Binds the special bundle views and the three purchase buttons into the target fragment, with
 * the ids of the spring offer layout; unbind() reverses every assignment made here. The unused
 * small/big/free background fields stay unbound.
 */
public class AnniversaryShopFragment_ViewBinding<T extends AnniversaryShopFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the free button's listener; the small and big fields below
   * serve the same role.
   */
  private View freeButtonView;

  private View smallButtonView;

  private View bigButtonView;

  /**
   * target is final because the anonymous click listeners capture it; they call the fragment
   * directly, not through this binding's field.
   */
  public AnniversaryShopFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.background = finder.findRequiredViewAsType(source, R.id.special_bundle_background, "field 'background'", RelativeLayout.class);
    target.freeBundleGold = finder.findRequiredViewAsType(source, R.id.free_bundle_gold, "field 'freeBundleGold'", TextView.class);
    target.freeBundleCash = finder.findRequiredViewAsType(source, R.id.free_bundle_cash, "field 'freeBundleCash'", TextView.class);
    target.freeBundleAgent = finder.findRequiredViewAsType(source, R.id.free_bundle_agent, "field 'freeBundleAgent'", TextView.class);
    target.smallBundleGold = finder.findRequiredViewAsType(source, R.id.small_bundle_gold, "field 'smallBundleGold'", TextView.class);
    target.smallBundleCash = finder.findRequiredViewAsType(source, R.id.small_bundle_cash, "field 'smallBundleCash'", TextView.class);
    target.smallBundleAgent = finder.findRequiredViewAsType(source, R.id.small_bundle_agent, "field 'smallBundleAgent'", TextView.class);
    target.bigBundleGold = finder.findRequiredViewAsType(source, R.id.big_bundle_gold, "field 'bigBundleGold'", TextView.class);
    target.bigBundleCash = finder.findRequiredViewAsType(source, R.id.big_bundle_cash, "field 'bigBundleCash'", TextView.class);
    target.bigBundleAgent = finder.findRequiredViewAsType(source, R.id.big_bundle_agent, "field 'bigBundleAgent'", TextView.class);
    // findRequiredView and castView split the lookup so the plain View can take the listener while
    // the field gets the RelativeLayout type; the description string names both uses in any error.
    view = finder.findRequiredView(source, R.id.special_bundle_free_button, "field 'freeBundleButton' and method 'onFreeBundlePurchaseButtonPressed'");
    target.freeBundleButton = finder.castView(view, R.id.special_bundle_free_button, "field 'freeBundleButton'", RelativeLayout.class);
    freeButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives while it is still disabled after the
    // previous one, so a fast double tap gives one purchase call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreeBundlePurchaseButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.special_bundle_small_button, "field 'smallBundleButton' and method 'onSmallBundlePurchaseButtonPressed'");
    target.smallBundleButton = finder.castView(view, R.id.special_bundle_small_button, "field 'smallBundleButton'", RelativeLayout.class);
    smallButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallBundlePurchaseButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.special_bundle_big_button, "field 'bigBundleButton' and method 'onBigBundlePurchaseButtonPressed'");
    target.bigBundleButton = finder.castView(view, R.id.special_bundle_big_button, "field 'bigBundleButton'", RelativeLayout.class);
    bigButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigBundlePurchaseButtonPressed();
      }
    });
    // Prices, purchased icons and the thank-you text are plain lookups with no listeners, so
    // unbind() only nulls them.
    target.freeBundlePrice = finder.findRequiredViewAsType(source, R.id.special_bundle_free_button_price, "field 'freeBundlePrice'", TextView.class);
    target.smallBundlePrice = finder.findRequiredViewAsType(source, R.id.special_bundle_small_button_price, "field 'smallBundlePrice'", TextView.class);
    target.bigBundlePrice = finder.findRequiredViewAsType(source, R.id.special_bundle_big_button_price, "field 'bigBundlePrice'", TextView.class);
    target.freeBundlePurchased = finder.findRequiredViewAsType(source, R.id.special_bundle_free_purchased_icon, "field 'freeBundlePurchased'", RelativeLayout.class);
    target.smallBundlePurchased = finder.findRequiredViewAsType(source, R.id.special_bundle_small_purchased_icon, "field 'smallBundlePurchased'", RelativeLayout.class);
    target.bigBundlePurchased = finder.findRequiredViewAsType(source, R.id.special_bundle_big_purchased_icon, "field 'bigBundlePurchased'", RelativeLayout.class);
    target.thankYouMessage = finder.findRequiredViewAsType(source, R.id.thank_you_message, "field 'thankYouMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run; this check stops a second run before it
    // reaches the already nulled button references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.background = null;
    target.freeBundleGold = null;
    target.freeBundleCash = null;
    target.freeBundleAgent = null;
    target.smallBundleGold = null;
    target.smallBundleCash = null;
    target.smallBundleAgent = null;
    target.bigBundleGold = null;
    target.bigBundleCash = null;
    target.bigBundleAgent = null;
    target.freeBundleButton = null;
    target.smallBundleButton = null;
    target.bigBundleButton = null;
    target.freeBundlePrice = null;
    target.smallBundlePrice = null;
    target.bigBundlePrice = null;
    target.freeBundlePurchased = null;
    target.smallBundlePurchased = null;
    target.bigBundlePurchased = null;
    target.thankYouMessage = null;

    // Removing the listeners lets each view drop its listener, which holds the fragment, even if
    // the views outlive the binding.
    freeButtonView.setOnClickListener(null);
    freeButtonView = null;
    smallButtonView.setOnClickListener(null);
    smallButtonView = null;
    bigButtonView.setOnClickListener(null);
    bigButtonView = null;

    // Cleared last, so the guard above fires on any later call.
    this.target = null;
  }
}
