/*
 * Gson-mapped challenge payload holding a championship event, an uncollected achievement used as a
 * popup, and the challenge list, whose getter stamps positions on the items before returning them.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Challenges {

    @SerializedName("championship_event")
    private ChampionshipEvent championshipEvent;

    @SerializedName("uncollected_achievement")
    private UncollectedAchievement popupSkillAchievement;

    @SerializedName("challenges")
    private List<Challenge> challengeList;

    /**
     * Each call gives every challenge its own list index, so a list of three gets positions 0, 1
     * and 2; a null or empty list is returned unchanged.
     */
    public List<Challenge> getChallengeList() {

        if (challengeList != null && challengeList.size() > 0) {
            for (int i = 0; i < challengeList.size(); i++) {
                Challenge mChallenge = challengeList.get(i);

                mChallenge.setPosition(i);
            }
        }

        return challengeList;
    }

    public UncollectedAchievement getPopupSkillAchievement() {
        return popupSkillAchievement;
    }

    public ChampionshipEvent getChampionshipEvent() {
        return championshipEvent;
    }
}
