/*
 * Builds the scoreboard from match, club and news data models. It adds a scoreboard status label,
 * the start hour, the live phase minute and a remaining-time stream in seconds checked every 30
 * seconds. The label subject has several writers: the remaining-time combiner pushes a date text
 * for FUTURE matches or "FT" for PLAYED ones, and getPhaseMinute pushes the live phase's starting
 * minute. Those pushes happen inside the operator chains, so the label and start-hour streams only
 * receive values while getMatchRemainingTime or getPhaseMinute is subscribed. The remainingTime
 * field is shared and set once per instance.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.Tournament;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.model.PlayerStatus;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.INewsDataModel;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class ScoreBoardViewModel2 {

    private final IMatchDataModel matchDataModel;
    private final IClubDataModel clubDataModel;
    private final INewsDataModel newsDataModel;

    private AtomicLong remainingTime;
    /**
     * BehaviorSubjects replay their latest value to new subscribers; when several chains write the
     * label, whichever wrote last is what a new subscriber sees.
     */
    private final BehaviorSubject<String> matchStatusScoreBoardSubject = BehaviorSubject.create();
    private final BehaviorSubject<String> matchStartHourSubject = BehaviorSubject.create();

    private static final String FINAL_MATCH = "FT";

    public ScoreBoardViewModel2(IMatchDataModel matchDataModel, IClubDataModel clubDataModel, INewsDataModel newsDataModel) {

        this.matchDataModel = matchDataModel;
        this.clubDataModel = clubDataModel;
        this.newsDataModel = newsDataModel;
    }

    public Observable<PlayerStatus> getPlayerStatus() {

        // Delivered on the Android main thread so subscribers can touch views directly.
        return matchDataModel.getPlayerStatus()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Tournament> getTournamentInfo() {

        return matchDataModel.getMatchInfo()
                .map(Match::getTournament);
    }

    public Observable<Club> getHomeClubInfo() {

        return matchDataModel.getMatchInfo()
                .map(Match::getHomeClub);
    }

    public Observable<Club> getAwayClubInfo() {

        return matchDataModel.getMatchInfo()
                .map(Match::getAwayClub);
    }

    public Observable<Match> getMatchInfo() {

        return matchDataModel.getMatchInfo();
    }

    public Observable<String> getMatchScore() {

        return Observable.combineLatest(
                matchDataModel.getMatchStatus(),
                matchDataModel.getGoalScorers(),
                (matchStatus, goalScorer) -> {

                    // Any status other than LIVE or PLAYED is dropped by the flatMap below, so no
                    // score appears before kickoff.
                    if (!matchStatus.equals(MatchState.LIVE.getValue()) && !matchStatus.equals(MatchState.PLAYED.getValue())) {

                        return null;
                    }
                    return goalScorer;
                }
        ).flatMap(goalScorersResponse -> {

            if (goalScorersResponse == null) {

                return Observable.empty();
            }

            List homeClubGoalScorers = goalScorersResponse.getHomeGoalScorers();
            List awayClubGoalScorers = goalScorersResponse.getAwayGoalScorers();

            // Each scorer list's size is one side of the score, and a null list counts as zero;
            // three home and one away scorer give "3:1".
            String score = (homeClubGoalScorers != null ? homeClubGoalScorers.size() : 0) + ":" + (awayClubGoalScorers != null ? awayClubGoalScorers.size() : 0);

            return Observable.just(score);
        });
    }

    public Observable<Long> getMatchRemainingTime() {

        return Observable.combineLatest(
                matchDataModel.getMatchStatus(),
                matchDataModel.getMatchInfo(),
                (matchStatus, match) -> {

                    // A FUTURE match publishes its date label and start hour as a side effect and
                    // is passed on to start the countdown.
                    if (matchStatus.equals(MatchState.FUTURE.getValue())) {

                        // day and hour
                        matchStatusScoreBoardSubject.onNext(DateUtils.getMatchDateForMatchScoreBoard(match.getTimeUntilStarts()));
                        matchStartHourSubject.onNext(match.getStartTimeStr());
                        return match;
                    } else if (matchStatus.equals(MatchState.PLAYED.getValue())) {

                        // final match
                        matchStatusScoreBoardSubject.onNext(FINAL_MATCH);
                    }
                    // Every status except FUTURE returns null, so the flatMap emits nothing; LIVE
                    // leaves the label to getPhaseMinute.
                    return null;
                }
        ).flatMap(match -> {

            if (match != null && remainingTime == null) {

                int time = (int) match.getTimeUntilStarts();
                // A start time already reached triggers a refresh of the match, with exceptions
                // swallowed, instead of a countdown.
                if (time <= 0) {

                    try {

                        matchDataModel.updateMatch(match.getId());
                    } catch (Exception e) {

                    }

                    return Observable.empty();
                }

                remainingTime = new AtomicLong(match.getTimeUntilStarts());

                long checkInterval = 30; // seconds
                // The first tick fires at once, then every 30 seconds, and take(time / 30) bounds
                // the count. With 100 seconds left, three values (100, 70 and 40) are emitted at
                // 0, 30 and 60 seconds, and completion then refreshes the match. With 20 seconds
                // left, take(0) completes immediately, so the match is refreshed without emitting
                // anything.
                return Observable.interval(0, checkInterval, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .observeOn(Schedulers.io())
                        .take(time / (int) checkInterval)
                        .doOnCompleted(() -> matchDataModel.updateMatch(match.getId()))
                        .map(
                                aLong -> {
                                    // getAndAdd returns the value before subtracting, so the first
                                    // emission is the full remaining time.
                                    long current = remainingTime.getAndAdd(-checkInterval);
                                    DateUtils.getRemainingTimeStr(current);
                                    return current;
                                }
                        );
            }
            return Observable.empty();
        });
    }

    public Observable<String> getMatchStatusScoreBoard() {

        // Buffered rather than dropped, so a slow subscriber still receives every label change in
        // order.
        return matchStatusScoreBoardSubject.onBackpressureBuffer();
    }

    public Observable<String> getMatchStartHour() {

        return matchStartHourSubject.onBackpressureBuffer();
    }

    public Observable<Integer> getPhaseMinute() {

        return matchDataModel.getMatchPhaseInfoList()
                .map(
                        matchPhaseInfos -> {

                            // Each phase whose status maps to LIVE pushes its starting minute with
                            // an apostrophe, for example 45 becomes "45'". If several phases are
                            // LIVE, the last one in the list wins.
                            for (MatchPhaseInfo matchPhaseInfo : matchPhaseInfos) {

                                if (MatchState.getMatchStateFromStr(matchPhaseInfo.getStatus()) == MatchState.LIVE) {

                                    matchStatusScoreBoardSubject.onNext(matchPhaseInfo.getPhaseStartingMinute() + "'");
                                }
                            }
                            // The emitted value is always 0; the label update above is the useful
                            // output.
                            return 0;
                        }
                ).observeOn(AndroidSchedulers.mainThread());
    }

    public void getOtherClubDataRequest(int clubId) {

        // Only triggers the request; whether it succeeded is reported through
        // getSuccessfulOtherClubResponse.
        clubDataModel.getOtherClubData(clubId);
    }

    public Observable<Boolean> getSuccessfulOtherClubResponse() {

        return clubDataModel.getSuccessfulOtherClubResponse();
    }

    public Observable<String> getInternationalCupHostCountry() {

        return newsDataModel.getInternationalCupHostCountry();
    }
}
