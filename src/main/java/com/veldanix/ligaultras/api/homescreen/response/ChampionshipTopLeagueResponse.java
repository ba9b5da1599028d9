/*
 * Gson-mapped league leaderboard with a competition menu, a list of users, the current user and a
 * tournament. A helper checks whether the current user is the last entry of the user list. It does
 * this by comparing ids, with null guards.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.CompetitonOptions;
import com.veldanix.ligaultras.api.homescreen.model.Tournament;
import com.veldanix.ligaultras.api.homescreen.model.User;

import java.util.List;

public class ChampionshipTopLeagueResponse extends BaseResponse {

    @SerializedName("menu")
    private CompetitonOptions competitionOptions;
    @SerializedName("users")
    private List<User> users;
    /**
     * A boxed Boolean, so it stays null when the JSON omits it.
     */
    @SerializedName("my_user_in_top_ten")
    private Boolean myUserInTopTen;
    @SerializedName("my_user")
    private User myUser;
    @SerializedName("tournament")
    private Tournament tournament;

    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public CompetitonOptions getCompetitionOptions() {
        return competitionOptions;
    }

    public List<User> getUsers() {
        return users;
    }

    /**
     * Unboxes the field, so the field must be present.
     */
    public boolean isMyUserInTopTen() {
        return myUserInTopTen;
    }

    public User getMyUser() {
        return myUser;
    }

    public Tournament getTournament() {
        return tournament;
    }

    /**
     * Returns true only when the last listed user has the same id as myUser. An empty list, a null
     * last entry or a null myUser gives false, but the users list itself must be non-null.
     */
    public boolean isMyUserAlreadyAddedInTopTen() {
        if (this.users.size() > 0) {
            User lastUserFromList = users.get(users.size() - 1);

            if (lastUserFromList == null || myUser == null)
                return false;
            if (lastUserFromList.getId() == myUser.getId()) {
                return true;
            }
        }

        return false;
    }

}
