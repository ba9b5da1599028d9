/*
 * Shows a centred dialog with a transparent background. It holds a minute label, an HTML info
 * text, a club logo loaded from a URL, and a text view that blinks while the dialog is visible.
 * Callers fill it through setText, setPhaseMinute and setClubLogo. The show listener set in
 * setupViews starts the blink and the dismiss listener stops it, and both use the same
 * InfiniteAnimationHelper.
 */
package com.veldanix.ligaultras.match.dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.InfiniteAnimationHelper;

public class EndPhaseDialog extends BaseDialog {

    private static final int LIVE_TEXT_BLINK_PERIOD = 400;

    TextView timeTw;
    TextView infoTw;
    TextView liveTw;
    ImageView clubLogoIw;

    private InfiniteAnimationHelper infiniteAnimationHelper;


    public EndPhaseDialog(Context context) {
        super(context);
        alignDialogScreenInMiddle();
        makeBackgroundTransparent();
        // Taps outside the dialog leave it open, but nothing here blocks the back key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void setupViews() {
        infiniteAnimationHelper = new InfiniteAnimationHelper();

        // The listeners are installed once, and every show reuses the same helper; the
        // isAnimationStarted guard stops a repeated show from starting a second animation.
        setOnShowListener(dialogInterface -> startBlinkingLiveTextAnimation());

        setOnDismissListener(dialogInterface -> stopBlinkingLiveTextAnimation());
    }

    private void startBlinkingLiveTextAnimation() {
        if (infiniteAnimationHelper.isAnimationStarted()) {
            return;
        }

        // The first cycle hides liveTw and the second shows it, so the label flickers until
        // stopAnimation runs on dismiss.
        infiniteAnimationHelper.startAnimation(LIVE_TEXT_BLINK_PERIOD, new InfiniteAnimationHelper.AnimationCycleListener() {
            @Override public void onStartFirstCycle() {
                liveTw.setVisibility(View.INVISIBLE);
            }

            @Override public void onStartSecondCycle() {
                liveTw.setVisibility(View.VISIBLE);
            }
        });
    }

    private void stopBlinkingLiveTextAnimation() {
        infiniteAnimationHelper.stopAnimation();
    }

    public void setText(String text){
        // API 24 and above use the two-argument fromHtml in legacy mode; older releases only have
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            infoTw.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            infoTw.setText(Html.fromHtml(text));
        }
    }

    public void setPhaseMinute(int minute){
        // For example, a minute of 45 is shown as "45'".
        timeTw.setText(minute + "'");
    }

    public void setClubLogo(String logoUrl){
        Glide.with(getContext()).load(logoUrl).into(clubLogoIw);
    }

    @Override protected int getLayout() {
        return R.layout.dialog_phase_end;
    }
}
