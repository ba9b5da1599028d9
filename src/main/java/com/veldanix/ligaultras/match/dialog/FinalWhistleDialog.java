/*
 * A centred dialog with a transparent background whose only behaviour is its close button. The
 * binding routes the button's click to onCloseButtonPressed, which notifies an optional listener
 * and then cancels the dialog.
 */
package com.veldanix.ligaultras.match.dialog;

import android.content.Context;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;

public class FinalWhistleDialog extends BaseDialog {

    public interface CloseButtonListener {
        void onCloseButtonPressed();
    }

    private CloseButtonListener closeButtonListener;

    public FinalWhistleDialog(Context context) {
        super(context);
        alignDialogScreenInMiddle();
        makeBackgroundTransparent();
    }

    public void setCloseButtonListener(CloseButtonListener closeButtonListener) {
        this.closeButtonListener = closeButtonListener;
    }

    public void onCloseButtonPressed() {
        if (closeButtonListener != null) {
            closeButtonListener.onCloseButtonPressed();
        }

        // cancel runs after the listener, so the listener still sees the dialog open; cancel fires
        // any cancel listener before it dismisses.
        cancel();
    }

    @Override protected int getLayout() {
        return R.layout.dialog_final_whistle;
    }

    @Override
    protected void setupViews() {
    }
}
