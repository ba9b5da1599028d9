/*
 * Shows a special item's price and its gold and cash bonuses, and for an offer a struck-through
 * old price, then passes the collect or skip choice to an optional listener before closing. All of
 * this is filled once in the constructor from the SpecialItem, and a null item leaves the layout
 * as it is.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.shop.model.SpecialItem;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.NumberUtils;

public class CollectObjectiveAgentDialog extends BaseDialog {
    TextView goldRewardTw;
    TextView cashRewardTw;
    TextView strikedPriceTw;
    TextView priceTw;
    ImageView limitedOfferIw;

    private OnCollectButtonPressedListener onCollectButtonPressedListener;
    private SpecialItem specialItem = null;

    public CollectObjectiveAgentDialog(Context context,SpecialItem specialItem) {
        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInCenter();

        this.specialItem = specialItem;
        setInfo();
    }

    private void setInfo(){
        if(specialItem != null){
            // The euro sign is appended as text, so a price of 5 shows as 5€.
            String price = specialItem.getItemPrice() + "€";

            priceTw.setText(price);

            // Each bonus is shown only when present and positive, shortened by NumberUtils and
            // prefixed with a plus; otherwise the view keeps its layout text.
            if(specialItem.getGoldBonusAmount() != null && specialItem.getGoldBonusAmount() > 0){
                goldRewardTw.setText("+"+ NumberUtils.convertNumberToShortVersion(specialItem.getGoldBonusAmount()));
            }

            if(specialItem.getCashBonusAmount() != null && specialItem.getCashBonusAmount() > 0){
                cashRewardTw.setText("+"+ NumberUtils.convertNumberToShortVersion(specialItem.getCashBonusAmount()));
            }

            if(specialItem.hasOffer()) {
                // An offer also needs a positive old price before the struck-through price and the
                // limited-offer badge appear; without one, those views keep their layout
                // visibility.
                if (specialItem.getItemOldPrice() != null && specialItem.getItemOldPrice() > 0) {
                    String oldPrice = specialItem.getItemOldPrice() + "€";
                    strikedPriceTw.setVisibility(View.VISIBLE);
                    // OR-ing in the strike-through flag keeps the paint's other flags as they
                    // were.
                    strikedPriceTw.setPaintFlags(strikedPriceTw.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    strikedPriceTw.setText(oldPrice);
                    limitedOfferIw.setVisibility(View.VISIBLE);
                }
            }
            else{
                strikedPriceTw.setVisibility(View.GONE);
                limitedOfferIw.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_collect_objective;
    }

    public void setOnCollectButtonPressedListener(OnCollectButtonPressedListener listener) {
        this.onCollectButtonPressedListener = listener;
    }

    /**
     * The listener, if one is set, is told before the dialog closes; with no listener the tap just
     * closes the dialog.
     */
    public void onCollectButtonPressed() {
        if (onCollectButtonPressedListener != null) {
            onCollectButtonPressedListener.onCollectButtonPressed();
        }
        cancel();
    }

    public void onSkipButtonPressed() {
        if (onCollectButtonPressedListener != null) {
            onCollectButtonPressedListener.onSkipButtonPressed();
        }
        cancel();
    }

    /**
     * Receives the player's choice; one method is called per tap, before the dialog cancels.
     */
    public interface OnCollectButtonPressedListener {
        void onCollectButtonPressed();
        void onSkipButtonPressed();
    }
}
