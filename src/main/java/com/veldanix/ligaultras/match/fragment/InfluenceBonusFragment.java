/*
 * Shows a panel listing each influence bonus (home, lineup, speech, double influence, form and
 * boot) and the sum of their percentages. While the fragment is resumed, bind combines four
 * view-model streams on the main thread. On every emission it zeroes totalBonus, calls setters
 * that switch each icon and bonus view on or off and add active values to totalBonus, then writes
 * the sum into the total label. The speech bar becomes a button only for a manager whose side has
 * no speech points on the match yet but whose club has points to spend. Picking points in the
 * dialog ends in giveSpeechPoints, which forwards them and asks MatchActivity to close this
 * fragment. Tapping the form or boot tile opens training or the shop unless that bonus is already
 * at its top level.
 */
package com.veldanix.ligaultras.match.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.match.model.BootStatus;
import com.veldanix.ligaultras.api.match.model.PlayerStatus;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.LightningBarView;
import com.veldanix.ligaultras.customviews.MatchBonusView;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.match.dialog.SpeechBonusOptionsDialog;
import com.veldanix.ligaultras.match.viewmodel.InfluenceBonusViewModel;
import com.veldanix.ligaultras.shop.ShopActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the speech dialog callback, so a chosen amount comes back to giveSpeechPoints here.
 */
public class InfluenceBonusFragment extends BaseFragment
        implements SpeechBonusOptionsDialog.IGiveSpeechPoints {

    public static final String TAG = "InfluenceBonusFragment";
    /**
     * Key under which getInstance stores the match id in the arguments bundle.
     */
    public static final String ARGUM_MATCH = "MatchID";
    private static final int NO_SPEECH_POINTS = 0;

    /**
     * Builds the fragment with the match id in its arguments under ARGUM_MATCH.
     */
    public static InfluenceBonusFragment getInstance(int matchId){
        InfluenceBonusFragment fragment = new InfluenceBonusFragment();
        Bundle args = new Bundle();
        args.putInt(ARGUM_MATCH, matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.iv_home_bonus) ImageView homeBonusIw;

    @BindView(R.id.influence_home_bonus) MatchBonusView influenceHomeBonus;

    @BindView(R.id.iv_lineup_bonus) ImageView lineupBonusIw;

    @BindView(R.id.influence_lineup_bonus) MatchBonusView influenceLineUpBonus;

    @BindView(R.id.speechbonus_lightningbar) LightningBarView speechBonusLightningBar;

    @BindView(R.id.influence_speech_bonus) MatchBonusView influenceSpeechBonus;

    @BindView(R.id.iv_double_influence) ImageView doubleXIw;

    @BindView(R.id.influence_double_bonus) MatchBonusView influenceDoubleBonus;

    @BindView(R.id.formbonus_container) RelativeLayout formBonusContainer;

    @BindView(R.id.iv_form_bonus) ImageView trainingBonusIw;

    @BindView(R.id.iv_alert_form) ImageView alertFormIw;

    @BindView(R.id.influence_form_bonus) MatchBonusView influenceFormBonus;

    @BindView(R.id.bootbonus_container) RelativeLayout bootBonusContainer;

    @BindView(R.id.iv_boot_bonus) ImageView boostInfluenceIw;

    @BindView(R.id.bootinfluence_upgrade_alert) ImageView bootInfluenceUpgradeAlertIw;

    @BindView(R.id.iv_alert_boot) ImageView bootInfluenceAlertIw;

    @BindView(R.id.influence_boot_bonus) MatchBonusView influenceBootBonus;

    @BindView(R.id.tv_total_bonus) TextView totalBonusTw;

    private InfluenceBonusViewModel viewModel;
    private CompositeSubscription subscription;

    /**
     * Whether tapping the form tile opens training; only training level 3 sets it to false.
     */
    private boolean hasFormContainer = true;
    /**
     * Whether tapping the boot tile opens the shop; only HAS_BOTH_BOOTS sets it to false.
     */
    private boolean hasBootContainer = true;

    /**
     * totalBonus is the running sum shown in the total label. Each enabling setter adds to it, so
     * it must be zeroed before a full redraw. The other ints keep the last active value of their
     * bonus.
     */
    int totalBonus, influenceFormBonusInt=0, lineupBonusInt=0, BootInt=0, influenceHomeBonusInt=0, doubleinfluenceInt=0;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_influence_bonus;
    }

    /**
     * The view model is created here, which comes before onResume, where bind reads it.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        // The match and user data models come from the application object, so the cast throws
        // unless the application is a LigaUltrasApp.
        LigaUltrasApp application = (LigaUltrasApp) getActivity().getApplicationContext();
        viewModel = new InfluenceBonusViewModel(application.getMatchDataModel(),
                application.getUserDataModel());
    }

    /**
     * Gives the speech bar its dark grey disabled style and puts the tiles in their inactive look.
     */
    @Override protected void setupViews(View view) {
        speechBonusLightningBar.setDisabledLightningType(LightningBarView.DisabledLightningType.DARK_GREY);
        deselectAll();
    }

    /**
     * Resets both flags and the total, then calls each setter with its off value. The off branches
     * add nothing, so the total stays 0.
     */
    private void deselectAll() {
        hasFormContainer = true;
        hasBootContainer = true;
        totalBonus = 0;
        setHomeBonus(0);
        setEnableLineupBonus(false, 0);
        setEnableSpeechBonus(false, 0,0);
        showBootInfluenceUpgradeAlert(false);
        setEnableTrainingBonus(0, 0);
        disableSpeechButton();
    }

    /**
     * A positive value activates the home tile and adds it to the total. Zero or a negative value
     * shows the inactive icon and adds nothing. For example, 10 turns a total of 5 into 15.
     */
    public void setHomeBonus(int influenceHomeBonusInt) {
        if (influenceHomeBonusInt>0) {
            homeBonusIw.setImageResource(R.drawable.ic_home);
            influenceHomeBonus.setActive(true, influenceHomeBonusInt);
            totalBonus += influenceHomeBonusInt;
            this.influenceHomeBonusInt = influenceHomeBonusInt;
        } else {
            homeBonusIw.setImageResource(R.drawable.ic_home_bonus_inactive);
            influenceHomeBonus.setActive(false, 0);
        }
    }

    /**
     * Here the flag, not the value, decides the state, so an enabled lineup bonus of 0 still shows
     * as active and adds 0.
     */
    public void setEnableLineupBonus(boolean enable, int lineupBonusInt) {
        if (enable) {
            lineupBonusIw.setImageResource(R.drawable.ic_tshirt);
            influenceLineUpBonus.setActive(true, lineupBonusInt);
            totalBonus += lineupBonusInt;
            this.lineupBonusInt=lineupBonusInt;
        } else {
            lineupBonusIw.setImageResource(R.drawable.ic_lineup_bonus_inactive);
            influenceLineUpBonus.setActive(false, 0);
        }
    }

    /**
     * Follows the lineup setter's pattern for the double influence tile.
     */
    public void setEnable2xBonus(boolean enable, int doubleinfluenceInt) {
        if (enable) {
            doubleXIw.setImageResource(R.drawable.ic_2x);
            influenceDoubleBonus.setActive(true, doubleinfluenceInt);
            totalBonus += doubleinfluenceInt;
            this.doubleinfluenceInt = doubleinfluenceInt;
        } else {
            doubleXIw.setImageResource(R.drawable.ic_double_influence_inactive);
            influenceDoubleBonus.setActive(false, 0);
        }
    }

    /**
     * The bar shows one lightning per click, and the bonus is clicks times clickspoints. For
     * example, 3 clicks at 5 points shows 3 lightnings and adds 15 to the total.
     */
    public void setEnableSpeechBonus(boolean enable, int clicks, int clickspoints) {
        if (enable) {
            speechBonusLightningBar.setLightnings(clicks);
            influenceSpeechBonus.setActive(true, clicks*clickspoints);
            totalBonus += clicks*clickspoints;
        } else {
            speechBonusLightningBar.setLightnings(0);
            influenceSpeechBonus.setActive(false, 0);
        }
    }

    /**
     * Each tap builds a new options dialog that offers speechPoints and uses this fragment as the
     * callback, so a choice ends in giveSpeechPoints.
     */
    private void enableSpeechButton(int speechPoints) {
        speechBonusLightningBar.setBackgroundResource(R.drawable.background_influence_bonus);
        speechBonusLightningBar.setOnClickListener(view -> {
            SpeechBonusOptionsDialog dialog =
                    new SpeechBonusOptionsDialog(getContext(), speechPoints, this);
            dialog.show();
        });
    }

    /**
     * Removes the background and any tap listener, so the bar only displays lightnings.
     */
    private void disableSpeechButton() {
        speechBonusLightningBar.setBackgroundResource(0);
        if (speechBonusLightningBar.hasOnClickListeners()) {
            speechBonusLightningBar.setOnClickListener(null);
        }
    }

    private void showBootInfluenceUpgradeAlert(boolean show) {
        if (show) {
            bootInfluenceUpgradeAlertIw.setVisibility(View.VISIBLE);
        } else {
            bootInfluenceUpgradeAlertIw.setVisibility(View.GONE);
        }
    }

    private void showBootInfluenceAlert(boolean show){
        if (show){
            bootInfluenceAlertIw.setVisibility(View.VISIBLE);
        } else {
            bootInfluenceAlertIw.setVisibility(View.GONE);
        }
    }


    /**
     * With no boot or an unknown level, the alert shows and nothing is added. Silver adds the
     * percent and shows the upgrade alert. Both boots adds the percent and turns off the shop
     * link. The flag is set to true first, so only the both-boots case leaves it false.
     */
    public void setBootInfluence(BootStatus.Level bootLevel, int bootInfluencePercent) {
        hasBootContainer = true;
        if (bootLevel == BootStatus.Level.HAS_NO_BOOT) {
            boostInfluenceIw.setImageResource(R.drawable.ic_boot_bonus_inactive);
            bootBonusContainer.setBackgroundResource(R.drawable.background_influence_bonus);
            showBootInfluenceAlert(true);
            showBootInfluenceUpgradeAlert(false);
            influenceBootBonus.setActive(false, 0);
        } else if (bootLevel == BootStatus.Level.HAS_SILVER_BOOT_ONLY) {
            boostInfluenceIw.setImageResource(R.drawable.ic_boot_silver_big);
            bootBonusContainer.setBackgroundResource(R.drawable.background_influence_bonus);
            bootInfluenceAlertIw.setVisibility(View.VISIBLE);
            showBootInfluenceAlert(false);
            showBootInfluenceUpgradeAlert(true);
            influenceBootBonus.setActive(true, bootInfluencePercent);
            totalBonus += bootInfluencePercent;
        } else if (bootLevel == BootStatus.Level.HAS_BOTH_BOOTS) {
            boostInfluenceIw.setImageResource(R.drawable.ic_boot_golden_big);
            // The same background marks the tappable speech bar, so dropping it here goes with
            // turning off the shop link below.
            bootBonusContainer.setBackgroundResource(0);
            showBootInfluenceAlert(false);
            showBootInfluenceUpgradeAlert(false);
            influenceBootBonus.setActive(true, bootInfluencePercent);
            totalBonus += bootInfluencePercent;
            BootInt=bootInfluencePercent;
            hasBootContainer = false;
        } else {
            boostInfluenceIw.setImageResource(R.drawable.ic_boot_bonus_inactive);
            bootBonusContainer.setBackgroundResource(R.drawable.background_influence_bonus);
            showBootInfluenceAlert(true);
            showBootInfluenceUpgradeAlert(false);
            influenceBootBonus.setActive(false, 0);
        }
    }

    private void showTrainingBonusAlert(boolean show){
        if (show){
            alertFormIw.setVisibility(View.VISIBLE);
        } else {
            alertFormIw.setVisibility(View.GONE);
        }
    }

    /**
     * Levels 0 to 2 show their icon with the alert and no bonus. Only level 3 activates the form
     * bonus, adds it to the total and turns off the training link. For example, level 2 with value
     * 8 adds 0, and level 3 with value 8 adds 8.
     */
    public void setEnableTrainingBonus(int trainingActivity, int influenceFormBonusInt) {
        hasFormContainer = true;
        switch (trainingActivity) {
            case 0:
                trainingBonusIw.setImageResource(R.drawable.ic_form_zero);
                formBonusContainer.setBackgroundResource(R.drawable.background_influence_bonus);
                influenceFormBonus.setActive(false, 0);
                showTrainingBonusAlert(true);
                break;
            case 1:
                trainingBonusIw.setImageResource(R.drawable.ic_form_one);
                formBonusContainer.setBackgroundResource(R.drawable.background_influence_bonus);
                influenceFormBonus.setActive(false, 0);
                showTrainingBonusAlert(true);
                break;
            case 2:
                trainingBonusIw.setImageResource(R.drawable.ic_form_two);
                formBonusContainer.setBackgroundResource(R.drawable.background_influence_bonus);
                influenceFormBonus.setActive(false, 0);
                showTrainingBonusAlert(true);
                break;
            case 3:
                trainingBonusIw.setImageResource(R.drawable.ic_form_three);
                formBonusContainer.setBackgroundResource(0);
                influenceFormBonus.setActive(true, influenceFormBonusInt);
                this.influenceFormBonusInt = influenceFormBonusInt;
                totalBonus += influenceFormBonusInt;
                hasFormContainer = false;
                showTrainingBonusAlert(false);
                break;
            // Any level outside 0 to 3 gets the level-0 look.
            default:
                trainingBonusIw.setImageResource(R.drawable.ic_form_zero);
                formBonusContainer.setBackgroundResource(R.drawable.background_influence_bonus);
                influenceFormBonus.setActive(false, 0);
                showTrainingBonusAlert(true);
                break;
        }
    }

    /**
     * Opens HomeActivity with an extra that asks it to go to training; this is skipped once the
     * form bonus is at level 3.
     */
    @OnClick(R.id.formbonus_container) public void onFormBonusClicked(){
        if (hasFormContainer) {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("KeyGoToTrainingFromInfluenceBonus", "yes");
            startActivity(intent);
        }
    }

    @OnClick(R.id.bootbonus_container) public void onBootBonusClicked(){
        gotoShopActivity();
    }

    /**
     * Opens ShopActivity on its upgrades tab unless both boots are owned.
     */
    private void gotoShopActivity(){
        if (hasBootContainer) {
            Intent intent = new Intent(getContext(), ShopActivity.class);
            intent.putExtra("initialize_upgrades_tab", ShopTabsView.Section.UPGRADES);
            startActivity(intent);
        }
    }

    /**
     * Zeroes the total before subscribing, so nothing carries over from before the pause.
     */
    @Override public void onResume() {
        totalBonus = 0;
        super.onResume();
        bind();
    }

    @Override public void onPause() {
        super.onPause();
        unbind();
    }

    private void bind() {
        // A new CompositeSubscription is needed on each resume because unbind unsubscribed the old
        // one, and an unsubscribed one cancels anything added later.
        subscription = new CompositeSubscription();

        // combineLatest waits until all four streams have emitted once. After that it calls the
        // combiner with the newest value of each stream whenever any one emits. Every stream is
        // moved to the main thread because the combiner changes views.
        subscription.add(Observable
                .combineLatest(
                        viewModel.getPlayerStatus().observeOn(AndroidSchedulers.mainThread()),
                        viewModel.getTrainingActivity().observeOn(AndroidSchedulers.mainThread()),
                        viewModel.isPlayDoubleInfluenced().observeOn(AndroidSchedulers.mainThread()),
                        viewModel.getMatchInfo().observeOn(AndroidSchedulers.mainThread()),
                        (status, trainingActivity, isPlayDoubleInfluenced, match) -> {
                            // Each emission redraws every tile, so the sum starts from zero to
                            // avoid counting values from earlier emissions again.
                            totalBonus = 0;
                            // Speech, home, lineup and boot need both status and match, while
                            // training and double influence need only status. If status is null,
                            // no tile changes but the label is still rewritten as "+0%".
                            if (status != null && match != null) {
                                if (shouldShowSpeechButton(status, match)) {
                                    enableSpeechButton(getAvailableSpeechPoints(status, match));
                                } else {
                                    disableSpeechButton();
                                }
                                setHomeBonus(status.getHomeTeamBonus());
                                setEnableLineupBonus(status.hasLineupBonus(), status.getLineup_bonus_value());
                                // Without a boot status, the boot tile keeps its previous look and
                                // adds nothing to this total.
                                if (status.getBootStatus() != null) {
                                    setBootInfluence(status.getBootStatus().getBootLevel(),
                                            status.getBootStatus().getBootInfluencePercent());
                                }
                                // The speech tile is active only with a positive count, and the
                                // value per point comes from status.
                                if (status.getSpeechBonusPoints()>0) {
                                    setEnableSpeechBonus(true, status.getSpeechBonusPoints(),
                                            status.getSpeechPointsValue());
                                } else {
                                    setEnableSpeechBonus(false, 0,0);
                                }
                            }

                            if (status != null) {
                                setEnableTrainingBonus(trainingActivity.getTrainingActivityLevel(),
                                        status.getTraining_activity_value());
                                setEnable2xBonus(isPlayDoubleInfluenced,
                                        status.getDouble_influence_value());
                            }

                            // For example, home 10, lineup 5 and a silver boot at 20 give "+35%".
                            totalBonusTw.setText("+"+totalBonus+"%");

                            // The combined value is unused; the combiner runs only for its view
                            // changes, and subscribe just starts the chain.
                            return null;
                        })
                .subscribe(response -> {
                }));
    }


    /**
     * Callback for the use of speech points
     *
     * @param speechPointsToGive
     * number of speech points chosen to give.
     * */
    @Override
    public void giveSpeechPoints(int speechPointsToGive) {
        // Sends the chosen amount to the view model, then closes this fragment by casting the host
        // to MatchActivity.
        viewModel.giveSpeechPoints(speechPointsToGive);

        // getActivity returns null once the fragment is detached, and then the close is skipped.
        if (getActivity() != null) {
            ((MatchActivity) getActivity()).closeInfluenceBonusFragment();
        }
    }


    /**
     * Returns true only when the user's side has 0 speech points on the match, the user is the
     * manager, and the club still has points. For example, a home manager with match home points 0
     * and club points 4 gets true. With match home points 2, the result is false.
     */
    private boolean shouldShowSpeechButton(PlayerStatus status, Match match) {
        if (status != null) {
            int speechPoints = getHomeTeamStatus(status.getClubId(), match) ?
                    match.getHomeSpeechPoints() : match.getAwaySpeechPoints();
            if (speechPoints  == 0 && status.isManager()) {
                return getAvailableSpeechPoints(status, match) != 0;
            }
        }
        return false;
    }

    /**
     * Reads the club's own points, not the match's, and picks home or away by club id.
     */
    private int getAvailableSpeechPoints(PlayerStatus status, Match match) {
        return getHomeTeamStatus(status.getClubId(), match) ?
                match.getHomeClub().getSpeechPoints() : match.getAwayClub().getSpeechPoints();
    }

    /**
     * Any club id other than the home club's counts as away.
     */
    private boolean getHomeTeamStatus(int currentClub, Match match) {
        return currentClub == match.getHomeClub().getId();
    }

    /**
     * Relies on bind having set subscription, which onResume does before any onPause.
     */
    private void unbind() {
        subscription.unsubscribe();
    }

    @Override public String getFragmentTag() {
        return TAG;
    }
}
