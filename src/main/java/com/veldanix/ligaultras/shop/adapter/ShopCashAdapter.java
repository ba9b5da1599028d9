/*
 * Lists the cash packs offered in the shop, one row per CashItem. Rows come from the adapter's own
 * list, filled by updateCashList. They are drawn through a view holder that is stored in each
 * recycled view's tag. populate switches a row between a paid pack, with a price, an optional
 * struck-through old amount and offer flags, and a daily reward with a collect button. Both
 * buttons report the item through the single PurchaseCashListener.
 */
package com.veldanix.ligaultras.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.shop.model.CashItem;
import com.veldanix.ligaultras.utils.ImageUtils;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCashAdapter extends ArrayAdapter<CashItem> {

    /**
     * Codes compared with CashItem.getOfferType(); only 2 and 3 change what a row shows.
     */
    private static final int OFFER_100_PERCENT = 2;
    private static final int OFFER_200_PERCENT = 3;
    private static final int OFFER_33_PERCENT = 1;
    private static final int NO_OFFER = 0;

    private LayoutInflater inflater;

    /**
     * Because getCount is overridden to read this list, rows come from here and not from
     * ArrayAdapter's own storage.
     */
    private List<CashItem> cashList = new ArrayList<>();

    private PurchaseCashListener purchaseCashListener;

    private boolean hasChristmasOffer;

    public ShopCashAdapter(Context context, int resource) {
        super(context, resource);

        inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument is ignored and the previous rows stay. Otherwise the elements are copied in,
     * so later edits to the caller's list do not reach the rows until the next update.
     */
    public void updateCashList(List<CashItem> cashList) {
        if (cashList != null) {
            this.cashList.clear();
            this.cashList.addAll(cashList);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return cashList.size();
    }

    private int getLevel(int position) {
        return cashList.get(position).getLevel();
    }

    // Levels 6 and 7 reuse the icon of the level below
    private int getCashIcon(int level) {
        // Traced: level 5 maps to index 5, level 6 also to index 5, and level 7 to index 6.
        if (level == 7 || level == 6) {
            return ImageUtils.CASH_IMAGE_LIST.get(level - 1);
        }

        return ImageUtils.CASH_IMAGE_LIST.get(level);
    }

    /**
     * Unboxing a null Boolean here throws NullPointerException.
     */
    public void updateHasChristmasOffer(Boolean hasOffer) {
        hasChristmasOffer = hasOffer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopCashItemViewHolder itemViewHolder;

        // A recycled view always carries the holder set at inflation, so the cast on the tag holds
        // for views from this adapter.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_cash, parent, false);
            itemViewHolder = new ShopCashItemViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ShopCashItemViewHolder) convertView.getTag();
        }

        itemViewHolder.populate(position);

        return convertView;
    }

    private class ShopCashItemViewHolder {

        private ImageView cashAmountIw;
        private TextView oldCashAmountTw;
        private TextView newCashAmountTw;
        private TextView priceTw;
        private RelativeLayout purchaseButton;
        private RelativeLayout collectButton;
        private ImageView flag100CashIw;
        private ImageView cash3xOfferIw;
        private ImageView flag200CashIw;

        private ShopCashItemViewHolder(View view) {
            cashAmountIw = view.findViewById(R.id.shopcashitem_amount_image);
            flag100CashIw = view.findViewById(R.id.flag_100_iv);
            oldCashAmountTw = view.findViewById(R.id.shopcashitem_oldcash);
            newCashAmountTw = view.findViewById(R.id.shopcashitem_newcash);
            priceTw = view.findViewById(R.id.shopcashitem_price);
            purchaseButton = view.findViewById(R.id.shopcashitem_purchasebutton);
            collectButton = view.findViewById(R.id.shopcashitem_collectbutton);
            cash3xOfferIw = view.findViewById(R.id.icon_3xpack);
            flag200CashIw = view.findViewById(R.id.flag_200_iv);

            // The strike-through is applied once per inflated view, because paint flags survive
            // recycling.
            oldCashAmountTw.setPaintFlags(oldCashAmountTw.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public void populate(int position) {
            // Every row starts from hidden old amount, flag and buttons, because a recycled view
            // still shows whatever the previous row set.
            oldCashAmountTw.setVisibility(View.GONE);

            flag100CashIw.setVisibility(View.GONE);

            final CashItem cashItem = cashList.get(position);

            purchaseButton.setVisibility(View.GONE);
            collectButton.setVisibility(View.GONE);

            // Only one flag can show: type 2 gives the 100 flag and type 3 gives the 200 flag.
            if (cashItem.getOfferType() == OFFER_100_PERCENT) {
                flag100CashIw.setVisibility(View.VISIBLE);
            } else {
                flag100CashIw.setVisibility(View.GONE);
            }

            if (cashItem.getOfferType() == OFFER_200_PERCENT) {
                flag200CashIw.setVisibility(View.VISIBLE);
            } else {
                flag200CashIw.setVisibility(View.GONE);
            }

            if (!cashItem.isDailyReward()) {
                purchaseButton.setVisibility(View.VISIBLE);
                cashAmountIw.setImageResource(getCashIcon(getLevel(position)));
                if (cashItem.getCashAmountOld() != null) {
                    oldCashAmountTw.setVisibility(View.VISIBLE);
                    oldCashAmountTw.setText(NumberUtils.convertNumberToShortVersion(cashItem.getCashAmountOld()));
                }
                // The price is shown as the price's toString followed by a euro sign, e.g. a price
                // of 4.99 prints as 4.99€.
                priceTw.setText(cashItem.getItemPrice().toString() + "\u20AC");
                // The listener is read at click time, so a listener set after binding still
                // receives taps.
                purchaseButton.setOnClickListener(v -> {
                    if (purchaseCashListener != null) {
                        purchaseCashListener.onPurchase(cashItem);
                    }
                });
            } else {
                // A daily reward always uses index 0 of the cash icons, whatever its level.
                // Collecting goes through the same onPurchase callback as buying.
                collectButton.setVisibility(View.VISIBLE);
                flag100CashIw.setVisibility(View.GONE);
                cashAmountIw.setImageResource(ImageUtils.CASH_IMAGE_LIST.get(0));
                collectButton.setOnClickListener(v -> {
                    if (purchaseCashListener != null) {
                        purchaseCashListener.onPurchase(cashItem);
                    }
                });
            }

            // The new amount is set on both paths, in the short number form.
            newCashAmountTw.setText(NumberUtils.convertNumberToShortVersion(cashItem.getCashAmount()));
        }

    }

    /**
     * Receives the bound CashItem for both the purchase button and the collect button.
     */
    public interface PurchaseCashListener {
        void onPurchase(CashItem cashItem);
    }

    public void setPurchaseCashListener(PurchaseCashListener purchaseCashListener) {
        this.purchaseCashListener = purchaseCashListener;
    }
}
