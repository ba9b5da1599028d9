/*
 * Shows a centred popup on a transparent background with a get-cash button and a skip button. Each
 * button calls the matching method on an optional listener and then cancels the dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;

public class CashBigger3xPacksDialog extends BaseDialog {

    private OnGetCashButtonPressedListener onGetCashButtonPressedListener;

    public CashBigger3xPacksDialog(Context context) {
        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInMiddle();
    }

    public void setOnGetCashButtonPressedListener(OnGetCashButtonPressedListener onGetCashButtonPressedListener) {
        this.onGetCashButtonPressedListener = onGetCashButtonPressedListener;
    }

    /**
     * Despite its name, this is the get-cash click handler; the binding class calls it.
     */
    public void onGetCashButtonPressedListener() {
        if(onGetCashButtonPressedListener != null) onGetCashButtonPressedListener.onGetCashButtonPressed();
        // The dialog is cancelled even when no listener is set.
        cancel();
    }

    public void onSkipButtonPressed(){
        // Uses the same listener object as the get-cash button, through its second callback.
        if(onGetCashButtonPressedListener != null) onGetCashButtonPressedListener.onSkipButtonPressed();
        cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_3xbigger_cash_packs;
    }

    @Override
    protected void setupViews() {

    }


    public interface OnGetCashButtonPressedListener{
        void onGetCashButtonPressed();
        void onSkipButtonPressed();
    }
}
