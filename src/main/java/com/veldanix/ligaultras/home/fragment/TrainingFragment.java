/*
 * Runs the training screen. It shows the player's picture, level, form and a milestone event tile,
 * and lists trainers through a TrainingItemAdapter. The adapter's callbacks send start, hurry,
 * collect, sprint-toggle and fire requests through one TrainingViewModel. setupViews builds the
 * adapter and measures two layout positions that the collect animation needs. onResume opens a
 * CompositeSubscription over the view model's streams, each observed on the main thread, and asks
 * for a fresh list; onPause closes the subscription again. A collect answer that carries milestone
 * data is played back as a chain of Handler-delayed bar steps, milestone page swaps and reward
 * grants, and the data-model update for the collected trainer is posted after all of them.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.model.ChallengeMilestone;
import com.veldanix.ligaultras.api.homescreen.model.ChallengeMilestoneEvent;
import com.veldanix.ligaultras.api.homescreen.model.Trainer;
import com.veldanix.ligaultras.api.homescreen.response.ToggleSprintResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingCollectResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingHurryResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingStartResponse;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.customviews.SquareImageView;
import com.veldanix.ligaultras.datamodel.ITrainingDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.datamodel.UserDataModel;
import com.veldanix.ligaultras.domain.TrainingState;
import com.veldanix.ligaultras.error.LigaUltrasError;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.TrainingItemAdapter;
import com.veldanix.ligaultras.home.viewmodel.TrainingViewModel;
import com.veldanix.ligaultras.popups.WarningDialog;
import com.veldanix.ligaultras.shop.ShopActivity;
import com.veldanix.ligaultras.utils.DimenUtils;
import com.veldanix.ligaultras.utils.ImageUtils;

import io.github.douglasjunior.androidSimpleTooltip.ArrowDrawable;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Screen state lives partly in views and partly in fields written by callbacks.
 * trainingLevelIwCoords and swipeRefreshLayoutHeight come from one-shot layout listeners and feed
 * startCollectSkillAnimation, and trainingTutorialStep is advanced by the adapter's training
 * action callback.
 */
public class TrainingFragment extends BaseFragment {
    /**
     * Upper bound for the collect animation's repeat count. getTrainingCollectAnimationRepeatCount
     * clamps the skill gain to this value, so a gain of 25 repeats 10 times.
     */
    public final static int  MAXIMUM_ANIMATION_REPEAT_TIMES = 10;
    /**
     * Players below this level have sprint hidden by the last getUserLevel subscription in bind:
     * level 4 hides it, and level 5 leaves it alone.
     */
    private final static int USER_MIN_LEVEL_TO_SPRINT = 5;

    private final static HomeActivity.Section SECTION = HomeActivity.Section.TRAINING;
    /**
     * Static, so the last form level received is kept across fragment instances. It starts at 3,
     * which maps to the trained-recently message, until getTrainingActivity emits. The form click
     * listener maps 3, 2 and 1 to their own messages and any other value to the inactive one.
     */
    private static int trainingActivityLevel = 3;

    /**
     * Butter Knife fills these fields from the layout ids. They are read in setupViews, in the
     * subscriptions opened by bind and in the animation code, all of which run after the view
     * exists.
     */
    @BindView (R.id.trainingfragment_training_listview) ListView trainerListView;
    @BindView (R.id.trainingfragment_player_form) RelativeLayout player_form;

    @BindView (R.id.trainingfragment_swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView (R.id.trainingfragment_player_profile_iw) SquareImageView playerProfileIw;
    @BindView (R.id.trainingfragment_playerlevel_iw) ImageView playerLevelIw;
    @BindView (R.id.trainingfragment_playerform_iw) ImageView playerFormIw;
    @BindView (R.id.trainingfragment_playerlevel_progressbar) ProgressBar playerLevelProgressBar;
    @BindView (R.id.trainingfragment_playerlevel_tw) TextView playerLevelTw;
    @BindView (R.id.trainingfragment_trainingactivity_tw) TextView remainingLevelTw;
    @BindView (R.id.trainingfragment_skillupevent_progressbar) ProgressBar skillUpEventProgressBar;
    @BindView (R.id.trainingfragment_skillupevent_progresstext) TextView skillUpEventProgressText;
    @BindView (R.id.trainingfragment_skillupreward_value) TextView skillUpEventRewardValue;
    @BindView (R.id.trainingfragment_skillupreward_iw) ImageView skillUpEventRewardType;
    @BindView (R.id.trainingfragment_skill_up_event) RelativeLayout skillUpEvent;
    @BindView (R.id.trainingfragment_training_animation_iw) ImageView trainingAnimationIw;
    @BindView (R.id.trainingfragment_special_promotion_tutorial_active) LinearLayout tutorialContainer;
    @BindView (R.id.trainingfragment_special_promotion_tutorial_text1) TextView tutorialText1;
    @BindView (R.id.trainingfragment_special_promotion_tutorial_ico) ImageView tutorialEnergyIco;
    @BindView (R.id.trainingfragment_special_promotion_tutorial_text2) TextView tutorialText2;
    @BindView (R.id.special_promotion_container) RelativeLayout specialPromotionContainer;
    @BindView (R.id.skill_up_event_tile_remaining_time) TextView specialPromotionRemainingTimeTw;

    /**
     * Built in onViewCreated from the application's data models; the requests and streams used in
     * this class all go through it.
     */
    private TrainingViewModel trainingViewModel;
    /**
     * Rebuilt in every setupViews call. bind pushes the list, energy, phases, maximum trainer
     * count and player level into it.
     */
    private TrainingItemAdapter trainingItemAdapter;
    /**
     * Target point of the collect animation in fragment coordinates. It stays {0, 0} until the
     * first global layout of playerLevelIw fills it.
     */
    private int[] trainingLevelIwCoords = new int[] { 0, 0 };
    /**
     * 0 means the tutorial never started, 601 to 603 are the visible steps, and -1 means finished;
     * see incrementTutorial.
     */
    private int trainingTutorialStep = 0;

    /**
     * Kept so onPause can dismiss it; its own close button also dismisses it and sets it to null.
     */
    private SimpleTooltip trainerInfo;
    /**
     * Rebuilt on every tap of the form area and dismissed in onPause if it is still showing.
     */
    private SimpleTooltip formTooltip;

    /**
     * A new instance is created in each bind and unsubscribed in unbind, so onResume and onPause
     * must pair up.
     */
    private CompositeSubscription subscription;

    /**
     * Last sprint type the adapter reported; written by the sprint toggle callback just before the
     * request is sent.
     */
    private int sprintType = 1;
    private TrainingItemAdapter.SprintType sprintTye;




    public TrainingFragment() {}





    /**
     * The view model must exist before onResume calls bind and updateTrainingList.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        trainingViewModel = getTrainingViewModel();
    }

    /**
     * Combines the application's shared data models and home screen API service with the session's
     * access token. getActivity() is dereferenced, so this needs an attached activity.
     */
    private TrainingViewModel getTrainingViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();
        String accessToken = SessionManager.getInstance(getContext()).getAccessToken();

        return new TrainingViewModel(
                app.getMenuDataModel(),
                app.getUserDataModel(),
                app.getTrainingDataModel(),
                app.getHomeScreenApiService(),
                accessToken
        );
    }

    /**
     * Fills the profile picture, wires the form tooltip and schedules the level icon measurement,
     * then builds the list and checks the tutorial.
     */
    @Override protected void setupViews(View view) {

        String pictureUrl = SessionManager.getInstance(getContext()).getUserPictureUrl();
        // An empty URL falls back to a bundled sample picture with 4 dp rounded corners; any other
        // value is loaded by Glide.
        if (pictureUrl.isEmpty()) {
            playerProfileIw.setImageResourceWithRoundedCorners(R.drawable.sample_player_picture, DimenUtils.convertDpToPixel(4f, getContext()));
        } else {
            Glide.with(getContext())
                    .load(pictureUrl)
                    .into(playerProfileIw);
        }

        // Each tap builds a new tooltip from the current static level. createFormTooltip returns
        // null when there is no activity, and then nothing is shown.
        player_form.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                String message;

                if (trainingActivityLevel == 3) {
                    message = "You trained in the last 24 hours";
                } else if (trainingActivityLevel == 2) {
                    message = "You haven't trained in the last 24 hours";
                } else if (trainingActivityLevel == 1) {
                    message = "You haven't trained in the last 72 hours";
                } else {
                    message = "Inactive player for more than 7 days";
                }

                formTooltip = createFormTooltip(player_form,message);

                if (formTooltip != null) {
                    formTooltip.show();
                }
            }
        });

        // Runs once, after the first layout pass. The listener removes itself, so later layout
        // changes do not move the animation target.
        playerLevelIw.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                float x = DimenUtils.getLeftRelativeToParent(playerLevelIw, TrainingFragment.this.getView());
                float y = DimenUtils.getTopRelativeToParent(playerLevelIw, TrainingFragment.this.getView());

                float width = DimenUtils.convertDpToPixel(30f, getContext());

                // Uses a fixed 30 dp instead of the measured width. Example at density 2, where
                // width is 60 px: an icon at x=100, y=200 gives a target of (100+60+30, 200+30) =
                // (190, 230).
                trainingLevelIwCoords[0] = (int) (x + width + (width / 2));
                trainingLevelIwCoords[1] = (int) (y + (width / 2));
                playerLevelIw.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        setupListView();
        checkTutorial();
    }

    /**
     * Creates the adapter with four callbacks: the training action, the trainer info tap, a sprint
     * time callback and the sprint toggle. It also wires the shop link and the pull-to-refresh
     * handler.
     */
    private void setupListView() {
        trainingItemAdapter = new TrainingItemAdapter(
                getContext(),
                R.layout.item_training,
                (position, trainerId, isSprintActive, target, skillGainResult) -> {
                    // The tutorial advances before the request is sent, for any target state.
                    incrementTutorial();
                    // START and HURRY only send requests, keyed by trainer id and list position.
                    if (target == TrainingState.START) {
                            if (isSprintActive) {
                                trainingViewModel.sendTrainingStartRequest(trainerId, position);
                            } else {
                                trainingViewModel.sendTrainingStartRequest(trainerId, position);
                        }
                    } else if (target == TrainingState.HURRY) {
                        trainingViewModel.sendTrainingHurryRequest(trainerId, position);
                    } else if (target == TrainingState.FINISH) {
                        // The fly-to-level animation starts at once, before the collect request
                        // answers. The answer, handled in bind, then updates the data models.
                        startCollectSkillAnimation(position, skillGainResult);
                        trainingViewModel.sendCollectTrainingRequest(trainerId, position);
                    }
                },
                (view, trainer) -> {
                    // The new tooltip replaces trainerInfo, the reference that onPause and the
                    // close button use to dismiss it.
                    trainerInfo = createTrainerInfoPopup(view, trainer);
                    trainerInfo.show();
                },
                (position, trainerID, sprintStartTime) -> {

                },
                (position, trainerId, type) -> {
                    // Stores the chosen type, then sends the toggle request with the same type.
                    sprintType = type;
                    trainingViewModel.sendToggleSprintRequest(trainerId, position, type);
                }

        );

        // The adapter's add-trainer action opens the shop.
        trainingItemAdapter.setAddTrainerListener(() -> gotoShopActivity());

        trainerListView.setAdapter(trainingItemAdapter);

        // Records the refresh layout's Y position once, after layout. startCollectSkillAnimation
        // adds it to a row's Y to turn list coordinates into fragment coordinates.
        swipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                swipeRefreshLayoutHeight = (int) swipeRefreshLayout.getY();
                swipeRefreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // send training list request on swipe refresh
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Only asks for a new list; the spinner is cleared at once rather than when data
            // arrives.
            trainingViewModel.updateTrainingList();
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    /**
     * Holds the refresh layout's Y position in pixels, not a height; it is 0 until measured.
     */
    private int swipeRefreshLayoutHeight;

    private void gotoShopActivity() {
        Intent intent = new Intent(getContext(), ShopActivity.class);
        // Puts the TRAINER section under initialize_tab_key in the intent extras.
        intent.putExtra("initialize_tab_key", ShopTabsView.Section.TRAINER);
        startActivity(intent);
    }

    private void startCollectSkillAnimation(int trainingPosition, int skillGain) {
        // Converts the adapter position to a child index among the rows on screen. Example: first
        // visible position 7, no header rows and position 9 give child 2.
        int position = trainingPosition - (trainerListView.getFirstVisiblePosition() - trainerListView.getHeaderViewsCount()); // This is the same as child #0

        // Rows scrolled off screen have no child view, so no animation plays for them.
        if (position < 0 || position >= trainerListView.getChildCount()) {
            return;
        }

        View child = trainerListView.getChildAt(position);
        View startButton = child.findViewById(R.id.trainingitem_train_button);

        // The start point is the centre of the row's train button, built from button, row and list
        // offsets. Example: a button at (40, 10) sized 80x40 in a row at (0, 300), with list X 0
        // and stored Y 150, gives a start of (80, 480).
        int animationStartX = (int) (startButton.getX() + (startButton.getWidth()  / 2) + child.getX() + trainerListView.getX());
        int animationStartY = (int) (startButton.getY() + (startButton.getHeight() / 2) + child.getY() + swipeRefreshLayoutHeight);

        trainingAnimationIw.setX(animationStartX);
        trainingAnimationIw.setY(animationStartY);

        int getYOffset = 0;
        // A visible promotion banner moves the end point down by the banner's height.
        if (specialPromotionContainer.getVisibility() == View.VISIBLE) {
            getYOffset = 0 + specialPromotionContainer.getHeight();
        }

        int repeatCount = getTrainingCollectAnimationRepeatCount(skillGain);

        // TranslateAnimation deltas are relative to the view's own position, so each delta is
        // target minus start. With start (80, 480), target (190, 230) and no banner, the move is
        // (110, -250).
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0,
                trainingLevelIwCoords[0] - animationStartX,
                0,
                trainingLevelIwCoords[1] - animationStartY + getYOffset
        );
        // Each pass takes 125 ms, and the repeat count counts extra passes. A skill gain of 4
        // plays 5 passes, 625 ms in all, and a gain of 0 plays once.
        translateAnimation.setDuration(125);
        translateAnimation.setRepeatCount(repeatCount);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                trainingAnimationIw.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                trainingAnimationIw.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        trainingAnimationIw.startAnimation(translateAnimation);
    }

    /**
     * Inflates the trainer info card and fills in the trainer's type label and skill gain. It is
     * anchored to the end side of the tapped view with a white left arrow. Outside touches dismiss
     * it; inside touches do not.
     */
    private SimpleTooltip createTrainerInfoPopup(View anchor, Trainer trainer) {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_info_trainer, null, false);

        TextView trainerType = (TextView) layout.findViewById(R.id.trainerinfodialog_trainer_type);
        TextView skillGain = (TextView) layout.findViewById(R.id.trainerinfodialog_skillgain);
        ImageView crossBtn = (ImageView) layout.findViewById(R.id.trainerinfodialog_cross_button);

        // The close button opens the fire confirmation first, then dismisses the tooltip and
        // clears the reference.
        crossBtn.setOnClickListener(view -> {
            showFireTrainerPopup(trainer);

            if (trainerInfo != null && trainerInfo.isShowing()) {
                trainerInfo.dismiss();
                trainerInfo = null;
            }
        });

        trainerType.setText(trainer.getType().getVisibleLabel());
        // Example: a return value of 12 shows "+12".
        skillGain.setText("+" + trainer.getReturnValue());

        float popupArrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
        float popupArrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);

        return new SimpleTooltip.Builder(getContext())
                .anchorView(anchor)
                .gravity(Gravity.END)
                .contentView(layout, 0)
                .margin(0f)
                .maxWidth(R.dimen.tooltip_max_width)
                .transparentOverlay(false)
                .arrowDirection(ArrowDrawable.LEFT)
                .arrowWidth(popupArrowWidth)
                .arrowHeight(popupArrowHeight)
                .arrowColor(Color.WHITE)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .build();
    }


    /**
     * Returns early when the fragment is detached. The fire request, carrying only the trainer id,
     * is sent only if the dialog's confirm button is pressed; the success toast comes from the
     * getFireTrainerResponse subscription.
     */
    private void showFireTrainerPopup(Trainer trainer) {
        if (getContext() == null) {
            return;
        }

        WarningDialog dialog = new WarningDialog(
                getContext(),
                WarningDialog.DialogType.FIRE_TRAINER,
                trainer.getType().getWebServiceLabel()
        );
        dialog.setConfirmButtonClickListener(() -> {
            trainingViewModel.sendFireTrainerRequest(trainer.getId());
        });

        dialog.show();
    }

    /**
     * The tag comes from the TRAINING section.
     */
    @Override public String getFragmentTag() {
        return SECTION.getTag();
    }

    /**
     * Returns null when there is no activity, so callers must check the result. The tooltip sits
     * below the anchor with a -5 margin, so it overlaps the anchor slightly.
     */
    private SimpleTooltip createFormTooltip(View anchor, String txt) {

        if (getActivity() != null) {

            View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_info_engagement, null, false);

            TextView textView = (TextView) layout.findViewById(R.id.textView);
            textView.setText(txt);

            float popupArrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
            float popupArrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);

            return new SimpleTooltip.Builder(getActivity())
                    .anchorView(anchor)
                    .gravity(Gravity.BOTTOM)
                    .arrowColor(ContextCompat.getColor(getActivity(), R.color.whiteColor))
                    .arrowWidth(popupArrowWidth)
                    .arrowHeight(popupArrowHeight)
                    .contentView(layout, 0)
                    .margin(-5f)
                    .transparentOverlay(false)
                    .dismissOnInsideTouch(false)
                    .dismissOnOutsideTouch(true)
                    .build();

        }

        return null;

    }

    /**
     * Clears the promotion timer text before binding, so no earlier value shows until the
     * remaining-time stream emits. It then opens the subscriptions and asks for a fresh list.
     */
    @Override public void onResume() {
        super.onResume();
        specialPromotionRemainingTimeTw.setText("");
        bind();
        trainingViewModel.updateTrainingList();
    }

    /**
     * Refreshes the menu, closes every subscription and dismisses both tooltips. unbind expects
     * bind to have run in the matching onResume.
     */
    @Override public void onPause() {
        super.onPause();
        trainingViewModel.getMenuDataModel().updateMenu();
        unbind();
        dismissTooltip();
        dismissFormTooltip();
    }

    /**
     * setupViews builds a new adapter for each view, so the old adapter's ticker stops here.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        trainingItemAdapter.stopTimerUpdates();
    }

    /**
     * Only a tooltip that is showing is dismissed; the reference is kept.
     */
    private void dismissTooltip() {
        if (trainerInfo != null && trainerInfo.isShowing()) {
            trainerInfo.dismiss();
        }
    }

    private void dismissFormTooltip() {
        if (formTooltip != null && formTooltip.isShowing()) {
            formTooltip.dismiss();
        }
    }

    /**
     * Opens every view model subscription in one CompositeSubscription. The handlers write to the
     * adapter and the bound views, so this must run after setupViews. resetCounter is called
     * before any stream is subscribed.
     */
    private void bind() {
        trainingViewModel.resetCounter();

        subscription = new CompositeSubscription();
        // combineLatest waits until both the training list and the energy stream have emitted,
        // then reapplies both whenever either emits again. Energy is set first so the list renders
        // with it. The combiner returns null, and the subscriber ignores it.
        subscription.add(Observable.combineLatest(trainingViewModel.getTrainingUpdates().observeOn(AndroidSchedulers.mainThread()),
                trainingViewModel.getEnergyLevel().observeOn(AndroidSchedulers.mainThread()),
                (playerTrainingResponse, userEnergy) -> {
                    // set user energy
                    trainingItemAdapter.setPlayerEnergyPercentage(userEnergy.getCurrentEnergy());
                    trainingItemAdapter.updateTrainingList(playerTrainingResponse.getPlayerTrainings());

                    return null;
                })
                .subscribe(aVoid -> {}));

        subscription.add(trainingViewModel.getTrainingPhaseUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playerTrainings -> {
                    trainingItemAdapter.updateTrainingPhases(playerTrainings);
                })
        );

        subscription.add(trainingViewModel.getMaxTrainers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(maxTrainers -> {
                    trainingItemAdapter.updateMaxNumOfTrainers(maxTrainers);
                })
        );

        subscription.add(trainingViewModel.getTrainingActivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trainingActivity->{
                    // Saves the level in the static field read by the form tooltip and swaps the
                    // form icon through ImageUtils.FORM_MAP.
                    trainingActivityLevel = trainingActivity.getTrainingActivityLevel();
                    playerFormIw.setImageResource(ImageUtils.FORM_MAP.get(trainingActivity.getTrainingActivityLevel()));
                })
        );


        subscription.add(trainingViewModel.getChallengeMilestones()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(milestones -> {

                    // The event tile is shown first, then hidden again when the event is null.
                    skillUpEvent.setVisibility(View.VISIBLE);

                    if (milestones == null) {
                        skillUpEvent.setVisibility(View.GONE);
                    } else {

                        ChallengeMilestone milestone = milestones.getMilestones().get(0);

                        // Integer percentage, rounded down. Example: skill 450 of a 600 milestone
                        // gives 45000 / 600 = 75.
                        int percentage = (milestone.getSkill() * 100) / milestone.getMilestone();
                        skillUpEventProgressBar.setProgress(percentage);
                        skillUpEventProgressText.setText(milestone.getSkillShortened() + "/" + milestone.getMilestoneShortened());

                        // For gold with an agent, the label shows the gift twice joined by "+", in
                        // line with the doubled gold granted on collect.
                        if (milestone.getType().equals("gold") && milestone.hasAgent()) {
                            skillUpEventRewardValue.setText(milestone.getGiftShortened() + "+" + milestone.getGiftShortened());
                        } else {
                            skillUpEventRewardValue.setText(milestone.getGiftShortened());
                        }

                        // Unknown types fall back to the cash icon.
                        switch (milestone.getType()) {
                            case "gold":
                                skillUpEventRewardType.setImageResource(R.drawable.skill_up_event_gold_reward);
                                break;
                            case "energy":
                                skillUpEventRewardType.setImageResource(R.drawable.skill_up_event_energy_reward);
                                break;
                            case "energyUpgrade":
                                skillUpEventRewardType.setImageResource(R.drawable.skill_up_event_energymax_reward);
                                break;
                            case "cash":
                                skillUpEventRewardType.setImageResource(R.drawable.skill_up_event_cash_reward);
                                break;
                            case "agent":
                                skillUpEventRewardType.setImageResource(R.drawable.skill_up_event_agent_reward);
                                break;
                            default:
                                skillUpEventRewardType.setImageResource(R.drawable.skill_up_event_cash_reward);
                                break;
                        }
                    }
                }));


        subscription.add(trainingViewModel.getUserLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userLevel -> {
                    // The level number, bar percentage and points to the next level all come from
                    // the same emission.
                    playerLevelTw.setText(Integer.toString(userLevel.getCurrentLevel()));
                    playerLevelProgressBar.setProgress(userLevel.getCurrentLevelPercentage());
                    remainingLevelTw.setText(Integer.toString(userLevel.getRemainingPointsToNextLevel()));
                }));

        subscription.add(trainingViewModel.getSkillUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // Any skill update pulses the level icon; the emitted value is not read.
                    showPulseAnimationOnPlayerLevelImage();
                }));

        subscription.add(trainingViewModel.getFireTrainerResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fireTrainerResponse ->
                        Toast.makeText(getContext(), fireTrainerResponse.getSuccessMessage(), Toast.LENGTH_SHORT).show()));

        subscription.add(trainingViewModel.hasTrainingOffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasTrainingOffer -> {
                    if (hasTrainingOffer) {
                        specialPromotionContainer.setVisibility(View.VISIBLE);
                    } else {
                        specialPromotionContainer.setVisibility(View.GONE);
                    }
                }));

        subscription.add(trainingViewModel.getTrainingOfferRemainingTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remainingTime -> {
                    // An empty remaining time hides the promotion container, even if
                    // hasTrainingOffer showed it.
                    if (!remainingTime.isEmpty()) {
                        specialPromotionRemainingTimeTw.setText(remainingTime);
                    } else {
                        specialPromotionContainer.setVisibility(View.GONE);
                    }
                }));

        subscription.add(trainingViewModel.getStartTrainingResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrainingStartResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TrainingStartResponse trainingStartResponse) {

                    }
                }));

        subscription.add(trainingViewModel.getHurryTrainingResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrainingHurryResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TrainingHurryResponse trainingHurryResponse) {

                    }
                }));

        subscription.add(trainingViewModel.getCollectTrainingResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TrainingCollectResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // On success with milestone data, the event tile is animated and the
                    // data-model updates are delayed until the animation ends. On success without
                    // milestone data, the updates run at once. On failure, the error goes to the
                    // training data model.
                    @Override
                    public void onNext(TrainingCollectResponse trainingCollectResponse) {

                        ITrainingDataModel trainingDataModel = trainingViewModel.getTrainingDataModel();
                        IUserDataModel userDataModel = trainingViewModel.getUserDataModel();

                        if (trainingCollectResponse.isSuccessful()) {

                            ChallengeMilestoneEvent milestones = trainingCollectResponse.getChallengeMilestoneData();

                            if (milestones != null) {

                                ChallengeMilestone milestone = milestones.getMilestones().get(0);

                                // Handler() binds to this thread's looper, the main thread here,
                                // and every delay below is measured from this moment.
                                final Handler handler = new Handler();
                                skillUpEventProgressText.setText(milestone.getSkillShortened() + "/" + milestone.getMilestoneShortened());
                                // The bar walks from its current value to the first milestone's
                                // new percentage. If the new value is not above the current one,
                                // length is 0 or less, no bar step is posted, and the delayed
                                // update still runs.
                                int currentSkillUpEventProgress = skillUpEventProgressBar.getProgress();
                                int newSkillUpEventProgress = (milestone.getSkill() * 100) / milestone.getMilestone();
                                int length = newSkillUpEventProgress - currentSkillUpEventProgress;
                                // Time unit for bar steps in ms; each step is posted at a multiple
                                // of 2 * x.
                                int x = 10;

                                // Runs after all the bar steps. It resets the collected trainer's
                                // slot to START, applies level, remaining points, percentage and
                                // salary from the response, and flags a skill stat update.
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        trainingDataModel.updateTrainingPhaseItem(
                                                trainingCollectResponse.getTrainerPosition(),
                                                TrainingState.START, 0, -1,
                                                trainingCollectResponse.getSkillGain());
                                        userDataModel.updateUserLevel(
                                                trainingCollectResponse.getPlayerLevel(),
                                                trainingCollectResponse.getRemainingLevelPoints(),
                                                trainingCollectResponse.getPlayerLevelPercentage(),
                                                trainingCollectResponse.getPlayerSalary());
                                        userDataModel.updateUserStat(UserDataModel.UserStatUpdateType.SKILL);
                                    }
                                };

                                // Worked timing example: progress moving from 40 to 70 gives
                                // length 30 and a first-bar delay of 300. With three milestones,
                                // 2000 is added (2300), doubled (4600), then 700 is added, so the
                                // data-model update runs at 5300 ms. With one milestone the middle
                                // term adds nothing.
                                int eventProgressBarDelay = length * x; //For First Bar Update
                                int totalDelay = eventProgressBarDelay + (milestones.getMilestones().size() - 1) * 1000; //Stop at the last page and stay there for a few seconds
                                totalDelay *= 2; //Slowdown everything 2x
                                totalDelay += 700; //Because training animation is 0.7s

                                handler.postDelayed(runnable, totalDelay);

                                // Posts one bar step per percent: step i shows current+i+1 at i*20
                                // ms. For 40 to 70, the bar reaches 70 after 580 ms.
                                for (int i = 0; i < length; i++) {

                                    currentSkillUpEventProgress++;

                                    if (i == length - 1 && milestone.getSkill() == milestone.getMilestone()) { //Apply the gift when the milestone is crossed
                                        // The grant runs while the steps are being posted, before
                                        // the bar reaches the end on screen. Gold with an agent
                                        // grants double the gift; agent and unknown types grant
                                        // nothing here.
                                        switch (milestone.getType()) {
                                            case "gold":
                                                if (milestone.hasAgent())
                                                    trainingViewModel.collectEventGold(milestone.getGift() * 2);
                                                else
                                                    trainingViewModel.collectEventGold(milestone.getGift());
                                                break;
                                            case "energy":
                                                trainingViewModel.collectEventEnergy(trainingCollectResponse.getCurrentEnergy(), trainingCollectResponse.getMaxEnergy());
                                                break;
                                            case "energyUpgrade":
                                                trainingViewModel.collectEventEnergyMax(trainingCollectResponse.getCurrentEnergy(), milestone.getGift());
                                                break;
                                            case "cash":
                                                trainingViewModel.collectEventCash(milestone.getGift());
                                                break;
                                            case "agent":
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    // Copied to an effectively final local so each posted Runnable
                                    // keeps its own step's value.
                                    int finalCurrentSkillUpEventProgress = currentSkillUpEventProgress;

                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            skillUpEventProgressBar.setProgress(finalCurrentSkillUpEventProgress);
                                        }
                                    }, i * x * 2);

                                }

                                // Each milestone after the first gets its own page. Every page
                                // fills the bar to 100 except the last, which fills to lastStep
                                // percent; a single milestone posts no pages.
                                int numberOfSteps = milestones.getMilestones().size() - 1;
                                // The last milestone's percentage, rounded down. Example: 300 of
                                // 1000 gives 30.
                                int lastStep = (milestones.getMilestones().get(milestones.getMilestones().size() - 1).getSkill() * 100) / milestones.getMilestones().get(milestones.getMilestones().size() - 1).getMilestone();
                                for (int i = 0; i < numberOfSteps; i++) {

                                    ChallengeMilestone milestoneToChange = milestones.getMilestones().get(i + 1);

                                    int steps;

                                    if (i == numberOfSteps - 1) //Last one contains the last progress (partial progress e.g. 60%)
                                        steps = lastStep;
                                    else
                                        steps = 100;

                                    // Page i opens at 2*(i*1000 + eventProgressBarDelay). With a
                                    // first-bar delay of 300, pages open at 600, 2600 and so on,
                                    // after the first bar's last step at 580.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Swaps the tile to this milestone's progress text,
                                            // reward label and icon, then restarts the bar from 0.
                                            skillUpEventProgressText.setText(milestoneToChange.getSkillShortened() + "/" + milestoneToChange.getMilestoneShortened());

                                            if (milestoneToChange.getType().equals("gold") && milestoneToChange.hasAgent()) {
                                                skillUpEventRewardValue.setText(milestoneToChange.getGiftShortened() + "+" + milestoneToChange.getGiftShortened());
                                            } else {
                                                skillUpEventRewardValue.setText(milestoneToChange.getGiftShortened());
                                            }

                                            switch (milestoneToChange.getType()) {
                                                case "gold":
                                                    skillUpEventRewardType.setImageResource(R.drawable.skill_up_event_gold_reward);
                                                    break;
                                                case "energy":
                                                    skillUpEventRewardType.setImageResource(R.drawable.skill_up_event_energy_reward);
                                                    break;
                                                case "energyUpgrade":
                                                    skillUpEventRewardType.setImageResource(R.drawable.skill_up_event_energymax_reward);
                                                    break;
                                                case "cash":
                                                    skillUpEventRewardType.setImageResource(R.drawable.skill_up_event_cash_reward);
                                                    break;
                                                case "agent":
                                                    skillUpEventRewardType.setImageResource(R.drawable.skill_up_event_agent_reward);
                                                    break;
                                                default:
                                                    skillUpEventRewardType.setImageResource(R.drawable.skill_up_event_cash_reward);
                                                    break;
                                            }

                                            skillUpEventProgressBar.setProgress(0);

                                            int currentSkillUpEventProgress = 0;

                                            // Steps are timed from the page's start: step i shows
                                            // i+1 at i*20 ms. A full page of 100 ends at 1980 ms,
                                            // just under the 2000 ms gap to the next page.
                                            for (int i = 0; i < steps; i++) {

                                                currentSkillUpEventProgress++;

                                                if (i == x * x - 1 && milestoneToChange.getSkill() == milestoneToChange.getMilestone()) { //Apply the gift when the milestone is crossed
                                                    switch (milestoneToChange.getType()) {
                                                        case "gold":
                                                            if (milestoneToChange.hasAgent())
                                                                trainingViewModel.collectEventGold(milestoneToChange.getGift() * 2);
                                                            else
                                                                trainingViewModel.collectEventGold(milestoneToChange.getGift());
                                                            break;
                                                        case "energy":
                                                            trainingViewModel.collectEventEnergy(trainingCollectResponse.getCurrentEnergy(), trainingCollectResponse.getMaxEnergy());
                                                            break;
                                                        case "energyUpgrade":
                                                            trainingViewModel.collectEventEnergyMax(trainingCollectResponse.getCurrentEnergy(), milestoneToChange.getGift());
                                                            break;
                                                        case "cash":
                                                            trainingViewModel.collectEventCash(milestoneToChange.getGift());
                                                            break;
                                                        case "agent":
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }

                                                int finalCurrentSkillUpEventProgress = currentSkillUpEventProgress;
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        skillUpEventProgressBar.setProgress(finalCurrentSkillUpEventProgress);
                                                    }
                                                }, i * x * 2);

                                            }
                                        }
                                    }, 2 * ((i * 1000) + eventProgressBarDelay));
                                }

                            } else {
                                // Without milestone data, the same updates as in the delayed
                                // Runnable run at once.
                                trainingDataModel.updateTrainingPhaseItem(
                                        trainingCollectResponse.getTrainerPosition(),
                                        TrainingState.START, 0, -1,
                                        trainingCollectResponse.getSkillGain());
                                userDataModel.updateUserLevel(
                                        trainingCollectResponse.getPlayerLevel(),
                                        trainingCollectResponse.getRemainingLevelPoints(),
                                        trainingCollectResponse.getPlayerLevelPercentage(),
                                        trainingCollectResponse.getPlayerSalary());
                                userDataModel.updateUserStat(UserDataModel.UserStatUpdateType.SKILL);
                            }

                        } else {
                            // Wraps the response's message, error type and energy refill seconds
                            // in an error for the training data model.
                            trainingDataModel.sendError(new LigaUltrasError(
                                    trainingCollectResponse.getErrorMessage(),
                                    trainingCollectResponse.getErrorType(),
                                    trainingCollectResponse.getErrorEnergyRefillSec()
                            ));
                        }
                    }
                }));

        subscription.add(trainingViewModel.getToggleSprintResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ToggleSprintResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ToggleSprintResponse toggleSprintResponse) {

                    }
                }));

        // A second subscription to the level stream gives the adapter the level on every emission,
        // then hides sprint for players below USER_MIN_LEVEL_TO_SPRINT.
        subscription.add(trainingViewModel.getUserLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userLevel -> {
                    trainingItemAdapter.setPlayerLevel(userLevel.getCurrentLevel());
                    if (userLevel.getCurrentLevel() < USER_MIN_LEVEL_TO_SPRINT)
                        trainingItemAdapter.hideSprint();
                }));
    }

    /**
     * Loads the pulse animation on each call and starts it on the level icon, which replaces any
     * pulse still running.
     */
    private void showPulseAnimationOnPlayerLevelImage() {
        Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
        playerLevelIw.startAnimation(myAnim);
    }

    /**
     * Ends every stream that bind opened, in one call.
     */
    private void unbind() {
        subscription.unsubscribe();
    }

    /**
     * Runs only while the session says the tutorial is not done. It shows step 1, then marks the
     * tutorial done and increments the session's tutorial step at once, so a later setupViews
     * skips it even if the steps were not finished.
     */
    private void checkTutorial() {
        SessionManager sessionManager = SessionManager.getInstance(getActivity().getApplicationContext());
        if (!sessionManager.isTrainingTutorialDone()) {
            tutorialStep1();
            sessionManager.setTrainingTutorialDone();
            sessionManager.incrementTutorialStep();
        }
    }

    /**
     * Step 1 shows both texts and the energy icon.
     */
    private void tutorialStep1() {
        trainingTutorialStep = 601;
        tutorialContainer.setVisibility(View.VISIBLE);
        tutorialText1.setVisibility(View.VISIBLE);
        tutorialText2.setVisibility(View.VISIBLE);
        tutorialEnergyIco.setVisibility(View.VISIBLE);
        tutorialText1.setText(R.string.training_tutorial_step1_r1);
        tutorialText2.setText(R.string.training_tutorial_step1_r2);
    }

    /**
     * Step 2 keeps only the first text and hides the icon.
     */
    private void tutorialStep2() {
        trainingTutorialStep = 602;
        tutorialContainer.setVisibility(View.VISIBLE);
        tutorialText1.setVisibility(View.VISIBLE);
        tutorialEnergyIco.setVisibility(View.GONE);
        tutorialText2.setVisibility(View.GONE);
        tutorialText1.setText(R.string.training_tutorial_step2);
    }

    /**
     * Step 3 shows both texts without the icon.
     */
    private void tutorialStep3() {
        trainingTutorialStep = 603;
        tutorialContainer.setVisibility(View.VISIBLE);
        tutorialText1.setVisibility(View.VISIBLE);
        tutorialText2.setVisibility(View.VISIBLE);
        tutorialEnergyIco.setVisibility(View.GONE);
        tutorialText1.setText(R.string.training_tutorial_step3_r1);
        tutorialText2.setText(R.string.training_tutorial_step3_r3);
    }

    /**
     * -1 falls through to the default case in incrementTutorial, so later actions change nothing.
     */
    private void tutorialStep4() {
        trainingTutorialStep = -1;
        tutorialContainer.setVisibility(View.GONE);
    }

    /**
     * Advances from 601 to 602, then 603, then finished, once per training action. At 0, when the
     * tutorial never started, actions do nothing.
     */
    private void incrementTutorial() {
        switch (trainingTutorialStep) {
            case 601:
                tutorialStep2();
                break;
            case 602:
                tutorialStep3();
                break;
            case 603:
                tutorialStep4();
                break;
            default:
                break;
        }
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_training;
    }

    /**
     * Gains above 10 become 10 and smaller ones pass through unchanged: 3 stays 3, and 25 becomes
     * 10.
     */
    private int getTrainingCollectAnimationRepeatCount(int skillGain) {
        return (skillGain > MAXIMUM_ANIMATION_REPEAT_TIMES) ? MAXIMUM_ANIMATION_REPEAT_TIMES : skillGain;
    }
}
