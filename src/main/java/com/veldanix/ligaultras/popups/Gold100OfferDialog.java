/*
 * Shows a single gold offer. The constructor fills in the new amount, the struck-through old
 * amount and the price from the Offer100, and wires the close button to dismiss. While the dialog
 * is attached to a window, a subscription to the view model's remaining-time stream updates the
 * countdown text. An empty time string dismisses the dialog. A buy press reports the offer id to
 * the listener and cancels the dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Offer100;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.customviews.viewmodel.Banner100GoldViewModel;
import com.veldanix.ligaultras.utils.NumberUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class Gold100OfferDialog extends BaseDialog {

    Offer100 goldOffer;
    Context context;
    private CompositeSubscription subscription;
    private Banner100GoldViewModel viewModel;
    public TextView timer;

    public TextView oldGoldTv;

    public TextView goldTv;

    public TextView moneyTv;

    public ImageButton closeButton;

    /**
     * Optional. onBuyButtonPressed skips the callback when this is null but still cancels.
     */
    private Purchase100GoldOfferListener listener;

    public void setPurchase100GoldOfferListener(Purchase100GoldOfferListener listener) {
        this.listener = listener;
    }

    public Gold100OfferDialog(Context context, Offer100 goldOffer) {
        super(context);
        this.context = context;
        this.goldOffer = goldOffer;
        // setFields reads goldTv, oldGoldTv, moneyTv and closeButton, so these fields must already
        // hold views when the constructor runs.
        setFields();
        initViewModel();
        // This runs before any subscription exists. The countdown stream is only subscribed in
        // bind, when the dialog is attached.
        viewModel.updateMenu();
    }

    private void setFields() {
        goldTv.setText("+" + NumberUtils.convertNumberToShortVersion(goldOffer.getAmount())+ " Gold");
        oldGoldTv.setText(NumberUtils.convertNumberToShortVersion(goldOffer.getOldAmount()));
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the existing paint flags and draws the old amount
        // crossed out.
        oldGoldTv.setPaintFlags(oldGoldTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        moneyTv.setText(goldOffer.getPrice() + "€");

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initViewModel() {
        // The application object supplies the shared menu data model, and the view model wraps it.
        LigaUltrasApp application = (LigaUltrasApp) getContext().getApplicationContext();
        viewModel = new Banner100GoldViewModel(application.getMenuDataModel());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        bind();
    }

    @Override
    public void onDetachedFromWindow() {
        unbind();

        super.onDetachedFromWindow();
    }

    private void bind() {
        // A new CompositeSubscription is made on every attach, because anything added to an
        // already unsubscribed composite would be cancelled at once.
        subscription = new CompositeSubscription();

        // The work is subscribed on the io scheduler and observed on the main thread, so setText
        // always runs on the UI thread.
        subscription.add(
                viewModel.get100GoldRemainingTime()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String timeString) {
                                // An empty string ends the offer, and the dialog closes instead of
                                // showing a blank timer.
                                if (!timeString.isEmpty()) {
                                    timer.setText(timeString);
                                } else {
                                    if (timer != null) {
                                        dismiss();
                                    }
                                }
                            }
                        })
        );
    }

    private void unbind() {
        // Stops countdown updates once the dialog leaves the window, so no callback reaches the
        // detached views.
        subscription.unsubscribe();
    }

    public void onBuyButtonPressed() {
        if (listener != null) {
            listener.onConfirmClicked(goldOffer.getId());
        }
        cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_100_gold_offer;
    }

    @Override
    protected void setupViews() {

    }

    public interface Purchase100GoldOfferListener {
        void onConfirmClicked(String offerId);
    }
}
