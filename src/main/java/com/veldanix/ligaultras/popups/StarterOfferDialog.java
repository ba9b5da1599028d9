/*
 * Shows the starter offer popup from a StarterPackResponse: gold, cash shown in thousands,
 * training amount, a struck-through old price, the price on the buy button, and a countdown. A
 * null pack cancels the dialog at once. Any exception while the texts are filled stops the
 * remaining fills without surfacing, and the timer is started after it anyway. Pressing buy
 * notifies the optional listener and then cancels.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.response.StarterPackResponse;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.StringUtils;

public class StarterOfferDialog extends BaseDialog {
    TextView goldAmount;
    TextView cashAmount;
    TextView trainingAmount;
    TextView oldPrice;
    TextView timer;
    Button buyBut;

    private StarterPackResponse starterPack;
    /**
     * Countdown length in milliseconds; the timer runs for 150 ms less than this.
     */
    private long timeRemaining;

    private ConfirmButtonClickListener confirmButtonClickListener;

    public interface ConfirmButtonClickListener {
        void onConfirmButtonClicked();
    }

    public void setConfirmButtonClickListener(ConfirmButtonClickListener confirmButtonClickListener) {
        this.confirmButtonClickListener = confirmButtonClickListener;
    }

    /**
     * Only stores the inputs; the views are filled later, in onCreate.
     */
    public StarterOfferDialog(Context context, StarterPackResponse starterPack, long timeRemaining) {
        super(context);

        this.starterPack = starterPack;
        this.timeRemaining = timeRemaining;
    }

    /**
     * Left empty because all view setup is done in onCreate.
     */
    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_special_menu_starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(starterPack == null) { cancel(); return;}

        // If a getter returns null or a view is missing, the catch swallows the exception, and the
        // views not yet set keep their layout text.
        try {
            String goldAmountStr = starterPack.getGoldAmount() + "";
            // Integer division truncates: 25500 gives "25K", 1999 gives "1K", and anything under
            // 1000 gives "0K".
            String cashAmountStr = starterPack.getCashAmount().intValue() / 1000 + "K";
            String trainingAmountStr = starterPack.getSkillAmount() + "";

            goldAmount.setText(goldAmountStr);
            cashAmount.setText(cashAmountStr);
            trainingAmount.setText(trainingAmountStr);

            String oldPriceText = starterPack.getOldPrice() + "€";
            oldPrice.setText(oldPriceText);
            // OR-ing in the flag adds the strike-through while keeping the existing paint flags.
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            String buyButText = starterPack.getPrice() + "€";
            buyBut.setText(buyButText);
        } catch (Exception e) {
        }
        // set timer
        countDownTimer = new CountDownTimer(this.timeRemaining - 150, 250) {
            // Receives the milliseconds still left, about every 250 ms, and writes them as timer
            // text.
            @Override
            public void onTick(long l) {
                // The view is reached through the outer instance.
                StarterOfferDialog.this.timer.setText(StringUtils.getTimerFromLong(l));
            }

            @Override
            public void onFinish() {
                cancel();
            }
        };
        countDownTimer.start();
    }

    /**
     * Triggered through the binding's debounced click; the listener runs before the dialog is
     * cancelled.
     */
    public void onBuyButtonPressed() {
        if(confirmButtonClickListener != null) {
            confirmButtonClickListener.onConfirmButtonClicked();
        }
        cancel();
    }
}
