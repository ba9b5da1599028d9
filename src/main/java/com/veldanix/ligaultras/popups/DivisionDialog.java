/*
 * Tells the player that their club has moved up or down a division. The constructor makes the
 * background transparent, centres the dialog, fills in its content and plays a single fireworks
 * animation, but only on a level-up. populateDialog compares each benefit in the division change
 * popup with the current division info. On a rise it colours each higher value green, on a drop it
 * colours each lower value red, and equal values keep their default colour. The header text and
 * the logo come from the current division index in Helper, looked up in the full division list.
 * The collect button calls the listener, if one is set, and then cancels the dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Division;
import com.veldanix.ligaultras.api.homescreen.model.DivisionChangePopup;
import com.veldanix.ligaultras.api.homescreen.model.DivisionInfo;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.Helper;

import java.math.BigDecimal;
import java.util.List;

public class DivisionDialog extends BaseDialog {

    @BindView(R.id.division_logo)
    ImageView division_logo;
    @BindView(R.id.levelup_gold_reward)
    TextView levelup_gold_reward;
    @BindView(R.id.levelup_cash_reward)
    TextView levelup_cash_reward;
    @BindView(R.id.match_salary_reward)
    TextView match_salary_reward;
    @BindView(R.id.training)
    TextView training;
    @BindView(R.id.levelup_collect_button)
    RelativeLayout levelup_collect_button;
    @BindView(R.id.match_bonus)
    TextView match_bonus;
    @BindView(R.id.number_of_fans)
    TextView number_of_fans;
    @BindView(R.id.match_bonus_layout)
    LinearLayout match_bonus_layout;
    @BindView(R.id.division_header)
    TextView popupHeader;
    @BindView(R.id.arrow)
    ImageView arrow;

    /**
     * Only set and played when the dialog is shown for a level-up.
     */
    private LottieAnimationView animationView;

    /**
     * Starts as null; it is stored through setCollectButtonListener and checked for null before
     * use.
     */
    private DivisionDialogListener closeButtonListener = null;

    public DivisionDialog(@NonNull Context context, boolean isLevelUp, DivisionInfo divisionInfo, DivisionChangePopup divisionChangePopup) {
        super(context);
        makeBackgroundTransparent();
        alignDialogScreenInCenter();
        populateDialog(isLevelUp, divisionInfo, divisionChangePopup);
        if (isLevelUp) {
            try {
                animationView = findViewById(R.id.animation_view);
                animationView.setAnimation("white_fireworks.json");
                animationView.setRepeatCount(0);
                animationView.playAnimation();
            } catch (Exception e) {
            }
        }
    }

    private void populateDialog(boolean isLevelUp, DivisionInfo divisionInfo, DivisionChangePopup divisionChangePopup) {
        // Everything runs inside one try block: the first exception, such as a null benefits
        // object, is logged and stops the method, and every text not yet set keeps its layout
        // default.
        try {
            if (getContext() != null) {
                if (isLevelUp) {
                    // Only a strictly larger new value turns green; for example, daily gold of 50
                    // against a current 50 keeps the default colour.
                    if (divisionChangePopup.getBenefits().getDailyGold() > divisionInfo.getGold()) {
                        levelup_gold_reward.setTextColor(ContextCompat.getColor(getContext(), R.color.greenColor));
                    }
                    if (divisionChangePopup.getBenefits().getDailyCash() > divisionInfo.getCash()) {
                        levelup_cash_reward.setTextColor(ContextCompat.getColor(getContext(), R.color.greenColor));
                    }
                    if (divisionChangePopup.getBenefits().getSalary() > divisionInfo.getSalary()) {
                        match_salary_reward.setTextColor(ContextCompat.getColor(getContext(), R.color.greenColor));
                    }
                    if (divisionChangePopup.getBenefits().getTraining() > divisionInfo.getTraining()) {
                        training.setTextColor(ContextCompat.getColor(getContext(), R.color.greenColor));
                    }
                    if (divisionChangePopup.getBenefits().getSponsor() > divisionInfo.getSponsor()) {
                        match_bonus.setTextColor(ContextCompat.getColor(getContext(), R.color.greenColor));
                    }
                    // The sponsor value is a fraction: 0.15 becomes "0.15", the decimal point
                    // moves right by two places, and the result 15 shows as "+15%". Going through
                    // a decimal string avoids the double rounding that would turn 0.29 times 100
                    // into 28.999... and then into 28. intValue drops any fraction, so 0.125 shows
                    // as "+12%".
                    double matchBonus = divisionChangePopup.getBenefits().getSponsor();
                    if (matchBonus != 0.0) {
                        if (divisionChangePopup.getBenefits().getSponsor() > divisionInfo.getSponsor()) {
                            match_bonus.setTextColor(ContextCompat.getColor(getContext(), R.color.greenColor));
                        }
                        int matchBonusInPercent = new BigDecimal(Double.toString(matchBonus)).movePointRight(2).intValue();
                        match_bonus.setText("+" + matchBonusInPercent + "%");
                    } else {
                        // A sponsor value of 0 hides the whole match bonus row instead of showing
                        // "+0%".
                        match_bonus_layout.setVisibility(View.GONE);
                    }
                    // The header uses the current division from Helper, not the popup. If no
                    // division matches that index, the name is null and toUpperCase throws, which
                    // the outer catch logs.
                    popupHeader.setText("Your club ranked up to \n division " + getDivisionNameFromIndex(Helper.getCurrent_division()).toUpperCase());
                    arrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.level_up_arrow));
                } else {
                    // Only a strictly smaller new value turns red on a drop.
                    if (divisionChangePopup.getBenefits().getDailyGold() < divisionInfo.getGold()) {
                        levelup_gold_reward.setTextColor(ContextCompat.getColor(getContext(), R.color.redColor));
                    }
                    if (divisionChangePopup.getBenefits().getDailyCash() < divisionInfo.getCash()) {
                        levelup_cash_reward.setTextColor(ContextCompat.getColor(getContext(), R.color.redColor));
                    }
                    if (divisionChangePopup.getBenefits().getSalary() < divisionInfo.getSalary()) {
                        match_salary_reward.setTextColor(ContextCompat.getColor(getContext(), R.color.redColor));
                    }
                    if (divisionChangePopup.getBenefits().getTraining() < divisionInfo.getTraining()) {
                        training.setTextColor(ContextCompat.getColor(getContext(), R.color.redColor));
                    }
                    if (divisionChangePopup.getBenefits().getSponsor() < divisionInfo.getSponsor()) {
                        match_bonus.setTextColor(ContextCompat.getColor(getContext(), R.color.redColor));
                    }

                    double matchBonus = divisionChangePopup.getBenefits().getSponsor();
                    if (matchBonus != 0.0) {
                        if (divisionChangePopup.getBenefits().getSponsor() < divisionInfo.getSponsor()) {
                            match_bonus.setTextColor(ContextCompat.getColor(getContext(), R.color.redColor));
                        }
                        int matchBonusInPercent = new BigDecimal(Double.toString(matchBonus)).movePointRight(2).intValue();
                        // A drop still shows the bonus with a plus sign, for example 0.05 gives
                        // "+5%".
                        match_bonus.setText("+" + matchBonusInPercent + "%");
                    } else {
                        match_bonus_layout.setVisibility(View.GONE);
                    }
                    popupHeader.setText("Your club dropped in rank to \n division " + getDivisionNameFromIndex(Helper.getCurrent_division()).toUpperCase());
                    arrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.level_down_arrow));
                }

                // getImageFromIndex returns 0 when no division matches, and asking for drawable 0
                // throws a resource-not-found error that the outer catch logs.
                Drawable drawableForLevelUp = ContextCompat.getDrawable(getContext(), getImageFromIndex(Helper.getCurrent_division()));
                division_logo.setImageDrawable(drawableForLevelUp);
            }

            // These plain values are set after the context block, so they are still filled in when
            // getContext returns null, but not if an earlier step threw.
            number_of_fans.setText(divisionChangePopup.getFans() + "");
            // Every benefit value gets a plus sign whatever the direction of the change; for
            // example, salary 200 shows as "+200".
            levelup_gold_reward.setText("+" + divisionChangePopup.getBenefits().getDailyGold());
            levelup_cash_reward.setText("+" + divisionChangePopup.getBenefits().getDailyCash());
            match_salary_reward.setText("+" + divisionChangePopup.getBenefits().getSalary());
            training.setText("+" + divisionChangePopup.getBenefits().getTraining());
        } catch (Exception e) {
            Log.d("testache", "trying to populate division dialog error " + e.getMessage());
        }
    }

    /**
     * Scans the division list in order and returns the drawable of the first division whose index
     * matches, or 0 if none does.
     */
    public int getImageFromIndex(int division) {
        List<Division> divisions = Helper.getAllDivisionList();
        for (int i = 0; i < divisions.size(); i++) {
            if (divisions.get(i).getIndex() == division) {
                return divisions.get(i).getDrawable();
            }
        }
        return 0;
    }

    /**
     * Uses the same scan as getImageFromIndex but returns the division's name, or null if no index
     * matches.
     */
    public String getDivisionNameFromIndex(int division) {
        List<Division> divisions = Helper.getAllDivisionList();
        for (int i = 0; i < divisions.size(); i++) {
            if (divisions.get(i).getIndex() == division) {
                return divisions.get(i).getName();
            }
        }
        return null;
    }

    public void setCollectButtonListener(DivisionDialogListener closeButtonListener) {
        this.closeButtonListener = closeButtonListener;
    }

    @OnClick(R.id.levelup_collect_button)
    public void onCollectButtonClicked() {
        if (closeButtonListener != null) {
            // The listener runs before cancel, while the dialog is still showing.
            closeButtonListener.onCloseButtonPressed();
        }
        cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_division;
    }

    /**
     * Nothing to set up here, because populateDialog does all the view work from the constructor.
     */
    @Override
    protected void setupViews() {

    }

    public interface DivisionDialogListener {
        void onCloseButtonPressed();
    }
}
