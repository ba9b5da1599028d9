/*
 * Shows the dialog_purchase layout centred on screen over a transparent background; it binds no
 * views and adds nothing to back-press handling.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;

public class PurchaseDialog extends BaseDialog {

    public PurchaseDialog(Context context) {

        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInCenter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void setupViews() {
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_purchase;
    }

}
