/*
 * The constructor looks up seven views by id in the given source and writes them into the
 * fragment's fields; unbind() writes null into the same seven fields and drops the target, so the
 * fragment holds no view references after its views go away.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

/**
 * Assigns and clears CashShopFragment's package-private view fields.
 */
public class CashShopFragment_ViewBinding<T extends CashShopFragment> implements Unbinder {
  protected T target;

  public CashShopFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up at bind time rather than later as a null field.
    target.shopCashListView = finder.findRequiredViewAsType(source, R.id.shopcash_listview, "field 'shopCashListView'", ListView.class);
    target.cashOfferRemainingTimeTw = finder.findRequiredViewAsType(source, R.id.shopcash_offer_remainingtime, "field 'cashOfferRemainingTimeTw'", TextView.class);
    target.shopCashOfferContainer = finder.findRequiredViewAsType(source, R.id.shopcash_offer_container, "field 'shopCashOfferContainer'", RelativeLayout.class);
    // The field named for Christmas is bound to the special offer container id, and the Christmas
    // time text to the special offer time id.
    target.christmasOfferContainer = finder.findRequiredViewAsType(source, R.id.special_offer_container, "field 'christmasOfferContainer'", RelativeLayout.class);
    target.shopcashTripleOfferContainer = finder.findRequiredViewAsType(source, R.id.shopcash_3x_offer_container, "field 'shopcashTripleOfferContainer'", RelativeLayout.class);
    target.tripleOfferCashRemainingTimeText = finder.findRequiredViewAsType(source, R.id.shopcash_3x_offer_remainingtime, "field 'tripleOfferCashRemainingTimeText'", TextView.class);
    target.christmasOfferRemainingTime = finder.findRequiredViewAsType(source, R.id.special_offer_remainingtime, "field 'christmasOfferRemainingTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopCashListView = null;
    target.cashOfferRemainingTimeTw = null;
    target.shopCashOfferContainer = null;
    target.christmasOfferContainer = null;
    target.shopcashTripleOfferContainer = null;
    target.tripleOfferCashRemainingTimeText = null;
    target.christmasOfferRemainingTime = null;

    this.target = null;
  }
}
