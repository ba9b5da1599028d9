/*
 * Runs the live match screen. onCreate builds a MatchActivityViewModel from the application's data
 * models. It opens login when the session access token is empty, and otherwise asks the view model
 * to load the match whose id came in the intent. setupViews pushes the base MatchFragment and
 * wires the status bar and the bottom-area toggles, which push or pop one panel fragment at a time
 * on the back stack. Between onResume and onPause, bind subscribes to the view model's streams and
 * unbind drops them all. Errors become dialogs or toasts, end-of-play events drive a timed chain
 * of dialogs, and payment responses feed the billing flow inherited from PaymentActivity.
 */
package com.veldanix.ligaultras.match;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.match.model.EndPlayCurrent;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfluence;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.response.EndPlayResponse;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.base.PaymentActivity;
import com.veldanix.ligaultras.customviews.MatchBottomAreaView;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.customviews.StatusBarView;
import com.veldanix.ligaultras.error.LigaUltrasError;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.loginregister.LoginActivity;
import com.veldanix.ligaultras.match.dialog.EndPhaseDialog;
import com.veldanix.ligaultras.match.dialog.FinalWhistleDialog;
import com.veldanix.ligaultras.match.dialog.GoalAlertDialog;
import com.veldanix.ligaultras.match.fragment.InfluenceBonusFragment;
import com.veldanix.ligaultras.match.fragment.MatchFragment;
import com.veldanix.ligaultras.match.fragment.MatchPlayersFragment;
import com.veldanix.ligaultras.match.fragment.MatchSalaryFragment;
import com.veldanix.ligaultras.match.viewmodel.MatchActivityViewModel;
import com.veldanix.ligaultras.popups.EnergyDialog;
import com.veldanix.ligaultras.popups.WarningDialog;

import butterknife.BindView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchActivity extends PaymentActivity {


    /**
     * Intent extra key for the match. Its value is read as a string and parsed with
     * Integer.parseInt, so when present it must hold a decimal integer.
     */
    public static final String MATCH_ID_KEY = "match_id";
    public static final String TAG = "MatchActivity";
    public static final String TAG2 = "testache";

    public static final int USER_MIN_LEVEL_TO_PLAY = 2;
    public static final int USER_MIN_LEVEL_TO_SPRINT = 5;
    public static final double SCREEN_HEIGHT = 0;
    /**
     * Assigned in initViewModel, which must run before anything in onCreate that reads it.
     */
    private LigaUltrasApp app;
    private MatchActivityViewModel viewModel;

    private CompositeSubscription subscription;
    @BindView(R.id.match_statusbar)
    StatusBarView statusBar;

    @BindView(R.id.match_bottom_area)
    MatchBottomAreaView matchBottomAreaView;

    /**
     * True only between onResume and onPause. popFragment checks it, so a back-stack pop is not
     * attempted while the activity is paused.
     */
    private boolean isInFront;
    /**
     * Shared by the attacking-club dialog and the end-of-play sequence. It is created on first
     * use, reused afterwards, and cancelled in onPause.
     */
    private EndPhaseDialog endPhaseDialog;
    /**
     * -1 means no match is known yet. It is set from the intent extra or from each non-null match
     * emitted by getMatchInfo, and bind uses it to request fresh match data on every resume.
     */
    private int currentMatchId = -1;
    private BillingClient mBillingClient;
    /**
     * Kept so pushFragment can skip re-adding the base fragment when the activity is recreated
     * with saved state.
     */
    private Bundle savedInstanceState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked only below Android O (API 26); newer versions keep whatever
        // orientation the system or manifest gives.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.savedInstanceState = savedInstanceState;

        setContentView(R.layout.activity_match);
        // Must run before the session check, because it assigns app, which
        // SessionManager.getInstance receives.
        initViewModel();

        if (getIntent() != null) {
            String matchId = getIntent().getStringExtra(MATCH_ID_KEY);

            // An empty access token means there is no logged-in session. The match is then not
            // loaded and login is started, but this activity is not finished here.
            if (SessionManager.getInstance(app).getAccessToken().equals("")) {
                gotoLoginActivity();
            } else {
                // A null extra leaves currentMatchId at -1, while the null id is still passed to
                // the view model. A non-numeric extra makes parseInt throw.
                if (matchId != null) {
                    currentMatchId = Integer.parseInt(matchId);
                }
                viewModel.initializeAllDataFromNotification(matchId);
            }

        }
        overridePendingTransition(R.anim.fade_in_long, R.anim.fade_out_short);

        getScreenDimension();
    }

    /**
     * Casts the application context to LigaUltrasApp and passes its seven data models to the view
     * model, so the view model works on the app-wide models.
     */
    private void initViewModel() {
        app = (LigaUltrasApp) getApplicationContext();

        viewModel = new MatchActivityViewModel(
                app.getMatchDataModel(),
                app.getNewsDataModel(),
                app.getUserDataModel(),
                app.getClubDataModel(),
                app.getCompetitionsDataModel(),
                app.getTrainingDataModel(),
                app.getShopDataModel()
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void setupViews() {


            // When the extras carry a "name", an analytics event named notification_<name>_clicked
            // is logged. For example, a name of goal logs notification_goal_clicked.
            Bundle b = getIntent().getExtras();
            if (b != null) {
                Log.d("MatchActivity","bundle "+b);
                if (b.getString("name")!=null) {
                    String nameEvent = "notification_"+b.getString("name")+"_clicked";
                    Log.d("MatchActivity","nameEvent "+nameEvent);
                    mFirebaseAnalytics.logEvent(nameEvent, null);
                }
            }

        statusBar.setOnBackButtonClickListener(this::onBackPressed);
        // The shop button always opens the gold section. An icon click opens the shop section for
        // that icon.
        statusBar.setOnShopButtonClickListener(() -> gotoShopActivity(ShopTabsView.Section.GOLD));
        statusBar.setIconClickListener(new StatusBarView.IconClickListener() {
            @Override
            public void onIconClicked(final ShopTabsView.Section type) {
                gotoShopActivity(type);
            }

            @Override
            public void onIconClickedGoSection(HomeActivity.Section section) {
                // The section argument is not read. Any section click opens HomeActivity with the
                // same GoToTraining extra and closes this screen.
                Intent intent = new Intent(MatchActivity.this, HomeActivity.class);
                intent.putExtra("GoToTraining", "yes");
                startActivity(intent);
                finish();
            }
        });
        // Each bottom-area toggle pushes its panel when checked and pops the top back-stack entry
        // when unchecked, so unchecking relies on that panel being on top.
        matchBottomAreaView.setOnMatchPlayersButtonClickListener(isChecked -> {
            if (isChecked) {
                pushFragment(new MatchPlayersFragment(), true);
            } else {
                popFragment();
            }
        });
        matchBottomAreaView.setOnInfluenceBonusButtonClickListener(isChecked -> {
            if (isChecked) {
                pushFragment(new InfluenceBonusFragment(), true);
            } else {
                popFragment();
            }
        });
        matchBottomAreaView.setOnMatchSalaryButtonClickListener(isChecked -> {
            if (isChecked) {
                pushFragment(new MatchSalaryFragment(), true);
            } else {
                popFragment();
            }
        });
        // Pushed without the slide animation, which is how pushFragment knows to skip it after
        // recreation.
        pushFragment(MatchFragment.getInstance(), false);
    }

    /**
     * Closes the influence panel through the bottom area's influence button handler instead of
     * touching the back stack here.
     */
    public void closeInfluenceBonusFragment() {
        matchBottomAreaView.onBtnInfluenceBonusPressed();
    }

    /**
     * While savedInstanceState is non-null, the base fragment is not pushed again, because the
     * restored back stack already holds it. Panel toggles still push.
     */
    private void pushFragment(BaseFragment fragment, boolean isHorizontalAnimation) {
        // isHorizontalAnimation is true only for panel toggles; the base MatchFragment passes
        // false.
        if (savedInstanceState == null || isHorizontalAnimation) {
            // Close the bottom-area panel currently on top before opening another one
            if (fragment.getFragmentTag().equals("MatchPlayersFragment")
                    && getTagFromTopOfFragmentStack().equals("InfluenceBonusFragment")) {
                // For example, opening MatchPlayersFragment while InfluenceBonusFragment is on top
                // presses the influence button first. Pairs not listed, such as any panel opened
                // over MatchFragment, trigger nothing.
                matchBottomAreaView.onBtnInfluenceBonusPressed();
            } else if (fragment.getFragmentTag().equals("InfluenceBonusFragment")
                    && getTagFromTopOfFragmentStack().equals("MatchPlayersFragment")) {
                matchBottomAreaView.onBtnMatchPlayersPressed();
            } else if (fragment.getFragmentTag().equals("MatchPlayersFragment")
                    && getTagFromTopOfFragmentStack().equals("MatchSalaryFragment")) {
                matchBottomAreaView.onBtnMatchSalaryPressed();
            } else if (fragment.getFragmentTag().equals("InfluenceBonusFragment")
                    && getTagFromTopOfFragmentStack().equals("MatchSalaryFragment")) {
                matchBottomAreaView.onBtnMatchSalaryPressed();
            } else if (fragment.getFragmentTag().equals("MatchSalaryFragment")
                    && getTagFromTopOfFragmentStack().equals("InfluenceBonusFragment")) {
                matchBottomAreaView.onBtnInfluenceBonusPressed();
            } else if (fragment.getFragmentTag().equals("MatchSalaryFragment")
                    && getTagFromTopOfFragmentStack().equals("MatchPlayersFragment")) {
                matchBottomAreaView.onBtnMatchPlayersPressed();
            }

            // No transaction is started while the activity is finishing.
            if (!isFinishing()) {
                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                if (isHorizontalAnimation) {
                    // Arguments are enter, exit, pop-enter and pop-exit. The panel slides up from
                    // the bottom on push and back down on pop, and the two zeros leave the
                    // fragment underneath unanimated.
                    ft.setCustomAnimations(R.anim.enter_from_bottom, 0, 0, R.anim.exit_to_bottom);
                }

                // Fragments are added, not replaced, so the base fragment stays underneath the
                // panel. The tag is also used as the back-stack entry name, which
                // getTagFromTopOfFragmentStack reads back.
                ft.add(R.id.match_fragment_container, fragment, fragment.getFragmentTag());
                ft.addToBackStack(fragment.getFragmentTag());
                // Allows the commit even after state has been saved, at the cost that the
                // transaction may be lost if the activity is later restored.
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Returns the name of the top back-stack entry, or an empty string when the stack is empty.
     * With three entries the count minus one gives index 2.
     */
    private String getTagFromTopOfFragmentStack() {
        final int fragmentsCount = getSupportFragmentManager().getBackStackEntryCount() - 1;
        String tag;

        if (fragmentsCount == -1) {
            tag = "";
        } else {
            tag = getSupportFragmentManager().getBackStackEntryAt(fragmentsCount).getName();
        }
        return tag;
    }

    private void popFragment() {
        if (isInFront) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Does not call super, so back never pops panel fragments. It refreshes news data, opens
     * HomeActivity when this is the only activity in its task, and then always finishes.
     */
    @Override
    public void onBackPressed() {
            viewModel.updateNewsData();
        if (isTaskRoot()) {
            gotoHomeActivity();
        }

        finish();
    }

    private void gotoHomeActivity() {
        startActivity(new Intent(MatchActivity.this, HomeActivity.class));
    }

    private void gotoLoginActivity() {
        startActivity(new Intent(MatchActivity.this, LoginActivity.class));
    }

    /**
     * Drops all subscriptions first, so no stream callback shows a dialog while the activity is
     * paused. Any end-phase dialog is then cancelled.
     */
    @Override
    protected void onPause() {
        super.onPause();

        unbind();
        isInFront = false;

        if (endPhaseDialog != null) {
            endPhaseDialog.cancel();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        isInFront = true;
        // Runs on every resume and creates a fresh CompositeSubscription. It must be paired with
        // unbind in onPause, because an unsubscribed composite cannot take new subscriptions.
        bind();

    }

    private void bind() {
        subscription = new CompositeSubscription();

        // Each error type gets one response. Missing cash or gold opens a warning whose confirm
        // button goes to the matching shop section. Missing energy updates the view model's timer
        // and offers a refill purchase. Expired token and maintenance show a toast and log out. A
        // finished phase only shows a toast. Any other error closes the purchase dialog and shows
        // a generic error.
        subscription.add(
                viewModel
                        .getLigaUltrasError()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ligaUltrasError -> {
                            if (ligaUltrasError.getErrorType() == LigaUltrasError.Type.NO_CASH) {
                                final WarningDialog warningDialog = new WarningDialog(MatchActivity.this,
                                        WarningDialog.DialogType.NO_CASH);
                                warningDialog.setConfirmButtonClickListener(() -> gotoShopActivity(ShopTabsView.Section.CASH));
                                warningDialog.show();
                            } else if (ligaUltrasError.getErrorType() == LigaUltrasError.Type.NO_GOLD) {
                                final WarningDialog warningDialog = new WarningDialog(MatchActivity.this,
                                        WarningDialog.DialogType.NO_GOLD);
                                warningDialog.setConfirmButtonClickListener(() -> gotoShopActivity(ShopTabsView.Section.GOLD));
                                warningDialog.show();
                            } else if (ligaUltrasError.getErrorType() == LigaUltrasError.Type.NO_ENERGY) {
                                viewModel.updateNoEnergy(ligaUltrasError.getRemainingTimeToUpdateEnergy());
                                final EnergyDialog energyDialog = new EnergyDialog(MatchActivity.this);
                                energyDialog.setFields(ligaUltrasError.getRemainingTimeToUpdateEnergy());
                                energyDialog.setEnergyPurchaseBtnClickListener(() -> {
                                    viewModel.sendBuyEnergyRefillRequest();
                                    energyDialog.cancel();
                                });
                                energyDialog.setEnergyDialogClosedListener(() -> {
                                });
                                energyDialog.show();

                            } else if (ligaUltrasError.getErrorType() == LigaUltrasError.Type.EXPIRED_TOKEN) {
                                Toast.makeText(MatchActivity.this, R.string.token_expired_message, Toast.LENGTH_SHORT).show();
                                logout();
                            } else if (ligaUltrasError.getErrorType() == LigaUltrasError.Type.MAINTENANCE) {
                                Toast.makeText(MatchActivity.this, R.string.server_maintenance_message, Toast.LENGTH_SHORT).show();
                                logout();
                            } else if (ligaUltrasError.getErrorType() == LigaUltrasError.Type.MATCH_PHASE_FINISHED) {
                                Toast.makeText(MatchActivity.this, ligaUltrasError.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                hideNewPurchaseDialog();
                                new WarningDialog(MatchActivity.this, WarningDialog.DialogType.OTHER, "ERROR", ligaUltrasError.getErrorMessage()).show();
                            }

                        })
        );

        subscription.add(
                viewModel
                        .shouldRefreshMatchInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(shouldRefresh -> {

                        })
        );

        // At the end of a live phase, the phase info is paired with the latest match; nothing
        // happens until getMatchInfo has emitted once. The home club is shown as attacking when
        // phase info or influence is null, or when home influence is strictly greater. A tie such
        // as 50 to 50 shows the away club.
        subscription.add(
                viewModel
                        .getLiveMatchPhaseInfoAtTheEndOfPhase()
                        .withLatestFrom(viewModel.getMatchInfo(), (MatchPhaseInfo phaseInfo, Match match) -> {
                            boolean homeAttacking = true;
                            if (phaseInfo != null && phaseInfo.getInfluence() != null) {
                                MatchPhaseInfluence influence = phaseInfo.getInfluence();
                                if (influence.getHome() > influence.getAway()) {
                                    homeAttacking = true;
                                } else {
                                    homeAttacking = false;
                                }
                            }

                            String text;
                            String imageUrl;
                            if (homeAttacking) {
                                // Every occurrence of "/png" is removed from the logo URL before
                                // it is passed to the dialog.
                                imageUrl = match.getHomeClub().getLogoUrl().replace("/png", "");
                                text = "<strong>" + match.getHomeClub().getName() + "</strong>";

                            } else {
                                imageUrl = match.getAwayClub().getLogoUrl().replace("/png", "");
                                text = "<strong>" + match.getAwayClub().getName() + "</strong>";
                            }
                            showAttackingClubDialog(imageUrl, text + " is attacking...",
                                    phaseInfo != null ? phaseInfo.getPhaseStartingMinute() : 0);

                            // The combiner returns null and the subscriber only logs, so showing
                            // the dialog is the real effect of this chain.
                            return null;

                        })
                        .subscribe(s -> {
                            Log.d(TAG, "Match live");


                        })
        );

        subscription.add(
                viewModel
                        .getEndPlayResponse()
                        .withLatestFrom(
                                viewModel.getMatchInfo(),
                                viewModel.getPhaseMinute(),
                                viewModel.getUserClubId(),
                                (EndPlayResponse matchPlayResponse, Match match, Integer minute, Integer userClubId) -> {

                                    // Each end-play response is combined with the latest match,
                                    // phase minute and user club id, and nothing runs until all
                                    // three have emitted. The logo is the home club's when its id
                                    // equals the attacking club id, otherwise the away club's.
                                    EndPlayCurrent currentPlay = matchPlayResponse.getCurrentPlay();
                                    String clubLogoUrl;
                                    if (match.getHomeClub().getId() == currentPlay.getAttackingClubId()) {
                                        clubLogoUrl = match.getHomeClub().getLogoUrl().replace("/png", "");
                                    } else {
                                        clubLogoUrl = match.getAwayClub().getLogoUrl().replace("/png", "");
                                    }

                                    // userPlayer is true when the user's own club made the play,
                                    // and is passed on to the goal alert.
                                    if (currentPlay.getAttackingClubId() == userClubId) {
                                        showEndPhaseDialogs(minute, clubLogoUrl, matchPlayResponse, true);
                                    } else {
                                        showEndPhaseDialogs(minute, clubLogoUrl, matchPlayResponse, false);
                                    }

                                    return null;
                                }
                        )
                        .subscribe(
                                o -> {
                                }
                        )
        );

        subscription.add(
                viewModel
                        .subscribeToPeriodicUpdates()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                refresh -> {
                                    Log.d(TAG, "Match info updated");
                                }
                        )
        );

        subscription.add(
                viewModel
                        .getUserLevel()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                userLevel -> {

                                }
                        )
        );

        subscription.add(
                viewModel.getBuyEnergyRefillResponse().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                buyEnergyRefillResponse -> {

                                }
                        )
        );

        subscription.add(
                viewModel.getItemBoughtSubject()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                itemBought -> {
                                    Toast.makeText(MatchActivity.this, "Item is successfully bought", Toast.LENGTH_SHORT).show();
                                }
                        )
        );

        // Keeps currentMatchId in step with the loaded match, so the next resume refreshes that id
        // even when the intent carried none.
        subscription.add(
                viewModel
                        .getMatchInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                match -> {
                                    if (match != null) {
                                        currentMatchId = match.getId();
                                    }
                                }
                        )
        );


        // Initial payment response: its token, with the item id held in PaymentActivity's
        // currentItemId, is passed to sendInAppBillingRequest. Errors are first logged to
        // analytics.
        subscription.add(
                viewModel
                        .getInitialPaymentResponse()
                        .subscribeOn(Schedulers.io())
                        .doOnError(err -> {
                            Log.d(TAG2,"getInitialPaymentResponse error "+err.getMessage());
                            Bundle b = new Bundle();
                            mFirebaseAnalytics.logEvent("payment_match_initial_error", b);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                initialMobilePaymentResponse -> {
                                    sendInAppBillingRequest(viewModel, MatchActivity.this.currentItemId, initialMobilePaymentResponse.getPaymentToken());
                                }
                        )
        );

        // Once the server confirms a payment, queryPurchasesAndConsume(true) runs; errors are
        // logged to analytics first.
        subscription.add(
                viewModel
                        .getConfirmPaymentResponse()
                        .subscribeOn(Schedulers.io())
                        .doOnError(err -> {
                            Bundle b = new Bundle();
                            mFirebaseAnalytics.logEvent("payment_match_response_error", b);
                            Log.d(TAG2,"getConfirmPaymentResponse error "+err.getMessage());
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    queryPurchasesAndConsume(true);
                                }
                        )
        );

        // Runs after all subscriptions exist, so the refreshed data reaches the subscribers above.
        // It is skipped while the id is still -1.
        if (currentMatchId != -1) {
            viewModel.updateMatchData(currentMatchId);
        }


    }

    /**
     * Reuses the shared dialog and overwrites its minute, text and logo each time before showing
     * it.
     */
    private void showAttackingClubDialog(String clubLogoUrl, String dialogMessage, int phaseMinute) {
        if (endPhaseDialog == null) {
            endPhaseDialog = new EndPhaseDialog(this);
        }

        endPhaseDialog.setPhaseMinute(phaseMinute);
        endPhaseDialog.setText(dialogMessage);
        endPhaseDialog.setClubLogo(clubLogoUrl);
        endPhaseDialog.show();
    }



    /**
     * Runs a timed sequence on a Handler in 3000 ms steps. The start story is shown first. After a
     * goal, the goal alert replaces it, then the end story follows. Three seconds later the dialog
     * closes and either the final whistle shows or the view model switches to the next phase. A
     * goal therefore takes 9 s in total and a play without a goal takes 6 s.
     */
    private void showEndPhaseDialogs(int minute,
                                     String clubLogoUrl,
                                     EndPlayResponse matchPlayResponse,
                                     boolean userPlayer) {

        // A response with no next play marks the match's final play.
        boolean isLastPlay = matchPlayResponse.getNextPlay() == null;
        EndPlayCurrent currentPlay = matchPlayResponse.getCurrentPlay();

        boolean scored = currentPlay.isScored();
        String endMessage = currentPlay.getEndPlayStory().getEnd();
        String dialogMessage = currentPlay.getEndPlayStory().getStart();

        Handler handler = new Handler();
        // Minute and logo are set only when the dialog is created here. A dialog already made by
        // showAttackingClubDialog keeps its earlier minute and logo.
        if (endPhaseDialog == null) {
            endPhaseDialog = new EndPhaseDialog(this);

            endPhaseDialog.setPhaseMinute(minute);
            endPhaseDialog.setClubLogo(clubLogoUrl);
        }

        GoalAlertDialog goalAlertDialog = new GoalAlertDialog(this, userPlayer, currentPlay.getScorer());
        FinalWhistleDialog finalWhistleDialog = new FinalWhistleDialog(this);
        // Closing the final-whistle dialog runs the same back handling as the back button, which
        // finishes this activity.
        finalWhistleDialog.setCloseButtonListener(this::onBackPressed);

        Runnable closeCurrentDialogAndOpenNext = () -> {
            // Any exception in a step is swallowed. If it occurs before the next postDelayed, the
            // rest of the sequence is not scheduled.
            try {


                endPhaseDialog.cancel();

                if (isLastPlay) {
                    finalWhistleDialog.show();
                } else {
                    viewModel.switchToNextLivePhase(matchPlayResponse);
                }
            } catch (Exception e) {

            }
        };

        Runnable closeEndPlayDialog = () -> {
            try {
                // The goal alert is only ever shown when scored is true, so it is cancelled only
                // in that case.
                if (scored) {
                    goalAlertDialog.cancel();
                }
                if (!endPhaseDialog.isShowing()) {
                    endPhaseDialog.show();
                }
                endPhaseDialog.setText(endMessage);
                handler.postDelayed(closeCurrentDialogAndOpenNext, 3000);
            } catch (Exception e) {

            }
        };

        Runnable closeEndPhaseDialog = () -> {
            try {
                endPhaseDialog.cancel();
                if (scored) {
                    goalAlertDialog.show();
                    handler.postDelayed(closeEndPlayDialog, 3000);
                }
            } catch (Exception e) {

            }
        };

        // First step: show the start story. The goal alert comes next only if the play scored;
        // otherwise the end story follows directly.
        handler.post(() -> {
            try {
                if (!endPhaseDialog.isShowing()) {
                    endPhaseDialog.show();
                }
                endPhaseDialog.setText(dialogMessage);

                if (scored) {
                    handler.postDelayed(closeEndPhaseDialog, 3000);
                } else {
                    handler.postDelayed(closeEndPlayDialog, 3000);
                }
            } catch (Exception e) {

            }
        });
    }


    /**
     * Needs bind to have run first. onPause follows onResume in the lifecycle, and onResume calls
     * bind.
     */
    private void unbind() {
        subscription.unsubscribe();
    }


    /**
     * Billing callbacks from PaymentActivity go to the view model. Its responses return through
     * the payment streams subscribed in bind.
     */
    @Override
    protected void sendConfirmPaymentRequest(final String itemName, final String purchaseToken, final String productId) {
        viewModel.sendConfirmPaymentRequest(itemName, purchaseToken, productId);
    }

    @Override
    protected void sendInitialPaymentRequest(final String orderId, final String itemName) {
        viewModel.sendInitialPaymentRequest(orderId, itemName);

    }


    private void getScreenDimension() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        int density = metrics.densityDpi;
        float xdpi = metrics.xdpi;
        float ydpi = metrics.ydpi;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideNewPurchaseDialog();
        // The billing connection is ended only if a client exists and is ready, and the reference
        // is then cleared.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    /**
     * The name reported to the base class, the same value as TAG.
     */
    @Override
    protected String getActivityName() {
        return TAG;
    }

}
