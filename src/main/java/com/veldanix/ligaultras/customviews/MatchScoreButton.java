/*
 * Shows a match either as a home/away score pair or as a single status text, and switches between
 * the two containers by match state. Clicks anywhere on the view go to a one-method listener. In
 * the live state the status text blinks through an animation helper. That animation stops when the
 * view leaves the live state and when it is detached. Inflation and view binding must finish
 * before setState runs, because setState touches the bound text views.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.utils.InfiniteAnimationHelper;

public class MatchScoreButton extends RelativeLayout {

  /* Period for which the animation text will be visible/invisible (in milliseconds) */
  public static final int LIVE_TEXT_BLINK_PERIOD = 400;
  private Context context;
  private InfiniteAnimationHelper infiniteAnimationHelper;
  private OnClickListener onClickListener;

  RelativeLayout scoreContainer;
  RelativeLayout futureContainer;
  TextView futureTw;
  TextView awayScoreTw;
  TextView homeScoreTw;

  public MatchScoreButton(Context context) {
    super(context, null);

    // initView binds the views first, because the setState call below dereferences them.
    initView(context);

    // Start in the past state, which shows the score container.
    setState(MatchState.PAST, "", false);
  }

  public MatchScoreButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context);

    // Start in the past state, which shows the score container.
    setState(MatchState.PAST, "", false);
  }

  private void initView(Context context) {
    this.context = context;

    infiniteAnimationHelper = new InfiniteAnimationHelper();

    LayoutInflater inflater = LayoutInflater.from(context);

    // Passing this as the parent attaches the layout to this view and returns this view, so root
    // is the button itself.
    View root = inflater.inflate(R.layout.view_matchscorebutton, this);

    // Forward clicks on the whole button to the custom listener.
    root.setOnClickListener(v -> {
      // The field is read at click time, so a listener set after construction still takes effect;
      // with none set, clicks are ignored.
      if (onClickListener != null) {
        onClickListener.onClick();
      }
    });

    // Fills the package-private view fields through the generated binding; they stay null until
    // this runs.
    ButterKnife.bind(root);
  }

  /**
   * The parameter is the nested interface type, so this overloads the View method rather than
   * overriding it.
   */
  public void setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  /**
   * Only FUTURE uses futureText, and only LIVE and FUTURE use hasFullBuildups; the three checks
   * are exclusive, so at most one branch runs.
   */
  public void setState(MatchState matchState, String futureText, boolean hasFullBuildups) {
    if (matchState == MatchState.PAST) {
      showScoreContainer();
      // Entering PAST resets the score to 0-0, so setScore has to be called after setState.
      setScore(0, 0);

      // Remove the icon to the left of the text
      futureTw.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

      stopBlinkingAnimation();
    } else if (matchState == MatchState.LIVE) {
      showFutureContainer(hasFullBuildups);
      futureTw.setText(context.getString(R.string.live));

      // Remove the icon to the left of the text
      futureTw.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

      startBlinkingAnimation();
    }

    if (matchState == MatchState.FUTURE) {
      showFutureContainer(hasFullBuildups);
      futureTw.setText(futureText);

      // Set the clock icon to the left of the text
      futureTw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_white, 0, 0, 0);
      // Leaves a 3 pixel gap between the clock icon and the text.
      futureTw.setCompoundDrawablePadding(3);

      stopBlinkingAnimation();
    }
  }

  private void startBlinkingAnimation() {
    // This guard stops repeated LIVE updates from restarting the blink cycle.
    if (infiniteAnimationHelper.isAnimationStarted()) {
      return;
    }

    infiniteAnimationHelper.startAnimation(
      LIVE_TEXT_BLINK_PERIOD,
      new InfiniteAnimationHelper.AnimationCycleListener() {
        @Override
        public void onStartFirstCycle() {
          futureTw.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onStartSecondCycle() {
          futureTw.setVisibility(View.VISIBLE);
        }
      });
  }

  private void stopBlinkingAnimation() {
    infiniteAnimationHelper.stopAnimation();
    // Turns the text back on, because stopping during the invisible phase would otherwise leave it
    // hidden.
    futureTw.setVisibility(View.VISIBLE);
  }

  public void setBigScoreSizeEnabled(boolean bigScoreSizeEnabled) {
    if (bigScoreSizeEnabled) {
      // getDimension already returns pixels, so the size is applied in PX units to avoid scaling
      // it a second time.
      float scoreTextSize = getResources().getDimension(R.dimen.matchscorebutton_textsize_big);
      homeScoreTw.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreTextSize);
      awayScoreTw.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreTextSize);
    } else {
      float scoreTextSize = getResources().getDimension(R.dimen.matchscorebutton_textsize_small);
      homeScoreTw.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreTextSize);
      awayScoreTw.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreTextSize);
    }
  }

  private void showScoreContainer() {
    scoreContainer.setVisibility(VISIBLE);
    futureContainer.setVisibility(GONE);
  }

  private void showFutureContainer(boolean hasFullBuildups) {
    scoreContainer.setVisibility(GONE);

    // Full buildups get the black background; otherwise the blue one is used.
    if (hasFullBuildups) {
      futureContainer.setBackgroundResource(R.drawable.scoreboard_future_bg_black);
    } else {
      futureContainer.setBackgroundResource(R.drawable.scoreboard_bg_blue);
    }

    futureContainer.setVisibility(VISIBLE);
  }

  public void setScore(int homeScore, int awayScore) {
    homeScoreTw.setText(Integer.toString(homeScore));
    awayScoreTw.setText(Integer.toString(awayScore));
  }

  @Override
  protected void onDetachedFromWindow() {
    // Ends the blink when the view leaves the window and leaves the text visible.
    stopBlinkingAnimation();
    super.onDetachedFromWindow();
  }

  public enum MatchState {
    PAST,
    LIVE,
    FUTURE,
  }

  public interface OnClickListener {
    void onClick();
  }
}
