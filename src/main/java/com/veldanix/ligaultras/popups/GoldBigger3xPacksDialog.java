/*
 * A transparent, centred prompt with two choices, get gold or skip. Each choice is passed to an
 * optional listener, and then the dialog cancels itself.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;

public class GoldBigger3xPacksDialog extends BaseDialog {

    private OnGetGoldButtonPressedListener onGetGoldButtonPressedListener;

    public void setOnGetGoldButtonPressedListener(OnGetGoldButtonPressedListener listener) {
        this.onGetGoldButtonPressedListener = listener;
    }

    public GoldBigger3xPacksDialog(Context context) {
        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInMiddle();
    }

    /**
     * Click handler for the get-gold button. The binding calls it by this exact name, so a rename
     * must also change GoldBigger3xPacksDialog_ViewBinding.
     */
    public void onGetGoldButtonPressedListener() {
        if (onGetGoldButtonPressedListener != null) {
            onGetGoldButtonPressedListener.onGetGoldButtonPressed();
        }
        cancel();
    }

    public void onSkipButtonPressed() {
        // Both buttons report to the same listener object through different methods, and both
        // cancel even when no listener is set.
        if (onGetGoldButtonPressedListener != null) {
            onGetGoldButtonPressedListener.onSkipButtonPressed();
        }
        cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_3xbigger_gold_packs;
    }

    @Override
    protected void setupViews() {

    }

    public interface OnGetGoldButtonPressedListener {
        void onGetGoldButtonPressed();
        void onSkipButtonPressed();
    }
}
