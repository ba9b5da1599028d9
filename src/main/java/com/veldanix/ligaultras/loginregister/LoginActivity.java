/*
 * Runs the sign-in screen. onCreate wires Facebook and Google sign-in callbacks, signs the Google
 * client out, looks up a Firebase dynamic link for a campaign id, and starts a once-per-second
 * finish poll. Each onResume without the age panel or warning dialog asks the server for the
 * minimum version, then shows an update dialog, re-logs a stored user, or shows the login buttons.
 * Provider profile data flows into sendLoginRequest, which stores the session and routes to a
 * screen or to the age consent panel. The fields mAccessToken, mLoginFinish and mCampaignFinish
 * link the login, campaign and finish flows.
 */
package com.veldanix.ligaultras.loginregister;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.BaseRequest;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.loginregister.LoginRegisterApiService;
import com.veldanix.ligaultras.api.loginregister.model.LoginUser;
import com.veldanix.ligaultras.api.loginregister.request.LoginRequest;
import com.veldanix.ligaultras.api.loginregister.request.RegisterCampaignRequest;
import com.veldanix.ligaultras.api.loginregister.request.RegisterDeviceTokenRequest;
import com.veldanix.ligaultras.api.loginregister.response.LoginResponse;
import com.veldanix.ligaultras.api.loginregister.response.RegisterCampaignResponse;
import com.veldanix.ligaultras.api.loginregister.response.RegisterDeviceTokenResponse;
import com.veldanix.ligaultras.api.loginregister.response.RequiredVersionResponse;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.popups.WarningDialog;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult in onGoogleLoginPressed and matched in
     * onActivityResult; only results carrying it are read as Google sign-in results.
     */
    private static final int GOOGLE_SIGN_IN_REQUEST = 1123;
    private static final boolean DEBUG_DEEP_LINKING_WITH_TOASTS = false; //only for DEBUG
    /**
     * Starting count for checkFinish, which drops by one each second, so once login has navigated
     * away the activity closes without a campaign after about 601 seconds.
     */
    private static final int MAX_SEC_TO_WAIT_FOR_DEEP_LINK = 600;

    /**
     * Campaign id taken from the dynamic link's utm_campaign parameter or from SessionManager, and
     * sent by sendCampaignData.
     */
    private volatile String adCampaignId = "";
    /**
     * Set true after a redirect has started the next activity; onResume and checkFinish then
     * finish this one.
     */
    private volatile boolean mLoginFinish = false;
    /**
     * Set only when campaign registration completes; together with mLoginFinish it lets
     * checkFinish close the activity before the countdown ends.
     */
    private volatile boolean mCampaignFinish = false;
    /**
     * Server access token from the latest successful login; while empty, sendCampaignData keeps
     * waiting and setAgeConsentRequest returns without a request.
     */
    private volatile String mAccessToken = "";
    /**
     * Redirect target returned by the last login, kept so the over-16 button can continue there
     * after consent.
     */
    private String redirectScreenName = "";

    private CallbackManager facebookCallbackManager;
    private GoogleSignInClient googleApiClient;
    private GoogleSignInOptions googleSignInOptions;

    @BindView(R.id.layout_login_buttons_container)
    LinearLayout buttonsContainer;

    @BindView(R.id.pb_loading)
    ProgressBar progressBar;

    @BindView(R.id.layout_language_selector_gdpr_container)
    RelativeLayout gdprContainer;

    /**
     * Under-16 warning; while it is showing, onResume skips the version check and showButtons
     * leaves the buttons hidden.
     */
    WarningDialog warningDialog = null;


    @Override
    protected String getActivityName() {
        return "LoginActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is locked to portrait only below API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_login);

        // Completes Facebook SDK setup and logs the app activation event before the callback
        // manager is created.
        FacebookSdk.fullyInitialize();
        AppEventsLogger.activateApp(this.getApplication());

        // This manager fires the callbacks below only when onActivityResult forwards results to
        // it.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                //login facebook user
                AccessToken accessToken = loginResult.getAccessToken();
                // The token feeds a Graph "me" request whose fields then drive the server login.
                getFacebookUserCredentials(accessToken);
            }

            // A cancelled Facebook login leaves the screen as it is.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showAlertDialog(getString(R.string.login_fail_title), getString(R.string.facebook_login_fail_message));
            }
        });

        // Configure sign-in to request the user's ID, email address, and basic profile. ID and
        // basic profile are included in DEFAULT_SIGN_IN.
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(getString(R.string.google_oauth_id))
                .build();
        //initialize google api client
        googleApiClient = GoogleSignIn.getClient(this, googleSignInOptions);

        // Clears any cached Google account before the client is handed to SessionManager.
        googleApiClient.signOut();

        SessionManager.getInstance(this).setGoogleApiClient(googleApiClient);

        mLoginFinish = false;

        try {

            // The success listener runs asynchronously, after onCreate has returned, so the
            // campaign flow starts independently of login.
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(pendingDynamicLinkData -> {

                        if (pendingDynamicLinkData != null) {

                            Uri deepLink;
                            deepLink = pendingDynamicLinkData.getLink();
                            if (deepLink != null) {

                                Log.d("DynamicLinkFirebase", "uri: " + deepLink.toString());

                                // For a link ending in ?utm_campaign=spring this yields "spring";
                                // without the parameter it is null and the id saved by an earlier
                                // launch is used instead.
                                adCampaignId = deepLink.getQueryParameter("utm_campaign");
                                if (adCampaignId != null) {
                                    Log.d("DynamicLinkFirebase ok", adCampaignId);

                                    sendCampaignData();

                                } else {
                                    //leggere l'id di campagna da SessionManager
                                    adCampaignId = SessionManager.getInstance(this).getAdCampaign();
                                    if (adCampaignId != null) {
                                        Log.d("DynamicLinkFirebase", "old1 utm_campaign got: " + adCampaignId);
                                        sendCampaignData();
                                    } else {
                                        Log.d("DynamicLinkFirebase", "utm_campaign not found");
                                    }
                                }

                            } else {
                                Log.d("DynamicLinkFirebase", "null deeplink: " + deepLink);
                                // Falls back to an id saved by sendCampaignData on a previous
                                // launch and not yet cleared by a successful registration.
                                adCampaignId = SessionManager.getInstance(this).getAdCampaign();
                                if (adCampaignId != null) {
                                    Log.d("DynamicLinkFirebase", "old2 utm_campaign got: " + adCampaignId);
                                    sendCampaignData();
                                }
                            }


                        }


                    })
                    .addOnFailureListener(e ->
                            Log.d("DynamicLinkFirebase", "Oops, looks like there was no deep link found!")
                    );

        } catch (Exception e) {
            // Exceptions thrown while setting up the lookup are only logged; login still works
            // without a campaign.
            Log.d("DynamicLinkFirebase", e.toString());
        }

        // Starts the one-second finish poll at the full countdown.
        checkFinish(MAX_SEC_TO_WAIT_FOR_DEEP_LINK);

    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning here after a redirect has started the next screen closes this activity.
        if(mLoginFinish){
            finish();
        }

        // The version check hides the buttons behind the spinner, so it is skipped while the age
        // panel or warning dialog needs the screen.
        if(gdprContainer.getVisibility() != View.VISIBLE) {
            if (warningDialog == null || (warningDialog != null && !warningDialog.isShowing())) {
                hideButtons();

                SessionManager sessionManager = SessionManager.getInstance(this);
                try {
                    // Whether stored login data exists now is passed along, and checkUserLogin
                    // checks it again when the response arrives.
                    sendRequiredVersionRequest(sessionManager.getUserLoginData()  != null);
                } catch (Error error){
                    Bundle bundle = new Bundle();
                    String event = "Error_" + getActivityName() + "_" + error.getMessage();
                    mFirebaseAnalytics.logEvent(event, bundle);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one; the dynamic link
        // lookup itself ran only in onCreate.
        setIntent(intent);
    }

    /**
     * Runs the request on the io scheduler and handles the result on the main thread; a newer
     * required version leads to the update dialog, otherwise to checkUserLogin.
     */
    private void sendRequiredVersionRequest(boolean userWasLoggedIn){
        LoginRegisterApiService loginRegisterApiService = ((LigaUltrasApp) getApplication()).getLoginRegisterApiService();
        loginRegisterApiService.getRequiredVersion(getString(R.string.ligaultras_api_secret))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequiredVersionResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the buttons come back, so manual login is still possible.
                        Log.d("testache", "sendRequiredVersionRequest onError " + e.getMessage());
                        Toast.makeText(LoginActivity.this, "An error occurred, please try again later!", Toast.LENGTH_LONG).show();
                        showButtons();
                    }

                    @Override
                    public void onNext(RequiredVersionResponse requiredVersionResponse) {
                        // 213 is the version code of this build
                        if (213 < requiredVersionResponse.getRequiredVersionCode()) {
                            // Login does not continue on this path; the only way on is the update
                            // button.
                            showVersionAlert();

                        }
                        else{
                            checkUserLogin(userWasLoggedIn);
                        }
                    }
                });
    }

    private void showVersionAlert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.new_version_alert_title);
        builder.setMessage(R.string.new_version_alert_message);
        builder.setPositiveButton(getString(R.string.new_version_alert_update), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                gotoPlayStore();
            }
        });

        // Not cancellable, so back presses and outside taps do not dismiss it.
        builder.setCancelable(false);
        builder.show();
    }

    private void gotoPlayStore(){
        // The catch covers a device with no activity for the VIEW intent, showing a toast and
        // logging an analytics event.
        try {
            //Opens in Google Play app
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.veldanix.ligaultras"));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Google Play App not found",
                    Toast.LENGTH_SHORT).show();
            Bundle bundle = new Bundle();
            String event = "Error_" + getActivityName() + "_" + e.getMessage();
            mFirebaseAnalytics.logEvent(event, bundle);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("LoginLactivity response", requestCode + "");
        // Every result goes to the Facebook manager first, because its login screen also returns
        // through this method.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GOOGLE_SIGN_IN_REQUEST) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            getGoogleUserCredentials(task);
        }
    }

    /**
     * The Graph callback turns the returned profile JSON into stored session fields and a server
     * login; the requested fields are set just before the asynchronous call.
     */
    private void getFacebookUserCredentials(AccessToken accessToken) {
        GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            try {
                // A null object means the request returned no data and is reported as a
                // permissions problem.
                if (object == null) {
                    showAlertDialog(getString(R.string.login_fail_title), getString(R.string.facebook_login_fail_permissions_message));
                    return;
                }

                // Email is optional and becomes "" when absent; id, names and picture URL are
                // required, and a missing one throws JSONException, shown in a dialog with its
                // message.
                String email = object.has("email") ? object.getString("email") : "";
                String id = object.getString("id");

                String firstName = object.getString("first_name");
                String lastName = object.getString("last_name");

                JSONObject pictureJson = object.getJSONObject("picture");
                JSONObject dataJson = pictureJson.getJSONObject("data");
                String url = dataJson.getString("url");

                // Picture, login method and email are stored before the server login, so they
                // remain even if that login fails.
                SessionManager.getInstance(LoginActivity.this).setUserPictureUrl(url);
                SessionManager.getInstance(LoginActivity.this).setLoginMethod(SessionManager.LoginMethod.FACEBOOK);
                SessionManager.getInstance(LoginActivity.this).setUserEmail(email);
                sendLoginRequest(PlatformID.FACEBOOK.getID(), id, email, firstName, lastName, url);
            } catch (JSONException e) {
                showAlertDialog("Facebook login error", "Missing parameters:" + e.getMessage());
            }
        });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,email,first_name,last_name,gender,picture");
        graphRequest.setParameters(parameters);
        graphRequest.executeAsync();
    }

    /**
     * A null task, an unsuccessful task and an exception while reading the account all show the
     * same failure dialog.
     */
    private void getGoogleUserCredentials(Task<GoogleSignInAccount> task) {
        if (task != null) {
            if (task.isSuccessful()) {
                try {
                    GoogleSignInAccount account = task.getResult();
                    String email = account.getEmail();
                    String id = account.getId();
                    String firstName = account.getGivenName();
                    String lastName = account.getFamilyName();
                    Uri picture = account.getPhotoUrl();

                    // The photo URL may be null and is then stored and sent as null.
                    SessionManager.getInstance(LoginActivity.this).setUserPictureUrl(picture != null ? picture.toString() : null);
                    SessionManager.getInstance(LoginActivity.this).setLoginMethod(SessionManager.LoginMethod.GMAIL);
                    SessionManager.getInstance(LoginActivity.this).setUserEmail(email);
                    sendLoginRequest(PlatformID.GOOGLE.getID(), id, email, firstName, lastName, picture != null ? picture.toString() : null);
                } catch (Exception e) {
                    showAlertDialog(getString(R.string.login_fail_title), getString(R.string.google_login_fail_message));
                }
            } else {
                showAlertDialog(getString(R.string.login_fail_title), getString(R.string.google_login_fail_message));
            }
        } else {
            showAlertDialog(getString(R.string.login_fail_title), getString(R.string.google_login_fail_message));
        }
    }

    @OnClick(R.id.tv_language_selector_button_over_16)
    public void onOver16ButtonPressed() {
        // Consent is only sent after a login has returned a redirect screen; before that the tap
        // does nothing.
        if(redirectScreenName != null && !redirectScreenName.isEmpty()) {
            setAgeConsentRequest();
        }
    }

    @OnClick(R.id.tv_language_selector_button_under_16)
    public void onUnder16ButtonPressed() {
        // Both dialog buttons bring back the login buttons, so another account can be tried.
        gdprContainer.setVisibility(View.GONE);
        warningDialog = new WarningDialog(this, WarningDialog.DialogType.OTHER, "ERROR", getString(R.string.under_16_error_msg));
        warningDialog.setConfirmButtonClickListener(() -> buttonsContainer.setVisibility(View.VISIBLE));
        warningDialog.setCancelButtonClickListener(() -> buttonsContainer.setVisibility(View.VISIBLE));
        warningDialog.show();
    }

    @OnClick(R.id.ll_login_button_facebook)
    public void onFacebookLoginPressed() {
        // The result returns through onActivityResult to facebookCallbackManager, which calls the
        // callback registered in onCreate.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.ll_login_button_google)
    public void onGoogleLoginPressed() {
        // The chosen account comes back in onActivityResult under GOOGLE_SIGN_IN_REQUEST.
        startActivityForResult(googleApiClient.getSignInIntent(), GOOGLE_SIGN_IN_REQUEST);
    }

    private void setAgeConsentRequest(){
        LoginRegisterApiService loginRegisterApiService = ((LigaUltrasApp) this.getApplication()).getLoginRegisterApiService();
        // Without a token the method returns quietly and the consent panel stays visible.
        if (mAccessToken == null || mAccessToken.isEmpty()){
            return;
        }
        loginRegisterApiService.setAgeConsent(new BaseRequest(mAccessToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(LoginActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                        gdprContainer.setVisibility(View.GONE);
                        showButtons();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The panel is hidden in either case; success continues to the screen
                        // saved by the last login.
                        gdprContainer.setVisibility(View.GONE);
                        if (baseResponse.isSuccessful()) {
                            redirectScreen(redirectScreenName);
                        } else {
                            Toast.makeText(LoginActivity.this, baseResponse.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            gdprContainer.setVisibility(View.GONE);
                            showButtons();
                        }
                    }
                });
    }

    /**
     * Shows the spinner, then sends the provider profile with the API secret. On success it stores
     * login data, token and language, updates the app data models, registers the messaging token,
     * switches the locale, and then shows the age panel or redirects. On failure the buttons
     * return.
     */
    private void sendLoginRequest(int platforId, String id, String email, String firstName, String lastName, String url) {
        hideButtons();

        LoginRegisterApiService loginRegisterApiService = ((LigaUltrasApp) this.getApplication()).getLoginRegisterApiService();
        LoginUser loginUser = new LoginUser(id, firstName, lastName, email, url);
        String secretKey = getString(R.string.ligaultras_api_secret);
        loginRegisterApiService.doLogin(new LoginRequest(secretKey, platforId, loginUser))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(LoginActivity.this, "Server error", Toast.LENGTH_SHORT).show();
                        showButtons();
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        if (loginResponse.isSuccessful()) {
                            // Setting the token also lets a waiting sendCampaignData loop send on
                            // its next tick.
                            mAccessToken = loginResponse.getAccessToken();
                            SessionManager.getInstance(LoginActivity.this).saveLoginUserData(platforId, loginUser);
                            SessionManager.getInstance(LoginActivity.this).setAccessToken(mAccessToken);
                            SessionManager.getInstance(LoginActivity.this).setDefaultSelectedLanguage(loginResponse.getLanguageIsoCode());
                            ((LigaUltrasApp) getApplicationContext()).updateAccessTokenOfDataModels(mAccessToken);

                            //send firebase token here
                            sendFirebaseToken(mAccessToken);

                            // The server language code, for example "it", becomes the locale of
                            // these resources, so strings loaded afterwards use that language.
                            Locale mylocale = new Locale(loginResponse.getLanguageIsoCode());
                            Resources res = getResources();
                            DisplayMetrics dm = res.getDisplayMetrics();
                            Configuration conf = res.getConfiguration();
                            conf.locale = mylocale;
                            res.updateConfiguration(conf, dm);

                            redirectScreenName = loginResponse.getRedirectScreenName();
                            // Under-age users see only the consent panel; while it is visible,
                            // showButtons does nothing.
                            if (loginResponse.isUnderAge()) {
                                hideButtons();
                                progressBar.setVisibility(View.GONE);
                                gdprContainer.setVisibility(View.VISIBLE);
                            } else {
                                redirectScreen(loginResponse.getRedirectScreenName());
                            }


                        } else {
                            Toast.makeText(LoginActivity.this, loginResponse.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            showButtons();
                        }
                    }
                });
    }

    /**
     * Gets the current messaging token and registers it with the server under the given access
     * token. The token is saved in SessionManager only after a successful response; a failed
     * lookup or request is ignored.
     */
    private void sendFirebaseToken(final String accessToken) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }

            // Get the messaging token
            String token = task.getResult();


            LoginRegisterApiService mLoginRegisterApiService = ((LigaUltrasApp) this.getApplication()).getLoginRegisterApiService();

            mLoginRegisterApiService.registerFirebaseToken(new RegisterDeviceTokenRequest(token, accessToken))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RegisterDeviceTokenResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(RegisterDeviceTokenResponse response) {
                            if (response.isSuccessful()) {
                                Log.d("LoginActivity", "registered firebase token successfully");
                                SessionManager.getInstance(LoginActivity.this).setFirebaseToken(token);
                            }

                        }

                    });

        });
    }

    private void hideButtons() {
        buttonsContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the buttons and hides the spinner only when neither the consent panel nor the
     * warning dialog is on screen.
     */
    private void showButtons() {
        if(gdprContainer.getVisibility() != View.VISIBLE) {
            if (warningDialog == null || (warningDialog != null && !warningDialog.isShowing())) {
                buttonsContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps server names to screens: "news" to home, "choose-username" to player registration and
     * "choose-club" to club selection. Any other name shows a server error and leaves mLoginFinish
     * false.
     */
    private void redirectScreen(String screenName) {
        if (screenName.equals(RedirectScreens.CREATE_PLAYER.screenName)) {
            gotoRegisterPlayerScreen();
        } else if (screenName.equals(RedirectScreens.CLUB_SELECTION.screenName)) {
            gotoClubSelectionScreen();
        } else if (screenName.equals(RedirectScreens.NEWS.screenName)) {
            gotoHomeScreen();
        } else {
            Toast.makeText(LoginActivity.this, "Server error", Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoRegisterPlayerScreen() {
        Intent intent = new Intent(this, RegisterPlayerActivity.class);
        startActivity(intent);
        // The activity is not finished here; it closes on the next onResume or checkFinish tick.
        mLoginFinish = true;
    }

    private void gotoClubSelectionScreen() {
        Intent intent = new Intent(this, RegisterClubActivity.class);
        startActivity(intent);

        mLoginFinish = true;
    }

    private void gotoHomeScreen() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        mLoginFinish = true;
    }

    /**
     * Saves the id and checks again after one second; each call schedules the next until
     * mAccessToken is set, then sends it once. Only a completed request clears the saved id, so
     * after an error it is retried on a later launch.
     */
    private void sendCampaignData() {
        SessionManager.getInstance(LoginActivity.this).putAdCampaign(adCampaignId);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mAccessToken.isEmpty()) {
                    // retry every second until the login has provided an access token
                    sendCampaignData();
                    Log.d("DeepLink", "waiting");
                } else {

                    Log.d("DeepLink", "sending...");
                    LoginRegisterApiService loginRegisterApiService = ((LigaUltrasApp) getApplication()).getLoginRegisterApiService();
                    loginRegisterApiService.registerAdCampaign(new RegisterCampaignRequest(mAccessToken, adCampaignId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RegisterCampaignResponse>() {
                                @Override
                                public void onCompleted() {
                                    // se va tutto ok cancello dalle shared prefs
                                    SessionManager.getInstance(LoginActivity.this).cosumeAdCampaign();
                                    // Lets checkFinish close the activity before the countdown
                                    // runs out.
                                    mCampaignFinish = true;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.d("DeepLink", "data not sent: " + e.toString());

                                }

                                @Override
                                public void onNext(RegisterCampaignResponse registerCampaignResponse) {
                                    Log.d(
                                            "DeepLink", "data sent: " + registerCampaignResponse.toString()
                                                    + " adCampaignData: " + adCampaignId);

                                }
                            });


                }

            }
        }, 1000);


    }

    /**
     * Polls every second. It finishes once login has navigated and either the campaign was sent or
     * the countdown is below zero. Starting from 600, the first run sees 600 and the 601st sees
     * -1, so a timeout finish comes about 601 seconds after onCreate. Polling continues until then
     * if login never navigates.
     */
    private void checkFinish(final int secRemaining) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(mLoginFinish && mCampaignFinish){
                    finish();
                }
                if(mLoginFinish && secRemaining < 0){
                    finish();
                }
                // finish() makes isFinishing true, so the loop ends after the activity has
                // finished.
                if (!isFinishing() && !isDestroyed()) checkFinish(secRemaining -1);
            }
        }, 1000);
    }

    private void checkUserLogin(boolean userWasLoggedIn){

        SessionManager sessionManager = SessionManager.getInstance(this);


        // The stored user is logged in again only if login data exists now and also existed when
        // the version request was sent; otherwise the buttons are shown.
        if (!(sessionManager.getUserLoginData() != null && userWasLoggedIn)){
            showButtons();
        }
        else{
            LoginUser loginUser = sessionManager.getUserLoginData();
            sendLoginRequest(
                    sessionManager.getUserLoginPlatforId(),
                    loginUser.getId(),
                    loginUser.getEmail(),
                    loginUser.getFirstName(),
                    loginUser.getLastName(),
                    loginUser.getAvatarUrl());
        }
    }

    /**
     * Numeric provider ids sent in LoginRequest and saved with the login data: 1 for Facebook, 2
     * for Google.
     */
    private enum PlatformID {
        FACEBOOK(1),
        GOOGLE(2);

        private int platformId;

        PlatformID(int id) {
            platformId = id;
        }


        public int getID() {
            return platformId;
        }
    }

    /**
     * Screen names the server returns at login, matched in redirectScreen.
     */
    private enum RedirectScreens {
        NEWS("news"),
        CREATE_PLAYER("choose-username"),
        CLUB_SELECTION("choose-club");

        public final String screenName;

        RedirectScreens(String name) {
            screenName = name;
        }
    }
}
