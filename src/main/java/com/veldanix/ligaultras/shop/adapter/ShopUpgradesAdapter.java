/*
 * Lists shop upgrades, one row per ShopUpgradesItem, each with an icon, a label and a cash, gold
 * or free control depending on its upgrade type. updateUpgradeList replaces the items and getView
 * binds recycled rows through a view holder. A purchase or free press reports the row's item to
 * the listener set through setUpgradeItemPurchaseListener.
 */
package com.veldanix.ligaultras.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopUpgradesAdapter extends ArrayAdapter<String> {
    /**
     * Rows come from this list, not from ArrayAdapter's own storage.
     */
    private List<ShopUpgradesItem> upgradeItemList = new ArrayList<>();
    private UpgradeItemPurchaseListener upgradeItemPurchaseListener;

    private LayoutInflater inflater;

    public ShopUpgradesAdapter(Context context, int resource) {
        super(context, resource);
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the items are copied in and the
     * list is redrawn.
     */
    public void updateUpgradeList(List<ShopUpgradesItem> upgradeItemList) {
        if (upgradeItemList != null) {
            this.upgradeItemList.clear();
            this.upgradeItemList.addAll(upgradeItemList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return upgradeItemList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView = view;
        ShopUpgradesItemViewHolder holder;
        // Inflates and tags a new row only when none is recycled; recycled rows reuse their stored
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_upgrades, parent, false);

            holder = new ShopUpgradesItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShopUpgradesItemViewHolder) convertView.getTag();
        }

        holder.populate(position);

        return convertView;
    }

    public void setUpgradeItemPurchaseListener(UpgradeItemPurchaseListener upgradeItemPurchaseListener) {
        this.upgradeItemPurchaseListener = upgradeItemPurchaseListener;
    }

    private class ShopUpgradesItemViewHolder {
        private ImageView upgradeItemIw;
        private TextView upgradeItemTw;
        private TextView upgradeItemPriceTw;
        private TextView upgradeMaxLimitTw;
        private ImageView upgradeItemPriceIw;
        private RelativeLayout purchaseButton;
        private RelativeLayout freeButton;
        private View purchaseButtonFade;

        public ShopUpgradesItemViewHolder(View itemView) {
            upgradeItemIw = itemView.findViewById(R.id.upgradeitem_image);
            upgradeItemTw = itemView.findViewById(R.id.upgradeitem_text);
            upgradeMaxLimitTw = itemView.findViewById(R.id.upgradeitem_text_max_limit);
            upgradeItemPriceTw = itemView.findViewById(R.id.upgradeitem_price);
            upgradeItemPriceIw = itemView.findViewById(R.id.upgradeitem_price_image);
            purchaseButton = itemView.findViewById(R.id.upgradeitem_purchasebutton);
            freeButton = itemView.findViewById(R.id.upgradeitem_freebutton);
            purchaseButtonFade = itemView.findViewById(R.id.upgradeitem_purchasebutton_fadeview);
        }

        /**
         * Hides the purchase button, max-limit text and free button first, because a recycled row
         * may still show the controls of another upgrade type; each branch then shows only its
         * own.
         */
        public void populate(int position) {
            ShopUpgradesItem item = upgradeItemList.get(position);
            purchaseButton.setVisibility(View.GONE);
            upgradeMaxLimitTw.setVisibility(View.GONE);
            freeButton.setVisibility(View.GONE);
            // Both buttons send the same callback with this row's item; nothing here tells a paid
            // press from a free one.
            purchaseButton.setOnClickListener(view -> {
                if (upgradeItemPurchaseListener != null) {
                    upgradeItemPurchaseListener.onPurchaseButtonPressed(item);
                }
            });
            freeButton.setOnClickListener(view -> {
                if (upgradeItemPurchaseListener != null) {
                    upgradeItemPurchaseListener.onPurchaseButtonPressed(item);
                }
            });
            // Energy refill always shows the price button, but it is disabled and faded whenever
            // canRefillEnergy is false.
            if (item.getUpgradeType() == ShopUpgradesItem.UpgradeType.ENERGY_REFILL) {
                upgradeItemIw.setImageResource(R.drawable.ic_energy_refill);
                upgradeItemTw.setText("+100 " + getContext().getString(R.string.energy));
                purchaseButton.setVisibility(View.VISIBLE);
                upgradeItemPriceTw.setText(NumberUtils.convertNumberToShortVersion(item.getPaymentAmount()));
                setCurrentType(item.getPaymentType());
                setPurchaseButtonEnabled(item.canRefillEnergy());
            } else if (item.getUpgradeType() == ShopUpgradesItem.UpgradeType.ENERGY_UPGRADE) {
                upgradeItemIw.setImageResource(R.drawable.ic_energy_upgrade);
                upgradeItemTw.setText("+10 " + getContext().getString(R.string.energy_limit));
                // Once no further energy upgrade is allowed, the max-limit text replaces the
                // button; the price and currency are still written to the hidden button.
                if (item.canUpgradeEnergy()) {
                    purchaseButton.setVisibility(View.VISIBLE);
                } else {
                    upgradeMaxLimitTw.setVisibility(View.VISIBLE);
                }
                upgradeItemPriceTw.setText(NumberUtils.convertNumberToShortVersion(item.getPaymentAmount()));
                setCurrentType(item.getPaymentType());
                setPurchaseButtonEnabled(true);
            } else if (item.getUpgradeType() == ShopUpgradesItem.UpgradeType.SILVER_BOOT) {
                upgradeItemIw.setImageResource(R.drawable.ic_boot_silver_big);
                upgradeItemTw.setText("+" + item.getInfluencePercent() + "% " + getContext().getString(R.string.extra_influence));
                purchaseButton.setVisibility(View.VISIBLE);
                upgradeItemPriceTw.setText(NumberUtils.convertNumberToShortVersion(item.getPaymentAmount()));
                setCurrentType(item.getPaymentType());
                setPurchaseButtonEnabled(true);
            } else if (item.getUpgradeType() == ShopUpgradesItem.UpgradeType.GOLDEN_BOOT) {
                upgradeItemIw.setImageResource(R.drawable.ic_boot_golden_big);
                upgradeItemTw.setText("+" + item.getInfluencePercent() + "% " + getContext().getString(R.string.extra_influence));
                freeButton.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Picks the currency icon beside the price: dollar for CASH, gold for GOLD.
         */
        private void setCurrentType(ShopUpgradesItem.PaymentType paymentType) {
            if (paymentType == ShopUpgradesItem.PaymentType.CASH) {
                upgradeItemPriceIw.setImageResource(R.drawable.ic_dollar_small);
            } else if (paymentType == ShopUpgradesItem.PaymentType.GOLD) {
                upgradeItemPriceIw.setImageResource(R.drawable.ic_gold_small);
            }
        }

        /**
         * A disabled button ignores clicks and is covered by the fade view; enabling removes the
         * cover, and every branch that shows the purchase button calls this, so a faded recycled
         * row is restored.
         */
        private void setPurchaseButtonEnabled(boolean isEnabled) {
            purchaseButton.setClickable(isEnabled);
            if (isEnabled) purchaseButtonFade.setVisibility(View.GONE);
            else purchaseButtonFade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the row's item when its purchase or free button is pressed.
     */
    public interface UpgradeItemPurchaseListener {
        void onPurchaseButtonPressed(ShopUpgradesItem item);
    }
}
