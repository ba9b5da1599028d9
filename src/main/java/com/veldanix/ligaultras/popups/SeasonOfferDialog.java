/*
 * Shows up to three season offer packs, each with gold, bonus gold, bonus cash and a euro price,
 * plus a countdown of the time left. The constructor only stores the pack, title and remaining
 * time. onCreate fills the views, hides the row of any missing product and starts the timer.
 * Tapping a price button calls that offer's listener, if one is set, then cancels the dialog.
 * Listeners are read at click time, so they must be set before the user taps.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.response.SeasonPackResponse;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.NumberUtils;
import com.veldanix.ligaultras.utils.StringUtils;

public class SeasonOfferDialog extends BaseDialog {
    @BindView(R.id.season_offer_title)
    TextView titleTV;
    @BindView(R.id.season_offer_timer)
    TextView timerTV;
    @BindView(R.id.season_offer_container1)
    LinearLayout container1;
    @BindView(R.id.season_offer_container2)
    LinearLayout container2;
    @BindView(R.id.season_offer_container3)
    LinearLayout container3;
    @BindView(R.id.season_offer_cash_1)
    TextView cash1;
    @BindView(R.id.season_offer_cash_2)
    TextView cash2;
    @BindView(R.id.season_offer_cash_3)
    TextView cash3;
    @BindView(R.id.season_offer_gold_1)
    TextView gold1;
    @BindView(R.id.season_offer_gold_2)
    TextView gold2;
    @BindView(R.id.season_offer_gold_3)
    TextView gold3;
    @BindView(R.id.season_offer_gold_big_1)
    TextView goldBig1;
    @BindView(R.id.season_offer_gold_big_2)
    TextView goldBig2;
    @BindView(R.id.season_offer_gold_big_3)
    TextView goldBig3;
    @BindView(R.id.season_offer_price_1)
    Button but1;
    @BindView(R.id.season_offer_price_2)
    Button but2;
    @BindView(R.id.season_offer_price_3)
    Button but3;

    /**
     * May be null; onCreate then cancels the dialog before touching any view.
     */
    private SeasonPackResponse seasonPack;
    /**
     * Milliseconds left. The timer runs for this value minus 150.
     */
    private long timeRemaining;
    private String title;

    public SeasonOfferDialog(Context context, SeasonPackResponse seasonPack, String title, long timeRemaining) {
        super(context);
        this.seasonPack = seasonPack;
        this.timeRemaining = timeRemaining;
        this.title = title;
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning right after cancel keeps the views from being filled from a null pack.
        if (seasonPack == null) {
            this.cancel();
            return;
        }

        // With a null title, the layout's own text stays.
        if (this.title != null) {
            titleTV.setText(title);
        }
        SeasonPackResponse.SalePack p1 = seasonPack.getProduct1();
        SeasonPackResponse.SalePack p2 = seasonPack.getProduct2();
        SeasonPackResponse.SalePack p3 = seasonPack.getProduct3();

        if (p1 != null) {
            // The empty-string prefix turns each value into text by concatenation, and the price
            // gets a euro sign appended.
            goldBig1.setText("" + p1.gold);
            gold1.setText("" + p1.goldBonus);
            // The cash bonus goes through NumberUtils.convertNumberToShortVersion instead of plain
            // concatenation.
            cash1.setText(NumberUtils.convertNumberToShortVersion(p1.cashBonus));
            but1.setText("" + p1.price + "€");
        } else {
            // INVISIBLE rather than GONE, so the empty slot keeps its space and the other offers
            // do not shift.
            container1.setVisibility(View.INVISIBLE);
        }

        if (p2 != null) {
            goldBig2.setText("" + p2.gold);
            gold2.setText("" + p2.goldBonus);
            cash2.setText(NumberUtils.convertNumberToShortVersion(p2.cashBonus));
            but2.setText("" + p2.price + "€");
        } else {
            container2.setVisibility(View.INVISIBLE);
        }

        if (p3 != null) {
            goldBig3.setText("" + p3.gold);
            gold3.setText("" + p3.goldBonus);
            cash3.setText(NumberUtils.convertNumberToShortVersion(p3.cashBonus));
            but3.setText("" + p3.price + "€");
        } else {
            container3.setVisibility(View.INVISIBLE);
        }
        // The duration is timeRemaining minus 150 ms, ticking every 250 ms. For example, 60000 ms
        // remaining gives a 59850 ms run whose text updates about four times a second.
        countDownTimer = new CountDownTimer(timeRemaining - 150, 250) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick formats the remaining milliseconds with StringUtils.getTimerFromLong.
                timerTV.setText(StringUtils.getTimerFromLong(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Inside the anonymous class, this is the CountDownTimer, so the call stops the
                // timer and not the dialog; the dialog stays open after the countdown ends.
                this.cancel();
            }
        };
        countDownTimer.start();
    }

    @OnClick(R.id.season_offer_price_1)
    public void onBuyButton1Pressed() {
        // The listener is optional; with none set, the tap still cancels the dialog.
        if (offer1ConfirmBut != null) {
            offer1ConfirmBut.onConfirmButtonClicked();
        }
        this.cancel();
    }

    @OnClick(R.id.season_offer_price_2)
    public void onBuyButton2Pressed() {
        if (offer2ConfirmBut != null) {
            offer2ConfirmBut.onConfirmButtonClicked();
        }
        this.cancel();
    }

    @OnClick(R.id.season_offer_price_3)
    public void onBuyButton3Pressed() {
        if (offer3ConfirmBut != null) {
            offer3ConfirmBut.onConfirmButtonClicked();
        }
        this.cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_special_menu_season;
    }

    /**
     * One listener per offer slot, each null until its matching setter is called.
     */
    private SeasonOfferDialog.ConfirmButtonClickListener offer1ConfirmBut, offer2ConfirmBut, offer3ConfirmBut;

    public void setOffer1ConfirmButtonClickListener(SeasonOfferDialog.ConfirmButtonClickListener listener) {
        this.offer1ConfirmBut = listener;
    }

    public void setOffer2ConfirmButtonClickListener(SeasonOfferDialog.ConfirmButtonClickListener listener) {
        this.offer2ConfirmBut = listener;
    }

    public void setOffer3ConfirmButtonClickListener(SeasonOfferDialog.ConfirmButtonClickListener listener) {
        this.offer3ConfirmBut = listener;
    }

    /**
     * Called when the price button of its offer is tapped, just before the dialog cancels.
     */
    public interface ConfirmButtonClickListener {
        void onConfirmButtonClicked();
    }
}
