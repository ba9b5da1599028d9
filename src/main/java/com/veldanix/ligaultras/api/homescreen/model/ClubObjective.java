/*
 * Gson-mapped club objective holding the active objective and its list of rewards.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClubObjective {
    @SerializedName("active_objective")
    private ActiveObjective activeObjective;

    @SerializedName("rewards")
    private List<Reward> rewardsList;

    public ActiveObjective getActiveObjective() {
        return activeObjective;
    }

    /**
     * Flags the last reward as the last item, so three rewards flag index 2; with a null or empty
     * list the active objective gets the flag instead, if present. Flags set earlier are never
     * cleared.
     */
    public List<Reward> getRewardsList() {
        if (rewardsList != null && rewardsList.size() > 0) {
            rewardsList.get(rewardsList.size() - 1).setIsLastItem(true);
        } else {
            if (activeObjective != null) { activeObjective.setIsLastItem(true);}
        }

        return rewardsList;
    }
}
