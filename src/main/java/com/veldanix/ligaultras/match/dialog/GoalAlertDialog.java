/*
 * Builds a full-screen goal alert whose layout and tinted window background depend on whether the
 * user's club scored. It fills the minute, message and avatar from an optional Scorer and blinks
 * the goal label from show until dismiss. It extends Dialog directly, so the constructor does all
 * the setup itself: it picks the layout, sets the content, binds the views with ButterKnife, then
 * runs setupViews, which needs both the bound views and the scorer field.
 */
package com.veldanix.ligaultras.match.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.match.model.Scorer;
import com.veldanix.ligaultras.utils.InfiniteAnimationHelper;

public class GoalAlertDialog extends Dialog {

    private static final int GOAL_TEXT_BLINK_PERIOD = 400;

    /**
     * Layout resource chosen in the constructor and returned by getLayout; it must be set before
     * setContentView reads it.
     */
    private int layoutDialog;
    private boolean myClubScored;
    private Scorer scorer;

    TextView goalAlertTw;
    ImageView profileIw;
    TextView minuteGoalTw;
    TextView scorerNameTw;

    private InfiniteAnimationHelper infiniteAnimationHelper;


    public GoalAlertDialog(Context context, boolean myClubScored, Scorer scorer){
        super(context);
        // Android requires window features to be requested before the content is set, so this call
        // must stay ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        this.myClubScored = myClubScored;
        if(myClubScored){
            this.layoutDialog = R.layout.dialog_goal_scored_myclub;
            this.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.goalscoared_me_bg_transparent)));
        }else{
            this.layoutDialog = R.layout.dialog_goal_scored_otherclub;
            this.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.goalscoared_other_bg_transparent)));
        }
        // scorer is stored before setupViews reads it; setting it any later would leave the texts
        // and avatar empty.
        this.scorer = scorer;
        setContentView(getLayout());
        ButterKnife.bind(this);
        setupViews();
        // The dialog is not cancelable and ignores outside taps, so the back key cannot close it
        // either; it stays open until some code calls dismiss.
        setCancelable(false);
        alignDialogScreenMatchParent();
    }

    protected int getLayout() {
        return layoutDialog;
    }

    protected void setupViews() {
        infiniteAnimationHelper = new InfiniteAnimationHelper();

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                startBlinkingGoalTextAnimation();
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                stopBlinkingGoalTextAnimation();
            }
        });

        // With a null scorer, the labels keep their layout text and no avatar is loaded.
        if(scorer!=null) {
            minuteGoalTw.setText(scorer.getMinute());
            scorerNameTw.setText(scorer.getMessage());

            if(scorer.getAvatar()!=null) {
                Glide.with(getContext())
                        .load(scorer.getAvatar())
                        .centerCrop()
                        .placeholder(R.drawable.sample_player_picture)
                        .error(R.drawable.sample_player_picture)
                        .into(profileIw);
                // The avatar background is recoloured only when an avatar URL is present;
                // otherwise it keeps its layout colour.
                if(myClubScored){
                    setColor(ContextCompat.getColor(getContext(), R.color.goalscoared_me_bg));
                }else{
                    setColor(ContextCompat.getColor(getContext(), R.color.goalscoared_other_bg));
                }
            }
        }
    }

    private void startBlinkingGoalTextAnimation() {
        if (infiniteAnimationHelper.isAnimationStarted()) {
            return;
        }

        // The first cycle hides the goal label and the second shows it again; the started check
        // above stops a repeated show from stacking a second animation.
        infiniteAnimationHelper.startAnimation(GOAL_TEXT_BLINK_PERIOD, new InfiniteAnimationHelper.AnimationCycleListener() {
            @Override public void onStartFirstCycle() {
                goalAlertTw.setVisibility(View.INVISIBLE);
            }

            @Override public void onStartSecondCycle() {
                goalAlertTw.setVisibility(View.VISIBLE);
            }
        });
    }

    private void stopBlinkingGoalTextAnimation() {
        infiniteAnimationHelper.stopAnimation();
    }

    protected void alignDialogScreenMatchParent() {
        Window window = getWindow();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Requires the profile image's background to be a GradientDrawable; any other drawable makes
     * this cast throw ClassCastException.
     */
    public void setColor(@ColorInt int color) {
        ((GradientDrawable) profileIw.getBackground()).setColor(color);
    }
}
