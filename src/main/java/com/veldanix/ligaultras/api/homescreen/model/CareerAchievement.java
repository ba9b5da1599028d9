/*
 * Career list entry that carries a list of achievements; it stores the given list reference as
 * passed.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import java.util.List;

public class CareerAchievement extends CareerItem {
    final List<Achievements> achievementsList;

    public CareerAchievement(List<Achievements> achievementsList) {
        this.achievementsList = achievementsList;
    }

    public List<Achievements> getAchievementsList() {
        return achievementsList;
    }
}
