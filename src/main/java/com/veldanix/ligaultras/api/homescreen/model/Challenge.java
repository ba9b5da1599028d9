/*
 * Holds one level challenge from JSON: its number, group id, remaining seconds, on flag and the
 * group of user entries, plus two fields no JSON key sets. getUserLevelChallengeList marks the
 * final entry as the last item as a side effect. getLvlChallengeCountdown turns the remaining
 * seconds into a cached epoch-second deadline.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Challenge {
    @SerializedName("challenge_no")
    private int challengeNo;

    @SerializedName("group_id")
    private int groupId;

    @SerializedName("ends_at")
    private int endsAt;

    @SerializedName("on")
    private int on;

    @SerializedName("group")
    private List<UserSkillChallenge> userLevelChallengeList;
    private Long lvlChallengeEndTime;
    /**
     * Stays -1 until a caller sets a position.
     */
    private int position = -1;

    public int getChallengeNo() {
        return challengeNo;
    }

    public int getGroupId() {
        return groupId;
    }

    public int endsAt() {
        return endsAt;
    }

    /**
     * Only the value 1 counts as on; any other number gives false.
     */
    public boolean isChallengeOn() {
        return on == 1;
    }

    public List<UserSkillChallenge> getUserLevelChallengeList() {
        // Each call sets the flag on whichever entry is last at that moment and never clears it on
        // other entries; a null or empty list is returned as is.
        if (userLevelChallengeList != null && userLevelChallengeList.size() > 0) {
            userLevelChallengeList.get(userLevelChallengeList.size() - 1).setIsLastItem(true);
        }
        return userLevelChallengeList;
    }

    public boolean hasEnded() {
        return endsAt <= 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Computed on the first call and cached. For example, endsAt 3600 at now 1000 s gives 4600.
     * Once ended it returns the current time.
     */
    public Long getLvlChallengeCountdown() {
        if (!hasEnded()) {
            if (lvlChallengeEndTime == null) {
                lvlChallengeEndTime = endsAt + System.currentTimeMillis() / 1000;
            }
        } else {
            lvlChallengeEndTime = System.currentTimeMillis() / 1000;
        }
        return lvlChallengeEndTime;
    }
}
