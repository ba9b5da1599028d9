/*
 * Maps an integer tutorial step to whether each app section is blocked or highlighted. Main steps
 * run 1 to 5 and 6 means no tutorial, with training sub-steps numbered 601 to 603. Most sections
 * stay blocked for any value other than 6 and are never highlighted. Only matches and training
 * unlock and highlight at their own step.
 */
package com.veldanix.ligaultras.utils;

public class TutorialHelper {

    public static final int STEP_1_PROFILE = 1;
    public static final int STEP_2_CLUB = 2;
    public static final int STEP_3_TRAINING = 3;
    /**
     * The sub-step values lie above every main step and NO_TUTORIAL, so the "less than" checks
     * below treat them as later than step 4.
     */
    public static final int STEP_3_1_TRAIN = 601;
    public static final int STEP_3_2_SPEEDUP = 602;
    public static final int STEP_3_3_COLLECT = 603;
    public static final int STEP_4_MATCHES = 4;
    public static final int STEP_5_END = 5;
    /**
     * Only this value unblocks challenges, competitions, messages, feed, bets and settings.
     */
    public static final int NO_TUTORIAL = 6;

    public static boolean isChallengesBlocked(int step) {
        return step != NO_TUTORIAL;
    }

    public static boolean isChallengesHighlighted(int step) {
        return false;
    }

    public static boolean isCompetitionsBlocked(int step) {
        return step != NO_TUTORIAL;
    }

    public static boolean isCompetitionsHighlighted(int step) {
        return false;
    }

    public static boolean isMessagesBlocked(int step) {
        return step != NO_TUTORIAL;
    }

    public static boolean isMessagesHighlighted(int step) {
        return false;
    }

    public static boolean isFeedBlocked(int step) {
        return step != NO_TUTORIAL;
    }

    public static boolean isFeedHighlighted(int step) {
        return false;
    }

    public static boolean isMatchesBlocked(int step) {
        // Step 3 blocks matches, and step 4 both unblocks and highlights them. Steps 5 and 6 and
        // the values 601 to 603 leave matches open.
        return step < STEP_4_MATCHES;
    }

    public static boolean isMatchesHighlighted(int step) {
        return step == STEP_4_MATCHES;
    }

    public static boolean isTrainingBlocked(int step) {
        // Steps 1 and 2 block training, and step 3 unblocks and highlights it at once.
        return step < STEP_3_TRAINING;
    }

    public static boolean isTrainingHighlighted(int step) {
        return step == STEP_3_TRAINING;
    }

    public static boolean isInFinalStep(int step) {
        return step == STEP_5_END;
    }

    public static boolean isBetsBlocked(int step) {
        return step != NO_TUTORIAL;
    }

    public static boolean isBetsHighlighted(int step) {
        return false;
    }

    public static boolean isSettingsBlocked(int step) {
        return step != NO_TUTORIAL;
    }

    public static boolean isSettingsHighlighted(int step) {
        return false;
    }
}
