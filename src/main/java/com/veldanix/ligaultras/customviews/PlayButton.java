/*
 * Combines a play button and a sprint selector that send influence requests and show how much
 * influence the next press adds. Player status, energy and a double-influence flag stream in from
 * a view model. bind subscribes on attach, and unbind drops the subscriptions on detach. The
 * chosen sprint state is kept in a field, copied to the session manager, sent with each play
 * request and used to recompute the play label. The level stream and enablePlayBtnContainer toggle
 * the lock container, the sprint background and whether play is enabled.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.os.Bundle;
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
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.model.UserEnergy;
import com.veldanix.ligaultras.api.match.model.PlayerStatus;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.customviews.viewmodel.PlayButtonViewModel;
import com.veldanix.ligaultras.utils.InfiniteAnimationHelper;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PlayButton extends LinearLayout {

  /**
   * These are the sprint state ids that setSprintState accepts and that each influence request
   * carries; setSprintState ignores any other id.
   */
  private static final int SPRINT_STATE_10_ENERGY = 1;
  private static final int SPRINT_STATE_ALL_ENERGY = 2;
  private static final int SPRINT_STATE_1_GOLD = 3;
  private static final int SPRINT_STATE_10_GOLD = 4;
  private static final int SPRINT_STATE_50_GOLD = 5;

  /**
   * Players below this level get the low-level sprint background.
   */
  public static final int USER_MIN_LEVEL_TO_SPRINT = 5;

  SessionManager sessionManager;
  RelativeLayout sprintButton;
  RelativeLayout playButton;
  ImageView sprintIw;
  ImageView playButtonIw;
  TextView playButtonTw;
  LinearLayout playBtnContainer1;
  LinearLayout playBtnContainer2;
  View disabledView;
  TextView tipIncreaseLvlTw;
  ImageView lockIw;
  TextView tvSprint;
  TextView statusbar_level;

  private OnLockClickListener onLockClickListener;
  private OnPlayModeSwitchListener onPlayModeSwitchListener;
  private OnPlayButtonClickListener onPlayButtonClickListener;
  private OnSprintButtonClickListener onSprintButtonClickListener;
  private CompositeSubscription subscription;

  private View rootView;

  /**
   * Starts at the 10-energy state, which shows the base influence with no multiplier.
   */
  private int sprintStateId = SPRINT_STATE_10_ENERGY;
  /**
   * currentEnergy, baseInfluenceAmount and isDoubleInfluenced are cached from the combined stream,
   * so setSprintState can relabel the button without waiting for new data.
   */
  private int currentEnergy;
  private int baseInfluenceAmount;
  /**
   * Holds the latest level from the view model, which is passed along with sprint clicks.
   */
  private int playerLevel;
  private boolean isDoubleInfluenced;
  private PlayButtonViewModel viewModel;
  private InfiniteAnimationHelper infiniteAnimationHelper;

  public PlayButton(Context context) {
    super(context, null);

    // Views are inflated and bound before the view model is built, and both must exist before
    // attaching triggers bind.
    initPlayButton(context);
    initViewModel();
  }

  public PlayButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    initPlayButton(context);
    initViewModel();
  }

  private void initPlayButton(Context context) {
    // Inflate the layout and bind its views.
    LayoutInflater inflater = LayoutInflater.from(context);
    rootView = inflater.inflate(R.layout.view_playbutton, this);
    ButterKnife.bind(rootView);

    sessionManager = SessionManager.getInstance(getContext());

    //Instance Infinite Animation Helper
    infiniteAnimationHelper = new InfiniteAnimationHelper();
  }

  private void initViewModel() {
    // The cast throws unless the application object is a LigaUltrasApp, whose match and user data
    // models feed the view model.
    LigaUltrasApp app = (LigaUltrasApp) getContext().getApplicationContext();

    this.viewModel = new PlayButtonViewModel(app.getMatchDataModel(), app.getUserDataModel());
  }

  public void setOnLockClickListener(OnLockClickListener onLockClickListener) {
    this.onLockClickListener = onLockClickListener;
  }

  public void setOnPlayModeSwitchListener(OnPlayModeSwitchListener listener) {
    this.onPlayModeSwitchListener = listener;
  }

  public void setOnPlayButtonClickListener(OnPlayButtonClickListener listener) {
    this.onPlayButtonClickListener = listener;
  }

  public void setOnSprintButtonClickListener(OnSprintButtonClickListener listener) {
    this.onSprintButtonClickListener = listener;
  }

  public void onPlayButtonPressed() {
    if (onPlayButtonClickListener != null) {
      onPlayButtonClickListener.onPlayBtnPressed();
      // The listener is cleared after it fires, so it runs only for the first press after each
      // registration.
      onPlayButtonClickListener = null;
    }

    // The request carries the current sprint state id.
    viewModel.sendAddInfluenceRequest(sprintStateId);

    // The play button is disabled now and re-enabled on the main thread 250 ms later, which limits
    // how fast presses can repeat.
    setEnableButton(false);

    Observable.timer(250, TimeUnit.MILLISECONDS )
      .onBackpressureDrop()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(onNext -> setEnableButton(true));
  }

  public void onLockClickButtonPressed() {
    if (onLockClickListener != null) {
      onLockClickListener.onLockClickBtnPressed();
    }
  }

  public void onSprintButtonPressed() {
    if (onSprintButtonClickListener != null) {
      // Passes both the sprint state and the last received level.
      onSprintButtonClickListener.onSprintBtnPressed(sprintStateId, playerLevel);
    }
  }

  public interface OnPlayButtonClickListener {
    void onPlayBtnPressed();
  }

  public interface OnLockClickListener {
    void onLockClickBtnPressed();
  }

  public interface OnSprintButtonClickListener {
    void onSprintBtnPressed(int selectedSprintId, int playerLevel);
  }

  public interface OnPlayModeSwitchListener {
    void onPlayModeSwitched();
  }

  private void switchToPlayMode() {

    if (onPlayModeSwitchListener != null) {
      onPlayModeSwitchListener.onPlayModeSwitched();
    }

    // Stop blinking animation
    infiniteAnimationHelper.stopAnimation();

    // Reset the buttons to the play mode look
    playButton.setBackgroundResource(R.drawable.background_playbutton_left);
    // Restores the energy icon and the 10 label that the other sprint states overwrite.
    sprintIw.setImageResource(R.drawable.ic_energy);
    tvSprint.setText("10");
    playButtonIw.setImageResource(R.drawable.ic_play);
  }

  public void setSprintState(int sprintStateId) {
    // Each case stores the id and sets the session sprint flag (false only for 10-energy). It then
    // recomputes the label from cached values. The 10-energy case resets the buttons through
    // switchToPlayMode, while the other cases set the sprint icon and amount.
    switch (sprintStateId) {
      case SPRINT_STATE_10_ENERGY:
        // Save sprint sprintStateId
        this.sprintStateId = SPRINT_STATE_10_ENERGY;
        notifySprintModeToSessionManager(false);
        switchToPlayMode();
        setPlayButtonText(
            this.sprintStateId,
            this.isDoubleInfluenced
        );
        break;
      case SPRINT_STATE_ALL_ENERGY:
        this.sprintStateId = SPRINT_STATE_ALL_ENERGY;
        notifySprintModeToSessionManager(true);
        setPlayButtonText(
            this.sprintStateId,
            this.isDoubleInfluenced
        );
        // All-energy shows a localized label instead of a number.
        customizeSprintButton(
          R.drawable.ic_energy,
          getContext().getResources().getString(R.string.sprint_options_all)
        );
        break;
      case SPRINT_STATE_1_GOLD:
        // Save sprint sprintStateId
        this.sprintStateId = SPRINT_STATE_1_GOLD;
        notifySprintModeToSessionManager(true);
        setPlayButtonText(
            this.sprintStateId,
            this.isDoubleInfluenced
        );
        customizeSprintButton(
          R.drawable.ic_gold,
          "1"
        );
        break;
      case SPRINT_STATE_10_GOLD:
        // Save sprint sprintStateId
        this.sprintStateId = SPRINT_STATE_10_GOLD;
        notifySprintModeToSessionManager(true);
        setPlayButtonText(
            this.sprintStateId,
            this.isDoubleInfluenced
        );
        customizeSprintButton(
          R.drawable.ic_gold,
          "10"
        );
        break;
      case SPRINT_STATE_50_GOLD:
        // Save sprint sprintStateId
        this.sprintStateId = SPRINT_STATE_50_GOLD;
        notifySprintModeToSessionManager(true);
        setPlayButtonText(
            this.sprintStateId,
            this.isDoubleInfluenced
        );
        customizeSprintButton(
          R.drawable.ic_gold,
          "50"
        );
        break;
    }
  }

  private void notifySprintModeToSessionManager(boolean sprintModeEnabled) {
    sessionManager.setSprint(sprintModeEnabled);
  }

  private void customizeSprintButton(int drawableId, String amount) {
    sprintIw.setImageResource(drawableId);
    tvSprint.setText(amount);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Each attach opens fresh subscriptions and onDetachedFromWindow releases them, so the two
    // must stay paired.
    bind();
  }

  private void setEnableButton(boolean enable) {
    playButton.setEnabled(enable);
  }

  public void bind() {
    subscription = new CompositeSubscription();

    subscription.add(
        viewModel.getAddInfluenceResponse()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {

            })
    );

    subscription.add(
      viewModel.getUserLevel()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(error -> {
          Bundle bundle = new Bundle();
          String eventError = "Error_PlayButton_" + error.getMessage();
          // The error message is folded into the analytics event name.
          BaseActivity.mFirebaseAnalytics.logEvent(eventError, bundle);
        })
        .subscribe(result -> {
            // The level is cached for sprint clicks; for example, level 4 gets the low-level
            // background and level 5 the normal one.
            playerLevel = result.getCurrentLevel();
            // Below the minimum sprint level the sprint button gets the low level background
            if (result.getCurrentLevel() < USER_MIN_LEVEL_TO_SPRINT) {
              sprintButton.setBackgroundResource(R.drawable.background_playbutton_right_low_level);
            } else {
              sprintButton.setBackgroundResource(R.drawable.background_playbutton_right);
            }
          }, error -> {
            // Already logged in doOnError.
          }
        )
    );

    // combineLatest waits until all three sources have emitted once, then reruns the combiner on
    // each new item. Every source is observed on the main thread, so the combiner can touch views.
    // Its return value is not used.
    subscription.add(Observable.combineLatest(
      viewModel.getPlayerStatus().observeOn(AndroidSchedulers.mainThread()),
      viewModel.getEnergyLevel().observeOn(AndroidSchedulers.mainThread()),
      viewModel.isPlayDoubleInfluenced().observeOn(AndroidSchedulers.mainThread()),
      (PlayerStatus status, UserEnergy energy, Boolean isDoubleInfluenced) -> {
        // Saving user energy value
        this.isDoubleInfluenced = isDoubleInfluenced;
        // The double flag is stored before this check, so it updates even while status or energy
        // is null; the label then keeps its old text.
        if (status == null || energy == null) {
          return null;
        }
        currentEnergy = energy.getCurrentEnergy();
        baseInfluenceAmount = status.getBaseInfluence();
        setPlayButtonText(sprintStateId, this.isDoubleInfluenced);
        return null;
      }
    )
    .subscribe(onNext -> {

    }));
  }

  @Override
  protected void onDetachedFromWindow() {
    unbind();
    super.onDetachedFromWindow();
  }


  private void unbind() {
    // Releases the influence, level and combined streams opened in bind.
    subscription.unsubscribe();

    //Stop all Infinite Animation
    infiniteAnimationHelper.stopAnimation();
  }

  public void setLevel(int level) {
    // Concatenating with an empty string turns the int into its decimal text.
    statusbar_level.setText(""+level);
  }

  public void enablePlayBtnContainer(boolean enable) {
    // When enabled, the second container shows with the play text and icon and the lock is hidden.
    // When disabled, the first container shows with the lock icon, and its click goes to
    // onLockClickButtonPressed. The disabled overlay is hidden in both cases.
    if(enable) {
      disabledView.setVisibility(GONE);
      playBtnContainer1.setVisibility(GONE);

      playButtonTw.setVisibility(VISIBLE);
      playButtonIw.setVisibility(VISIBLE);
      // Both this method and the level subscription set the sprint background, so whichever runs
      // last decides it.
      sprintButton.setBackgroundResource(R.drawable.background_playbutton_right);
      lockIw.setVisibility(GONE);
      playBtnContainer2.setVisibility(VISIBLE);
    } else {
      disabledView.setVisibility(GONE);
      playBtnContainer1.setVisibility(VISIBLE);

      playButtonTw.setVisibility(GONE);
      playButtonIw.setVisibility(GONE);
      sprintButton.setBackgroundResource(R.drawable.background_playbutton_right_low_level);
      lockIw.setVisibility(VISIBLE);
      playBtnContainer2.setVisibility(GONE);
    }
    playButton.setEnabled(enable);
  }

  /**
   * Multiplies the base influence by the sprint state's factor and doubles the result when the
   * flag is set; the 10-energy state and unknown ids use the base as is.
   */
  private void setPlayButtonText(int sprintState, boolean isDoubleInfluenced){
    long influenceValue = baseInfluenceAmount;
    switch (sprintState){
      case SPRINT_STATE_10_ENERGY:
        break;
      case SPRINT_STATE_ALL_ENERGY:
        // Scales by energy in tenths using integer division: base 20 and energy 35 give 20*35/10 =
        // 70, or 140 when doubled.
        influenceValue = baseInfluenceAmount * currentEnergy / 10;
        // With no energy left, the label falls back to ten times the base, the same as one gold;
        // base 20 gives 200.
        if (currentEnergy == 0) {
          influenceValue = baseInfluenceAmount * 10;
        }
        break;
      case SPRINT_STATE_1_GOLD:
        // The factor grows with the gold spent: 1 gold gives x10, 10 gold x100 and 50 gold x500,
        // so base 20 with 50 gold shows 10000 before doubling.
        influenceValue = baseInfluenceAmount * 10;
        break;
      case SPRINT_STATE_10_GOLD:
        influenceValue = baseInfluenceAmount * 100;
        break;
      case SPRINT_STATE_50_GOLD:
        influenceValue = baseInfluenceAmount * 500;
        break;
      default:
        break;
    }
    if (isDoubleInfluenced){
      influenceValue = influenceValue * 2;
    }
    // The plus sign marks the value as a gain, and NumberUtils shortens the number.
    playButtonTw.setText("+" + NumberUtils.convertNumberToShortVersion(influenceValue));
  }
}
