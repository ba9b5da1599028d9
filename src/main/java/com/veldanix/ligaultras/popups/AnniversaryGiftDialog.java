/*
 * Shows one or two anniversary rewards in a centred dialog with a transparent background. loadData
 * maps each offer's type to a local GiftType and hands off to one of two setup overloads, which
 * set the images and text. The second reward row is hidden for a single offer and shown otherwise.
 * Amount strings come from getAmount based on the type. Collect notifies an optional listener and
 * cancels.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.AnniversaryOffer;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.List;

public class AnniversaryGiftDialog extends BaseDialog {

    ImageView gift1Iv;
    ImageView gift2Iv;
    TextView amount1Tv;
    TextView amount2Tv;
    RelativeLayout secondRewardItem;

    private CollectListener collectListener;


    public AnniversaryGiftDialog(Context context) {
        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInCenter();
    }


    /**
     * Expects at least one offer, since an empty list fails at get(0). With three or more offers,
     * only the first two are shown.
     */
    public void loadData(List<AnniversaryOffer> dataArray) {
        if (dataArray.size() == 1) {
            // SINGLE REWARD
            int amount = dataArray.get(0).getAmount();
            GiftType firstItemType = getGiftType(dataArray.get(0).getType());
            setUpAnniversaryGiftDialog(firstItemType, amount);
        } else {
            int firstItemAmount = dataArray.get(0).getAmount();
            GiftType firstItemType = getGiftType(dataArray.get(0).getType());
            int secondItemAmount = dataArray.get(1).getAmount();
            GiftType secondItemType = getGiftType(dataArray.get(1).getType());
            setUpAnniversaryGiftDialog(firstItemType, secondItemType, firstItemAmount, secondItemAmount);
        }
    }

    /**
     * Any offer type without a case here falls back to GOLD.
     */
    private GiftType getGiftType(AnniversaryOffer.Type type) {
        switch (type) {
            case BOOT:
                return GiftType.BOOT;
            case GOLD:
                return GiftType.GOLD;
            case CASH:
                return GiftType.CASH;
            case AGENT:
                return GiftType.AGENT;

        }
        return GiftType.GOLD; //default
    }


    private void setUpAnniversaryGiftDialog(GiftType giftType, int amount) {
        // Hiding the second row leaves only the first reward's image and text visible.
        secondRewardItem.setVisibility(View.GONE);
        gift1Iv.setImageResource(giftType.getDrawableResId());
        amount1Tv.setText(getAmount(giftType, amount));
    }


    private void setUpAnniversaryGiftDialog(GiftType giftType1, GiftType giftType2, int amount1, int amount2) {
        gift1Iv.setImageResource(giftType1.getDrawableResId());
        gift2Iv.setImageResource(giftType2.getDrawableResId());
        amount1Tv.setText(getAmount(giftType1, amount1));
        amount2Tv.setText(getAmount(giftType2, amount2));
        secondRewardItem.setVisibility(View.VISIBLE);
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void onCollectButtonPressed() {
        if (collectListener != null) {
            collectListener.onCollect();
        }
        cancel();
    }

    /**
     * The base onBackPressed cancels only a cancelable dialog; the extra cancel closes it in every
     * case.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancel();
    }

    /**
     * Gold and cash get a plus sign, the shortened number and a currency label. Boot and agent get
     * the plain number and a days label with no plus sign; for example, agent 3 gives "3 "
     * followed by the days text.
     */
    public String getAmount(GiftType type, int amount) {
        String amountString = "";
        if (type == GiftType.GOLD) {
            amountString = "+" + NumberUtils.convertNumberToShortVersion(amount) + " " + getContext().getText(R.string.gold);
        } else if (type == GiftType.CASH) {
            amountString = "+" + NumberUtils.convertNumberToShortVersion(amount) + " " + getContext().getText(R.string.cash);
        } else if (type == GiftType.BOOT || type == GiftType.AGENT) {
            amountString = amount + " " + getContext().getText(R.string.skill_challenge_days);
        }
        return amountString;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_anniversary;
    }

    @Override
    protected void setupViews() {
    }


    public enum GiftType {
        CASH(R.drawable.anniversary_cash),
        GOLD(R.drawable.anniversary_gold),
        AGENT(R.drawable.anniversary_agent),
        BOOT(R.drawable.anniversary_boot);

        private final int drawableResId;

        GiftType(int resId) {
            this.drawableResId = resId;
        }

        public int getDrawableResId() {
            return drawableResId;
        }
    }


    public interface CollectListener {
        void onCollect();
    }
}
