/*
 * Lists the gold packs in the shop, one row per GoldItem, using the same copied-list and tagged
 * view holder pattern as a plain ArrayAdapter. Adapter-wide flags set from outside decide extra
 * row content: the golden boot and double influence extras, and a Black Friday 200 flag. The first
 * two setters redraw at once; the others wait for the next redraw. populate resets a recycled row
 * and then fills either the paid path or the daily collect path. It finally forces the row height,
 * and all taps go through one GoldItemListener.
 */
package com.veldanix.ligaultras.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.shop.model.GoldItem;
import com.veldanix.ligaultras.utils.ImageUtils;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopGoldAdapter extends ArrayAdapter<GoldItem> {

  /**
   * Offer codes compared with GoldItem.getOfferType(); only OFFER_200 affects a row.
   */
  private static final int OFFER_100 = 2;
  private static final int OFFER_200 = 3;
  private static final int OFFER_33 = 1;

  /**
   * Read once from dimension resources as pixels, with the fractional part truncated by the int
   * cast.
   */
  private final int heightWithAgent;
  private final int heightWithoutAgent;

  private LayoutInflater inflater;

  private List<GoldItem> goldList = new ArrayList<>();

  /**
   * Together with hasDoubleInfluence below, this shows the "plus" extras on every paid row, not on
   * one row alone.
   */
  private boolean hasNoGoldenBoot;

  private boolean hasDoubleInfluence;

  private boolean hasChristmasOffer;

  private boolean hasBlackFridayOffer;

  private GoldItemListener goldItemListener;

  public ShopGoldAdapter(Context context, int resource) {
    super(context, resource);

    inflater = LayoutInflater.from(context);
    hasNoGoldenBoot = false;
    hasDoubleInfluence = false;
    hasBlackFridayOffer = false;


    heightWithAgent = (int) context.getResources().getDimension(R.dimen.shopgold_item_height_withagent);
    heightWithoutAgent = (int) context.getResources().getDimension(R.dimen.shopgold_item_height);
  }

  /**
   * A null argument keeps the current rows. A non-null list replaces them by copying its elements.
   */
  public void updateGoldList(List<GoldItem> goldList) {
    if (goldList != null) {
      this.goldList.clear();
      this.goldList.addAll(goldList);
      this.notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {
    return goldList.size();
  }

  private int getLevel(int position) {
    return goldList.get(position).getLevel();
  }

  // Levels 6 and 7 reuse the icon of the level below
  private int getGoldIcon(int level) {
    // Traced: level 5 maps to index 5, level 6 also to index 5, and level 7 to index 6.
    if (level == 7 || level == 6) {
      return ImageUtils.GOLD_IMAGE_LIST.get(level - 1);
    }

    return ImageUtils.GOLD_IMAGE_LIST.get(level);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ShopGoldItemViewHolder itemViewHolder;

    // Recycled rows keep the holder in their tag, so binding reuses the looked-up views instead of
    // searching again.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_shop_gold, parent, false);
      itemViewHolder = new ShopGoldItemViewHolder(convertView);
      convertView.setTag(itemViewHolder);
    } else {
      itemViewHolder = (ShopGoldItemViewHolder) convertView.getTag();
    }

    itemViewHolder.populate(position);

    return convertView;
  }

  /**
   * Calls notifyDataSetChanged so visible rows redraw with or without the extras at once. Passing
   * a null Boolean throws NullPointerException on unboxing.
   */
  public void updateHasNoGoldenBoot(Boolean hasNoBoot) {
    this.hasNoGoldenBoot = hasNoBoot;
    this.notifyDataSetChanged();
  }

  public void updateHasDoubleInfluence(Boolean hasInfluence) {
    this.hasDoubleInfluence = hasInfluence;
    this.notifyDataSetChanged();
  }

  /**
   * Unlike the two setters above, this does not call notifyDataSetChanged, so visible rows pick up
   * the change only at their next bind.
   */
  public void updateHasBlackFridayOffer(Boolean hasOffer) {
    this.hasBlackFridayOffer = hasOffer;
  }

  public void updateHasChristmasOffer(Boolean hasOffer) {
    this.hasChristmasOffer = hasOffer;
  }

  private class ShopGoldItemViewHolder {

    private TextView oldGoldAmountTw;
    private TextView newGoldAmountTw;
    private TextView goldPriceTw;
    private ImageView goldAmountIw;
    private RelativeLayout purchaseButton;
    private RelativeLayout collectButton;
    private RelativeLayout withAgentButton;
    private ImageView gold3xOfferIw;
    private TextView plusTw;
    private LinearLayout plusItemContainer;
    private LinearLayout doubleInfluence;
    private ImageView flag200CashIw;
    private ImageView goldenBoot;
    private ImageView collectFormIw;
    private View rootView;

    /**
     * The root view is kept so populate can reset its height on every bind.
     */
    public ShopGoldItemViewHolder(View view) {
      rootView = view;
      oldGoldAmountTw = view.findViewById(R.id.shopgolditem_oldgold);
      newGoldAmountTw = view.findViewById(R.id.shopgolditem_newgold);
      goldPriceTw = view.findViewById(R.id.shopgolditem_price);
      goldAmountIw = view.findViewById(R.id.shopgolditem_amount_image);
      purchaseButton = view.findViewById(R.id.shopgolditem_purchasebutton);
      collectButton = view.findViewById(R.id.shopgolditem_collectbutton);
      withAgentButton = view.findViewById(R.id.shopgolditem_agentbutton);
      gold3xOfferIw = view.findViewById(R.id.icon_3xpack);
      plusTw = view.findViewById(R.id.shopgolditem_plus);
      plusItemContainer = view.findViewById(R.id.shopgolditem_plusitem_container);
      doubleInfluence = view.findViewById(R.id.shopgolditem_double_influence);
      flag200CashIw = view.findViewById(R.id.flag_200_iv);
      goldenBoot = view.findViewById(R.id.shopgolditem_plusitem_image);

      oldGoldAmountTw.setPaintFlags(oldGoldAmountTw.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void populate(int position) {
      // All optional parts are hidden first, because a recycled row still shows the previous
      // item's state.
      plusItemContainer.setVisibility(View.GONE);
      doubleInfluence.setVisibility(View.GONE);
      plusTw.setVisibility(View.GONE);
      oldGoldAmountTw.setVisibility(View.GONE);
      flag200CashIw.setVisibility(View.GONE);
      goldenBoot.setVisibility(View.GONE);

      final GoldItem goldItem = goldList.get(position);

      // The flags are read when tapped, not when bound, and the container view is passed along
      // with them.
      plusItemContainer.setOnClickListener(v -> {
        if (goldItemListener != null) {
          goldItemListener.onClickPressed(hasDoubleInfluence, hasNoGoldenBoot, plusItemContainer);
        }
      });

      if (!goldItem.isDailyReward()) {
        collectButton.setVisibility(View.GONE);
        withAgentButton.setVisibility(View.GONE);
        purchaseButton.setVisibility(View.VISIBLE);

        // The 200 flag shows when either the adapter-wide Black Friday flag is set or this item's
        // offer type is 3.
        if (hasBlackFridayOffer || goldItem.getOfferType() == OFFER_200) {
          flag200CashIw.setVisibility(View.VISIBLE);
        }

        // The boot and double influence blocks can both be on. They share plusTw and the
        // container, and each shows its own image inside it.
        if (hasNoGoldenBoot) {
          plusTw.setVisibility(View.VISIBLE);
          plusItemContainer.setVisibility(View.VISIBLE);
          goldenBoot.setVisibility(View.VISIBLE);
        }

        if (hasDoubleInfluence) {
          plusTw.setVisibility(View.VISIBLE);
          plusItemContainer.setVisibility(View.VISIBLE);
          doubleInfluence.setVisibility(View.VISIBLE);
        }

        goldPriceTw.setText(goldItem.getItemPrice().toString() + "\u20AC");

        purchaseButton.setOnClickListener(v -> {
          if (goldItemListener != null) {
            goldItemListener.onPurchaseButtonPressed(goldItem);
          }
        });

        // The struck-through old amount appears only when the item has one; otherwise the reset
        // above keeps it hidden.
        if (goldItem.getNumberOfGoldsOld() != null) {
          oldGoldAmountTw.setVisibility(View.VISIBLE);
          oldGoldAmountTw.setText(NumberUtils.convertNumberToShortVersion(goldItem.getNumberOfGoldsOld()));
        }

        goldAmountIw.setImageResource(getGoldIcon(getLevel(position)));

      } else {
        // A daily reward shows only the collect button and the index-0 icon, even when the
        // adapter-wide extras are on. Collecting still calls onPurchaseButtonPressed.
        collectButton.setVisibility(View.VISIBLE);
        withAgentButton.setVisibility(View.GONE);
        plusItemContainer.setVisibility(View.GONE);
        purchaseButton.setVisibility(View.GONE);
        flag200CashIw.setVisibility(View.GONE);
        goldenBoot.setVisibility(View.GONE);
        doubleInfluence.setVisibility(View.GONE);

        collectButton.setOnClickListener(v -> {
          if (goldItemListener != null) {
            goldItemListener.onPurchaseButtonPressed(goldItem);
          }
        });

        goldAmountIw.setImageResource(ImageUtils.GOLD_IMAGE_LIST.get(0));
      }

      newGoldAmountTw.setText(NumberUtils.convertNumberToShortVersion(goldItem.getNumberOfGolds()));

      // The layout params are non-null, because the row was inflated with its parent. Every row
      // gets heightWithoutAgent, whichever branch ran.
      ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
      layoutParams.height = heightWithoutAgent;
      rootView.setLayoutParams(layoutParams);
    }
  }

  public void setGoldItemListener(GoldItemListener goldItemListener) {
    this.goldItemListener = goldItemListener;
  }

  /**
   * Both the purchase and collect buttons report through onPurchaseButtonPressed. onClickPressed
   * comes only from the extras container.
   */
  public interface GoldItemListener {
    void onPurchaseButtonPressed(GoldItem goldItem);

    void onClickPressed(boolean hasDoubleInfluence, boolean hasNoGoldenBoot, View itemView);
  }
}
