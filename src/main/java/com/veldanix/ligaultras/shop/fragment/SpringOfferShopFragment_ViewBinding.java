/*
 * Binds the views of a SpringOfferShopFragment layout into the fragment's fields and connects the
 * free, small and big bundle buttons to the fragment's purchase handlers. The constructor looks up
 * each view by id in the source through the Finder and stores it on the target. A missing view, or
 * one of the wrong type, makes the required lookup throw. The three button views are also kept in
 * private fields so that unbind can later detach their click listeners. Call unbind only once: it
 * clears everything the constructor set, and a second call throws.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class SpringOfferShopFragment_ViewBinding<T extends SpringOfferShopFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind clears it; a null value is what marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * This field and the two that follow keep the three button views, so unbind can remove the
   * listeners set on them.
   */
  private View view2131363607;

  private View view2131363609;

  private View view2131363604;

  public SpringOfferShopFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A single local is reused for the three buttons, because each button is needed both as a
    // typed field and as a click source.
    View view;
    target.freeBundleGold = finder.findRequiredViewAsType(source, R.id.free_bundle_gold, "field 'freeBundleGold'", TextView.class);
    target.freeBundleCash = finder.findRequiredViewAsType(source, R.id.free_bundle_cash, "field 'freeBundleCash'", TextView.class);
    target.freeBundleAgent = finder.findRequiredViewAsType(source, R.id.free_bundle_agent, "field 'freeBundleAgent'", TextView.class);
    target.smallBundleGold = finder.findRequiredViewAsType(source, R.id.small_bundle_gold, "field 'smallBundleGold'", TextView.class);
    target.smallBundleCash = finder.findRequiredViewAsType(source, R.id.small_bundle_cash, "field 'smallBundleCash'", TextView.class);
    target.smallBundleAgent = finder.findRequiredViewAsType(source, R.id.small_bundle_agent, "field 'smallBundleAgent'", TextView.class);
    target.bigBundleGold = finder.findRequiredViewAsType(source, R.id.big_bundle_gold, "field 'bigBundleGold'", TextView.class);
    target.bigBundleCash = finder.findRequiredViewAsType(source, R.id.big_bundle_cash, "field 'bigBundleCash'", TextView.class);
    target.bigBundleAgent = finder.findRequiredViewAsType(source, R.id.big_bundle_agent, "field 'bigBundleAgent'", TextView.class);
    // The button is looked up untyped first, then cast separately, so the same view can receive
    // the listener; the description names both the field and the method for the error message.
    view = finder.findRequiredView(source, R.id.special_bundle_free_button, "field 'freeBundleButton' and method 'onFreeBundlePurchaseButtonPressed'");
    target.freeBundleButton = finder.castView(view, R.id.special_bundle_free_button, "field 'freeBundleButton'", RelativeLayout.class);
    view2131363607 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap does not fire two purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreeBundlePurchaseButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.special_bundle_small_button, "field 'smallBundleButton' and method 'onSmallBundlePurchaseButtonPressed'");
    target.smallBundleButton = finder.castView(view, R.id.special_bundle_small_button, "field 'smallBundleButton'", RelativeLayout.class);
    view2131363609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallBundlePurchaseButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.special_bundle_big_button, "field 'bigBundleButton' and method 'onBigBundlePurchaseButtonPressed'");
    target.bigBundleButton = finder.castView(view, R.id.special_bundle_big_button, "field 'bigBundleButton'", RelativeLayout.class);
    view2131363604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigBundlePurchaseButtonPressed();
      }
    });
    // The price labels, purchased icons and thank-you text are bound without listeners, so unbind
    // only has to null them.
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
    // Guards against a second unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.smallBundlePrice = null;
    target.bigBundlePrice = null;
    target.freeBundlePurchased = null;
    target.smallBundlePurchased = null;
    target.bigBundlePurchased = null;
    target.thankYouMessage = null;

    // Removing the listeners stops the button views from holding the anonymous listeners, which
    // reference the target.
    view2131363607.setOnClickListener(null);
    view2131363607 = null;
    view2131363609.setOnClickListener(null);
    view2131363609 = null;
    view2131363604.setOnClickListener(null);
    view2131363604 = null;

    // Cleared last, so that any later call hits the guard above.
    this.target = null;
  }
}
