/*
 * Keeps the app's per-user state in two SharedPreferences files behind one lazily created
 * instance. The first file holds session data (access token, login user and platform, payment
 * requests and division info, the objects stored as Gson JSON), settings flags, rate-prompt level
 * and tutorial progress. The second holds only the rate-prompt timestamp and the first-time flag.
 * Callers get the instance with getInstance and pair each setter with its getter. Logout clears
 * only the first file, and tutorial progress is also cached in memory.
 */
package com.veldanix.ligaultras;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.Gson;
import com.veldanix.ligaultras.api.homescreen.model.DivisionInfo;
import com.veldanix.ligaultras.api.loginregister.model.LoginUser;
import com.veldanix.ligaultras.api.shop.request.ConfirmMobilePaymentRequest;
import com.veldanix.ligaultras.api.shop.request.InitialMobilePaymentRequest;

import java.util.concurrent.TimeUnit;

public class SessionManager {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static SessionManager instance;

    private static final String PREFS_NAME = "ligaultras_prefs";

    private static final String ACCESS_TOKEN = "access_token";
    private static final String USER_LOGIN_PLATFORM_ID = "ul_platform_id";
    private static final String USER_LOGIN = "user_login";
    private static final String USER_EMAIL = "user_email";
    private static final String USER_PENDING_TRANSACTION = "pending_transaction";
    private static final String USER_INITIAL_TRANSACTION = "initial_transaction";
    private static final String DIVISION_INFO = "division_info";
    private static final String USER_PICTURE_URL = "user_picture_url";
    private static final String RATE_LEVEL_ON_LAST_CHECK = "rate_level";
    private static final String RATE_DONE = "rate_done";
    private static final String ADD_CAMPAIGN = "add_campaign";
    private static final String TUTORIAL_STEP = "tutorial_step";
    private static final String DIVISION_LEVEL = "division_level";
    private static final String TRAINING_TUTORIAL_DONE = "training_tutorial_done";
    private static final String MATCHES_TUTORIAL_DONE = "matches_tutorial_done";
    private static final String BETS_TUTORIAL_DONE = "bets_tutorial_done";
    private static final String PLAY_BUTTON_TOOLTIP_DONE = "play_button_tooltip_done";
    private static final String ISO_CODE_LANGUAGE = "iso_code_language";
    private static final String NATIONAL_CHAT_ACTIVE = "national_chat_active";
    private static final String IS_SPRINT_ON = "is_sprint_on";
    private static final String FIREBASE_TOKEN = "firebase_token";
    private static final String HAS_CLUB = "has_club";
    private static final String LOGIN_METHOD = "login_method";


    /**
     * Second file. Logout does not clear it, so the rate timestamp and first-time flag stored here
     * survive it.
     */
    private static final String NEW_PREFS_NAME = "new_ligaultras_prefs";
    private static final String RATE_LAST_TIME = "rate_last_time";
    private static final String FIRST_TIME = "first_time";

    /**
     * In-memory copy of the tutorial step. A value of 0 means it has not yet been read from prefs,
     * so the tutorial methods load TUTORIAL_STEP on first use. A stored 0 is therefore reread on
     * every call.
     */
    private int tutorialStep = 0;

    private SharedPreferences sharedPreferences;
    /**
     * One editor per file is kept and reused for every write. Each setter ends with apply, which
     * updates the in-memory prefs at once and writes to disk in the background.
     */
    private SharedPreferences.Editor editor;

    private SharedPreferences new_sharedPreferences;
    private SharedPreferences.Editor new_editor;

    public enum LoginMethod
    {
        FACEBOOK,
        GMAIL;

        /**
         * Maps a stored ordinal back to a constant by scanning values(). For example, 1 gives
         * GMAIL, while 0, a negative number or any index past the last constant gives FACEBOOK.
         * Prefs store ordinals, so reordering the constants changes what saved values mean.
         */
        public static LoginMethod getLoginMethodFromIndex(int lm)
        {
            for(LoginMethod enumv : LoginMethod.values())
            {
                if(enumv.ordinal() == lm)
                {
                    return enumv;
                }
            }

            return FACEBOOK;
        }
    }

    private GoogleSignInClient googleApiClient;

    private SessionManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        editor = sharedPreferences.edit();


        new_sharedPreferences = context.getSharedPreferences(NEW_PREFS_NAME, Context.MODE_PRIVATE);

        new_editor = new_sharedPreferences.edit();
    }

    /**
     * Only the first call's context opens the files. Later calls return the cached instance and
     * ignore their argument.
     */
    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public void setAccessToken(String accessToken) {
        editor.putString(ACCESS_TOKEN, accessToken).apply();
    }

    public void setPendingPaymentTransaction(ConfirmMobilePaymentRequest pendingPaymentRequest) {
        editor.putString(USER_PENDING_TRANSACTION, new Gson().toJson(pendingPaymentRequest)).apply();
    }

    /**
     * Returns null when nothing was saved, because getString yields null and Gson turns a null
     * string into null. The other JSON getters below behave the same way.
     */
    public ConfirmMobilePaymentRequest getPendingPaymentTransaction() {
        String pendingPaymentTransactionStringified = sharedPreferences.getString(USER_PENDING_TRANSACTION, null);
        return new Gson().fromJson(pendingPaymentTransactionStringified, ConfirmMobilePaymentRequest.class);
    }

    public void setInitialPaymentTransaction(InitialMobilePaymentRequest initialPaymentRequest) {
        editor.putString(USER_INITIAL_TRANSACTION, new Gson().toJson(initialPaymentRequest)).apply();
    }

    public InitialMobilePaymentRequest getInitialPaymentTransaction() {
        String initialPaymentTransactionStringified = sharedPreferences.getString(USER_INITIAL_TRANSACTION, null);
        return new Gson().fromJson(initialPaymentTransactionStringified, InitialMobilePaymentRequest.class);
    }

    /**
     * A missing token reads as an empty string, not null.
     */
    public String getAccessToken() {
        return sharedPreferences.getString(ACCESS_TOKEN, "");
    }

    public void setDivisionInfo(DivisionInfo divisionInfo) {
        editor.putString(DIVISION_INFO, new Gson().toJson(divisionInfo)).apply();
    }

    public DivisionInfo getDivisionInfo() {
        String divisionInfoStringified = sharedPreferences.getString(DIVISION_INFO, null);
        return new Gson().fromJson(divisionInfoStringified, DivisionInfo.class);
    }

    /**
     * Writes the user as JSON and the platform id as an int in two separate applies.
     */
    public void saveLoginUserData(int loginPlatformId, LoginUser loginUser) {
        editor.putString(USER_LOGIN, new Gson().toJson(loginUser)).apply();
        editor.putInt(USER_LOGIN_PLATFORM_ID, loginPlatformId).apply();

    }

    public LoginUser getUserLoginData() {
        String loginUserStringified = sharedPreferences.getString(USER_LOGIN, null);
        return new Gson().fromJson(loginUserStringified, LoginUser.class);
    }

    /**
     * Returns 0 when no login was saved.
     */
    public int getUserLoginPlatforId() {
        return sharedPreferences.getInt(USER_LOGIN_PLATFORM_ID, 0);
    }


    public void setFirebaseToken(String token){
        editor.putString(FIREBASE_TOKEN, token).apply();
    }

    public String getFirebaseToken(){
        return sharedPreferences.getString(FIREBASE_TOKEN,"");
    }

    public void setUserEmail(String email)
    {
        editor.putString(USER_EMAIL, email).apply();
    }

    public String getUserEmail()
    {
        return sharedPreferences.getString(USER_EMAIL, "");
    }
    public void setUserPictureUrl(String imgurl) {
        editor.putString(USER_PICTURE_URL, imgurl).apply();
    }

    public String getUserPictureUrl() {
        return sharedPreferences.getString(USER_PICTURE_URL, "");
    }

    public void setLoginMethod(LoginMethod lm)
    {
        editor.putInt(LOGIN_METHOD, lm.ordinal()).apply();
    }

    public LoginMethod getLoginMethod()
    {
        // Defaults to index 0, so an unset method reads as FACEBOOK.
        return LoginMethod.getLoginMethodFromIndex(sharedPreferences.getInt(LOGIN_METHOD, 0));
    }

    /**
     * Held only in this instance and never written to prefs, so it is null again after the process
     * restarts.
     */
    public void setGoogleApiClient(GoogleSignInClient googleApiClient)
    {
        this.googleApiClient = googleApiClient;
    }
    public GoogleSignInClient getGoogleApiClient()
    {
        return googleApiClient;
    }

    /**
     * Clears every key in the first file only. The rate timestamp and first-time flag in the
     * second file remain, and the cached tutorialStep and Google client keep their in-memory
     * values.
     */
    public void logout() {
        editor.clear().apply();
    }

    /**
     * Returns false once doneRateApp has run. Returns false within 12 hours of the last
     * resetLastRateAppShown; a missing timestamp reads as 0, so the first check passes this test.
     * Returns false below division level 5. Otherwise returns true only if the level rose above
     * the one recorded at the last check.
     */
    public boolean shouldShowRateApp(int divisionLevel) {
        String rateDone = sharedPreferences.getString(RATE_DONE, null);
        if (rateDone != null) {
            return false;
        }

        long now = System.currentTimeMillis();
        long lastRateShown = getLastRateAppShown();

        long hours = TimeUnit.MILLISECONDS.toHours(now - lastRateShown);
        if (hours < 12) {
            return false;
        }

        // On the very first check the current level is stored, but the local value stays -1, so
        // that call compares against -1. For example, level 5 gives 5 > -1 and returns true. Level
        // 3 stores 3 and returns false, and a later level 5 then passes as 5 > 3.
        int divisionLevelOnLastCheck = sharedPreferences.getInt(RATE_LEVEL_ON_LAST_CHECK, -1);
        if (divisionLevelOnLastCheck == -1) {
            editor.putInt(RATE_LEVEL_ON_LAST_CHECK, divisionLevel).apply();
        }

        if (divisionLevel < 5) {
            return false;
        }

        return divisionLevel > divisionLevelOnLastCheck;
    }

    public void doneRateApp() {
        editor.putString(RATE_DONE, "done").apply();
    }

    /**
     * Reads from the second file and returns 0 when no timestamp was ever saved.
     */
    public long getLastRateAppShown()
    {
        return new_sharedPreferences.getLong(RATE_LAST_TIME, 0);
    }

    /**
     * Restarts the 12-hour wait and records the level, so shouldShowRateApp needs a higher level
     * next time. The timestamp goes to the second file and the level to the first.
     */
    public void resetLastRateAppShown(int divisionLevel) {
        new_editor.putLong(RATE_LAST_TIME, System.currentTimeMillis()).apply();
        editor.putInt(RATE_LEVEL_ON_LAST_CHECK, divisionLevel).apply();
    }

    public void putAdCampaign(String number) {
        editor.putString(ADD_CAMPAIGN, number).apply();
    }

    /**
     * Removes the key, so getAdCampaign returns null afterwards.
     */
    public void cosumeAdCampaign() {
        editor.remove(ADD_CAMPAIGN).apply();
    }

    public String getAdCampaign() {
        return sharedPreferences.getString(ADD_CAMPAIGN, null);
    }


    /**
     * Step 6 marks the tutorial as finished. An unset key defaults to 6, so a user with no stored
     * step is not in the tutorial. Stored values above 6 are clamped to 6.
     */
    public boolean isInTutorial() {
        if (tutorialStep == 0) {
            int tutorialStepFromSharedPrefs = sharedPreferences.getInt(TUTORIAL_STEP, 6);
            if (tutorialStepFromSharedPrefs <= 6) {
                tutorialStep = tutorialStepFromSharedPrefs;
            } else {
                tutorialStep = 6;
            }
        }

        return tutorialStep != 6;
    }

    /**
     * Uses the same lazy load and clamp as isInTutorial. Negative stored values pass through
     * unchanged.
     */
    public int getTutorialStep() {
        if (tutorialStep == 0) {
            int tutorialStepFromSharedPrefs = sharedPreferences.getInt(TUTORIAL_STEP, 6);
            if (tutorialStepFromSharedPrefs <= 6) {
                tutorialStep = tutorialStepFromSharedPrefs;
            } else {
                tutorialStep = 6;
            }
        }
        return tutorialStep;
    }

    /**
     * Sets both the cache and prefs, without clamping.
     */
    public void setTutorialStep(int step) {
        tutorialStep = step;
        editor.putInt(TUTORIAL_STEP, tutorialStep).apply();
    }

    /**
     * Advances by one and persists the result, stopping at 6. For example, from a stored 4 it goes
     * to 5, then 6, and further calls do nothing.
     */
    public void incrementTutorialStep() {
        if (tutorialStep == 0) {
            int tutorialStepFromSharedPrefs = sharedPreferences.getInt(TUTORIAL_STEP, 6);
            if (tutorialStepFromSharedPrefs <= 6) {
                tutorialStep = tutorialStepFromSharedPrefs;
            } else {
                tutorialStep = 6;
            }
        }

        if (tutorialStep == 6) {
            return;
        }

        tutorialStep++;
        editor.putInt(TUTORIAL_STEP, tutorialStep).apply();
    }

    /**
     * Once the tutorial is over, this also persists the training flag, so the flag is set even if
     * the stage was never shown. Flags are stored as the string "done", and only their presence is
     * checked.
     */
    public boolean isTrainingTutorialDone() {
        if (!isInTutorial()) {
            setTrainingTutorialDone();
            return true;
        }

        String trainingTutorialDone = sharedPreferences.getString(TRAINING_TUTORIAL_DONE, null);

        return trainingTutorialDone != null;
    }

    public void setTrainingTutorialDone() {
        editor.putString(TRAINING_TUTORIAL_DONE, "done").apply();
    }

    /**
     * Gives the same answer as isMatchesTutorialDone but never writes the flag.
     */
    public boolean isMatchesTutorialFinished()
    {
        if(!isInTutorial())
        {
            return true;
        }

        String matchesTutorialDone = sharedPreferences.getString(MATCHES_TUTORIAL_DONE, null);

        return matchesTutorialDone != null;
    }

    public boolean isMatchesTutorialDone() {
        if (!isInTutorial()) {
            setMatchesTutorialDone();
            return true;
        }

        String matchesTutorialDone = sharedPreferences.getString(MATCHES_TUTORIAL_DONE, null);

        return matchesTutorialDone != null;
    }

    public void setMatchesTutorialDone() {
        editor.putString(MATCHES_TUTORIAL_DONE, "done").apply();
    }

    /**
     * Does not depend on the tutorial step. Returns true only after setPlayButtonTooltipDone.
     */
    public boolean isPlayButtonTooltipDone() {

        String playButtonTooltipDone = sharedPreferences.getString(PLAY_BUTTON_TOOLTIP_DONE, null);
        return playButtonTooltipDone != null;
    }

    public void setPlayButtonTooltipDone() {
        editor.putString(PLAY_BUTTON_TOOLTIP_DONE, "done").apply();
    }

    /**
     * Follows the same pattern as the training check: the flag is written once the tutorial is
     * over.
     */
    public boolean isBetsTutorialDone() {

        if (!isInTutorial()) {
            setBetsTutorialDone();
            return true;
        }

        String betsTutorialDone = sharedPreferences.getString(BETS_TUTORIAL_DONE, null);
        return betsTutorialDone != null;
    }

    public void setBetsTutorialDone() {
        editor.putString(BETS_TUTORIAL_DONE, "done").apply();
    }

    public void setDefaultSelectedLanguage(String language){
        editor.putString(ISO_CODE_LANGUAGE, language).apply();
    }
    public String getDefaultSelectedLanguage(){
        return sharedPreferences.getString(ISO_CODE_LANGUAGE, null);
    }

    /**
     * putBoolean takes a primitive, so the Boolean is unboxed and a null argument throws
     * NullPointerException. The same holds for setSprint and setHasClub.
     */
    public void setNationalChatTabActive(Boolean active){
        editor.putBoolean(NATIONAL_CHAT_ACTIVE, active).apply();
    }

    public boolean isNationalChatTabActive(){
        return sharedPreferences.getBoolean(NATIONAL_CHAT_ACTIVE, false);
    }

    public void setSprint(Boolean value){
        editor.putBoolean(IS_SPRINT_ON, value).apply();
    }

    public boolean isSprintOn(){
        return sharedPreferences.getBoolean(IS_SPRINT_ON, false);
    }

    public void setHasClub(Boolean value){
        editor.putBoolean(HAS_CLUB, value).apply();
    }

    /**
     * Unlike the other flags, this one defaults to true when never set.
     */
    public boolean hasClub(){
        return sharedPreferences.getBoolean(HAS_CLUB, true);
    }


    public void setFirstTime(boolean value)
    {
        new_editor.putBoolean(FIRST_TIME, value).apply();
    }

    /**
     * Stored in the second file, so it survives logout. Defaults to false.
     */
    public boolean getFirstTime()
    {
        return new_sharedPreferences.getBoolean(FIRST_TIME, false);
    }

}
