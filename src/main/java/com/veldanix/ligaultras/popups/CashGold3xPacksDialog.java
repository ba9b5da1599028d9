/*
 * Shows a centred popup with act-now and skip buttons and a countdown for a triple offer.
 * setupViews creates the view model from the app's menu data model. While the dialog is attached
 * to a window, a subscription writes each remaining-time string into the countdown view. When the
 * string is empty or equals "00:00:01", the listener's onTimeFinished is called instead. Both
 * buttons forward to the optional listener and then cancel; the dialog never closes itself when
 * the time runs out.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.widget.TextView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.popups.viewmodel.CashGold3xPackViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CashGold3xPacksDialog extends BaseDialog {

    /**
     * Assigned by CashGold3xPacksDialog_ViewBinding and cleared by its unbind.
     */
    TextView remainingTime;

    private CashGold3xPackViewModel viewModel;
    private CompositeSubscription subscription;

    public CashGold3xPacksDialog(Context context) {
        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInMiddle();
    }


    private OnCashGoldDialogListener onCashGoldDialogListener;

    @Override
    protected void setupViews() {

        LigaUltrasApp application = (LigaUltrasApp) getContext().getApplicationContext();

        // bind dereferences viewModel when the dialog is attached, so setupViews must have run
        // before that.
        viewModel = new CashGold3xPackViewModel(application.getMenuDataModel());
    }

    public void setOnCashGoldDialogListener(OnCashGoldDialogListener onCashGoldDialogListener) {
        this.onCashGoldDialogListener = onCashGoldDialogListener;
    }

    public void onActNowButtonPressedListener() {
        if (onCashGoldDialogListener != null) onCashGoldDialogListener.onActNowButtonPressed();
        // Cancels whether or not a listener is set.
        cancel();
    }

    public void onSkipButtonPressed() {
        if (onCashGoldDialogListener != null) onCashGoldDialogListener.onSkipButtonPressed();
        cancel();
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

    public void bind() {
        // A fresh composite is made on each attach, because an unsubscribed one cannot take new
        // subscriptions.
        subscription = new CompositeSubscription();
        subscription.add(viewModel.getTripleOfferRemainingTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remainingTime -> {
                    // For example, with emissions "00:00:02" and then "00:00:01", the first is
                    // displayed and the second triggers onTimeFinished without being shown. Every
                    // such emission calls onTimeFinished again.
                    if (!remainingTime.isEmpty() && !remainingTime.equals("00:00:01")) {
                        this.remainingTime.setText(remainingTime);
                    } else if(onCashGoldDialogListener != null){
                        // With no listener set, the end of the countdown does nothing and the last
                        // shown value stays on screen.
                        onCashGoldDialogListener.onTimeFinished();
                    }
                }));
    }

    private void unbind() {
        // Stops the countdown updates; it relies on bind having run on attach.
        subscription.unsubscribe();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_3x_cash_gold_packs;
    }


    public interface OnCashGoldDialogListener {
        void onActNowButtonPressed();

        void onSkipButtonPressed();

        void onTimeFinished();
    }

}
