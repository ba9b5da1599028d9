/*
 * Splits the match salary into one Integer stream per field, and adds tournament, user level,
 * avatar and team colours for the salary screen. updateMatchSalary starts a reload in the match
 * data model, and every salary getter maps the same getMatchSalary source. Each getter's
 * subscriber therefore gets its own mapped view of each new salary value.
 */
package com.veldanix.ligaultras.match.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Tournament;
import com.veldanix.ligaultras.api.homescreen.model.UserLevel;
import com.veldanix.ligaultras.api.match.model.TeamColors;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import rx.Observable;

public class MatchSalaryViewModel {
    IMatchDataModel matchDataModel;
    private final IUserDataModel userDataModel;

    public MatchSalaryViewModel(IMatchDataModel mMatchDataModel,
                                IUserDataModel mUserDataModel) {
        this.matchDataModel = mMatchDataModel;
        this.userDataModel = mUserDataModel;
    }

    public void updateMatchSalary() {
        // Returns nothing; new salary values reach the getter streams below.
        matchDataModel.updateMatchSalary();
    }

    public Observable<Integer> getLevelMatchSalary() {
        return matchDataModel.getMatchSalary().map(matchSalary -> matchSalary.getLevelMatchSalary());
    }

    public Observable<Integer> getDivisionSalary() {
        return matchDataModel.getMatchSalary().map(matchSalary -> matchSalary.getDivisionSalary());
    }

    public Observable<Integer> getDivision() {
        return matchDataModel.getMatchSalary().map(matchSalary -> matchSalary.getDivision());
    }

    public Observable<Integer> getLeagueMatchSalary() {
        return matchDataModel.getMatchSalary().map(matchSalary -> matchSalary.getLeagueMatchSalary());
    }

    public Observable<Integer> getPlayerStatus() {
        // An Integer read from the salary object, not the PlayerStatus model the other view models
        // use.
        return matchDataModel.getMatchSalary().map(matchSalary -> matchSalary.getPlayerStatus());
    }

    public Observable<Integer> getFansMatchSalary() {
        // Reads the salary's fans field, exposed under the fans-salary name.
        return matchDataModel.getMatchSalary().map(matchSalary -> matchSalary.getFans());
    }

    public Observable<Integer> getSquadMatchSalary() {
        return matchDataModel.getMatchSalary().map(matchSalary -> matchSalary.getSquadMatchSalary());
    }

    public Observable<Integer> getTotalMatchSalary() {
        return matchDataModel.getMatchSalary().map(matchSalary -> matchSalary.getTotalMatchSalary());
    }

    public Observable<UserLevel> getUserLevel() {
        return userDataModel.getUserLevel();
    }

    public Observable<Tournament> getTournamentInfo() {
        // Taken from match info rather than the salary object, so it updates when match info
        // changes.
        return matchDataModel.getMatchInfo().map(match -> match.getTournament());
    }

    public Observable<String> getUserAvatarUrl() {
        return userDataModel.getUserAvatarUrl();
    }

    public Observable<TeamColors> getTeamColors() {
        return matchDataModel.getTeamColors();
    }

    public Observable<Integer> getLeagueLevel() {
        return matchDataModel.getMatchSalary().map(matchSalary -> matchSalary.getLeagueLevel());
    }
}
