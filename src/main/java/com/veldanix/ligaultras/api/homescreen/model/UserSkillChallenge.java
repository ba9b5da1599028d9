/*
 * Holds one user's entry in a skill challenge as read from JSON: ids, name, avatar, result and
 * skill points. Through IChallengesItem it reports view type 1, and it keeps a local last-item
 * flag.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class UserSkillChallenge implements IChallengesItem {
    @SerializedName("user_id")
    private int id;
    @SerializedName("club_id")
    private int clubId;
    @SerializedName("username")
    private String username;
    @SerializedName("avatar_url")
    private String avatarUrl;
    /**
     * This one int backs both isWinner, which is true only for 1, and getPlayerPosition, which
     * returns it unchanged.
     */
    @SerializedName("winner")
    private int winner;
    @SerializedName("skill_pts")
    private int skillPts;
    /**
     * Not set by the constructor, so getReward returns null unless the object was filled from
     * JSON.
     */
    @SerializedName("rewards")
    private RewardSkillChallenge reward;

    /**
     * Set to false in the constructor and changed only through setIsLastItem.
     */
    private boolean isLastItem;

    public UserSkillChallenge(int id, int clubId, String username, String avatarUrl, int winner, int skillPts) {
        this.id = id;
        this.clubId = clubId;
        this.username = username;
        this.avatarUrl = avatarUrl;
        this.winner = winner;
        this.skillPts = skillPts;
        this.isLastItem = false;
    }

    public int getUserId() {
        return id;
    }

    public int getClubId() {
        return clubId;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isWinner() {
        return winner == 1;
    }

    public int getPlayerPosition() {
        return winner;
    }

    public RewardSkillChallenge getReward() {
        return reward;
    }

    public int getSkillPts() {
        return skillPts;
    }

    /**
     * Returns the constant 1 for every instance.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setIsLastItem(boolean isLastItem) {
        this.isLastItem = isLastItem;
    }
}
