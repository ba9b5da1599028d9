/*
 * Turns the match data model's streams into scoreboard values: the tournament, both clubs, a
 * "home:away" score text and a countdown text to kickoff. The score and countdown streams each
 * pair the match status stream with a second stream through combineLatest. The combiner returns
 * null when the status does not apply, and the following flatMap turns null into an empty
 * observable so nothing is emitted. The countdown keeps its counter in the shared remainingTime
 * field. When the countdown ends, or the start time has already passed, the data model is asked to
 * update the match.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.Tournament;
import com.veldanix.ligaultras.api.match.response.GoalScorersResponse;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ScoreBoardViewModel {

    private final IMatchDataModel matchDataModel;

    /**
     * Null until a countdown starts, and the shown code never resets it to null, so the null check
     * in getMatchRemainingTime lets at most one countdown start per instance.
     */
    private AtomicLong remainingTime;

    public ScoreBoardViewModel(IMatchDataModel matchDataModel) {

        this.matchDataModel = matchDataModel;
    }

    public Observable<Tournament> getTournamentInfo() {

        return matchDataModel.getMatchInfo()
                .map(new Func1<Match, Tournament>() {
                    @Override
                    public Tournament call(Match match) {

                        return match.getTournament();
                    }
                });
    }

    public Observable<Club> getHomeClubInfo() {

        return matchDataModel.getMatchInfo()
                .map(new Func1<Match, Club>() {
                    @Override
                    public Club call(Match match) {

                        return match.getHomeClub();
                    }
                });
    }

    public Observable<Club> getAwayClubInfo() {

        return matchDataModel.getMatchInfo()
                .map(new Func1<Match, Club>() {
                    @Override
                    public Club call(Match match) {

                        return match.getAwayClub();
                    }
                });
    }

    public Observable<String> getMatchScore() {

        // combineLatest emits nothing until both status and goal scorers have emitted once, and
        // then emits again on every new value from either side.
        return Observable.combineLatest(
                matchDataModel.getMatchStatus(),
                matchDataModel.getGoalScorers(),
                new Func2<String, GoalScorersResponse, GoalScorersResponse>() {

                    @Override
                    public GoalScorersResponse call(String matchStatus, GoalScorersResponse goalScorer) {

                        // Any status other than LIVE or PLAYED, such as FUTURE, yields null, so no
                        // score is shown before kickoff.
                        if (!matchStatus.equals(MatchState.LIVE.getValue()) && !matchStatus.equals(MatchState.PLAYED.getValue())) {

                            return null;
                        }
                        return goalScorer;
                    }
                }
        ).flatMap(new Func1<GoalScorersResponse, Observable<String>>() {
            @Override
            public Observable<String> call(GoalScorersResponse goalScorersResponse) {

                if (goalScorersResponse == null) {

                    return Observable.empty();
                }

                List homeClubGoalScorers = goalScorersResponse.getHomeGoalScorers();
                List awayClubGoalScorers = goalScorersResponse.getAwayGoalScorers();

                // The score is the size of each scorer list, with a null list counted as zero; for
                // example, two home scorers and a null away list give "2:0".
                String score = (homeClubGoalScorers != null ? homeClubGoalScorers.size() : 0) + ":" + (awayClubGoalScorers != null ? awayClubGoalScorers.size() : 0);

                return Observable.just(score);
            }
        });
    }

    public Observable<String> getMatchRemainingTime() {

        return Observable.combineLatest(
                matchDataModel.getMatchStatus(),
                matchDataModel.getMatchInfo(),
                new Func2<String, Match, Match>() {
                    @Override
                    public Match call(String matchStatus, Match match) {

                        // Only a FUTURE status passes the match on; every other status yields
                        // null, so no countdown is built.
                        if (matchStatus.equals(MatchState.FUTURE.getValue())) {

                            return match;
                        }
                        return null;
                    }
                }
        ).flatMap(new Func1<Match, Observable<String>>() {

            @Override
            public Observable<String> call(Match match) {

                if (match != null && remainingTime == null) {

                    // Cast to int because it is used as the tick count for take(), one tick per
                    // second.
                    int time = (int) match.getTimeUntilStarts();
                    // A non-positive value means kickoff time has passed. The match is refreshed
                    // instead of counting down, and any exception from that refresh is swallowed
                    // so the stream still completes empty.
                    if (time <= 0) {

                        try {

                        matchDataModel.updateMatch(match.getId());
                        } catch (Exception e) {

                        }

                        return Observable.empty();
                    }

                    // With 90 seconds left, ticks start after one second and take(90) stops after
                    // the 90th. The texts show 90, 89 and so on down to 1, because getAndDecrement
                    // returns the value before decrementing. The completion callback then
                    // refreshes the match.
                    remainingTime = new AtomicLong(match.getTimeUntilStarts());

                    // Ticks the subscriber cannot keep up with are dropped, and observeOn moves
                    // the mapping and the completion callback onto the io scheduler.
                    return Observable.interval(1, TimeUnit.SECONDS)
                            .onBackpressureDrop()
                            .observeOn(Schedulers.io())
                            .take(time)
                            .doOnCompleted(new Action0() {
                                @Override
                                public void call() {

                                    matchDataModel.updateMatch(match.getId());
                                }
                            })
                            .map(
                                    new Func1<Long, String>() {
                                        @Override
                                        public String call(Long aLong) {
                                            return DateUtils.getRemainingTimeStr(remainingTime.getAndDecrement());
                                        }
                                    }
                            );
                }
                return Observable.empty();
            }
        });
    }
}
