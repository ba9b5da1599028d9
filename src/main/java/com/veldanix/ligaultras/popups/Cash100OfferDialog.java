/*
 * Shows a cash offer popup built from an Offer100 and a remaining-time countdown. The constructor
 * fills the price and amount views, builds a view model from the app's menu data model and calls
 * updateMenu on it. While the dialog is attached to a window, it subscribes to the view model's
 * remaining-time stream, which updates the timer text and dismisses the dialog once an empty
 * string arrives. The buy button passes the offer id to an optional listener and then cancels the
 * dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Offer100;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.customviews.viewmodel.Banner100CashViewModel;
import com.veldanix.ligaultras.utils.NumberUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class Cash100OfferDialog extends BaseDialog {
    /**
     * The view fields are assigned by Cash100OfferDialog_ViewBinding and set back to null by its
     * unbind.
     */
    public TextView timer;
    public TextView goldTv;
    public TextView oldGoldTv;
    public TextView moneyTv;
    public ImageButton closeButton;
    private Purchase100CashOfferListener listener;


    private Banner100CashViewModel viewModel;
    private CompositeSubscription subscription;
    Context context;

    public void setPurchase100GoldOfferListener(Purchase100CashOfferListener purchase100GoldOfferListener) {
        this.listener = purchase100GoldOfferListener;
    }

    /**
     * Supplies the amount, old amount and price shown by setFields, and the id passed to the
     * listener on purchase.
     */
    Offer100 cashOffer;

    public Cash100OfferDialog(Context context, Offer100 gOffer) {
        super(context);
        this.context = context;
        this.cashOffer = gOffer;
        // setFields reads the view fields straight after super(context), so they must already be
        // bound by then. initViewModel has to run before updateMenu and before bind dereferences
        // viewModel on attach.
        setFields();
        initViewModel();
        viewModel.updateMenu();
    }


    private void setFields() {
        // Built as "+", then the short form of the amount, then " Cash".
        goldTv.setText("+" + NumberUtils.convertNumberToShortVersion(cashOffer.getAmount()) + " Cash");
        oldGoldTv.setText(NumberUtils.convertNumberToShortVersion(cashOffer.getOldAmount()));
        // OR-ing with the current flags keeps any existing paint flags and adds the
        // strike-through, so the old amount is shown crossed out.
        oldGoldTv.setPaintFlags(oldGoldTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The price is joined to the euro sign as-is, so the displayed number depends entirely on
        // how getPrice converts to a string.
        moneyTv.setText(cashOffer.getPrice()+"€");
        closeButton.setOnClickListener(view ->{
            dismiss();
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_100_cash_offer;
    }

    @Override
    protected void setupViews() {
    }

    private void initViewModel() {
        // The cast assumes the application object is LigaUltrasApp and throws ClassCastException
        // otherwise.
        LigaUltrasApp app = (LigaUltrasApp) getContext().getApplicationContext();
        viewModel = new Banner100CashViewModel(app.getMenuDataModel());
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
        // A new CompositeSubscription is made on each attach because, in RxJava 1, an unsubscribed
        // composite immediately unsubscribes anything added to it afterwards.
        subscription = new CompositeSubscription();
        // The upstream runs on the io scheduler and results are delivered on the main thread,
        // which is where the TextView is updated.
        subscription.add(viewModel.get100CashRemainingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(remainingTime -> {
                    // A non-empty value is shown as-is. An empty value means the time is up, and
                    // the dialog is dismissed only while the timer view is still bound.
                    if (!remainingTime.isEmpty()) {
                        timer.setText(remainingTime);
                    } else if(timer!=null){
                        dismiss();
                    }
                }));
    }

    private void unbind() {
        // subscription is only created in bind, so this relies on the dialog having been attached
        // before it is detached.
        subscription.unsubscribe();
    }



    public void onBuyButtonPressed() {
        // The listener is optional, but the dialog is cancelled whether or not one is set.
        if(listener != null) listener.onConfirmClicked(cashOffer.getId());
        cancel();
    }

    /**
     * Receives the id of the offer whose buy button was pressed.
     */
    public interface Purchase100CashOfferListener {
        void onConfirmClicked(String offerId);
    }

}
