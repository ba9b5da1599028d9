/*
 * Header row for a challenges list, built in code rather than parsed, with a title, a boxed
 * countdown that may be null, and a level-challenge flag.
 */
package com.veldanix.ligaultras.api.homescreen.model;

public class ChallengesHeader implements IChallengesItem {

    private String title;
    private Long challengeCountdown;
    boolean isLvlChallenge;

    public ChallengesHeader(String title, Long challengeCountdown, boolean isLvlChallenge) {
        this.title = title;
        this.challengeCountdown = challengeCountdown;
        this.isLvlChallenge = isLvlChallenge;
    }

    public String getTitle() {
        return title;
    }

    public Long getChallengeCountdown() {
        return challengeCountdown;
    }

    public boolean isLvlChallenge() {
        return isLvlChallenge;
    }

    /**
     * Fixed view type 0 marks this item as a header among IChallengesItem rows.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }
}
