/*
 * Drives the match timeline view. Most methods pass data model streams through, converting status
 * strings to MatchState values and delaying influence responses by 75 milliseconds.
 * getRemainingTimeForLivePhase turns live phase info into a per-second countdown text. Along the
 * way it toggles a flickering signal near the end of the phase and, when the countdown completes,
 * sends an end-play request unless the view is paused. The live phase id, the flickering flag and
 * the pause flag are shared between that countdown, which runs on the io scheduler, and callers on
 * other threads.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.model.TeamColors;
import com.veldanix.ligaultras.api.match.response.AddInfluenceResponse;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class TimelineViewModel {

    private final IMatchDataModel matchDataModel;
    private AtomicBoolean isFlickeringStarted;
    private AtomicInteger livePhaseId;
    /**
     * volatile because the view sets it from its own thread while the completion callback reads it
     * on the io scheduler.
     */
    private volatile boolean isViewOnPause;

    /**
     * A PublishSubject replays nothing, so a subscriber only sees flicker changes made after it
     * subscribes.
     */
    private final PublishSubject<Boolean> startFlickeringSubject = PublishSubject.create();

    public TimelineViewModel(IMatchDataModel matchDataModel) {

        this.matchDataModel = matchDataModel;
        isFlickeringStarted = new AtomicBoolean(false);
        livePhaseId = new AtomicInteger(0);
        isViewOnPause = false;

        getRemainingTimeForLivePhase();
    }

    public void setViewOnPause(boolean viewOnPause) {

        isViewOnPause = viewOnPause;
    }

    public Observable<TeamColors> getTeamColors() {

        return matchDataModel.getTeamColors();
    }

    public Observable<Match> getMatchInfo() {

        return matchDataModel.getMatchInfo();
    }

    public Observable<MatchState> getMatchStatus() {

        return matchDataModel.getMatchStatus()
                .map(s -> MatchState.getMatchStateFromStr(s));
    }

    public Observable<List<MatchPhaseInfo>> getMatchPhaseStatusList() {

        return matchDataModel.getMatchPhaseInfoList();
    }

    public void updateCurrentMatchPhaseInfo(MatchPhaseInfo matchPhaseInfo) {

        matchDataModel.updateCurrentMatchPhaseInfo(matchPhaseInfo);
    }

    public Observable<AddInfluenceResponse> getAddInfluenceResponse() {

        return matchDataModel.getAddInfluenceResponse()
                .delay(75, TimeUnit.MILLISECONDS);
    }

    public Observable<Boolean> startFlickering() {

        return startFlickeringSubject.onBackpressureDrop();
    }

    public Observable<String> getRemainingTimeForLivePhase() {

        return matchDataModel.getLiveMatchPhaseInfo()
                .map(matchPhaseInfo -> {

                    if (matchPhaseInfo != null) {

                        // Remembered so the completion callback can name this phase in its
                        // end-play request.
                        livePhaseId.set(matchPhaseInfo.getId());
                        return matchPhaseInfo.getRemainingTimeSec();
                    } else {

                        return null;
                    }
                }).switchMap(remainingTime -> {

                    if (remainingTime == null) {

                        return Observable.empty();
                    } else {

                        return Observable.interval(1, TimeUnit.SECONDS)
                                .onBackpressureDrop()
                                .observeOn(Schedulers.io())
                                .take(remainingTime.intValue())
                                .map(aLong -> {

                                    // With 120 seconds left, ticks 0 to 119 give remaining values
                                    // 120 down to 1. Tick 0 clears flickering, tick 61 (remaining
                                    // 59) starts it once, and tick 119 (remaining 1) emits "LIVE".
                                    // A phase of 30 seconds starts flickering on its first tick,
                                    // right after it was cleared.
                                    long remaining = remainingTime.intValue() - aLong;

                                    // On the first tick of a new live phase we stop flickering
                                    if (aLong == 0) {

                                        startFlickeringSubject.onNext(false);
                                        isFlickeringStarted.set(false);
                                    }

                                    // Start flickering one minute before the end of the live phase
                                    if (remaining <= 59 && !isFlickeringStarted.get()) {

                                        startFlickeringSubject.onNext(true);
                                        isFlickeringStarted.set(true);
                                    }

                                    // On the last second we stop flickering
                                    if (remaining <= 1) {

                                        startFlickeringSubject.onNext(false);
                                        return "LIVE";
                                    }

                                    return DateUtils.getRemainingMinsSecsStr(remaining);
                                }).doOnCompleted(
                                        () -> {

                                            // If the live phase has ended then request to move to the next live phase
                                            if (!isViewOnPause) {

                                                // Sends the request for the stored phase id, then
                                                // restarts flickering and calls
                                                // sendEndPlayRequestSend.
                                                matchDataModel.sendEndPlayRequest(livePhaseId.get(), 10);
                                                startFlickeringSubject.onNext(true);
                                                matchDataModel.sendEndPlayRequestSend();
                                            }
                                        }
                                );
                    }
                });
    }
}
