/*
 * Shared base for the app's screens. On creation it puts the Firebase Analytics instance in a
 * static field, hands it to Helper, and tags the Analytics tracker with the subclass's screen
 * name. Its setContentView override binds views, builds a non-cancelable overlay dialog and then
 * calls setupViews, so subclasses must call setContentView before showing progress. It also offers
 * navigation to the shop, chat and login screens, and two purchase-progress dialogs that billing
 * code shows and hides. Logout signs out of Facebook or Google, resets Helper state and the
 * session, and restarts at login.
 */
package com.veldanix.ligaultras.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.home.ChatActivity;
import com.veldanix.ligaultras.loginregister.LoginActivity;
import com.veldanix.ligaultras.popups.NewPurchaseDialog;
import com.veldanix.ligaultras.popups.WarningDialog;
import com.veldanix.ligaultras.shop.ShopActivity;
import com.veldanix.ligaultras.utils.Helper;

public abstract class BaseActivity extends AppCompatActivity {
    private Tracker tracker;
    /**
     * Static, so each activity overwrites the same field on creation, and subclasses such as
     * PaymentActivity log through it from billing callbacks.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Each show call replaces one of these with a fresh dialog, so the matching hide call
     * dismisses only the one built last.
     */
    private NewPurchaseDialog newPurchaseDialog, pendingPurchaseDialog;
    private Dialog overlayDialog;

    protected abstract String getActivityName();
    protected abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseCrashlytics.getInstance();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Setup errors here are not rethrown; they become an Analytics event so the screen still
        // opens.
        try {
            Helper.setLogger(mFirebaseAnalytics);

            // GA Tracker
            LigaUltrasApp application = (LigaUltrasApp) getApplicationContext();
            tracker = application.getDefaultTracker();
            tracker.setScreenName(getActivityName());

        }
        catch (Exception e) {
            Bundle bundle = new Bundle();
            // Every character that is not a letter, digit or underscore becomes an underscore, and
            // the name is cut to at most 40 characters, the Analytics limit for event names. For a
            // screen "Home" and the message "Bad value!" this gives "Error_Home_Bad_value_". A
            // null message becomes the text "null".
            String event_name = ("Error_" + getActivityName() + "_" + e.getMessage()).replaceAll("[^A-Za-z0-9_]", "_");
            mFirebaseAnalytics.logEvent(event_name.substring(0, Math.min(event_name.length(), 40)), bundle);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Binding runs after the layout is inflated, so the annotated views exist, and before
        // setupViews, which can then use them.
        ButterKnife.bind(this);

        // Built here rather than in onCreate, so showProgress and hideProgress work only after
        // setContentView has been called.
        setupOverlayDialog();
        setupViews();
    }

    private void setupOverlayDialog() {
        // Neither back nor an outside touch can cancel it, so once shown it stays up until
        // hideProgress cancels it.
        overlayDialog = new Dialog(this, android.R.style.Theme_Panel);
        overlayDialog.setCancelable(false);
        overlayDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Call hideProgress with the same bar to undo both steps.
     */
    protected void showProgress(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        overlayDialog.show();
    }

    protected void hideProgress(ProgressBar progressBar) {
        overlayDialog.cancel();
        progressBar.setVisibility(View.GONE);
    }

    public void gotoShopActivity(ShopTabsView.Section section) {
        Intent intent = new Intent(this, ShopActivity.class);
        // The section goes under the fixed key "initialize_tab_key"; gotoSpecificTabShopActivity
        // below lets the caller choose the key.
        intent.putExtra("initialize_tab_key", section);
        startActivity(intent);
    }

    public void gotoSpecificTabShopActivity(ShopTabsView.Section section, String key) {
        Intent intent = new Intent(this, ShopActivity.class);
        intent.putExtra(key, section);
        startActivity(intent);
    }

    public void gotoChatActivity() {
        Intent intent = new Intent(this, ChatActivity.class);
        startActivity(intent);
    }

    public void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token; with no focused view
        // nothing happens.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void showNewPurchaseDialog() {
        // Opens in the processing state with the unconfirmed-payments text;
        // setNewPurchaseDialogError can later switch it to an error state.
        newPurchaseDialog = new NewPurchaseDialog(this, NewPurchaseDialog.DialogType.PROCESSING, getString(R.string.unconfirmed_payments));
        newPurchaseDialog.setCancelable(true);
        newPurchaseDialog.setCanceledOnTouchOutside(true);

        if (!newPurchaseDialog.isShowing()) {
            // Show failures are only printed, so this call never throws.
            try {
                newPurchaseDialog.show();
            }
            catch (Exception e) { e.printStackTrace(); }
        }
    }

    public void showPendingPurchaseDialog() {
        pendingPurchaseDialog = new NewPurchaseDialog(this, NewPurchaseDialog.DialogType.PROCESSING, getString(R.string.pending_payments));
        pendingPurchaseDialog.setCancelable(true);
        pendingPurchaseDialog.setCanceledOnTouchOutside(true);

        if (!pendingPurchaseDialog.isShowing()) {
            try {
                pendingPurchaseDialog.show();
            }
            catch (Exception e) { e.printStackTrace(); }
        }
    }

    public void hidePendingPurchaseDialog() {
        // Nothing to dismiss if the pending dialog was never created.
        if (pendingPurchaseDialog == null) {
            return;
        }
        if (pendingPurchaseDialog.isShowing()) {
            try {
                pendingPurchaseDialog.dismiss();
            }
            catch (Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * Code 0 shows the network-error text and code 1 shows the given message; any other code
     * leaves the dialog as it is. showNewPurchaseDialog must have run first, because the field is
     * used without a null check.
     */
    public void setNewPurchaseDialogError(int errorCode, String message) {
        if (errorCode == 0) {
            newPurchaseDialog.populateDialogFromType(NewPurchaseDialog.DialogType.NO_NETWORK, true, getString(R.string.purchase_network_error));
        }
        else if (errorCode == 1) {
            newPurchaseDialog.populateDialogFromType(NewPurchaseDialog.DialogType.OTHER, true, message);
        }
    }

    public void hideNewPurchaseDialog() {
        if (newPurchaseDialog == null) {
            return;
        }
        if (newPurchaseDialog.isShowing()) {
            try {
                newPurchaseDialog.dismiss();
            }
            catch (Exception e) { e.printStackTrace(); }
        }
    }

    public void showAlertDialog(String title, String body) {
        // Errors while showing are swallowed, so the call never throws.
        WarningDialog errorDialog = new WarningDialog(this, WarningDialog.DialogType.OTHER, title, body);
        try {
            errorDialog.show();
        }
        catch (Exception e) {

        }
    }

    protected void logout() {
        try {
            // Only the Facebook and Google branches reach gotoLoginActivity; for any other login
            // method the screen stays where it is.
            SessionManager.LoginMethod method = SessionManager.getInstance(this).getLoginMethod();

            if (method == SessionManager.LoginMethod.FACEBOOK) {
                LoginManager.getInstance().logOut();

                gotoLoginActivity();
            }
            else if (method == SessionManager.LoginMethod.GMAIL) {
                GoogleSignInClient googleSignInClient = SessionManager.getInstance(this).getGoogleApiClient();
                // With no stored client, one is built with email, profile and ID-token options so
                // that signOut has a client to act on.
                if (googleSignInClient == null) {
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .requestProfile()
                            .requestIdToken(getString(R.string.google_oauth_id))
                            .build();
                    googleSignInClient = GoogleSignIn.getClient(this, gso);

                    googleSignInClient.signOut();
                }
                else {
                    googleSignInClient.signOut();
                }

                gotoLoginActivity();
            }

            // Runs after either sign-out branch and also for other login methods, so the app's
            // data models are deleted in every case that reaches here.
            if (getApplicationContext() != null) {
                ((LigaUltrasApp)getApplicationContext()).deleteDataModels();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoLoginActivity() {
        // Helper's static values for energy, mute, timers and division outlive activities, so they
        // are reset here before the session is cleared.
        Helper.setCurrent_energy(0);
        Helper.setCurrent_max_energy(0);
        Helper.setMuteStatus(-1);
        Helper.setTimerActive(false);
        Helper.setCdtRunning(false);
        Helper.setCurrent_division(0);

        try {
            SessionManager.getInstance(this).logout();

            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back cannot
            // return to a logged-in screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        catch (Exception e) {
            // If session logout or the flagged start fails, the error is logged and login is
            // started plainly, without clearing the back stack.
            Bundle bundle = new Bundle();
            String event_name = "Error_" + getActivityName() + "_" + e.getMessage();
            mFirebaseAnalytics.logEvent(event_name, bundle);

            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
