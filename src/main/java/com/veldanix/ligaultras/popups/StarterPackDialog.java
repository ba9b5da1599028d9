/*
 * Shows a starter pack from a StarterPack model: gold and cash lines, a new price and a
 * struck-through old price, a close button and a live timer. The constructor fills the texts,
 * builds a BannerStarterPackViewModel from the application's menu data model and asks it to
 * update. While the dialog is attached to a window, a subscription writes each remaining-time
 * string from the view model into the timer, and an empty string dismisses the dialog. Attaching
 * subscribes and detaching unsubscribes, so the two must alternate. Buying passes the pack id to
 * the listener and then cancels.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.StarterPack;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.customviews.viewmodel.BannerStarterPackViewModel;
import com.veldanix.ligaultras.utils.NumberUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StarterPackDialog extends BaseDialog {

    /**
     * Public view fields are assigned by StarterPackDialog_ViewBinding and set to null again on
     * unbind.
     */
    public TextView timer;
    public TextView goldTv;
    public TextView cashTv;
    public TextView oldPriceTv;
    public TextView newPriceTv;
    public ImageButton closeButton;

    StarterPack starterPack;
    private PurchaseStarterPackButtonClickListener listener;
    Context context;
    private BannerStarterPackViewModel viewModel;
    /**
     * Recreated on every attach and unsubscribed on every detach.
     */
    private CompositeSubscription subscription;

    public interface PurchaseStarterPackButtonClickListener {
        void onConfirmStarterPackClicked(String id);
    }

    public void setPurchaseStarterPackButtonClickListener(PurchaseStarterPackButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_starter_pack;
    }

    @Override
    protected void setupViews() {
    }

    /**
     * Order matters: initViewModel must run before updateMenu, because it is the step that creates
     * viewModel.
     */
    public StarterPackDialog(Context context, StarterPack starterPack) {
        super(context);
        this.context = context;
        this.starterPack = starterPack;
        setFields();
        initViewModel();
        viewModel.updateMenu();
    }

    private void initViewModel() {
        // The cast requires the application object to be a LigaUltrasApp; any other application
        // class throws ClassCastException here.
        LigaUltrasApp ligaUltrasApp = (LigaUltrasApp) getContext().getApplicationContext();
        viewModel = new BannerStarterPackViewModel(ligaUltrasApp.getMenuDataModel());
    }

    private void setFields() {
        // Example: 50 gold gives "+ 50 Gold".
        goldTv.setText("+ " + starterPack.getGold() + " Gold");
        cashTv.setText("+ " + NumberUtils.convertNumberToShortVersion(starterPack.getCash().longValue()) + " Cash");
        newPriceTv.setText(starterPack.getPrice() + "€");
        oldPriceTv.setText(starterPack.getOldPrice() + "€");
        oldPriceTv.setPaintFlags(oldPriceTv.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);

        // The close button dismisses the dialog, while the purchase button goes through
        // onBuyButtonPressed and cancel.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StarterPackDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing only while attached keeps timer updates from arriving when the dialog has no
        // window.
        bind();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unsubscribing before super stops timer updates from reaching the views during teardown.
        unbind();
        super.onDetachedFromWindow();
    }

    private void bind() {
        // A fresh CompositeSubscription is needed on each attach, because in RxJava 1 an
        // unsubscribed composite immediately unsubscribes anything added to it.
        subscription = new CompositeSubscription();
        // The source is subscribed on the io scheduler and observed on the main thread, so setText
        // always runs on the UI thread.
        subscription.add(viewModel.getStarterPackRemainingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String time) {
                        // A non-empty string becomes the timer text; an empty one dismisses the
                        // dialog if timer is not null.
                        if (!time.isEmpty()) {
                            timer.setText(time);
                        } else if (timer != null) {
                            StarterPackDialog.this.dismiss();
                        }
                    }
                }));
    }

    private void unbind() {
        // Assumes bind already ran; without a prior attach, subscription would still be null here.
        subscription.unsubscribe();
    }

    public void onBuyButtonPressed() {
        if (listener != null) {
            // Only the pack id is handed over; the listener decides what to do with the purchase.
            listener.onConfirmStarterPackClicked(starterPack.getId());
        }
        cancel();
    }
}
