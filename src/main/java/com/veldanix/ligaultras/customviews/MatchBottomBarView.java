/*
 * Drives a row of match bonus indicators (2x, home, lineup, speech, boot and training) that light
 * up or shade out as match and player data change. Construction inflates the layout, binds the
 * child views and resets the indicators to their disabled look, then builds a view model from the
 * application's match and user data models. While the view is attached to a window, it subscribes
 * to four view model streams. It loads them on an IO thread and applies each emission on the main
 * thread through the public setters. On detach it cancels those subscriptions and stops the 2x
 * animation, and taps on the boot container go to an optional listener.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.match.model.BootStatus;
import com.veldanix.ligaultras.customviews.viewmodel.MatchBottomBarViewModel;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.domain.TrainingActivity;
import com.veldanix.ligaultras.utils.InfiniteAnimationHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchBottomBarView extends LinearLayout
{
    /**
     * Length in milliseconds of each fade of the 2x background; the same value goes to the helper
     * and to every transition, so the fade length and the helper's period stay equal.
     */
    private final int BONUS_2X_ANIMATION_PERIOD = 750;
    @BindView(R.id.bottombar_2x_container)
    RelativeLayout doubleXContainer;
    @BindView(R.id.bottombar_homebonus_container)
    RelativeLayout homeBonusContainer;
    @BindView(R.id.bottombar_lineupbonus_container)
    RelativeLayout lineupBonusContainer;
    @BindView(R.id.bottombar_speechbonus_container)
    RelativeLayout speechBonusContainer;
    @BindView(R.id.bottombar_boostinfluence_container)
    RelativeLayout boostInfluenceContainer;
    @BindView(R.id.bottombar_trainingbonus_container)
    RelativeLayout trainingBonusContainer;

    @BindView(R.id.bottombar_2x_image)
    ImageView doubleXIw;
    @BindView(R.id.bottombar_homebonus_image)
    ImageView homeBonusIw;
    @BindView(R.id.bottombar_lineupbonus_image)
    ImageView lineupBonusIw;
    @BindView(R.id.bottombar_boostinfluence_image)
    ImageView boostInfluenceIw;
    @BindView(R.id.bottombar_trainingbonus_image)
    ImageView trainingBonusIw;
    @BindView(R.id.bottombar_bootinfluence_upgrade_alert)
    ImageView bootInfluenceUpgradeAlertIw;
    @BindView(R.id.bottombar_bootinfluence_alert)
    ImageView bootInfluenceAlertIw;

    @BindView(R.id.bottombar_speechbonus_lightningbar)
    LightningBarView speechBonusLightningBar;

    /**
     * Holds the four view model subscriptions; a new one is created on each attach and cancelled
     * on detach.
     */
    private CompositeSubscription compositeSubscription;

    private MatchBottomBarViewModel matchBottomBarViewModel;
    private InfluenceButtonListener influenceButtonListener;
    /**
     * Alternates the 2x background between its two transition states while the 2x bonus is
     * enabled.
     */
    private InfiniteAnimationHelper infiniteAnimationHelper;

    public MatchBottomBarView(Context context) {
        super(context, null);
        // Views are inflated and reset here; the subscriptions that feed them only start once the
        // view is attached to a window.
        initMatchBottomBarView(context);
        initViewModel(context);
    }

    public MatchBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMatchBottomBarView(context);
        initViewModel(context);
    }

    private void initMatchBottomBarView(Context context)
    {
        infiniteAnimationHelper = new InfiniteAnimationHelper();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children to it and returns this
        // view, so the bind call below fills this view's @BindView fields.
        View view = inflater.inflate(R.layout.view_matchbottombar, this);
        ButterKnife.bind(view);

        // Sets the look of unlit lightning segments before any lightning count arrives.
        speechBonusLightningBar.setDisabledLightningType(LightningBarView.DisabledLightningType.DARK_GREEN);
        // The bound fields must exist before this call, which puts the indicators in their
        // starting state so nothing appears lit before the first emissions.
        deselectAll();
    }

    private void initViewModel(Context context)
    {
        // The cast throws ClassCastException if the context's application is not a LigaUltrasApp.
        LigaUltrasApp app = (LigaUltrasApp)context.getApplicationContext();
        matchBottomBarViewModel = new MatchBottomBarViewModel(app.getMatchDataModel(), app.getUserDataModel());
    }

    /**
     * Starting look: a shaded 2x icon with no animation started, home, lineup and speech disabled
     * with zero lightnings, the upgrade alert hidden, and training disabled at level 0, which
     * picks the zero form icon; the boot image and the plain boot alert are left as laid out until
     * a boot status arrives.
     */
    private void deselectAll()
    {
        doubleXIw.setImageResource(R.drawable.ic_2x_shade);
        doubleXContainer.setBackgroundResource(R.drawable.background_bonusitem_disabled);
        setEnableHomeBonus(false);
        setEnableLineupBonus(false);
        setEnableSpeechBonus(false, 0);
        showBootInfluenceUpgradeAlert(false);
        setEnableTrainingBonus(false, 0);
    }

    public void setInfluenceButtonListener(InfluenceButtonListener influenceButtonListener)
    {
        this.influenceButtonListener = influenceButtonListener;
    }

    /**
     * Bound to a click on the boot container; a tap made before any listener is set is dropped.
     */
    @OnClick(R.id.bottombar_boostinfluence_container)
    public void onBoostInfluenceContainerPressed()
    {
        if(influenceButtonListener != null)
        {
            influenceButtonListener.onInfluenceButtonPressed();
        }
    }

    /**
     * Enabling swaps in a transition background and starts a repeating forward and back fade;
     * disabling stops that cycle and restores the shaded icon and the disabled background.
     */
    public void setEnable2xBonus(boolean enable)
    {
        if(enable)
        {
            doubleXIw.setImageResource(R.drawable.ic_2x);
            doubleXContainer.setBackgroundResource(R.drawable.transition_2x_bonus);

            // Read back from the container right after it is set, so the callbacks below drive the
            // drawable that is actually shown; the cast holds only while transition_2x_bonus is a
            // transition drawable.
            final TransitionDrawable transitionDrawable = (TransitionDrawable) doubleXContainer.getBackground();

            // The first-cycle callback fades forward over 750 ms and the second-cycle callback
            // fades back over 750 ms, so one full round trip spans two cycles.
            infiniteAnimationHelper.startAnimation(BONUS_2X_ANIMATION_PERIOD, new InfiniteAnimationHelper.AnimationCycleListener() {
                @Override
                public void onStartFirstCycle() {
                    transitionDrawable.startTransition(BONUS_2X_ANIMATION_PERIOD);
                }

                @Override
                public void onStartSecondCycle() {
                    transitionDrawable.reverseTransition(BONUS_2X_ANIMATION_PERIOD);
                }
            });
        }
        else
        {
            infiniteAnimationHelper.stopAnimation();
            doubleXIw.setImageResource(R.drawable.ic_2x_shade);
            doubleXContainer.setBackgroundResource(R.drawable.background_bonusitem_disabled);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden 2x container gives up its space in the row.
     */
    public void show2xBonus(boolean show)
    {
        if(show)
        {
            doubleXContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            doubleXContainer.setVisibility(View.GONE);
        }
    }

    public void setEnableHomeBonus(boolean enableHomeBonus)
    {
        if(enableHomeBonus)
        {
            homeBonusIw.setImageResource(R.drawable.ic_home);
            homeBonusContainer.setBackgroundResource(R.drawable.background_bonusitem_enabled);
        }
        else
        {
            homeBonusIw.setImageResource(R.drawable.ic_home_shade);
            homeBonusContainer.setBackgroundResource(R.drawable.background_bonusitem_disabled);
        }
    }

    public void setEnableLineupBonus(boolean enableLineupBonus)
    {
        if(enableLineupBonus)
        {
            lineupBonusIw.setImageResource(R.drawable.ic_tshirt);
            lineupBonusContainer.setBackgroundResource(R.drawable.background_bonusitem_enabled);
        }
        else
        {
            lineupBonusIw.setImageResource(R.drawable.ic_tshirt_shade);
            lineupBonusContainer.setBackgroundResource(R.drawable.background_bonusitem_disabled);
        }
    }

    /**
     * When enabled, the lightning count is passed through unchanged; disabling always clears the
     * bar to zero.
     */
    public void setEnableSpeechBonus(boolean enable, int numberOfLightnings)
    {
        if(enable)
        {
            speechBonusLightningBar.setLightnings(numberOfLightnings);
            speechBonusContainer.setBackgroundResource(R.drawable.background_bonusitem_enabled);
        }
        else
        {
            speechBonusLightningBar.setLightnings(0);
            speechBonusContainer.setBackgroundResource(R.drawable.background_bonusitem_disabled);
        }
    }

    /**
     * Maps the boot level to the image, the background and the two alert badges. No boot shows the
     * shaded shoe with the plain alert. Silver only shows the silver boot with just the upgrade
     * alert. Both boots show the golden boot with no alert. Any other value, null included, falls
     * to the last branch and looks the same as no boot.
     */
    public void setBootInfluence(BootStatus.Level bootStatus)
    {
        if(bootStatus == BootStatus.Level.HAS_NO_BOOT)
        {
            boostInfluenceIw.setImageResource(R.drawable.ic_shoe_shade);
            boostInfluenceContainer.setBackgroundResource(R.drawable.background_bonusitem_disabled);
            showBootInfluenceAlert(true);
            showBootInfluenceUpgradeAlert(false);
        }
        else if(bootStatus == BootStatus.Level.HAS_SILVER_BOOT_ONLY)
        {
            boostInfluenceIw.setImageResource(R.drawable.ic_boot_silver_big);
            boostInfluenceContainer.setBackgroundResource(R.drawable.background_bonusitem_enabled);
            bootInfluenceAlertIw.setVisibility(View.VISIBLE);
            showBootInfluenceAlert(false);
            showBootInfluenceUpgradeAlert(true);
        }
        else if(bootStatus == BootStatus.Level.HAS_BOTH_BOOTS)
        {
            boostInfluenceIw.setImageResource(R.drawable.ic_boot_golden_big);
            boostInfluenceContainer.setBackgroundResource(R.drawable.background_bonusitem_enabled);
            showBootInfluenceAlert(false);
            showBootInfluenceUpgradeAlert(false);
        }
        else
        {
            boostInfluenceIw.setImageResource(R.drawable.ic_shoe_shade);
            boostInfluenceContainer.setBackgroundResource(R.drawable.background_bonusitem_disabled);
            showBootInfluenceAlert(true);
            showBootInfluenceUpgradeAlert(false);
        }
    }

    /**
     * Both alert helpers use GONE, so a hidden badge takes no layout space.
     */
    private void showBootInfluenceUpgradeAlert(boolean show)
    {
        if(show)
        {
            bootInfluenceUpgradeAlertIw.setVisibility(View.VISIBLE);
        }
        else
        {
            bootInfluenceUpgradeAlertIw.setVisibility(View.GONE);
        }
    }

    private void showBootInfluenceAlert(boolean show)
    {
        if(show)
        {
            bootInfluenceAlertIw.setVisibility(View.VISIBLE);
        }
        else
        {
            bootInfluenceAlertIw.setVisibility(View.GONE);
        }
    }

    /**
     * The flag and the level act separately: the flag picks the background and the level picks the
     * form icon. Levels 0 to 3 each have their own icon, and any other value, whether negative or
     * above 3, shows the zero icon. For example, (false, 2) gives a disabled background with the
     * level-two form icon.
     */
    public void setEnableTrainingBonus(boolean enable, int trainingActivityLevel)
    {
        if(enable)
        {
            trainingBonusContainer.setBackgroundResource(R.drawable.background_bonusitem_enabled);
        }
        else
        {
            trainingBonusContainer.setBackgroundResource(R.drawable.background_bonusitem_disabled);
        }
        switch(trainingActivityLevel)
        {
            case 0:
                trainingBonusIw.setImageResource(R.drawable.ic_form_zero);
                break;
            case 1:
                trainingBonusIw.setImageResource(R.drawable.ic_form_one);
                break;
            case 2:
                trainingBonusIw.setImageResource(R.drawable.ic_form_two);
                break;
            case 3:
                trainingBonusIw.setImageResource(R.drawable.ic_form_three);
                break;
            default:
                trainingBonusIw.setImageResource(R.drawable.ic_form_zero);
                break;
        }
    }

    /**
     * Subscribing on attach and unsubscribing on detach limits updates to the time the view is in
     * a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bind();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the streams and the animation before the base class handles the detach.
        unbind();
        super.onDetachedFromWindow();
    }

    private void bind() {
        // A fresh composite is needed on every attach, because an RxJava composite that has been
        // unsubscribed unsubscribes anything added to it later.
        compositeSubscription = new CompositeSubscription();
        // Each stream loads on an IO thread and is observed on the main thread, since every
        // handler changes view images, backgrounds or visibility. A null status is ignored, and a
        // status without a boot status leaves the boot indicator as it was.
        compositeSubscription.add(
                matchBottomBarViewModel.getPlayerStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(playerStatus -> {
                            if (playerStatus == null) return;

                            if (playerStatus.getHomeTeamBonus() > 0) {
                                setEnableHomeBonus(true);
                            } else {
                                setEnableHomeBonus(false);
                            }
                            setEnableLineupBonus(playerStatus.hasLineupBonus());
                            if(playerStatus.getBootStatus() != null) {
                                setBootInfluence(playerStatus.getBootStatus().getBootLevel());
                            }
                            // Example: 3 speech bonus points enable the speech bonus and show 3
                            // lightnings, while 0 or a negative value disables it and clears the
                            // bar.
                            if (playerStatus.getSpeechBonusPoints() > 0) {
                                setEnableSpeechBonus(true, playerStatus.getSpeechBonusPoints());
                            } else {
                                setEnableSpeechBonus(false, 0);
                            }
                        }));
        // Only TrainingActivity.THREE lights the training background, but every value still
        // updates the form icon through its numeric level.
        compositeSubscription.add(
                matchBottomBarViewModel.getTrainingActivity()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(trainingActivity -> {
                            if(trainingActivity == TrainingActivity.THREE)
                            {
                                setEnableTrainingBonus(true, trainingActivity.getTrainingActivityLevel());
                            }
                            else
                            {
                                setEnableTrainingBonus(false, trainingActivity.getTrainingActivityLevel());
                            }
                        })
        );
        // The 2x indicator is visible only while the match state is LIVE and is hidden for every
        // other state.
        compositeSubscription.add(
                matchBottomBarViewModel.getMatchState()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(matchState -> show2xBonus(matchState == MatchState.LIVE))
        );
        // Each boolean emission starts or stops the 2x background animation through
        // setEnable2xBonus.
        compositeSubscription.add(
                matchBottomBarViewModel.getDoubleInfluenceState()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(doubleInfluenceState -> setEnable2xBonus(doubleInfluenceState))
        );
    }

    /**
     * Stops the 2x animation along with the subscriptions, because the helper is not tied to the
     * composite.
     */
    private void unbind() {
        compositeSubscription.unsubscribe();
        infiniteAnimationHelper.stopAnimation();
    }

    /**
     * Callback for taps on the boot container.
     */
    public interface InfluenceButtonListener
    {
        void onInfluenceButtonPressed();
    }
}
