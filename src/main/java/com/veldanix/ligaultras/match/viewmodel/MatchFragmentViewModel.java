/*
 * Turns the match, user and menu data models into streams that drive the match screen, mostly by
 * mapping or combining the match data model's sources. getUserColor zips player status, team
 * colours and match info, and while it does so it pushes a home-or-away flag into a subject that
 * isUserFromHomeClub exposes. That flag therefore exists only once getUserColor has been
 * subscribed and has emitted. Play-button visibility combines three match sources with a local
 * switch that starts true and is changed through showPlayButton. A separate interval stream
 * refreshes menu alerts every 30 seconds for as long as it is subscribed.
 */
package com.veldanix.ligaultras.match.viewmodel;

import android.graphics.Color;

import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.MenuOption;
import com.veldanix.ligaultras.api.homescreen.model.UserLevel;
import com.veldanix.ligaultras.api.match.model.PlayerStatus;
import com.veldanix.ligaultras.api.match.model.TeamColors;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.domain.MatchPhaseState;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.utils.Helper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class MatchFragmentViewModel {

    /**
     * Period of the alert refresh interval in seconds; the first tick fires at once, then every 30
     * seconds.
     */
    private static final int NEWSFEED_WEBSERVICE_PERIOD_SEC = 30;
    private IUserDataModel userDataModel;
    private final IMenuDataModel menuDataModel;
    private IMatchDataModel matchDataModel;

    /**
     * Written only inside getUserColor's zip function and has no initial value, so subscribers see
     * nothing until that zip emits; after that, each new subscriber gets the latest flag at once.
     */
    private final BehaviorSubject<Boolean> isUserFromHomeSubject = BehaviorSubject.create();
    /**
     * Local switch that feeds the combined play-button stream; its stream getter shares the name,
     * but this field is the input, not the result.
     */
    private final BehaviorSubject<Boolean> shouldShowPlayButton = BehaviorSubject.create();


    public MatchFragmentViewModel(IMatchDataModel matchDataModel,
                                  IUserDataModel userDataModel,
                                  IMenuDataModel menuDataModel)
    {
        this.matchDataModel = matchDataModel;
        this.userDataModel = userDataModel;
        this.menuDataModel = menuDataModel;
        // Seeded because combineLatest waits for every source to emit once; without this value the
        // play-button stream would stay silent until showPlayButton is called.
        shouldShowPlayButton.onNext(true);
    }

    public Observable<Boolean> shouldShowPassivePlayer() {
        return matchDataModel.getCurrentMatchPhaseInfo().map(matchPhaseInfo -> {
                    MatchPhaseState matchPhaseState = MatchPhaseState.getMatchPhaseStateFromStr(matchPhaseInfo.getStatus());
                    // Example: phase LIVE with influence 0 gives true; influence 5, or a FINISHED
                    // phase, gives false.
                    return matchPhaseState != MatchPhaseState.FINISHED && matchPhaseInfo.getUserInfluence() <= 0;
                });
    }

    public Observable<Integer> getUserColor() {
        // zip pairs the n-th emission of each source, so a new colour comes only after all three
        // sources have emitted again.
        return Observable.zip(matchDataModel.getPlayerStatus(), matchDataModel.getTeamColors(), matchDataModel.getMatchInfo(), new Func3<PlayerStatus, TeamColors, Match, Integer>() {
            @Override
            public Integer call(PlayerStatus playerStatus, TeamColors teamColors, Match match) {
                // The user counts as home unless the status proves a different club
                boolean isUserFromHome = playerStatus == null || match.getHomeClub() == null || playerStatus.getClubId() == match.getHomeClub().getId();
                // Side effect that fills the subject behind isUserFromHomeClub.
                isUserFromHomeSubject.onNext(isUserFromHome);

                // Without team colours, home falls back to black and away to white.
                Integer homeColor = teamColors != null ? teamColors.getHomeColor() : Color.BLACK;
                Integer awayColor = teamColors != null ? teamColors.getAwayColor() : Color.WHITE;

                return isUserFromHome ? homeColor : awayColor;
            }
        });
    }

    public Observable<MatchState> getMatchState() {
        return matchDataModel.getMatchStatus().map(matchStatus -> MatchState.getMatchStateFromStr(matchStatus));
    }

    public Observable<Boolean> shouldShowPlayButton() {
        // Re-evaluates whenever any of the four sources emits. Example: an involved user, a match
        // not PLAYED, phase LIVE and the switch on give true; any phase other than LIVE or
        // NOT_STARTED gives false.
        return Observable.combineLatest(matchDataModel.getMatchStatus(), matchDataModel.getCurrentMatchPhaseInfo(), matchDataModel.getPlayerStatus(), shouldShowPlayButton, (matchStatus, matchPhaseInfo, playerStatus, shouldShow) -> {
            MatchState matchState = MatchState.getMatchStateFromStr(matchStatus);
            MatchPhaseState matchPhaseState = MatchPhaseState.getMatchPhaseStateFromStr(matchPhaseInfo.getStatus());
            // A null player status counts as not involved, which hides the button.
            boolean isUserInvolved = playerStatus != null ? playerStatus.isInvolvedInMatch() : false;

            return shouldShow && isUserInvolved && matchState != MatchState.PLAYED && (matchPhaseState == MatchPhaseState.LIVE || matchPhaseState == MatchPhaseState.NOT_STARTED);
        });
    }

    public Observable<Boolean> isClubFound() {
        // For national matches, home and away country codes are compared with Helper's ISO code;
        // otherwise club ids are compared with Helper's club id. Either side matching gives true.
        return Observable.combineLatest(matchDataModel.isNationalMatch(), matchDataModel.getMatchInfo(), (isNationalMatch, matchInfo) -> {
            if (isNationalMatch) {
                return (matchInfo.getHomeClub().getCountryCode().equals(Helper.getIso_code()) || matchInfo.getAwayClub().getCountryCode().equals(Helper.getIso_code()));
            } else {
                return ((matchInfo.getHomeClub().getId() == Helper.getClubId()) || (matchInfo.getAwayClub().getId() == Helper.getClubId()));
            }
        });
    }

    public void showPlayButton(Boolean show) {
        // The new value makes the combined play-button stream recompute from the latest values of
        // its other sources.
        shouldShowPlayButton.onNext(show);
    }

    public Observable<Boolean> isNationalMatch() {
        return matchDataModel.isNationalMatch();
    }

    public Observable<Boolean> isUserFromHomeClub() {
        // Hands out the subject typed as an Observable, so it replays the last flag set by
        // getUserColor.
        return isUserFromHomeSubject;
    }

    public Observable<UserLevel> getUserLevel() {
        return userDataModel.getUserLevel();
    }

    public Observable<Map<String, MenuOption>> getMenuOptionMap() {
        return menuDataModel.getMenuOptionMap();
    }

    public void updateMenu() {
        menuDataModel.updateMenu();
    }

    public Observable<Boolean> suscribeToPeriodicUpdatesAlertsChat() {
        // onBackpressureDrop discards ticks while a refresh is still busy, and observeOn moves
        // each menu alert update onto the io scheduler. The null emitted per tick carries no data
        // and only marks that a refresh ran.
        return Observable.interval(0, NEWSFEED_WEBSERVICE_PERIOD_SEC, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(Schedulers.io())
                .map(tick -> {
                    menuDataModel.updateMenuForAlerts();
                    return null;
                });
    }

    public Observable<PlayerStatus> getPlayerStatus() {
        // Delivers player status on the Android main thread so subscribers can touch views
        // directly.
        return matchDataModel.getPlayerStatus().observeOn(AndroidSchedulers.mainThread());
    }
}
