/*
 * Finds each view of the season offer layout by id in the source and stores it in the matching
 * SeasonOfferDialog field. A missing id or wrong view type fails with the field's name in the
 * message. Each of the three price buttons gets a debouncing click listener that calls the
 * dialog's matching buy method. Those views are also kept so unbind can detach the listeners.
 * unbind clears every field and listener, and may run only once.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class SeasonOfferDialog_ViewBinding<T extends SeasonOfferDialog> implements Unbinder {
  protected T target;

  /**
   * The price button views are held here because unbind nulls target's but fields before it
   * removes the listeners.
   */
  private View price1ClickView;

  private View price2ClickView;

  private View price3ClickView;

  public SeasonOfferDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTV = finder.findRequiredViewAsType(source, R.id.season_offer_title, "field 'titleTV'", TextView.class);
    target.timerTV = finder.findRequiredViewAsType(source, R.id.season_offer_timer, "field 'timerTV'", TextView.class);
    target.cash1 = finder.findRequiredViewAsType(source, R.id.season_offer_cash_1, "field 'cash1'", TextView.class);
    target.cash2 = finder.findRequiredViewAsType(source, R.id.season_offer_cash_2, "field 'cash2'", TextView.class);
    target.cash3 = finder.findRequiredViewAsType(source, R.id.season_offer_cash_3, "field 'cash3'", TextView.class);
    target.gold1 = finder.findRequiredViewAsType(source, R.id.season_offer_gold_1, "field 'gold1'", TextView.class);
    target.gold2 = finder.findRequiredViewAsType(source, R.id.season_offer_gold_2, "field 'gold2'", TextView.class);
    target.gold3 = finder.findRequiredViewAsType(source, R.id.season_offer_gold_3, "field 'gold3'", TextView.class);
    target.goldBig1 = finder.findRequiredViewAsType(source, R.id.season_offer_gold_big_1, "field 'goldBig1'", TextView.class);
    target.goldBig2 = finder.findRequiredViewAsType(source, R.id.season_offer_gold_big_2, "field 'goldBig2'", TextView.class);
    target.goldBig3 = finder.findRequiredViewAsType(source, R.id.season_offer_gold_big_3, "field 'goldBig3'", TextView.class);
    View view;
    // The same view fills but1 and receives the click handler, so the lookup message names both
    // for the error it raises.
    view = finder.findRequiredView(source, R.id.season_offer_price_1,
        "field 'but1' and method 'onBuyButton1Pressed'");
    target.but1 = finder.castView(view, R.id.season_offer_price_1,
        "field 'but1'", Button.class);
    price1ClickView = view;
    // The debouncing listener guards against a fast double tap running the buy handler twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onBuyButton1Pressed();
          }
        });
    // Second and third offers follow the same lookup, cast, store and listener pattern as the
    // first.
    view = finder.findRequiredView(source, R.id.season_offer_price_2,
        "field 'but2' and method 'onBuyButton2Pressed'");
    target.but2 = finder.castView(view, R.id.season_offer_price_2,
        "field 'but2'", Button.class);
    price2ClickView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onBuyButton2Pressed();
          }
        });
    view = finder.findRequiredView(source, R.id.season_offer_price_3,
        "field 'but3' and method 'onBuyButton3Pressed'");
    target.but3 = finder.castView(view, R.id.season_offer_price_3,
        "field 'but3'", Button.class);
    price3ClickView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onBuyButton3Pressed();
          }
        });
    // Each container must be a LinearLayout in the layout, or the typed lookup fails.
    target.container1 = finder.findRequiredViewAsType(source, R.id.season_offer_container1,"field 'container1'", LinearLayout.class);
    target.container2 = finder.findRequiredViewAsType(source, R.id.season_offer_container2,"field 'container2'", LinearLayout.class);
    target.container3 = finder.findRequiredViewAsType(source, R.id.season_offer_container3,"field 'container3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the dialog's view references; any later use of them sees null.
    target.titleTV = null;
    target.timerTV = null;
    target.cash1 = null;
    target.cash2 = null;
    target.cash3 = null;
    target.gold1 = null;
    target.gold2 = null;
    target.gold3 = null;
    target.goldBig1 = null;
    target.goldBig2 = null;
    target.goldBig3 = null;
    target.but1 = null;
    target.but2 = null;
    target.but3 = null;
    target.container1 = null;
    target.container2 = null;
    target.container3 = null;

    // Listeners are removed through the stored views, since target's button fields are already
    // null at this point.
    price1ClickView.setOnClickListener(null);
    price1ClickView = null;
    price2ClickView.setOnClickListener(null);
    price2ClickView = null;
    price3ClickView.setOnClickListener(null);
    price3ClickView = null;
    // Nulling target marks this binding as spent for the check at the top.
    this.target = null;
  }
}
