/*
 * Binds one row of the match phase timeline and forwards clicks on it. populate sets the number
 * label, the influence bar in TimelinePhaseView, the separator, whether the phase counts as past,
 * the player picture, and either the live header with a countdown or the selected header. Clicks
 * are debounced and reported with the holder's current adapter position, which the adapter uses to
 * change selection. Because holders are recycled between phases, populate sets each visibility and
 * the blink state explicitly for both outcomes.
 */
package com.veldanix.ligaultras.match.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfluence;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.model.MatchPhasePlayer;
import com.veldanix.ligaultras.api.match.model.TeamColors;
import com.veldanix.ligaultras.customviews.TimelinePhaseView;
import com.veldanix.ligaultras.domain.MatchPhaseState;
import com.veldanix.ligaultras.utils.InfiniteAnimationHelper;
import com.veldanix.ligaultras.utils.NumberUtils;
import com.veldanix.ligaultras.utils.RxJavaAndroidUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class TimelinePhaseItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Period handed to InfiniteAnimationHelper when the live row's text starts blinking.
     */
    public static final int LIVE_TEXT_BLINKING_PERIOD = 400;
    /**
     * Compared with the zero-based position, so the separator appears only on the row labelled 20.
     */
    private static final int SEPARATOR_IS_AFTER_PHAZE = 19;
    private RelativeLayout timelinePhaseHeader;
    private LinearLayout timelinePhaseSelectedHeader;
    private FrameLayout timelinePhaseLiveHeader;
    private TextView timelinePhaseNumberTw;
    private TimelinePhaseView timelinePhaseView;
    private View timelineSeparator;
    /**
     * One helper per holder, so the blink state travels with the recycled view rather than with a
     * phase.
     */
    private InfiniteAnimationHelper infiniteAnimationHelper = new InfiniteAnimationHelper();

    public TimelinePhaseItemViewHolder(View itemView, TimelinePhaseItemViewHolder.OnTimelinePhaseItemClickedListener listener) {
        super(itemView);
        timelinePhaseHeader = itemView.findViewById(R.id.timeline_phase_header);
        timelinePhaseSelectedHeader = itemView.findViewById(R.id.timeline_phase_header_selected);
        timelinePhaseLiveHeader = itemView.findViewById(R.id.timeline_phase_header_live);
        timelinePhaseNumberTw = itemView.findViewById(R.id.timeline_phase_number);
        timelinePhaseView = itemView.findViewById(R.id.timeline_phase_view);
        timelineSeparator = itemView.findViewById(R.id.timeline_separator);

        // Debounce clicks so that one tap is handled only once
        RxJavaAndroidUtils.getClickObservable(itemView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((view) -> {
                    // The position is read when the debounced click fires, so it reflects where
                    // the holder is bound at that moment.
                    listener.onTimelinePhaseItemClicked(getAdapterPosition());
                });
    }

    public void populate(
            int position,
            int selectedPosition,
            MatchPhaseInfo matchPhaseInfo,
            TeamColors teamColors,
            int livePosition,
            String livePhaseRemainingTimeStr,
            boolean shouldLivePhaseFlicker) {
        // Labels are one-based: position 0 shows "1"; the live row overwrites this with its
        // remaining time further down.
        timelinePhaseNumberTw.setText(Integer.toString(position + 1));
        MatchPhaseInfluence influence = matchPhaseInfo.getInfluence();
        // The bar's split comes from the phase's home and away influence, converted to a
        // percentage by NumberUtils.
        timelinePhaseView.setPercentage(NumberUtils.calculateInfluencePercentage(influence.getHome(), influence.getAway()));
        timelinePhaseView.setTeamColors(teamColors.getHomeColor(), teamColors.getAwayColor());
        timelinePhaseView.setRightDividerColor(ContextCompat.getColor(itemView.getContext(), R.color.itemDividerColor));
        timelinePhaseView.setGoalScored(matchPhaseInfo.hasScore());
        if(position == SEPARATOR_IS_AFTER_PHAZE) {
            timelineSeparator.setVisibility(View.VISIBLE);
        } else {
            timelineSeparator.setVisibility(View.GONE);
        }
        MatchPhaseState matchPhaseState = MatchPhaseState.getMatchPhaseStateFromStr(matchPhaseInfo.getStatus());
        // With a live phase, past is decided by index alone: for livePosition 5, rows 0 to 4 are
        // past and rows 5 onward are not. Without one, each phase's own FINISHED status decides.
        if(livePosition != -1) {
            if(position < livePosition) {
                timelinePhaseView.setPhaseFromPast(true);
            } else {
                timelinePhaseView.setPhaseFromPast(false);
            }
        } else {
            timelinePhaseView.setPhaseFromPast(matchPhaseState == MatchPhaseState.FINISHED);
        }

        MatchPhasePlayer matchPhasePlayer = matchPhaseInfo.getPlayerInfo();
        // The picture shows only when a player is involved and the phase is not finished; the
        // second argument is true when the involvement is on the home side.
        timelinePhaseView.setUserImageVisible(matchPhasePlayer.getPlayerInvolved() != MatchPhasePlayer.PlayerInvolved.NOT_INVOLVED && matchPhaseState != MatchPhaseState.FINISHED,
                matchPhasePlayer.getPlayerInvolved() == MatchPhasePlayer.PlayerInvolved.HOME);

        timelinePhaseView.setDoubleInfluenceVisible(matchPhasePlayer.hasPlayerDoubleInfluence());

        // The live row hides the selected header, swaps the number for the countdown and blinks
        // only while flicker is on; every other row stops any blink left over from an earlier
        // binding.
        if(position == livePosition) {
            timelinePhaseSelectedHeader.setVisibility(View.GONE);
            timelinePhaseLiveHeader.setVisibility(View.VISIBLE);
            timelinePhaseNumberTw.setText(livePhaseRemainingTimeStr);
            if(shouldLivePhaseFlicker) {
                startFlickeringAnimationOfLiveText();
            } else {
                stopFlickeringAnimationOfLiveText();
            }
        } else {
            timelinePhaseLiveHeader.setVisibility(View.GONE);
            stopFlickeringAnimationOfLiveText();
        }
        // A selected live phase keeps only the live header, because the selected header is shown
        // only for non-LIVE phases.
        if (position == selectedPosition) {
            if(matchPhaseState != MatchPhaseState.LIVE) {
                timelinePhaseSelectedHeader.setVisibility(View.VISIBLE);
            }
            timelinePhaseView.setPhaseSelected();
        } else {
            timelinePhaseSelectedHeader.setVisibility(View.GONE);
        }
        // Requests a new layout after the TimelinePhaseView settings above have changed.
        timelinePhaseView.requestLayout();
    }

    public void animateUserPicture() {
        timelinePhaseView.animateUserPicture();
    }

    private void startFlickeringAnimationOfLiveText() {
        // Rebinding the live row for every countdown update would otherwise restart the blink each
        // time.
        if(!infiniteAnimationHelper.isAnimationStarted()) {
            infiniteAnimationHelper.startAnimation(LIVE_TEXT_BLINKING_PERIOD, new InfiniteAnimationHelper.AnimationCycleListener() {
                @Override
                public void onStartFirstCycle() {
                    timelinePhaseNumberTw.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onStartSecondCycle() {
                    timelinePhaseNumberTw.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void stopFlickeringAnimationOfLiveText() {
        // Visibility is restored because the animation may be stopped during the step that hides
        // the text.
        infiniteAnimationHelper.stopAnimation();
        timelinePhaseNumberTw.setVisibility(View.VISIBLE);
    }

    public interface OnTimelinePhaseItemClickedListener {
        void onTimelinePhaseItemClicked(int position);
    }
}
