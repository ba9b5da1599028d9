/*
 * Gson-mapped club leaderboard with a competition menu, a list of users, the current user and a
 * club. A flag and a helper tell whether the current user is already in the top list. The helper
 * works only by comparing ids with the last list entry.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.CompetitonOptions;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.api.loginregister.model.Club;

import java.util.List;

public class ChampionshipTopClubResponse extends BaseResponse {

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
    @SerializedName("club")
    private Club club;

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

    public Club getClub() {
        return club;
    }

    /**
     * Compares only the last user's id with myUser's id. Example: [u1, u2, me] gives true, and an
     * empty list gives false. A non-empty list needs myUser to be non-null.
     */
    public boolean isMyUserAlreadyAddedInTopTen() {
        if (this.users.size() > 0) {
            User lastUserFromList = users.get(users.size() - 1);
            if (lastUserFromList.getId() == myUser.getId()) {
                return true;
            }
        }
        return false;
    }

}
