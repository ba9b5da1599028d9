/*
 * Runs the main home screen, where one container swaps between section fragments in response to
 * menu taps, status bar icons, notification actions, deep links and launch extras. A view model
 * supplies streams that are subscribed in onResume and dropped in onPause, and their errors,
 * level-ups, division changes and shop offers become dialogs or overlays. Google Play Billing runs
 * alongside: purchases are signature-checked, acknowledged, reported to the server in an initial
 * and then a confirm request, and consumed once the confirm response arrives. The fields
 * currentFragmentTag, selectedFragment, cameFromMatchScreen and challengeBackButtonFlag are shared
 * by navigation, the system back handler and the status bar's back button, so changing one affects
 * all three.
 */
package com.veldanix.ligaultras.home;

import static com.veldanix.ligaultras.error.LigaUltrasError.Type.EXPIRED_TOKEN;
import static com.veldanix.ligaultras.error.LigaUltrasError.Type.KICKED_PLAYER;
import static com.veldanix.ligaultras.error.LigaUltrasError.Type.LANG_KEY;
import static com.veldanix.ligaultras.error.LigaUltrasError.Type.MAINTENANCE;
import static com.veldanix.ligaultras.error.LigaUltrasError.Type.NO_CASH;
import static com.veldanix.ligaultras.error.LigaUltrasError.Type.NO_ENERGY;
import static com.veldanix.ligaultras.error.LigaUltrasError.Type.NO_GOLD;
import static com.veldanix.ligaultras.home.HomeActivity.Section.BETS;
import static com.veldanix.ligaultras.home.HomeActivity.Section.CAREER;
import static com.veldanix.ligaultras.home.HomeActivity.Section.CHALLENGES;
import static com.veldanix.ligaultras.home.HomeActivity.Section.CHAT;
import static com.veldanix.ligaultras.home.HomeActivity.Section.CLUB;
import static com.veldanix.ligaultras.home.HomeActivity.Section.COMPETITION;
import static com.veldanix.ligaultras.home.HomeActivity.Section.DIVISIONS;
import static com.veldanix.ligaultras.home.HomeActivity.Section.GIFTS;
import static com.veldanix.ligaultras.home.HomeActivity.Section.HOME;
import static com.veldanix.ligaultras.home.HomeActivity.Section.MENU;
import static com.veldanix.ligaultras.home.HomeActivity.Section.MESSAGES;
import static com.veldanix.ligaultras.home.HomeActivity.Section.NEWSFEED;
import static com.veldanix.ligaultras.home.HomeActivity.Section.SETTINGS;
import static com.veldanix.ligaultras.home.HomeActivity.Section.TRAINING;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.model.Division;
import com.veldanix.ligaultras.api.homescreen.model.DivisionChangePopup;
import com.veldanix.ligaultras.api.homescreen.model.DivisionInfo;
import com.veldanix.ligaultras.api.shop.model.CashItem;
import com.veldanix.ligaultras.api.shop.model.GoldItem;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.customviews.StatusBarView;
import com.veldanix.ligaultras.customviews.TutorialHint;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.home.fragment.AddPlayerManagerFragment;
import com.veldanix.ligaultras.home.fragment.BetsFragment;
import com.veldanix.ligaultras.home.fragment.CareerFragment;
import com.veldanix.ligaultras.home.fragment.ChallengesFragment;
import com.veldanix.ligaultras.home.fragment.ClubFragment;
import com.veldanix.ligaultras.home.fragment.CompetitionFragment;
import com.veldanix.ligaultras.home.fragment.DivisionsFragment;
import com.veldanix.ligaultras.home.fragment.GiftsFragment;
import com.veldanix.ligaultras.home.fragment.MatchesFragment;
import com.veldanix.ligaultras.home.fragment.MenuFragment;
import com.veldanix.ligaultras.home.fragment.MessagesFragment;
import com.veldanix.ligaultras.home.fragment.NewsFeedFragment;
import com.veldanix.ligaultras.home.fragment.SettingsFragment;
import com.veldanix.ligaultras.home.fragment.TrainingFragment;
import com.veldanix.ligaultras.home.viewmodel.HomeActivityViewModel;
import com.veldanix.ligaultras.inappbilling.Security;
import com.veldanix.ligaultras.loginregister.RegisterClubActivity;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;
import com.veldanix.ligaultras.popups.CashBigger3xPacksDialog;
import com.veldanix.ligaultras.popups.CashGold3xPacksDialog;
import com.veldanix.ligaultras.popups.DivisionDialog;
import com.veldanix.ligaultras.popups.EnergyDialog;
import com.veldanix.ligaultras.popups.GoldBigger3xPacksDialog;
import com.veldanix.ligaultras.popups.InactiveClubDialog;
import com.veldanix.ligaultras.popups.LevelUpDialog;
import com.veldanix.ligaultras.popups.WarningDialog;
import com.veldanix.ligaultras.utils.CounterClass;
import com.veldanix.ligaultras.utils.Helper;
import com.veldanix.ligaultras.utils.PaymentUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Registers itself as the billing client's PurchasesUpdatedListener in setupInAppBilling, so every
 * launched purchase flow reports its outcome through onPurchasesUpdated on this instance.
 */
public class HomeActivity extends BaseActivity implements PurchasesUpdatedListener {

    /**
     * Also serves as the bundle key for the competition id in goToCompetitionsFragment and as the
     * value returned by getActivityName, so renaming it changes both.
     */
    public final static String TAG = "HomeActivity";
    /**
     * Log tag for deep-link parsing, the delayed division check and the payment callbacks, kept
     * apart from TAG.
     */
    public final static String TAG2 = "testache";
    /**
     * For this key and KeyGoToTrainingFromInfluenceBonus, setupViews only checks that the extra is
     * a non-null string; the value itself is never read.
     */
    public static final String KeyGoToTraining = "GoToTraining";
    /**
     * The value stored under this key is the competition id handed to goToCompetitionsFragment.
     */
    public static final String KeyGoToCompetitions = "GoToCompetitions";
    public static final String KeyGoToTrainingFromInfluenceBonus = "KeyGoToTrainingFromInfluenceBonus";
    private BillingClient mBillingClient;

    /**
     * Built by setupDivisionList and searched by getIndexFromDivisionIndex; it stays null until
     * setupDivisionList has run.
     */
    private List<Division> allDivisionList;
    /**
     * Random string set by sendPurchaseRequest2; once it is non-null, every later pass of
     * queryPurchasesAndConsume in this instance hashes it instead of each purchase's token to
     * build the payload.
     */
    private String currentPayload;
    private String currentItemId;


    RelativeLayout kickedUserContainer;
    StatusBarView statusBarView;
    /**
     * Tag of the fragment last placed in the container, or null before the first switch; the menu
     * guard, onBackPressed, isCurrentFragment and refreshOnSettingsExit all read it.
     */
    private String currentFragmentTag;

    /**
     * True when the activity was opened with the influence-bonus or competitions extra; then back
     * from a section falls through to the default back behaviour instead of returning to the menu.
     */
    private boolean cameFromMatchScreen = false;
    /**
     * The fragment instance most recently committed to the container; the language and role
     * subscribers cast it to SettingsFragment when the current tag is the Settings tag.
     */
    BaseFragment selectedFragment;
    /**
     * Cached from the view model's language stream so that a SettingsFragment created later can be
     * given the value in switchToFragment.
     */
    private String userCountryIso;
    /**
     * Cached from the view model's role stream for the same reason as userCountryIso.
     */
    private String userRole;

    /**
     * Implemented by the lambda in switchToFragment so that ChallengesFragment can tell the
     * activity whether back may leave the challenges screen.
     */
    public interface ChallengeBackButtonListener {
        void setBackPressedBtnFlag(boolean backPressedBtnFlag);
    }

    /**
     * When false, both the system back and the status bar back keep the user on the challenges
     * screen; the menu stream sets it false when the challenges entry asks for an alert, and
     * ChallengesFragment can change it through the listener.
     */
    private boolean challengeBackButtonFlag = true;

    /**
     * Each constant's tag string is compared with the fragments' getFragmentTag values, so the
     * tag, not the constant name, must match (BETS uses "Predictions"). switchToFragment has no
     * branch for NATIONALNEWSFEED, ADDPLAYERMANAGER or DEFAULT, so those fall into the final else
     * and show the menu.
     */
    public enum Section {
        MENU("Menu"),
        NEWSFEED("Newsfeed"),
        HOME("Home"),
        TRAINING("Training"),
        COMPETITION("Competition"),
        CLUB("Club"),
        CAREER("Career"),
        SETTINGS("Settings"),
        BETS("Predictions"),
        MESSAGES("Messages"),
        CHALLENGES("Challenges"),
        CHAT("Chat"),
        NATIONALNEWSFEED("NationalNewsfeed"),
        ADDPLAYERMANAGER("AddPlayerManager"),
        GIFTS("Gifts"),
        DIVISIONS("Divisions"),
        DEFAULT("None");

        private final String tag;

        Section(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Created in onCreate from the application's shared data models; every stream subscribed in
     * bind and every payment request goes through it.
     */
    private HomeActivityViewModel viewModel;
    /**
     * Replaced by a new composite on each bind and unsubscribed in unbind, so subscriptions live
     * only between onResume and onPause.
     */
    private CompositeSubscription subscription;

    /**
     * Kept so the kicked-player branch can cancel a warning that is still on screen before showing
     * the kicked overlay.
     */
    WarningDialog warningDialog = null;

    /**
     * These three are kept so that a new offer emission can cancel any offer dialog of the same
     * family that is still showing before it creates a fresh one.
     */
    GoldBigger3xPacksDialog goldBigger3xPacksDialog = null;
    CashBigger3xPacksDialog cashBigger3xPacksDialog = null;
    CashGold3xPacksDialog cashGold3xPacksDialog = null;
    private static final int RC_REQUEST = 10001;
    /**
     * Offer type value that getBuyGoldPack and getBuyCashPack look for when choosing the shop tab
     * for the combined offer.
     */
    private static final int TRIPLE_OFFER = 3;
    private IShopDataModel shopDataModel;
    // The permission result is not used.
    private ActivityResultLauncher<String> notificationsPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> {
            });

    /**
     * Latest value delivered by the combined offer stream in bind; the delayed runnable in
     * initViewModel reads it to compare divisions.
     */
    private DivisionChangePopup divisionChangePopup;
    /**
     * Returns the launching intent's data URI as a string, or null when there is no intent or no
     * data, which makes onCreate skip deep-link handling.
     */
    private String getDeepLink() {
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            return String.valueOf(intent.getData());
        }
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Android O the orientation is locked to portrait at runtime; on O and later no
        // orientation request is made here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_home);

        // The view model has to exist before billing starts, because the setup callback may call
        // queryPurchasesAndConsume, which sends requests through the view model.
        initViewModel();
        setupInAppBilling();

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so the
        // request is made only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationsPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS);

        }

        // Only the last two path segments are used. For a link ending in /club/42, the
        // second-to-last segment is "club", so gotoClub(42) runs; a link ending in /match/abc
        // passes "abc" unchanged to gotoMatch.
        String deepLink = getDeepLink();
        if(deepLink != null){
            Log.d(TAG2, "deepLink " + deepLink);
            try {
                // A link with fewer than two segments throws an index exception, and a non-numeric
                // club or user id throws NumberFormatException; the catch below logs both and the
                // activity carries on with its normal setup.
                String[] parts = deepLink.split("/");
                String lastSection = parts[parts.length - 1];
                String secondLastSection = parts[parts.length - 2];
                if(secondLastSection.equals("match")) {
                    gotoMatch(lastSection);
                } else if(secondLastSection.equals("club")) {
                    gotoClub(Integer.parseInt(lastSection));
                } else if(secondLastSection.equals("user")) {
                    gotoUser(Integer.parseInt(lastSection));
                }

            } catch (Exception e) {
                Log.d(TAG2, "onCreate ex " + e.getMessage());
            }

        }
    }

    /**
     * The match id is passed as a string extra under "match_id" without any parsing.
     */
    private void gotoMatch(String id) {
        Intent showMatchIntent = new Intent(HomeActivity.this, MatchActivity.class);
        showMatchIntent.putExtra("match_id", id);
        startActivity(showMatchIntent);
    }

    /**
     * The user's own id opens the Career section inside this activity; any other id opens
     * OtherPlayerActivity with the id turned into a string extra.
     */
    private void gotoUser(int id) {
        if(id == Helper.getUserId()) {
            switchToFragment(Section.CAREER);
        } else {
            Intent showOtherPlayerIntent = new Intent(HomeActivity.this, OtherPlayerActivity.class);
            showOtherPlayerIntent.putExtra("user_id", "" + id);
            startActivity(showOtherPlayerIntent);
        }
    }
    /**
     * Same split as gotoUser: the user's own club shows the Club section, and any other club id
     * opens OtherClubActivity with the id as a string extra.
     */
    private void gotoClub(int id) {
        if(id == Helper.getClubId()) {
            switchToFragment(Section.CLUB);
        } else {
            Intent showOtherClubIntent = new Intent(HomeActivity.this, OtherClubActivity.class);
            showOtherClubIntent.putExtra("club_id", "" + id);
            startActivity(showOtherClubIntent);
        }
    }

    /**
     * Builds the view model from the application's data models, then posts a check that runs three
     * seconds later on the thread that called it, comparing the stored division with the latest
     * division popup.
     */
    private void initViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getApplication();

        this.viewModel = new HomeActivityViewModel(
                app.getMenuDataModel(),
                app.getTrainingDataModel(),
                app.getNewsDataModel(),
                app.getUserDataModel(),
                app.getCareerDataModel(),
                app.getClubDataModel(),
                app.getNewsFeedDataModel(),
                app.getCompetitionsDataModel(),
                app.getShopDataModel(),
                app.getBetsDataModel(),
                app.getMessagesDataModel(),
                app.getChallengesDataModel()
        );
        shopDataModel = app.getShopDataModel();
        // A Handler made with no arguments binds to the current thread's looper; since this runs
        // from onCreate, the runnable and the dialogs it opens run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both raw values come as division index numbers, the ones stored in the
                    // fourth argument of each entry in setupDivisionList.
                    int currentIndex = SessionManager.getInstance(HomeActivity.this).getDivisionInfo().getLevel();
                    int afterIndex = divisionChangePopup.getDivision();
                    // Converts both raw indexes into list positions, where a smaller position
                    // means an entry nearer the top of setupDivisionList.
                    int currentDivisionIndex = getIndexFromDivisionIndex(SessionManager.getInstance(HomeActivity.this).getDivisionInfo().getLevel());
                    int afterDivisionIndex = getIndexFromDivisionIndex(divisionChangePopup.getDivision());
                    // Nothing is shown or saved unless both the stored level and the popup's
                    // division are 13 or more.
                    if(currentIndex >= 13 && afterIndex >= 13) {
                        // Example: stored level 21 maps to position 12 (Silver I) and popup
                        // division 33 maps to position 11 (Gold III); 12 > 11, so the dialog is
                        // built with true. With the values swapped it is built with false, and
                        // equal positions show no dialog.
                        if(currentDivisionIndex > afterDivisionIndex) {
                            DivisionDialog dialog = new DivisionDialog(HomeActivity.this, true, SessionManager.getInstance(HomeActivity.this).getDivisionInfo(), divisionChangePopup);
                            dialog.setCollectButtonListener(() -> switchToFragment(Section.DIVISIONS));
                            dialog.show();
                        } else if(currentDivisionIndex < afterDivisionIndex) {
                            DivisionDialog dialog = new DivisionDialog(HomeActivity.this, false, SessionManager.getInstance(HomeActivity.this).getDivisionInfo(), divisionChangePopup);
                            dialog.setCollectButtonListener(() -> switchToFragment(Section.DIVISIONS));
                            dialog.show();
                        }

                        // Runs whenever both values pass the check above, whether or not a dialog
                        // opened, so the next comparison starts from the division reported by
                        // Helper and the popup's benefits.
                        SessionManager.getInstance(HomeActivity.this).setDivisionInfo(new DivisionInfo(Helper.getCurrent_division(), divisionChangePopup.getBenefits().getDailyGold(),
                                divisionChangePopup.getBenefits().getDailyCash(), divisionChangePopup.getBenefits().getSalary(),
                                divisionChangePopup.getBenefits().getTraining(), divisionChangePopup.getBenefits().getSponsor()));
                    }
                } catch (Exception ex) {
                    // Reached when, for example, no division popup has arrived yet or the session
                    // has no division info; the exception message becomes part of the analytics
                    // event name.
                    Log.d(TAG2, "division_error " + ex.getMessage());
                    Bundle bundle = new Bundle();
                    String name = "division_error_" + ex.getMessage();
                    mFirebaseAnalytics.logEvent(name, bundle);
                }

                // Starts the shared counter only once, and only while the mute status is positive;
                // the running flag is set first so later calls see it and skip.
                if(!Helper.isCdtRunning() && Helper.getMuteStatus() > 0) {
                    Helper.setCdtRunning(true);
                    CounterClass.getInstance().setInitialization(Helper.getMuteStatus(), 60000L);
                }
            }
        }, 3000 );
    }

    /**
     * Linear search of allDivisionList for the entry whose index equals the argument. Example: 52
     * returns position 4 (Diamond II). An index with no match returns 0, the same result as the
     * first entry.
     */
    public int getIndexFromDivisionIndex(int divisionIndex) {
        for (int i = 0; i < allDivisionList.size(); i++) {
            if(allDivisionList.get(i).getIndex() == divisionIndex) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The division list is built first, then the menu is always committed; launch extras may
     * replace it right away with Training or a competition.
     */
    @Override
    protected void setupViews() {
        setupDivisionList();
        Helper.initPurchaseDialog(this);
        cameFromMatchScreen = false;
        // Reset before the extras are read, so only the influence-bonus and competitions extras
        // leave it true.
        switchToFragment(Section.MENU);
        // With no extras, the bundle is null and getString throws; the empty catch then skips
        // navigation from extras and setup continues with the status bar.
        Bundle bundle = getIntent().getExtras();
        try {
            if (bundle.getString(KeyGoToTrainingFromInfluenceBonus) != null) {
                switchToFragment(Section.TRAINING);
                cameFromMatchScreen = true;
            } else if (bundle.getString(KeyGoToTraining) != null) {
                switchToFragment(Section.TRAINING);
            } else {
                // Only reached when neither training key is present; a non-null competition id
                // opens that competition directly and marks the screen as opened from a match.
                String competitionId = bundle.getString(KeyGoToCompetitions);
                if(competitionId != null){
                    goToCompetitionsFragment(competitionId);
                    cameFromMatchScreen = true;
                }
            }
        } catch (Exception e) {

        }

        // Shop icons open the shop on the tab they stand for; section icons are ignored while the
        // session is in the tutorial.
        statusBarView.setIconClickListener(new StatusBarView.IconClickListener() {
            @Override
            public void onIconClicked(ShopTabsView.Section section) {
                gotoShopActivity(section);
            }

            @Override
            public void onIconClickedGoSection(Section section) {
                if (!SessionManager.getInstance(HomeActivity.this).isInTutorial()) {
                    switchToFragment(section);
                }
            }
        });
        // The general shop button always opens the gold tab.
        statusBarView.setOnShopButtonClickListener(() -> gotoShopActivity(ShopTabsView.Section.GOLD));
        try {
            // A null action makes the string switch below throw NullPointerException, which the
            // empty catch absorbs, so plain launches with no action simply skip this routing.
            String action = getIntent().getAction();
            Bundle bundle2 = getIntent().getExtras();
            if(bundle2 != null) {
                Log.d(TAG, "bundle " + bundle2);
                // When a notification carried a "name" extra, a click event named
                // notification_<name>_clicked is logged before routing.
                if(bundle2.getString("name") != null) {
                    String name = "notification_" + bundle2.getString("name") + "_clicked";
                    Log.d(TAG, "name Event " + name );
                    BaseActivity.mFirebaseAnalytics.logEvent(name,  null);
                }
            }

            // Opens the section that matches the notification type
            switch (action) {
                case "ACTIVITY_MESSAGE":
                    switchToFragment(Section.MESSAGES);
                    Log.d(TAG, "Notification type: ACTIVITY_MESSAGE");
                    break;
                case "ACTIVITY_BETS":
                    switchToFragment(Section.BETS);
                    Log.d(TAG, "Notification type: ACTIVITY_BETS");
                    break;
                case "ACTIVITY_TRAINING":
                    switchToFragment(Section.TRAINING);
                    Log.d(TAG, "Notification type: ACTIVITY_TRAINING");
                    break;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Bypasses switchToFragment so the competition id can go into the fragment's arguments under
     * the TAG key; like the other switches, the transaction isn't added to the back stack.
     */
    public void goToCompetitionsFragment(String competitionId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString(HomeActivity.TAG, competitionId);
        BaseFragment competitionFragment = new CompetitionFragment();
        competitionFragment.setArguments(bundle);
        selectedFragment = competitionFragment;
        currentFragmentTag = selectedFragment.getFragmentTag();

        ft.setCustomAnimations(R.anim.enter_from_bottom, R.anim.fade_out_short);
        // Back from this competition view returns through the system back when the activity was
        // opened from a match, and to the menu otherwise.
        statusBarView.setOnBackButtonClickListener(() -> {
            if (cameFromMatchScreen) {
                onBackPressed();
            } else {
                switchToFragment(Section.MENU);
            }
        });
        // Replace
        ft.replace(R.id.home_fragment_container, selectedFragment, selectedFragment.getFragmentTag());
        // commitAllowingStateLoss doesn't throw if state has already been saved, but the change
        // can be lost if the activity is restored from that saved state.
        ft.commitAllowingStateLoss();

        // Counts as a navigation step for the tutorial, the same as every switchToFragment call.
        checkTutorialAdvance();
    }

    /**
     * The list type goes under the ADDPLAYERMANAGER tag. This is the only transaction here added to
     * the back stack. It uses commit(), which throws if the activity state has already been saved.
     */
    public void goToAddPlayerManagerFragment(int playersListType) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt(Section.ADDPLAYERMANAGER.getTag(), playersListType);
        BaseFragment addPlayerManagerFragmentFragment = new AddPlayerManagerFragment();
        addPlayerManagerFragmentFragment.setArguments(bundle);
        selectedFragment = addPlayerManagerFragmentFragment;
        currentFragmentTag = selectedFragment.getFragmentTag();

        ft.setCustomAnimations(R.anim.enter_from_bottom, R.anim.fade_out_short);
        // Sends back to the Club section, matching what onBackPressed does when the current tag is
        // the ADDPLAYERMANAGER tag.
        statusBarView.setOnBackButtonClickListener(() -> switchToFragment(Section.CLUB));

        ft.replace(R.id.home_fragment_container, selectedFragment, selectedFragment.getFragmentTag());
        ft.addToBackStack(selectedFragment.getFragmentTag());
        ft.commit();
    }

    /**
     * Builds a new fragment on every call and replaces the container's content. The only early
     * returns are a repeated Menu request and Chat, which opens a separate activity; both leave
     * the transaction uncommitted and the current tag unchanged.
     */
    public void switchToFragment(Section fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

            if (fragmentTag.equals(MENU)) {
                // Switching to the menu while it is already shown does nothing, so its animation
                // and listener aren't redone.
                if (currentFragmentTag != null && currentFragmentTag.equals(Section.MENU.getTag())) {
                    return;
                }
                // Must run before currentFragmentTag is overwritten further down, because it
                // checks whether the fragment being left is Settings and, if so, asks the view
                // model to refresh all data.
                refreshOnSettingsExit();

                selectedFragment = new MenuFragment();
                MenuFragment menuFragment = (MenuFragment) selectedFragment;
                // Menu taps call back into switchToFragment with the chosen section.
                menuFragment.setOnSectionClickListener(getMenuItemClickListener());
            } else if (fragmentTag.equals(HOME)) {
                selectedFragment = new MatchesFragment();
            } else if (fragmentTag.equals(BETS)) {
                selectedFragment = new BetsFragment();
            } else if (fragmentTag.equals(TRAINING)) {
                selectedFragment = new TrainingFragment();
            } else if (fragmentTag.equals(COMPETITION)) {
                selectedFragment = new CompetitionFragment();
            } else if (fragmentTag.equals(DIVISIONS)) {
                selectedFragment = new DivisionsFragment();
            }else if (fragmentTag.equals(GIFTS)) {
                selectedFragment = new GiftsFragment();
            } else if (fragmentTag.equals(CLUB)) {
                selectedFragment = new ClubFragment();
            } else if (fragmentTag.equals(NEWSFEED)) {
                selectedFragment = new NewsFeedFragment();
            } else if (fragmentTag.equals(CAREER)) {
                selectedFragment = new CareerFragment();
            } else if (fragmentTag.equals(MESSAGES)) {
                selectedFragment = new MessagesFragment();
            } else if (fragmentTag.equals(CHALLENGES)) {
                selectedFragment = new ChallengesFragment();
                ChallengesFragment challengesFragment = (ChallengesFragment) selectedFragment;
                // Lets the challenges fragment set or clear the flag that decides whether back may
                // leave it.
                challengesFragment.setChallengeBackButtonListener(flag -> challengeBackButtonFlag = flag);
            } else if (fragmentTag.equals(SETTINGS)) {
                selectedFragment = new SettingsFragment();
                // Hands the fragment the view model and the cached language, login method and
                // role; language and role may still be null if their streams haven't emitted, in
                // which case the subscribers in bind push them once they arrive while Settings is
                // current.
                try {
                    SettingsFragment settingsFragment = (SettingsFragment) selectedFragment;
                    settingsFragment.passActivityViewModel(viewModel);
                    ((SettingsFragment) selectedFragment).setUserCountryIso(userCountryIso);
                    ((SettingsFragment) selectedFragment).setLogoutImage(SessionManager.getInstance(this).getLoginMethod());
                    ((SettingsFragment) selectedFragment).setUserRole(userRole);
                } catch (Exception e) {
                    Log.e("HomeActivity - Settings", "passing of data to settings fragment too slow");
                }
            } else if (fragmentTag.equals(CHAT)) {
                // Chat leaves this activity, so no fragment replaces the current one and
                // currentFragmentTag keeps its old value.
                gotoChatActivity();
                return;
            } else {
                // Fallback for sections without a branch, built exactly like the Menu branch.
                selectedFragment = new MenuFragment();
                MenuFragment menuFragment = (MenuFragment) selectedFragment;
                menuFragment.setOnSectionClickListener(getMenuItemClickListener());
            }
            // From here on the tag comes from the new fragment, so the Menu check below and later
            // back handling depend on getFragmentTag matching the Section tags.
            currentFragmentTag = selectedFragment.getFragmentTag();
            // The menu fades in and hides the back button; every other section slides up from the
            // bottom and gets a back listener.
            if (currentFragmentTag != null && currentFragmentTag.equals(Section.MENU.getTag())) {
                ft.setCustomAnimations(R.anim.fade_in_long, R.anim.exit_to_bottom);
                statusBarView.setBackButtonInvisible();
            } else {
                ft.setCustomAnimations(R.anim.enter_from_bottom, R.anim.fade_out_short);
                // The listener reads currentFragmentTag when it is clicked, not when it is set, so
                // it acts on whatever section is showing at that moment.
                statusBarView.setOnBackButtonClickListener(() -> {
                    if (currentFragmentTag.equals(Section.CHALLENGES.getTag())) {
                        if (challengeBackButtonFlag)
                            switchToFragment(Section.MENU);
                    } else if (cameFromMatchScreen) {
                        onBackPressed();
                    } else {
                        switchToFragment(Section.MENU);
                    }
                });
            }
            // Replace
            ft.replace(R.id.home_fragment_container, selectedFragment, selectedFragment.getFragmentTag());
            // Allowed after state has been saved, at the cost that the switch can be lost on
            // restore; the fragment isn't added to the back stack.
            ft.commitAllowingStateLoss();

            // Called after every committed switch, so the first navigation while the tutorial is
            // at step 1 or 5 moves the step forward.
            checkTutorialAdvance();
        }

    /**
     * Returns a listener that forwards any section the menu reports to switchToFragment.
     */
    public MenuFragment.OnSectionClickListener getMenuItemClickListener() {
        return (fragmentTag) -> switchToFragment(fragmentTag);
    }

    /**
     * Hides the kicked overlay, then re-subscribes and re-runs every initialize call, so data is
     * reloaded on each return to the screen; onPause undoes the subscriptions.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Hidden on each resume so the error stream can decide again whether the user is kicked or
        // has no club.
        kickedUserContainer.setVisibility(View.GONE);
        bind();
        // Clears any purchase progress dialog left from a billing flow that ran while the activity
        // was paused.
        hideNewPurchaseDialog();
    }

    /**
     * The initialize calls come after the subscriptions, so data they emit on streams that do not
     * replay (menu popups, errors) still reaches the handlers below.
     */
    private void bind() {
        // A new composite is needed each time, because an RxJava 1 CompositeSubscription that has
        // been unsubscribed at once unsubscribes anything added to it later.
        subscription = new CompositeSubscription();

        // Errors
        subscription.add(viewModel.getError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(error -> {
                    // A kicked player loses the club flag, any visible warning is cancelled, and a
                    // blocking hint with the server's reason is shown instead.
                    if (error.getErrorType() == KICKED_PLAYER) {
                        SessionManager.getInstance(this).setHasClub(false);

                        if (warningDialog != null && warningDialog.isShowing()) {
                            warningDialog.cancel();
                        }
                        kickedUserContainer.setVisibility(View.VISIBLE);
                        TutorialHint hint = findViewById(R.id.hint);
                        hint.setData(getString(R.string.kicked_out) + "\n" + getString(R.string.cant_return_club) + "\n" + getString(R.string.reason) + ": " + error.getErrorMessage(), R.drawable.ic_warning_dialog_header);
                        hint.show();
                    } else {

                        // While the kicked overlay is visible, or when the session has no club,
                        // every other error is dropped without a dialog.
                        if (kickedUserContainer.getVisibility() == View.VISIBLE) {
                            return;
                        }

                        if (!SessionManager.getInstance(this).hasClub()) {
                            return;
                        }

                        // Missing cash or gold opens a warning whose confirm button takes the user
                        // to the matching shop tab.
                        if (error.getErrorType() == NO_CASH) {

                            warningDialog = new WarningDialog(this, WarningDialog.DialogType.NO_CASH);
                            warningDialog.setConfirmButtonClickListener(() -> {
                                gotoShopActivity(ShopTabsView.Section.CASH);
                            });
                            warningDialog.show();
                        } else if (error.getErrorType() == NO_GOLD) {
                            warningDialog = new WarningDialog(this, WarningDialog.DialogType.NO_GOLD);
                            warningDialog.setConfirmButtonClickListener(() -> {
                                gotoShopActivity(ShopTabsView.Section.GOLD);
                            });
                            warningDialog.show();
                        } else if (error.getErrorType() == NO_ENERGY) {
                            // Passes the remaining refill time to the view model and the dialog;
                            // buying sends the refill request, closes the dialog and then asks for
                            // a fresh training list.
                            viewModel.updateNoEnergy(error.getRemainingTimeToUpdateEnergy());
                            EnergyDialog dialog = new EnergyDialog(this);
                            dialog.setFields(error.getRemainingTimeToUpdateEnergy());
                            dialog.setEnergyPurchaseBtnClickListener(() -> {
                                this.viewModel.sendBuyEnergyRefillRequest();
                                dialog.cancel();
                                this.viewModel.updateTrainingList();
                            });
                            dialog.setEnergyDialogClosedListener(() -> {
                            });
                            dialog.show();
                        } else if (error.getErrorType() == EXPIRED_TOKEN) {
                            Toast.makeText(this, R.string.token_expired_message, Toast.LENGTH_SHORT).show();
                            logout();
                        } else if (error.getErrorType() == MAINTENANCE) {
                            Toast.makeText(this, R.string.server_maintenance_message, Toast.LENGTH_SHORT).show();
                            logout();
                        } else if (error.getErrorType() == LANG_KEY) {
                            // For LANG_KEY errors the message is a string resource name;
                            // getLangError turns it into localized text and falls back to the raw
                            // message.
                            warningDialog = new WarningDialog(this, WarningDialog.DialogType.LANG_KEY, "ERROR", getLangError(error.getErrorMessage()));
                            warningDialog.show();
                        } else {
                            // Only this exact server message shows the club-selection overlay; any
                            // other message appears as-is in a generic warning dialog.
                            if (error.getErrorMessage().equals("User has no club!")) {
                                kickedUserContainer.setVisibility(View.VISIBLE);
                                TutorialHint hint = findViewById(R.id.hint);
                                hint.setData("Please select a club to continue.\n" + getString(R.string.reason) + ": " + error.getErrorMessage(), R.drawable.ic_warning_dialog_header);
                                hint.show();
                            } else {
                                warningDialog = new WarningDialog(this, WarningDialog.DialogType.OTHER, "ERROR", error.getErrorMessage());
                                warningDialog.show();
                            }
                        }
                    }

                }));

        // Expects a "challenges" entry in every map; when it asks for an alert, the challenges
        // screen opens and back is locked there until ChallengesFragment clears the flag.
        subscription.add(viewModel.getMenuOptionMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuOptions -> {
                    if (menuOptions.get("challenges").showAlert()) {
                        switchToFragment(Section.CHALLENGES);
                        challengeBackButtonFlag = false;
                    } else
                        challengeBackButtonFlag = true;
                }));
        // Caches the language and pushes it into Settings only if Settings is currently shown;
        // otherwise switchToFragment passes the cached value later.
        subscription.add(viewModel.getUserLanguage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userCountryIso -> {
                    this.userCountryIso = userCountryIso;
                    if (isCurrentFragment(Section.SETTINGS.getTag())) {
                        ((SettingsFragment) selectedFragment).setUserCountryIso(userCountryIso);
                    }
                }));

        // Same caching and forwarding as the language stream, for the user's role.
        subscription.add(viewModel.getUserRole()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userRole -> {
                    this.userRole = userRole;
                    if (isCurrentFragment(Section.SETTINGS.getTag())) {
                        ((SettingsFragment) selectedFragment).setUserRole(userRole);
                    }
                }));

        // zip pairs the n-th item of each of the five streams, so one level-up dialog appears per
        // set of new items. Example: if the user stream has emitted twice and the level-up stream
        // once, one dialog is shown and the second user item waits for another level-up. The
        // combiner returns null because only its side effect is needed.
        subscription.add(Observable.zip(viewModel.getUserLevelUp().observeOn(AndroidSchedulers.mainThread()),
                        viewModel.getUserLevelUpSalary().observeOn(AndroidSchedulers.mainThread()),
                        viewModel.getEnergyLevel().observeOn(AndroidSchedulers.mainThread()),
                        viewModel.getUserCurrentLevel().observeOn(AndroidSchedulers.mainThread()),
                        viewModel.getUser().observeOn(AndroidSchedulers.mainThread()),
                        (levelUp, levelUpSalary, energy, currentLevel, user) -> {
                            showLevelUpDialog(levelUp, levelUpSalary, energy.getMaxEnergy(), currentLevel, user.isAgentActive());

                            return null;
                        })
                .subscribe(aVoid -> {
                }));

        // combineLatest waits until all six streams have emitted, then runs again whenever any of
        // them emits, each time with the latest value of the others, so the offer branches are
        // checked on every such update.
        subscription.add(Observable.combineLatest(viewModel.hasDivisionChanged()
                    .observeOn(AndroidSchedulers.mainThread()),
                    viewModel.has3xGoldPacksOffer()
                            .observeOn(AndroidSchedulers.mainThread()),
                    viewModel.has3xCashPacksOffer()
                            .observeOn(AndroidSchedulers.mainThread()),
                    viewModel.hasTripleOfferPack()
                            .observeOn(AndroidSchedulers.mainThread()),
                    viewModel.getGoldItems()
                            .observeOn(AndroidSchedulers.mainThread()),
                    viewModel.getCashItems()
                            .observeOn(AndroidSchedulers.mainThread()),
                    (divisionChangePopup, goldPacksOffer, cashPacksOffer, tripleOfferPack, listGoldItem, listCashItem) -> {
                        // Saved for the delayed division check in initViewModel; this happens on
                        // every emission, before any offer is handled.
                        this.divisionChangePopup = divisionChangePopup;

                        // At most one offer dialog opens per emission, in order of priority: gold,
                        // then cash, then the combined offer.
                        if (goldPacksOffer) {
                            if (goldBigger3xPacksDialog != null)
                                if (goldBigger3xPacksDialog.isShowing())
                                    goldBigger3xPacksDialog.cancel();
                            if (cashBigger3xPacksDialog != null)
                                if (cashBigger3xPacksDialog.isShowing())
                                    cashBigger3xPacksDialog.cancel();

                            goldBigger3xPacksDialog = new GoldBigger3xPacksDialog(this);
                            goldBigger3xPacksDialog.setOnGetGoldButtonPressedListener(new GoldBigger3xPacksDialog.OnGetGoldButtonPressedListener() {
                                @Override
                                public void onGetGoldButtonPressed() {
                                    // Both buttons clear the gold offer's popup cache on the
                                    // server side, whichever one the user picks.
                                    viewModel.remove3xOfferPopupCache("gold");
                                    gotoSpecificTabShopActivity(ShopTabsView.Section.GOLD, "initialize_gold_tab");
                                }

                                @Override
                                public void onSkipButtonPressed() {
                                    viewModel.remove3xOfferPopupCache("gold");
                                }
                            });
                            goldBigger3xPacksDialog.show();
                        } else if (cashPacksOffer) {
                            if (cashBigger3xPacksDialog != null)
                                if (cashBigger3xPacksDialog.isShowing())
                                    cashBigger3xPacksDialog.cancel();
                            if (goldBigger3xPacksDialog != null)
                                if (goldBigger3xPacksDialog.isShowing())
                                    goldBigger3xPacksDialog.cancel();

                            cashBigger3xPacksDialog = new CashBigger3xPacksDialog(this);
                            cashBigger3xPacksDialog.setOnGetCashButtonPressedListener(new CashBigger3xPacksDialog.OnGetCashButtonPressedListener() {
                                @Override
                                public void onGetCashButtonPressed() {
                                    viewModel.remove3xOfferPopupCache("cash");
                                    gotoSpecificTabShopActivity(ShopTabsView.Section.CASH, "initialize_cash_tab");
                                }

                                @Override
                                public void onSkipButtonPressed() {
                                    viewModel.remove3xOfferPopupCache("cash");
                                }
                            });
                            cashBigger3xPacksDialog.show();
                        } else if (tripleOfferPack) {
                            if (cashGold3xPacksDialog != null)
                                if (cashGold3xPacksDialog.isShowing())
                                    cashGold3xPacksDialog.cancel();

                            cashGold3xPacksDialog = new CashGold3xPacksDialog(this);
                            cashGold3xPacksDialog.setOnCashGoldDialogListener(new CashGold3xPacksDialog.OnCashGoldDialogListener() {
                                @Override
                                public void onActNowButtonPressed() {
                                    viewModel.hideTripleOfferPopup();
                                    // The combined offer opens the gold tab unless only the cash
                                    // items carry a triple offer; see getRightTab.
                                    ShopTabsView.Section rightTab = getRightTab(listGoldItem, listCashItem);
                                    gotoSpecificTabShopActivity(rightTab, "initialize_cash_tab");
                                }

                                @Override
                                public void onSkipButtonPressed() {
                                    viewModel.hideTripleOfferPopup();
                                }

                                @Override
                                public void onTimeFinished() {
                                    // When the offer timer runs out, the dialog is dismissed
                                    // without telling the view model.
                                    cashGold3xPacksDialog.dismiss();
                                }
                            });
                            cashGold3xPacksDialog.show();
                        }
                        return null;
                    })
                    .subscribe(aVoid -> {
                    }));

        // The inactive-club dialog appears only for a true value.
        subscription.add(viewModel.getInactiveClubResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((showInactiveClubDialog) -> {
                    if (showInactiveClubDialog)
                        showInactiveClubDialog();
                }));

        // A logout response ends the session and then clears the application's data models.
        subscription.add(viewModel.getLogoutResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((logoutResponse) -> {
                    logout();
                    ((LigaUltrasApp) getApplicationContext()).deleteDataModels();
                }));

        subscription.add(viewModel.getAcceptedTransferOfferResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((acceptedOfferResponse) -> Toast.makeText(this, R.string.transfer_offer_is_accepted,Toast.LENGTH_SHORT).show()));

        // First step after the server accepts an initial payment: purchases are queried again and
        // each one is sent as a confirm request (consumeAll false, isConfirm true). doOnError logs
        // an analytics event before an error reaches the subscriber.
        subscription.add(viewModel.getInitialPaymentResponse()
                .subscribeOn(Schedulers.io())
                .doOnError((throwable ) -> {
                    Log.d(TAG2, "getInitialPaymentResponse error " + throwable.getMessage() );
                    Bundle bundle = new Bundle();
                    String name = "payment_home_initial_error";
                    mFirebaseAnalytics.logEvent(name, bundle);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((initialPaymentResponse) -> {
                    queryPurchasesAndConsume(false, true);
                }));
        // Last step: once the server confirms, the progress dialog is hidden and every owned
        // in-app purchase is consumed so it can be bought again.
        subscription.add(viewModel.getConfirmPaymentResponse()
                .subscribeOn(Schedulers.io())
                .doOnError((throwable ) -> {
                    Bundle bundle = new Bundle();
                    String name = "payment_home_confirm_error";
                    mFirebaseAnalytics.logEvent(name, bundle);
                    Log.d(TAG2, "getConfirmPaymentResponse error " + throwable.getMessage() );
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((confirmPaymentResponse) -> {
                    hideNewPurchaseDialog();
                    queryPurchasesAndConsume(true, true);
                }));
        subscription.add(viewModel.getBuyEnergyRefillResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((buyEnergyResponse) -> {
                })
        );

        subscription.add(viewModel.getItemBoughtSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((buyStyleResponse) -> Toast.makeText(this, R.string.item_is_succesfully_bought, Toast.LENGTH_SHORT).show())
        );
        subscription.add(viewModel.getRemovePopupCacheResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((removePopupResponse) -> {}));

        // init data
        viewModel.initializeMenuData();
        viewModel.initializeClubData();
        viewModel.initializeCompetitionData();
        viewModel.initializeNewsData();
        viewModel.initializeNewsFeedData();
        viewModel.initializeTrainingData();
        viewModel.initializeUserData();
        viewModel.initializeUserCareerData();
        viewModel.initializeBetsData();
        viewModel.initializeMessagesData();
        viewModel.initializeChallengesData();
        viewModel.updateShopTabs();
    }
    /**
     * True as soon as one gold item has the triple offer type; an empty list returns false.
     */
    private Boolean getBuyGoldPack(List<GoldItem> listGoldItem) {
        for (GoldItem gold: listGoldItem) {
            if(gold.getOfferType() == TRIPLE_OFFER) {
                return true;
            }
        }
        return false;
    }
    /**
     * Same check as getBuyGoldPack, for cash items.
     */
    private Boolean getBuyCashPack(List<CashItem> listGoldItem) {
        for (CashItem gold: listGoldItem) {
            if(gold.getOfferType() == TRIPLE_OFFER) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses CASH only when cash has a triple offer and gold has none. Example: gold yes, cash
     * yes gives GOLD; gold no, cash yes gives CASH; neither gives GOLD.
     */
    private ShopTabsView.Section getRightTab(List<GoldItem> listGoldItem, List<CashItem> listCashItem) {
        ShopTabsView.Section section = ShopTabsView.Section.GOLD;
        boolean getBuyGoldPack = getBuyGoldPack(listGoldItem);
        boolean getBuyCashPack = getBuyCashPack(listCashItem);
        if(!getBuyGoldPack && getBuyCashPack) {
            section = ShopTabsView.Section.CASH;
        }
        return section;
    }

    /**
     * Level, salary and new max energy are shown as text; collecting asks the view model to
     * refresh everything.
     */
    private void showLevelUpDialog(int levelUp, int levelUpSalary, int newMaxEnergy, int currentLevel, boolean isAgentActive) {
        LevelUpDialog dialog = new LevelUpDialog(this);
        dialog.setInfo(Integer.toString(levelUp), Integer.toString(levelUpSalary), Integer.toString(newMaxEnergy), currentLevel, isAgentActive);
        dialog.setOnCollectButtonPressedListener(() -> viewModel.updateAllInfo());
        dialog.show();
    }


    private void showInactiveClubDialog() {
        InactiveClubDialog inactiveClubDialog = new InactiveClubDialog(this);
        inactiveClubDialog.show();
    }

    /**
     * A null current tag never matches, so calls made before the first fragment switch return
     * false.
     */
    private boolean isCurrentFragment(String tag) {
        if (currentFragmentTag == null)
            return false;
        else
            return currentFragmentTag.equals(tag);
    }
    @Override
    protected void onPause() {
        // Dropped before super.onPause so no stream handler touches dialogs or fragments while the
        // activity is paused.
        unbind();
        super.onPause();
    }

    /**
     * Relies on bind having run in onResume, which always comes before onPause in the activity
     * lifecycle.
     */
    private void unbind() {
        subscription.unsubscribe();
    }


    /**
     * Checked in order: challenges honours the lock flag, the add-player screen returns to Club,
     * the menu clears data models and closes the whole task, an activity opened from a match uses
     * the default back, and any other section returns to the menu.
     */
    @Override
    public void onBackPressed() {
        if (isCurrentFragment(Section.CHALLENGES.getTag())) {
            if (challengeBackButtonFlag)
                switchToFragment(Section.MENU);
        } else if (isCurrentFragment(Section.ADDPLAYERMANAGER.getTag())) {
            switchToFragment(Section.CLUB);
        } else if (isCurrentFragment(Section.MENU.getTag())) {
            ((LigaUltrasApp) getApplicationContext()).deleteDataModels();
            // finishAffinity closes this activity and every activity below it in the same task.
            finishAffinity();
        } else if (cameFromMatchScreen) {
            super.onBackPressed();
        } else {
            // The tutorial step moves forward before the switch, and the switch itself calls
            // checkTutorialAdvance again.
            checkTutorialAdvance();
            switchToFragment(Section.MENU);
        }
    }

    /**
     * Refreshes all data only when Settings is the fragment being left; a null current tag throws
     * inside the try and is ignored.
     */
    public void refreshOnSettingsExit() {
        try {
            if (currentFragmentTag.equals(Section.SETTINGS.getTag())) {
                viewModel.updateAllInfo();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1313 is the request code used by gotoChangeClubActivity, so only a successful club
        // change shows the toast and reloads all data.
        if (requestCode == 1313 && resultCode == RESULT_OK) {
            Toast.makeText(this, R.string.change_club_successful, Toast.LENGTH_SHORT).show();
            viewModel.updateAllInfo();
        }
    }



    ///PAYMENT START
    ///

    private void setupInAppBilling() {
        // Pending purchases are enabled, and this activity is the update listener; the connection
        // is asynchronous, so nothing billing-related runs until onBillingSetupFinished.
        mBillingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // The BillingClient is ready. You can query purchases here.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    // On a ready connection, any owned in-app purchases are sent to the server as
                    // initial payment requests with their product id and token, which picks up
                    // purchases left unfinished earlier.
                    queryPurchasesAndConsume(false, false);
                }
                else{
                    Bundle bundle = new Bundle();
                    String name = "payment_home_nok_" + billingResult.getResponseCode();
                    mFirebaseAnalytics.logEvent(name, bundle);
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is only logged as an analytics event.
                Bundle bundle = new Bundle();
                String name = "payment_home_disconnected";
                mFirebaseAnalytics.logEvent(name, bundle);
            }
        });

    }

    /**
     * Handles the result of a purchase flow: OK with purchases starts verification and
     * acknowledgement, a cancel or a general error hides the progress dialog, and an already-owned
     * item re-runs the initial reporting pass.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Shown before the loop and hidden again by later steps such as a failed signature
            // check, sendPurchaseRequest2 or consume.
            showNewPurchaseDialog();
            for (Purchase purchase : purchases) {
                // A purchase whose JSON doesn't verify against the app's public key is neither
                // acknowledged nor reported.
                if (verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    // Already-acknowledged purchases are skipped in this pass; only new ones are
                    // acknowledged and then reported.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        try {
                            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                                    new AcknowledgePurchaseResponseListener() {
                                        @Override
                                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                // Only the first product id of the purchase is
                                                // reported, and only after Play has accepted the
                                                // acknowledgement.
                                                sendPurchaseRequest2(purchase.getProducts().get(0));
                                            }
                                            else{
                                                Bundle bundle = new Bundle();
                                                String name = "payment_home_nok";
                                                mFirebaseAnalytics.logEvent(name, bundle);
                                            }
                                        }
                                    });
                        }
                        catch (Exception ex){

                        }
                    }

                } else {
                    hideNewPurchaseDialog();
                }
            }
        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
            Log.d(TAG2, "onPurchasesUpdated USER_CANCELED");
            hideNewPurchaseDialog();
        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            Log.d(TAG2, "onPurchasesUpdated ITEM_ALREADY_OWNED");
            Bundle bundle = new Bundle();
            String name = "payment_home_itemalreadyowned";
            mFirebaseAnalytics.logEvent(name, bundle);
            // The owned item is reported again as an initial payment, so it goes through the
            // confirm and consume steps and can be bought once more.
            queryPurchasesAndConsume(false, false);
        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR){
            Log.d(TAG2, "onPurchasesUpdated ERROR");
            Bundle bundle = new Bundle();
            String name = "payment_home_error";
            mFirebaseAnalytics.logEvent(name, bundle);
            hideNewPurchaseDialog();
        }
    }

    /**
     * The base64 public key comes from the string resources; verifyPurchase checks that signature
     * and signed data match that key.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        String base64Key = getString(R.string.in_app_billing_public_key);
        return Security.verifyPurchase(base64Key, signedData, signature);
    }

    /**
     * Three modes: consumeAll consumes every owned purchase; otherwise isConfirm sends a confirm
     * request per purchase with an HMAC payload, or, when false, an initial request with the
     * product id and token.
     */
    private void queryPurchasesAndConsume(Boolean consumeAll, Boolean isConfirm){

        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                (billingResult, list) -> {
                    // No owned purchases means there is nothing left to report or consume, so the
                    // progress dialog is hidden.
                    if(!list.isEmpty()){
                        if(consumeAll){
                            for (Purchase purchase : list) {
                                consume(purchase.getPurchaseToken(), purchase.getDeveloperPayload());
                            }
                        }
                        else{
                            try{
                                for (Purchase purchase : list) {
                                    // The payload is the HMAC of currentPayload when a purchase
                                    // flow in this instance set it, and otherwise of the purchase
                                    // token.
                                    String payload = "";
                                    if(currentPayload != null){
                                        payload = PaymentUtils.generateHmacMd5FromStr(this, currentPayload);
                                    }
                                    else{
                                        payload = PaymentUtils.generateHmacMd5FromStr(this, purchase.getPurchaseToken());
                                    }

                                    if(isConfirm){
                                        viewModel.sendConfirmPaymentRequest(purchase.getOrderId(), payload, purchase.getPurchaseToken());
                                    }
                                    else{
                                        viewModel.sendInitialPaymentRequest(purchase.getProducts().get(0), purchase.getPurchaseToken());
                                    }
                                }
                            }
                            catch (Exception ex){
                                // Any exception stops the remaining purchases in this pass and is
                                // logged with its message in the event name.
                                Bundle bundle = new Bundle();
                                String name = "payment_home_" + ex.getMessage();
                                mFirebaseAnalytics.logEvent(name, bundle);
                            }
                        }
                    }
                    else{
                        hideNewPurchaseDialog();
                    }
                });
    }

    /**
     * Consumes one purchase by its token; the progress dialog is hidden on any result, and only an
     * OK result shows the success toast.
     */
    private void consume(String purchaseToken, String generatedPayload){
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        ConsumeResponseListener listener = (billingResult, s) -> {
            hideNewPurchaseDialog();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Handle the success of the consume operation.
                Toast.makeText(this, "Purchase Successfully", Toast.LENGTH_SHORT).show();
            }
            else{
                Bundle bundle = new Bundle();
                String name = "payment_home_consume_error";
                mFirebaseAnalytics.logEvent(name, bundle);
            }
        };

        mBillingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Looks up one in-app product by id and starts a billing flow for each detail returned; the
     * result comes back through onPurchasesUpdated.
     */
    public void sendPurchaseRequest(String itemId){

        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(itemId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        mBillingClient.queryProductDetailsAsync(params,(billingResult, productDetailsList) -> {
            try {
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    for (ProductDetails productDetails : productDetailsList) {
                        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails)
                                                .build()
                                );


                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();
                        mBillingClient.launchBillingFlow(this, billingFlowParams);
                    }
                }
            }
            catch (Exception ex){
                Bundle bundle = new Bundle();
                String name = "home_error_sendPurchaseRequest";
                mFirebaseAnalytics.logEvent(name, bundle);
            }

        });
    }

    /**
     * Runs after Play acknowledges a purchase: hides the progress dialog, stores the item id and a
     * new random payload, and sends the initial request whose response starts the confirm pass.
     */
    public void sendPurchaseRequest2(String itemId){
        hideNewPurchaseDialog();
        currentItemId = itemId;
        currentPayload = PaymentUtils.generateRandomString();

        viewModel.sendInitialPaymentRequest(currentItemId, currentPayload);
    }
    ///
    ///PAYMENT END



    private void checkTutorialAdvance() {
        SessionManager sessionManager = SessionManager.getInstance(this);
        if (sessionManager.getTutorialStep() == 1) {
            if (this.viewModel != null) {
                sessionManager.incrementTutorialStep();
                this.viewModel.sendDoneTutorial();
            }
        } else if (sessionManager.getTutorialStep() == 5) {
            sessionManager.incrementTutorialStep();
        }
    }

    /**
     * Opens club registration in change-club mode; the result arrives in onActivityResult with
     * request code 1313.
     */
    private void gotoChangeClubActivity() {
        Intent intent = new Intent(this, RegisterClubActivity.class);
        intent.putExtra("change_club_request", true);
        startActivityForResult(intent, 1313);
    }

    /**
     * Public entry point that opens the divisions ranking section.
     */
    public void gotoDivisionRankings() {
        switchToFragment(Section.DIVISIONS);
    }

    /**
     * Treats the message as a string resource name in this package; getIdentifier returns 0 when
     * no such resource exists, and then the raw message is returned.
     */
    private String getLangError(String message) {
        String packageName = this.getPackageName();
        int resId = this.getResources().getIdentifier(message, "string", packageName);

        if (resId != 0)
        {
            return getString(resId);
        }
        else
            return message;
    }

    /**
     * Public hook that starts the change-club flow and waits for its result.
     */
    public void onClubBtnPressed() {
        this.gotoChangeClubActivity();
    }


    private void setupDivisionList() {
        allDivisionList = new ArrayList<>();
        allDivisionList.add(new Division("Legendary I", "Legendary", 1, 61, R.drawable.division_6));
        allDivisionList.add(new Division("Legendary II", "Legendary", 2, 62, R.drawable.division_6));
        allDivisionList.add(new Division("Legendary III","Legendary",3, 63, R.drawable.division_6));
        allDivisionList.add(new Division("Diamond I","Diamond",1,51, R.drawable.division_5));
        allDivisionList.add(new Division("Diamond II","Diamond",2,52, R.drawable.division_5));
        allDivisionList.add(new Division("Diamond III","Diamond",3, 53, R.drawable.division_5));
        allDivisionList.add(new Division("Platinum I","Platinum",1,41, R.drawable.division_4));
        allDivisionList.add(new Division("Platinum II", "Platinum",2, 42, R.drawable.division_4));
        allDivisionList.add(new Division("Platinum III","Platinum",3,43, R.drawable.division_4));
        allDivisionList.add(new Division("Gold I", "Gold",1,31, R.drawable.division_3));
        allDivisionList.add(new Division("Gold II", "Gold",2,32, R.drawable.division_3));
        allDivisionList.add(new Division("Gold III", "Gold",3,33, R.drawable.division_3));
        allDivisionList.add(new Division("Silver I","Silver",1,21, R.drawable.division_2));
        allDivisionList.add(new Division("Silver II","Silver",2,22, R.drawable.division_2));
        allDivisionList.add(new Division("Silver III","Silver",3,23, R.drawable.division_2));
        allDivisionList.add(new Division("Bronze I","Bronze",1,11, R.drawable.division_1));
        allDivisionList.add(new Division("Bronze II","Bronze",2,12, R.drawable.division_1));
        allDivisionList.add(new Division("Bronze III","Bronze",3,13, R.drawable.division_1));
        // Common carries index 0 and sits last, at position 18.
        allDivisionList.add(new Division("Common", "Common", 1,0, R.drawable.division_0));
        Helper.setAllDivisionList(allDivisionList);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returns TAG as this activity's name for BaseActivity.
     */
    @Override
    protected String getActivityName() {
        return TAG;
    }

}
