/*
 * Shows a timed offer popup for a pack described by a BetterPackResponse: a struck-through old
 * amount, the new amount, the price with a euro sign on the buy button, and a countdown text. The
 * constructor only stores its inputs, and onCreate reads the view fields after super.onCreate, so
 * they are expected to be assigned by then (SpecialOfferDialog_ViewBinding assigns them). The
 * dialog type picks the offer image, and a CountDownTimer refreshes the timer text every 250 ms.
 * Pressing buy notifies the optional listener and then cancels the dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.response.BetterPackResponse;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.NumberUtils;
import com.veldanix.ligaultras.utils.StringUtils;

public class SpecialOfferDialog extends BaseDialog {
    /**
     * Both values show the offer container and differ only in the drawable they set.
     */
    public enum DialogType {
        GOLD100, CASH100
    }

    /**
     * These view fields are package-private so the binding class in the same package can assign
     * them and clear them on unbind.
     */
    LinearLayout offer100container;
    TextView oldVal;
    TextView val;
    ImageView image;
    TextView timer;
    Button buyBut;

    private DialogType dialogType;
    private BetterPackResponse betterPack;
    /**
     * Countdown length in milliseconds; onCreate starts the timer with 150 ms less than this.
     */
    private long timeRemaining;

    /**
     * Optional: when it is null, pressing buy just closes the dialog.
     */
    private ConfirmButtonClickListener confirmButtonClickListener;

    public interface ConfirmButtonClickListener {
        void onConfirmButtonClicked();
    }

    public void setConfirmButtonClickListener(ConfirmButtonClickListener confirmButtonClickListener) {
        this.confirmButtonClickListener = confirmButtonClickListener;
    }

    public SpecialOfferDialog(Context context, DialogType dialogType, BetterPackResponse betterPack, long timeRemaining) {
        super(context);

        this.dialogType = dialogType;
        this.betterPack = betterPack;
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
        return R.layout.dialog_special_menu_offer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before the null check, so the container visibility is set even when the dialog
        // is about to be cancelled.
        setDialogTypeLayouts();

        // With no pack, the dialog is cancelled before any text is set or the timer is started.
        if(betterPack == null) { cancel(); return;}

        if (betterPack != null) {
            this.oldVal.setText(NumberUtils.convertNumberToShortVersion(betterPack.getOldAmount().intValue()));
        }
        // OR-ing in the flag adds the strike-through while keeping the paint flags already set.
        oldVal.setPaintFlags(oldVal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        val.setText(NumberUtils.convertNumberToShortVersion(betterPack.getAmount().intValue()));
        // String concatenation, so a price of 2.99 gives "2.99€", and a null price gives "null€".
        String buyButText = betterPack.getPrice() + "€";
        buyBut.setText(buyButText);

        // set timer
        countDownTimer = new CountDownTimer(this.timeRemaining - 150, 250) {
            // Example: with timeRemaining 60000 the timer runs for 59850 ms and ticks about every
            // 250 ms, each time passing the milliseconds still left.
            @Override
            public void onTick(long l) {
                // The view is reached through the outer instance. The argument is the number of
                // milliseconds still left.
                SpecialOfferDialog.this.timer.setText(StringUtils.getTimerFromLong(l));
            }

            @Override
            public void onFinish() {
                cancel();
            }
        };
        countDownTimer.start();
    }

    /**
     * Uses == on enum constants, so a null dialogType matches neither case and falls to the else
     * branch, which hides the container and leaves the image as it is.
     */
    private void setDialogTypeLayouts() {
        if(this.dialogType == DialogType.CASH100) {
            offer100container.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.cash_amount_3);
        } else if(dialogType == DialogType.GOLD100){
            offer100container.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.gold_amount_5);
        } else {
            offer100container.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the binding's debounced click listener; the callback runs before cancel, while
     * the dialog is still showing.
     */
    public void onBuyButtonPressed() {
        if(confirmButtonClickListener != null) {
            confirmButtonClickListener.onConfirmButtonClicked();
        }
        cancel();
    }
}
