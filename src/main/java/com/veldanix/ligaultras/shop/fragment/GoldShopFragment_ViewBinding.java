/*
 * Fills the view fields of a GoldShopFragment from its layout and clears them again later. The
 * constructor looks up each view by resource id through the Finder. The view must exist and match
 * the field's type. unbind sets every field, and this object's own target reference, to null.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class GoldShopFragment_ViewBinding<T extends GoldShopFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws when an id is absent or the view has another type; the quoted
   * field name identifies the field in that error message.
   */
  public GoldShopFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.shopGoldListView = finder.findRequiredViewAsType(source, R.id.shopgold_listview, "field 'shopGoldListView'", ListView.class);
    target.goldOfferRemainingTimeTw = finder.findRequiredViewAsType(source, R.id.shopgold_offer_remainingtime, "field 'goldOfferRemainingTimeTw'", TextView.class);
    target.specialPromotionContainer = finder.findRequiredViewAsType(source, R.id.shopgold_offer_special_promotion, "field 'specialPromotionContainer'", RelativeLayout.class);
    target.specialPromotionRemainigTimeTw = finder.findRequiredViewAsType(source, R.id.shopgold_offer_special_promotion_time, "field 'specialPromotionRemainigTimeTw'", TextView.class);
    target.shopGoldOfferContainer = finder.findRequiredViewAsType(source, R.id.shopgold_offer_container, "field 'shopGoldOfferContainer'", RelativeLayout.class);
    target.blackFridayOfferContainer = finder.findRequiredViewAsType(source, R.id.blackfriday_offer_container, "field 'blackFridayOfferContainer'", RelativeLayout.class);
    // The Christmas banner fields are bound to the special_offer ids.
    target.christmasOfferContainer = finder.findRequiredViewAsType(source, R.id.special_offer_container, "field 'christmasOfferContainer'", RelativeLayout.class);
    target.shopgoldTripleOfferContainer = finder.findRequiredViewAsType(source, R.id.shopgold_3x_offer_container, "field 'shopgoldTripleOfferContainer'", RelativeLayout.class);
    target.blackFridayOfferRemainingTime = finder.findRequiredViewAsType(source, R.id.blackfriday_offer_remainingtime, "field 'blackFridayOfferRemainingTime'", TextView.class);
    target.tripleOfferGoldRemainingTimeText = finder.findRequiredViewAsType(source, R.id.shopgold_3x_offer_remainingtime, "field 'tripleOfferGoldRemainingTimeText'", TextView.class);
    target.christmasOfferRemainingTime = finder.findRequiredViewAsType(source, R.id.special_offer_remainingtime, "field 'christmasOfferRemainingTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopGoldListView = null;
    target.goldOfferRemainingTimeTw = null;
    target.specialPromotionContainer = null;
    target.specialPromotionRemainigTimeTw = null;
    target.shopGoldOfferContainer = null;
    target.blackFridayOfferContainer = null;
    target.christmasOfferContainer = null;
    target.shopgoldTripleOfferContainer = null;
    target.blackFridayOfferRemainingTime = null;
    target.tripleOfferGoldRemainingTimeText = null;
    target.christmasOfferRemainingTime = null;

    this.target = null;
  }
}
