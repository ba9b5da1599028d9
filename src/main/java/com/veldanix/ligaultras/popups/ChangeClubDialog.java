/*
 * Shows a centred popup on a transparent background with confirm and close buttons. Confirm calls
 * the listener passed to the constructor and then cancels; close only cancels.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;

public class ChangeClubDialog extends BaseDialog {
    private ConfirmButtonListener confirmButtonListener;

    public ChangeClubDialog(Context context, ConfirmButtonListener confirmButtonListener) {
        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInMiddle();
        // The listener is required: onConfirmButtonPressed calls it without a null check.
        this.confirmButtonListener = confirmButtonListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_change_club;
    }

    @Override
    protected void setupViews() {

    }

    public void onConfirmButtonPressed() {
        // A null listener passed to the constructor throws NullPointerException here, before
        // cancel runs.
        confirmButtonListener.onConfirmButtonPressed();
        this.cancel();
    }

    public void onCloseButtonPressed() {
        this.cancel();
    }

    public interface ConfirmButtonListener {
        void onConfirmButtonPressed();
    }
}
