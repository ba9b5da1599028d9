/*
 * Shows a single holiday gift in a centred dialog with a transparent background. The image comes
 * from the GiftType passed to the constructor, and the amount text comes from setAmount, formatted
 * according to that same type. Collect notifies an optional listener and then cancels; the back
 * button also cancels.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.NumberUtils;

public class AnniversaryChristmasGiftDialog extends BaseDialog{

    ImageView giftIv;
    TextView amountTv;
    private CollectListener collectListener;
    private GiftType giftType;

    public AnniversaryChristmasGiftDialog(Context context, GiftType giftType) {
        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInCenter();
        this.giftType = giftType;
        giftIv.setImageResource(giftType.getDrawableResId());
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
     * The base onBackPressed cancels only when the dialog is cancelable; the extra cancel closes
     * it either way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancel();
    }

    /**
     * Gold and cash share one format: a plus sign and the shortened number. Agent shows a day
     * count instead; for example, 7 gives "+ 7 " followed by the days string. The branch depends
     * on the constructor's giftType.
     */
    public void setAmount(int amount) {
        if (giftType == GiftType.GOLD) {
            amountTv.setText("+ " + NumberUtils.convertNumberToShortVersion(amount));
        } else if (giftType == GiftType.CASH) {
            amountTv.setText("+ " + NumberUtils.convertNumberToShortVersion(amount));
        } else if (giftType == GiftType.AGENT) {
            String rewardText = amount + " " + getContext().getResources().getString(R.string.days);
            amountTv.setText("+ " + rewardText);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_anniversary_christmas;
    }

    @Override
    protected void setupViews() {
    }


    public enum GiftType {
        CASH(R.drawable.anniversary_cash),
        GOLD(R.drawable.anniversary_gold),
        AGENT(R.drawable.anniversary_agent);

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
