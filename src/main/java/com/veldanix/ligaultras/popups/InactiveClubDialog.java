/*
 * A transparent, centred notice whose only action is the close button wired by its binding, which
 * cancels the dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;

public class InactiveClubDialog extends BaseDialog {

    public InactiveClubDialog(Context context) {
        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInMiddle();
    }

    public void onCloseButtonPressed() {
        cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_inactive_club;
    }

    @Override
    protected void setupViews() {

    }
}
