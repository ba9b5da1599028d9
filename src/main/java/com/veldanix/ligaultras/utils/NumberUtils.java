/*
 * Turns two team strengths into ratios and shortens large counts to K, M, B or T strings, all
 * through stateless static methods. Both strength methods treat equal values, or two nulls, as an
 * even 0.5. If exactly one argument is null, unboxing it throws NullPointerException.
 */
package com.veldanix.ligaultras.utils;

public class NumberUtils {

    /**
     * Returns the stronger side's share as a signed value: positive for home, negative for away,
     * clamped to ±0.9. For 30 vs 10 the result is 0.75. For 10 vs 30 the ratio is 0.25, so it
     * returns -0.75. For 95 vs 5, the 0.95 is clamped to 0.9.
     */
    public static float calculateInfluencePercentage(Long homeTeamStrength, Long awayTeamStrength) {
        float homeTeamInfluencePercentage;

        if (homeTeamStrength == null ? awayTeamStrength == null : homeTeamStrength.equals(awayTeamStrength)) {
            homeTeamInfluencePercentage = 0.5f;
        } else {
            // The float cast forces floating-point division; long division would give 0 whenever
            // home is below the total.
            float influencePercentageDiff = (float) homeTeamStrength / (homeTeamStrength + awayTeamStrength);
            if (influencePercentageDiff > 1 - influencePercentageDiff) {
                homeTeamInfluencePercentage = influencePercentageDiff;
            } else {
                homeTeamInfluencePercentage = -1 * (1 - influencePercentageDiff);
            }

            if (homeTeamInfluencePercentage > 0.9f) {
                homeTeamInfluencePercentage = 0.9f;
            }
            if (homeTeamInfluencePercentage < -0.9f) {
                homeTeamInfluencePercentage = -0.9f;
            }
        }
        return homeTeamInfluencePercentage;
    }

    public static float calculateHomeTeamInfluencePercentage(Long homeTeamStrength, Long awayTeamStrength) {
        float homeTeamInfluencePercentage;

        if (homeTeamStrength == null ? awayTeamStrength == null : homeTeamStrength.equals(awayTeamStrength)) {
            homeTeamInfluencePercentage = 0.5f;
        } else {
            homeTeamInfluencePercentage = (float) homeTeamStrength / (homeTeamStrength + awayTeamStrength);
            // Snaps the ends of the range, so 97 vs 3 gives 0.97 and then 1, and 3 vs 97 gives 0.
            if (homeTeamInfluencePercentage > 0.95f) {
                homeTeamInfluencePercentage = 1;
            }
            if (homeTeamInfluencePercentage < 0.05f) {
                homeTeamInfluencePercentage = 0;
            }
        }
        return homeTeamInfluencePercentage;
    }

    /**
     * Digits are truncated, not rounded: 9999 prints as is, 45678 gives "45K", 1234567 gives
     * "1.23M", 12345678 gives "12.34M" and 123456789 gives "123.4M". The same patterns hold for B
     * and T. Zero and negatives give "0", and 10^15 or more prints in full.
     */
    public static String convertNumberToShortVersion(long number) {
        String result;
        if (number <= 0) {
            result = "0";
        } else {
            String stringNumber  = Long.toString(number);
            if (number < 10000) {
                result = stringNumber;
            } else if (number < 1000000) { // K
                result = (number / 1000) + "K";
            } else if (number < 10000000) { // M
                result = stringNumber.substring(0, 1) + "." + stringNumber.substring(1, 3) + "M";
            } else if (number < 100000000) {
                result = stringNumber.substring(0, 2) + "." + stringNumber.substring(2, 4) + "M";
            } else if (number < 1000000000) {
                result = stringNumber.substring(0, 3) + "." + stringNumber.substring(3, 4) + "M";
            } else if (number < 10000000000L) { // B
                result = stringNumber.substring(0, 1) + "." + stringNumber.substring(1, 3) + "B";
            } else if (number < 100000000000L) {
                result = stringNumber.substring(0, 2) + "." + stringNumber.substring(2, 4) + "B";
            } else if (number < 1000000000000L) {
                result = stringNumber.substring(0, 3) + "." + stringNumber.substring(3, 4) + "B";
            } else if (number < 10000000000000L) { // T
                result = stringNumber.substring(0, 1) + "." + stringNumber.substring(1, 3) + "T";
            } else if (number < 100000000000000L) {
                result = stringNumber.substring(0, 2) + "." + stringNumber.substring(2, 4) + "T";
            } else if (number < 1000000000000000L) {
                result = stringNumber.substring(0, 3) + "." + stringNumber.substring(3, 4) + "T";
            } else {
                result = stringNumber;
            }
        }
        return result;
    }

}
