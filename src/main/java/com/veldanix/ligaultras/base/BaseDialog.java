/*
 * Base for the app's dialogs. The constructor removes the title, inflates the subclass layout,
 * binds views, calls setupViews and makes the dialog non-cancelable. Helpers size, position and
 * tint the window, and dismiss stops any running countdown first.
 */
package com.veldanix.ligaultras.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;

public abstract class BaseDialog extends Dialog {
    Context context;

    /**
     * A countdown the dialog shows. It is stopped when the dialog is dismissed, so it does not
     * keep ticking with the dialog's views.
     */
    protected CountDownTimer countDownTimer;

    protected abstract void setupViews();

    protected abstract int getLayout();

    public BaseDialog(Context context) {
        // getLayout and setupViews run inside this super constructor, before a subclass's field
        // initialisers and constructor body. They must not depend on subclass fields set there.
        super(context);

        this.context = context;

        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        ButterKnife.bind(this);
        setupViews();

        // Applied last, so a subclass that wants a cancelable dialog must call setCancelable(true)
        // after super returns.
        setCancelable(false);
    }

    protected void alignDialogScreenMatchParent() {
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER_VERTICAL);
    }

    protected void alignDialogScreenInMiddle() {
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER_VERTICAL);
    }

    protected void alignDialogScreenInCenter() {
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    protected void makeBackgroundTransparent() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void makeBackgroundPartialTransparent() {
        // Uses the context passed to the constructor to resolve the colour resource.
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.partial_transparent_black)));
    }

    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }
}
