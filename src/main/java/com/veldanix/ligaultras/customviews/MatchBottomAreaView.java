/*
 * Shows three tappable panels at the bottom of a match screen (player count, total influence bonus
 * percentage and match salary) and keeps them in step with view-model streams. Construction
 * inflates the layout, binds the child views and builds the view model from the application's
 * match and user data models. Attaching to a window subscribes to the streams, and detaching drops
 * those subscriptions. Each panel press toggles its own clicked flag, reports the new state to an
 * optional listener, and updates selection and arrow visibility. The bonus helpers all add into
 * the shared totalBonus field, which the combined stream resets and rebuilds on each emission.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.match.model.BootStatus;
import com.veldanix.ligaultras.customviews.viewmodel.MatchBottomAreaViewModel;
import com.veldanix.ligaultras.domain.TrainingActivity;
import com.veldanix.ligaultras.utils.NumberUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchBottomAreaView extends LinearLayout {

    /**
     * Arrow indicators, one per panel, filled in by the binding; a press shows only the pressed
     * panel's arrow, and only while its flag is true.
     */
    RelativeLayout btnMatchPlayersArrow;

    RelativeLayout btnInfluenceBonusArrow;

    RelativeLayout btnMatchSalaryArrow;

    /**
     * The three tappable panels; the binding wires their clicks to the press methods below.
     */
    RelativeLayout btnMatchPlayers;

    RelativeLayout btnInfluenceBonus;

    RelativeLayout btnMatchSalary;

    /**
     * Text values set in bind(): the player count, the bonus as "+N%" and the shortened salary.
     */
    TextView tvMatchPlayers;

    TextView tvInfluenceBonus;

    TextView tvMatchSalary;

    ImageView ivInfluenceBonus;

    private MatchBottomAreaViewModel viewModel;
    /**
     * Created anew on each attach and unsubscribed on detach, so it is null until the view is
     * first attached.
     */
    private CompositeSubscription subscription;

    private OnMatchPlayersButtonClickListener onMatchPlayersButtonClickListener;
    private OnInfluenceBonusButtonClickListener onInfluenceBonusButtonClickListener;
    private OnMatchSalaryButtonClickListener onMatchSalaryButtonClickListener;

    /**
     * Running sum in percent that every bonus helper adds to; it is rebuilt from zero by the
     * combiner in bind().
     */
    private int totalBonus;

    /**
     * Toggle state per panel, flipped on each press and passed to the listeners; kept apart from
     * the panels' selected state.
     */
    private boolean isMatchPlayersButtonClicked;
    private boolean isInfluenceBonusButtonClicked;
    private boolean isMatchSalaryButtonClicked;

    public MatchBottomAreaView(Context context) {
        super(context);
        // initView must run first so the bound fields exist, and the view model is ready before
        // any attach triggers bind().
        initView(context);
        initViewModel(context);
    }

    public MatchBottomAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initViewModel(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root adds the layout as children and returns this view, so
        // the binding below fills this view's own fields.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_match_bottom_area, this);
        // Binding has to come before the visibility calls below, which use the bound fields.
        ButterKnife.bind(rootView);

        btnMatchPlayersArrow.setVisibility(INVISIBLE);
        btnMatchSalaryArrow.setVisibility(INVISIBLE);
        btnInfluenceBonusArrow.setVisibility(INVISIBLE);

        isMatchPlayersButtonClicked = false;
        isInfluenceBonusButtonClicked = false;
        isMatchSalaryButtonClicked = false;

        deselectAll();
    }

    /**
     * Resets totalBonus to zero; the calls that follow pass zero or false, so none of them adds
     * anything and the sum stays 0.
     */
    private void deselectAll() {
        totalBonus = 0;
        setHomeBonus(0);
        setEnableLineupBonus(false);
        setEnableSpeechBonus(false, 0);
        setEnableTrainingBonus(0);
    }

    private void initViewModel(Context context) {
        // The cast requires the application context to be a LigaUltrasApp and throws
        // ClassCastException otherwise.
        LigaUltrasApp app = (LigaUltrasApp) context.getApplicationContext();
        viewModel = new MatchBottomAreaViewModel(app.getMatchDataModel(), app.getUserDataModel());
    }

    public void setOnMatchPlayersButtonClickListener(OnMatchPlayersButtonClickListener onMatchPlayersButtonClickListener) {
        this.onMatchPlayersButtonClickListener = onMatchPlayersButtonClickListener;
    }

    public void setOnInfluenceBonusButtonClickListener(OnInfluenceBonusButtonClickListener onInfluenceBonusButtonClickListener) {
        this.onInfluenceBonusButtonClickListener = onInfluenceBonusButtonClickListener;
    }

    public void setOnMatchSalaryButtonClickListener(OnMatchSalaryButtonClickListener onMatchSalaryButtonClickListener) {
        this.onMatchSalaryButtonClickListener = onMatchSalaryButtonClickListener;
    }

    /**
     * The listener gets the new state (true on the first press, false on the second). The other
     * two arrows are hidden and their panels deselected. This panel's selection flips, and its
     * arrow shows only while the flag is true.
     */
    public void onBtnMatchPlayersPressed() {
        isMatchPlayersButtonClicked = !isMatchPlayersButtonClicked;

        if (onMatchPlayersButtonClickListener != null) {
            onMatchPlayersButtonClickListener.onMatchPlayersButtonClicked(isMatchPlayersButtonClicked);
        }

        btnMatchSalaryArrow.setVisibility(INVISIBLE);
        btnInfluenceBonusArrow.setVisibility(INVISIBLE);

        btnMatchPlayers.setSelected(!btnMatchPlayers.isSelected());
        btnInfluenceBonus.setSelected(false);
        btnMatchSalary.setSelected(false);

        if(isMatchPlayersButtonClicked){
            btnMatchPlayersArrow.setVisibility(VISIBLE);
        } else {
            btnMatchPlayersArrow.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same toggle pattern as the players panel, applied to the influence bonus panel.
     */
    public void onBtnInfluenceBonusPressed() {
        isInfluenceBonusButtonClicked = !isInfluenceBonusButtonClicked;

        if (onInfluenceBonusButtonClickListener != null) {
            onInfluenceBonusButtonClickListener.
                    onInfluenceBonusButtonClicked(isInfluenceBonusButtonClicked);
        }

        btnMatchSalaryArrow.setVisibility(INVISIBLE);
        btnMatchPlayersArrow.setVisibility(INVISIBLE);

        btnMatchPlayers.setSelected(false);
        btnInfluenceBonus.setSelected(!btnInfluenceBonus.isSelected());
        btnMatchSalary.setSelected(false);

        if(isInfluenceBonusButtonClicked){
            btnInfluenceBonusArrow.setVisibility(VISIBLE);
        } else {
            btnInfluenceBonusArrow.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same toggle pattern again, applied to the match salary panel.
     */
    public void onBtnMatchSalaryPressed() {
        isMatchSalaryButtonClicked = !isMatchSalaryButtonClicked;
        if (onMatchSalaryButtonClickListener != null) {
            onMatchSalaryButtonClickListener.onMatchSalaryButtonClickListener(isMatchSalaryButtonClicked);
        }

        btnMatchPlayersArrow.setVisibility(INVISIBLE);
        btnInfluenceBonusArrow.setVisibility(INVISIBLE);

        btnMatchPlayers.setSelected(false);
        btnInfluenceBonus.setSelected(false);
        btnMatchSalary.setSelected(!btnMatchSalary.isSelected());

        if(isMatchSalaryButtonClicked){
            btnMatchSalaryArrow.setVisibility(VISIBLE);
        } else {
            btnMatchSalaryArrow.setVisibility(INVISIBLE);
        }
    }

    /**
     * Adds the home bonus only when it is not negative: -5 leaves the sum unchanged, 10 adds 10.
     */
    private void setHomeBonus(int homeBonus) {
        if (homeBonus >= 0) {
            this.totalBonus += homeBonus;
        }
    }

    /**
     * Adds a flat 20 when the lineup bonus is on, nothing otherwise.
     */
    private void setEnableLineupBonus(boolean isLineupBonusEnabled) {
        int isLineupBonusEnabledMultiplier = isLineupBonusEnabled ? 1 : 0;
        if (isLineupBonusEnabled) {
            this.totalBonus += isLineupBonusEnabledMultiplier * 20;
        }
    }

    /**
     * Adds a flat 100 when double influence is on, nothing otherwise.
     */
    private void setEnable2xBonus(boolean isEnable2XBonus) {
        int enable2xBonusMultiplier = isEnable2XBonus ? 1 : 0;
        if (isEnable2XBonus) {
            this.totalBonus += enable2xBonusMultiplier * 100;
        }
    }

    /**
     * Adds five per speech point when enabled, so 3 points add 15.
     */
    private void setEnableSpeechBonus(boolean isSpeechEnabled, int speechPoints) {
        int speechEnabledMultiplier = isSpeechEnabled ? 1 : 0;
        if (isSpeechEnabled) {
            this.totalBonus += speechEnabledMultiplier * speechPoints * 5;
        }
    }

    /**
     * Adds the boot percent for the silver-only and both-boots levels; no boot, or any other
     * level, adds nothing.
     */
    public void setBootInfluence(BootStatus.Level bootLevel, int bootPercent) {
        if(bootLevel == BootStatus.Level.HAS_NO_BOOT){

        } else if(bootLevel == BootStatus.Level.HAS_SILVER_BOOT_ONLY){
            totalBonus += bootPercent;
        } else if(bootLevel == BootStatus.Level.HAS_BOTH_BOOTS){
            totalBonus += bootPercent;
        }
    }

    /**
     * Maps the training level to a bonus: 2 adds 5, 3 adds 10, and any other level adds nothing.
     */
    public void setEnableTrainingBonus(int trainingLevel) {
        if(trainingLevel == 2){
            totalBonus += 5;
        } else if(trainingLevel == 3){
            totalBonus += 10;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing here pairs with unbind() in onDetachedFromWindow, so updates arrive only
        // while the view is attached.
        bind();
    }

    private void bind() {
        // A fresh composite per attach, because an RxJava composite that has been unsubscribed
        // immediately unsubscribes anything added to it later.
        subscription = new CompositeSubscription();

        // Match info is fetched on the io scheduler and delivered on the main thread before the
        // text view is touched.
        subscription.add(viewModel.getMatchInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(match -> {
                    // Concatenating with an empty string turns the player count into text.
                    tvMatchPlayers.setText(match.getTotalPlayers() + "");
                }));

        // combineLatest emits once both streams have emitted, then again each time either one
        // emits, pairing the latest status with the latest double-influence flag. Both are moved
        // to the main thread so the combiner can update views.
        subscription.add(
            Observable.combineLatest(
                viewModel.getPlayerStatus().observeOn(AndroidSchedulers.mainThread()),
                viewModel.isPlayDoubleInfluenced().observeOn(AndroidSchedulers.mainThread()),
                (status, isEnable2XBonus) -> {
                        // Resetting first keeps each emission from adding onto the previous total.
                        // For example, home 10, lineup on, silver boot 15, 3 speech points,
                        // training level 3 and double influence give 10+20+15+15+10+100 = 170,
                        // shown as +170%.
                        totalBonus = 0;
                        // A null status leaves all three texts as they were.
                        if(status!= null) {
                            setHomeBonus(status.getHomeTeamBonus());
                            setEnableLineupBonus(status.hasLineupBonus());

                            // The boot bonus is skipped when the status carries no boot status.
                            if(status.getBootStatus()!=null) {
                                setBootInfluence(status.getBootStatus().getBootLevel(), status.getBootStatus().getBootInfluencePercent());
                            }

                            if (status.getSpeechBonusPoints() > 0) {
                                setEnableSpeechBonus(true, status.getSpeechBonusPoints());
                            } else {
                                setEnableSpeechBonus(false, 0);
                            }

                            // The raw training value is converted to an activity whose level feeds
                            // the 5/10 mapping above.
                            setEnableTrainingBonus(TrainingActivity.getTrainingActivityFromInt(status.getTrainingActivity()).getTrainingActivityLevel());
                            setEnable2xBonus(isEnable2XBonus);

                            tvInfluenceBonus.setText("+" + totalBonus + "%");

                            // The salary is shown in the short form produced by NumberUtils.
                            tvMatchSalary.setText("" + NumberUtils.convertNumberToShortVersion(status.getMatchSalary()));
                        }

                        // The combined value itself is unused, because the combiner has already
                        // updated the views; subscribing is what makes the chain run.
                        return null;
                    })
                .subscribe(i -> {
                    // the views are updated in the combiner above
                }));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing before calling super stops stream callbacks from reaching the views once
        // the view is detached.
        unbind();
        super.onDetachedFromWindow();
    }

    private void unbind() {
        subscription.unsubscribe();
    }

    /**
     * Each listener receives the panel's new toggle state after a press.
     */
    public interface OnMatchPlayersButtonClickListener {
        void onMatchPlayersButtonClicked(boolean isPressed);
    }

    public interface OnInfluenceBonusButtonClickListener {
        void onInfluenceBonusButtonClicked(boolean isPressed);
    }

    public interface OnMatchSalaryButtonClickListener {
        void onMatchSalaryButtonClickListener(boolean isPressed);
    }
}
