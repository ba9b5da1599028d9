/*
 * Keeps app-wide session values in static fields shared by every caller in the process, covering
 * player and club ids, image URLs, energy, division, ranking, mute state, offer and timer flags,
 * an analytics logger and a purchase dialog. Each value has a plain getter and setter with no
 * checks, copying or locking, so a reader gets whatever was last written from any screen or
 * thread. Values live only in memory and start at Java defaults until set. The purchase dialog has
 * an order of calls: initPurchaseDialog must run before showPurchaseDialog or hidePurchaseDialog.
 */
package com.veldanix.ligaultras.utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.veldanix.ligaultras.api.homescreen.model.Division;
import com.veldanix.ligaultras.api.homescreen.response.DivisionListResponseRanking;
import com.veldanix.ligaultras.popups.PurchaseDialog;

import java.util.List;

public class Helper {
    private static int current_division;
    private static int current_energy;
    private static int current_max_energy;
    private static boolean hasZendeskAlert;
    private static boolean isWinterOffer;
    private static String iso_code;
    private static boolean isTimerActive;
    private static long unixTime;
    private static int userId;
    private static int clubId;
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    private static int muteStatus = -1;
    private static String UserAvatarUrl;
    private static String UserClubUrl;
    private static String muteTime;
    private static boolean cdtRunning;
    private static List<Division> allDivisionList;
    private static DivisionListResponseRanking ranking;
    private static PurchaseDialog pd;
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static int getCurrent_division() {
        return current_division;
    }

    public static void setCurrent_division(int current_division) {
        Helper.current_division = current_division;
    }

    public static String getUserClubUrl() {
        return UserClubUrl;
    }

    public static void setUserClubUrl(String userClubUrl) {
        UserClubUrl = userClubUrl;
    }

    public static List<Division> getAllDivisionList() {
        return allDivisionList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up through
     * getAllDivisionList.
     */
    public static void setAllDivisionList(List<Division> allDivisionList) {
        Helper.allDivisionList = allDivisionList;
    }

    public static DivisionListResponseRanking getRanking() {
        return ranking;
    }

    public static void setRanking(DivisionListResponseRanking ranking) {
        Helper.ranking = ranking;
    }

    /**
     * Returns null until setLogger has been called.
     */
    public static FirebaseAnalytics getLogger() {
        return mFirebaseAnalytics;
    }

    public static int getCurrent_energy() {
        return current_energy;
    }

    public static void setCurrent_energy(int current_energy) {
        Helper.current_energy = current_energy;
    }

    public static int getCurrent_max_energy() {
        return current_max_energy;
    }

    public static void setCurrent_max_energy(int current_max_energy) {
        Helper.current_max_energy = current_max_energy;
    }

    public static void setLogger(FirebaseAnalytics firebaseAnalytics) {
        Helper.mFirebaseAnalytics = firebaseAnalytics;
    }

    public static boolean hasZendeskAlert() {
        return hasZendeskAlert;
    }

    public static void setZendeskAlert(boolean flag) {
        hasZendeskAlert = flag;
    }

    public static boolean isWinterOffer() {
        return isWinterOffer;
    }

    public static void setWinterOffer(boolean winterOffer) {
        isWinterOffer = winterOffer;
    }

    public static String getIso_code() {
        return iso_code;
    }

    public static void setIso_code(String iso_code) {
        Helper.iso_code = iso_code;
    }

    public static boolean isTimerActive() {
        return isTimerActive;
    }

    public static void setTimerActive(boolean b) {
        isTimerActive = b;
    }

    public static long getUnixTime() {
        return unixTime;
    }

    public static void setUnixTime(long unixTime) {
        Helper.unixTime = unixTime;
    }

    public static int getUserId() {
        return userId;
    }

    public static void setUserId(int userId) {
        Helper.userId = userId;
    }

    public static int getClubId() {
        return clubId;
    }

    public static void setClubId(int clubId) {
        Helper.clubId = clubId;
    }

    public static int getMuteStatus() {
        return muteStatus;
    }

    public static void setMuteStatus(int muteStatus) {
        Helper.muteStatus = muteStatus;
    }

    public static String getUserAvatarUrl() {
        return UserAvatarUrl;
    }

    public static void setUserAvatarUrl(String userAvatarUrl) {
        UserAvatarUrl = userAvatarUrl;
    }

    public static String getMuteTime() {
        return muteTime;
    }

    public static void setMuteTime(String muteTime) {
        Helper.muteTime = muteTime;
    }

    public static boolean isCdtRunning() {
        return cdtRunning;
    }

    public static void setCdtRunning(boolean cdtRunning) {
        Helper.cdtRunning = cdtRunning;
    }

    /**
     * Builds the dialog with the given context and replaces any dialog made by an earlier call.
     */
    public static void initPurchaseDialog(Context context) { pd = new PurchaseDialog(context);}

    /**
     * Needs initPurchaseDialog first; otherwise pd is null and this throws a NullPointerException.
     */
    public static void showPurchaseDialog() { pd.show();
    }

    /**
     * Dismisses the dialog made by the latest initPurchaseDialog call, with the same null
     * precondition as showPurchaseDialog.
     */
    public static void hidePurchaseDialog() { pd.dismiss();
    }

}
