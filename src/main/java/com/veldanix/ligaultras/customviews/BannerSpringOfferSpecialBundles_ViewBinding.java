/*
 * Connects a spring-offer banner to its inflated layout. It assigns the timer text view and gives
 * the act-now button a debounced click handler that calls onActNowButtonPressed. unbind clears
 * both, and it throws if it is called a second time.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class BannerSpringOfferSpecialBundles_ViewBinding<T extends BannerSpringOfferSpecialBundles> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the button's click listener.
   */
  private View view2131362035;

  public BannerSpringOfferSpecialBundles_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Typed lookup that fails if the view is missing or is not a TextView.
    target.banner_spring_offer_timer = finder.findRequiredViewAsType(source, R.id.banner_spring_offer_timer, "field 'banner_spring_offer_timer'", TextView.class);
    view = finder.findRequiredView(source, R.id.banner_spring_offer_special_bundles_button, "method 'onActNowButtonPressed'");
    view2131362035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActNowButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner_spring_offer_timer = null;

    view2131362035.setOnClickListener(null);
    view2131362035 = null;

    this.target = null;
  }
}
