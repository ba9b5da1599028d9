/*
 * Shows the home screen's matches, bonuses, competition rewards and transfer offers, and turns
 * taps on them into view-model requests. setupListView builds the MatchesScreenAdapter and wires
 * its click listeners, the swipe refresh and a one-time tutorial tooltip. On resume, bind
 * subscribes to the view model's streams and pushes each result into the adapter, or opens
 * screens, dialogs and toasts on the main thread. On pause, the double-influence countdown is
 * cancelled and unbind drops every subscription held in the shared CompositeSubscription.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.model.Bonus;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.TransferOffer;
import com.veldanix.ligaultras.api.homescreen.response.BonusDetailsResponse;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.domain.TournamentType;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.MatchesScreenAdapter;
import com.veldanix.ligaultras.home.viewmodel.MatchesFragmentViewModel;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.popups.EndOfMatchDialog;
import com.veldanix.ligaultras.shop.ShopActivity;
import com.veldanix.ligaultras.utils.DateUtils;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MatchesFragment extends BaseFragment {

    public static final HomeActivity.Section SECTION = HomeActivity.Section.HOME;
    /**
     * Intent extra key under which gotoMatchActivity(int) passes the anniversary match id as a
     * decimal string.
     */
    public static final String MATCH_ID_KEY = "match_id";

    RelativeLayout playButton;

    RelativeLayout anniversaryBanner;

    StickyListHeadersListView stickyListHeadersListView;

    SwipeRefreshLayout swipeRefreshLayout;

    RelativeLayout doubleInfluenceContainer;

    TextView doubleInfluenceRemainingTime;

    /**
     * Two-part signal for the tutorial tooltip. The list reports its first layout pass, and the
     * adapter reports the anchor view and text of the chosen match; the tooltip is drawn only
     * after both have arrived.
     */
    public interface OnTooltipCanBeDrawnListener {
        void onListViewFinishedDrawing();
        void onFirstMatchFinishedDrawing(View anchorView, String message);
    }

    private CompositeSubscription subscription;
    private MatchesScreenAdapter matchesScreenAdapter;

    // View model
    private MatchesFragmentViewModel matchesViewModel;

    private OnTooltipCanBeDrawnListener tooltipCanBeDrawnListener;

    /**
     * Filled by splitMatches from the general match stream on each combined emission, reusing
     * these same list instances every time.
     */
    public List<Match> fixtureMatches = new ArrayList<>();
    public List<Match> internationalMatches = new ArrayList<>();
    public List<Match> friendlyMatches = new ArrayList<>();

    /**
     * Set by checkTutorial when the matches tutorial is not done yet, and consumed by the first
     * combined emission in bind so that a tooltip target is chosen only once.
     */
    private boolean checkTutorial = false;
    /**
     * Holds the running double-influence countdown, or null. startDoubleInfluenceTimer creates one
     * only while this is null, and cancelDoubleInfluenceTimer resets it.
     */
    private CountDownTimer cdTimerDoubleInfluence = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setupViews(View rootView) {
        setupListView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh view model is built each time the view is created. The click listeners from
        // setupListView read this field only at the moment a tap happens.
        matchesViewModel = getViewModel();
    }

    private void setupListView() {

        // The adapter reports the tooltip match's anchor view and message through this callback.
        // It forwards them only once tooltipCanBeDrawnListener is assigned, which happens further
        // down in this method.
        matchesScreenAdapter = new MatchesScreenAdapter(getContext(), (anchorView, message) -> {
            if (tooltipCanBeDrawnListener != null) {
                tooltipCanBeDrawnListener.onFirstMatchFinishedDrawing(anchorView, message);
            }
        });

        matchesScreenAdapter.setFixtureItemClickListener(
                new MatchesScreenAdapter.FixtureItemClickListener() {
                    @Override
                    public void onFixtureItemClicked(MatchState matchState, int matchId) {
                        // Taps on any match only ask the view model to update that match's data.
                        // MatchActivity is opened later, when getSuccessfulMatchResponse emits
                        // true in bind.
                        matchesViewModel.updateMatchData(matchId);
                    }

                    @Override
                    public void onClubInfoClicked(Club club) {
                        // Requests the other club's data. OtherClubActivity is started in bind
                        // whenever getSuccessfulOtherClubResponse emits, whatever the emitted
                        // value is.
                        matchesViewModel.getOtherClubDataRequest(club.getId());
                    }

                    @Override
                    public void onCompetitionIconClicked(String competitionId) {
                        goToCompetitionsScreen(competitionId);
                    }
                });

        matchesScreenAdapter.setFriendlyFixtureItemClickListener(
                new MatchesScreenAdapter.FriendlyFixtureItemClickListener() {
                    @Override
                    public void onFriendlyFixtureItemClicked(MatchState matchState, int matchId) {
                        matchesViewModel.updateMatchData(matchId);
                    }

                    @Override
                    public void onFriendlyClubInfoClicked(Club club) {
                        matchesViewModel.getOtherClubDataRequest(club.getId());
                    }
                });

        matchesScreenAdapter.setInternationalFixtureItemClickListener(
                new MatchesScreenAdapter.InternationalFixtureItemClickListener() {
                    @Override
                    public void onInternationalFixtureItemClicked(MatchState matchState, int matchId) {
                        matchesViewModel.updateMatchData(matchId);
                    }

                    @Override
                    public void onInternationalClubInfoClicked(Club club) {
                        matchesViewModel.getOtherClubDataRequest(club.getId());
                    }

                    @Override
                    public void onInternationalCompetitionIconClicked(String competitionId) {
                        goToCompetitionsScreen(competitionId);
                    }
                });

        matchesScreenAdapter.setNationalFixtureItemClickListener(
                new MatchesScreenAdapter.NationalFixtureItemClickListener() {
                    @Override
                    public void onNationalFixtureItemClicked(MatchState matchState, int matchId) {
                        matchesViewModel.updateMatchData(matchId);
                    }

                    @Override
                    public void onNationalClubInfoClicked(Club club) {
                        matchesViewModel.getOtherClubDataRequest(club.getId());
                    }

                    @Override
                    public void onNationalCompetitionIconClicked(String competitionId) {
                        goToCompetitionsScreen(competitionId);
                    }
                });

        matchesScreenAdapter.setMatchResultItemClickListener(
                bonus -> {
                    // Null bonuses are ignored. Sponsor bonuses are collected directly, while
                    // skill bonuses and any other type first fetch their details; bind shows those
                    // details in an EndOfMatchDialog whose button then collects the bonus.
                    if (bonus != null) {
                        if (bonus.getType() == Bonus.Type.SKILL) {
                            matchesViewModel.sendGetBonusDetailsRequest(bonus.getId());
                        } else if (bonus.getType() == Bonus.Type.SPONSOR) {
                            matchesViewModel.sendCollectBonusRequest(bonus.getId());
                        } else {
                            matchesViewModel.sendGetBonusDetailsRequest(bonus.getId());
                        }
                    }
                });

        matchesScreenAdapter.setCompetitionRewardItemClickListener(
                reward -> {
                    if (reward != null) {
                        matchesViewModel.sendCollectCompetitionRewardRequest(reward.getId());
                    }
                });

        matchesScreenAdapter.setTransferOfferClickListener(
                new MatchesScreenAdapter.TransferOfferClickListener() {
                    @Override
                    public void onTransferOfferAccept(TransferOffer item) {
                        matchesViewModel.sendAcceptTransferRequest(item);
                    }

                    @Override
                    public void onTransferOfferReject(TransferOffer item) {
                        matchesViewModel.sendRejectTransferRequest(item);
                    }
                });

        stickyListHeadersListView.setAdapter(matchesScreenAdapter);

        // Pull-to-refresh triggers a news reload and hides the spinner at once rather than waiting
        // for data. The combined subscription in bind also hides it whenever new lists arrive.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            matchesViewModel.updateNewsData();
            swipeRefreshLayout.setRefreshing(false);
        });

        // Whichever of the two events arrives second schedules the tooltip 100 ms later on the
        // main thread. For example, if the adapter reports the first match before the list's
        // layout pass, the anchor and message are stored here, and the later
        // onListViewFinishedDrawing call shows the tooltip.
        tooltipCanBeDrawnListener = new OnTooltipCanBeDrawnListener() {
            boolean listViewFinishedDrawing = false;
            boolean firstMatchFinishedDrawing = false;
            View anchorView = null;
            String message = null;

            @Override
            public void onListViewFinishedDrawing() {
                listViewFinishedDrawing = true;
                // A stored anchor and message are also required, because the layout pass can come
                // before the adapter has picked a match.
                if (firstMatchFinishedDrawing && anchorView != null && message !=null) {
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> createTooltip(anchorView, message).show());
                    // Clearing the list flag after scheduling means a later
                    // onFirstMatchFinishedDrawing call cannot schedule a second tooltip on its
                    // own.
                    listViewFinishedDrawing = false;
                }
            }
            @Override
            public void onFirstMatchFinishedDrawing(View anchorView, String message) {
                firstMatchFinishedDrawing = true;
                this.anchorView = anchorView;
                this.message = message;
                if (listViewFinishedDrawing) {
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> createTooltip(anchorView, message).show());
                    // Clearing this flag likewise keeps a later onListViewFinishedDrawing call
                    // from scheduling another tooltip, since that call requires
                    // firstMatchFinishedDrawing.
                    firstMatchFinishedDrawing = false;
                }
            }
        };

        // The listener removes itself after its first callback in which the tooltip listener
        // exists, so onListViewFinishedDrawing is signalled once per setup.
        stickyListHeadersListView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (tooltipCanBeDrawnListener != null) {
                            tooltipCanBeDrawnListener.onListViewFinishedDrawing();
                            stickyListHeadersListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });

        // Sets the checkTutorial flag that the combined subscription in bind reads.
        checkTutorial();
    }

    private MatchesFragmentViewModel getViewModel() {
        // Assumes the hosting activity's application is a LigaUltrasApp; the cast fails otherwise.
        // The view model is built from six data models that the application holds.
        LigaUltrasApp ligaUltrasApp = (LigaUltrasApp) getActivity().getApplication();

        return new MatchesFragmentViewModel(
                ligaUltrasApp.getMenuDataModel(), ligaUltrasApp.getUserDataModel(),
                ligaUltrasApp.getNewsDataModel(), ligaUltrasApp.getMatchDataModel(),
                ligaUltrasApp.getClubDataModel(), ligaUltrasApp.getCompetitionsDataModel());
    }

    protected void onPlayButtonClicked() {
    }

    protected void onAgentTextClicked() {
        gotoShopActivity(ShopTabsView.Section.SPECIAL);
    }

    public void gotoShopActivity(ShopTabsView.Section section) {
        Intent intent = new Intent(getActivity(), ShopActivity.class);
        // The section enum is passed as a Serializable extra under this key.
        intent.putExtra("initialize_tab_key", section);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // News data is requested again on every resume, and bind then creates a new set of
        // subscriptions for this resumed period.
        matchesViewModel.updateNewsData();
        bind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause, the menu data is updated and the countdown is cancelled so it stops writing to
        // the views. All stream subscriptions are then dropped, and onResume rebuilds them.
        matchesViewModel.getMenuDataModel().updateMenu();
        cancelDoubleInfluenceTimer();
        unbind();
    }

    @Override
    public String getFragmentTag() {
        return SECTION.getTag();
    }

    private void bind() {
        // A new composite is needed on each resume because unbind unsubscribes the previous one,
        // and an unsubscribed CompositeSubscription immediately unsubscribes anything added to it
        // later.
        subscription = new CompositeSubscription();

        // combineLatest emits only after each of the five streams has emitted at least once, then
        // again whenever any one of them emits, always passing the latest value of every stream.
        // The combiner does all the UI work and returns null, so the subscriber has nothing left
        // to do.
        subscription.add(
                Observable.combineLatest(
                        matchesViewModel.getMatches().observeOn(AndroidSchedulers.mainThread()),
                        matchesViewModel.getNationalMatches().observeOn(AndroidSchedulers.mainThread()),
                        matchesViewModel.getCompetitionRewards().observeOn(AndroidSchedulers.mainThread()),
                        matchesViewModel.getBonuses().observeOn(AndroidSchedulers.mainThread()),
                        matchesViewModel.getInternationalCupHostCountry().observeOn(AndroidSchedulers.mainThread()),
                        (matches, nationalMatches, competitionRewards, matchResults, hostCountry) -> {

                            matchesScreenAdapter.updateCompetitionRewardItems(competitionRewards);
                            matchesScreenAdapter.updateBonusItems(matchResults);
                            // splitMatches must run before the three updates below, because it
                            // refills the friendly, international and fixture lists that those
                            // updates pass to the adapter.
                            splitMatches(matches);
                            matchesScreenAdapter.updateFriendlyFixtureItems(friendlyMatches);
                            matchesScreenAdapter.updateInternationalFixtureItems(internationalMatches, hostCountry);
                            matchesScreenAdapter.updateFixtureItems(fixtureMatches);
                            matchesScreenAdapter.updateNationalFixtureItems(nationalMatches);

                            // The tutorial tooltip goes to the first live match if one exists, and
                            // otherwise to the first future match. The flag is cleared first so
                            // that later emissions skip this step.
                            if (checkTutorial) {
                                checkTutorial = false;
                                // only show the tooltip for the first live/future match
                                if (!setTooltipFirstLiveMatch(nationalMatches, matches)) {
                                    setTooltipFirstFutureMatch(nationalMatches, matches);
                                }
                            }

                            swipeRefreshLayout.setRefreshing(false);

                            return null;
                        })
                        .subscribe(o -> {
                        })
        );

        // This stream and the next two only confirm a finished request with a toast; the response
        // values themselves are not read.
        subscription.add(
                matchesViewModel.getCollectBonusResponse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(collectBonusResponse ->
                                Toast.makeText(getContext(), "Bonus is collected", Toast.LENGTH_SHORT).show()));

        subscription.add(
                matchesViewModel.getCollectCompetitionRewardResponse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(collectCompetitionRewardResponse ->
                                Toast.makeText(getContext(), "Competition reward is collected", Toast.LENGTH_SHORT).show()));

        subscription.add(
                matchesViewModel.getRejectTransferResponse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rejectTransferResponse ->
                                Toast.makeText(getContext(), "Transfer offer is rejected", Toast.LENGTH_SHORT).show()));

        subscription.add(
                matchesViewModel.getTransferOffers()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(transferOffers -> matchesScreenAdapter.updateTransferOffers(transferOffers)));

        subscription.add(
                matchesViewModel.getClub()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(club -> matchesScreenAdapter.updateClubInfo(club)));

        subscription.add(
                matchesViewModel.getSuccessfulMatchResponse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isMatchUpdateSuccessful -> {
                            // Only a true value navigates, and MatchActivity is started without a
                            // match id extra.
                            if (isMatchUpdateSuccessful) gotoMatchActivity();
                        }));

        // Each bonus-details response opens the collect dialog built in showBonusPopUp.
        subscription.add(
                matchesViewModel.getBonusDetailsResponse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showBonusPopUp));

        subscription.add(
                matchesViewModel.getSuccessfulOtherClubResponse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> gotoOtherClubScreen()));

        subscription.add(
                matchesViewModel.getUserLevel()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userLevel -> {}));

        subscription.add(
                matchesViewModel.hasAgentOffer()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(hasAgentOffer -> {
                            // A null value leaves the adapter's agent state unchanged.
                            if (hasAgentOffer != null) {
                                matchesScreenAdapter.updateHasAgent(hasAgentOffer);
                            }}));

        // doOnError logs an analytics event named after the error with an empty bundle; for
        // example, the message "timeout" gives "Error_MatchesFragment_timeout". The empty error
        // handler in subscribe then swallows the error, so RxJava does not raise
        // OnErrorNotImplementedException.
        subscription.add(
                matchesViewModel.getSuccessfulCompetitionResponse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError((err) -> {
                            final Bundle bundle = new Bundle();
                            final String msg = "Error_MatchesFragment_" + err.getMessage();
                            BaseActivity.mFirebaseAnalytics.logEvent(msg, bundle);
                        })
                        .subscribe(isBackSuccessful -> {}, throwable -> {}));

        subscription.add(
                matchesViewModel.getAnniversaryMatchId()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(matchId -> {
                            // Zero means there is no anniversary match: the banner is hidden and
                            // the play button keeps whatever listener it had. Any other id, such
                            // as 42, makes the play button open MatchActivity with the extra "42".
                            if (matchId != 0) {
                                // only show if anniversary match id is available
                                playButton.setOnClickListener(view -> gotoMatchActivity(matchId));
                                anniversaryBanner.setVisibility(View.VISIBLE);
                            } else {
                                anniversaryBanner.setVisibility(View.GONE);
                            }
                        }));
        
        subscription.add(
                matchesViewModel.getDoubleInfluenceTimer()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(remainingSeconds -> {
                            // Seconds are converted to milliseconds for the countdown, so 90
                            // becomes 90000.
                            if (!remainingSeconds.equals(0L)) {
                                startDoubleInfluenceTimer(remainingSeconds * 1000);
                                doubleInfluenceContainer.setVisibility(View.VISIBLE);
                            } else {
                                doubleInfluenceContainer.setVisibility(View.GONE);
                            }
                        }));
    }

    /**
     * Starts a countdown only when none is running. A new duration that arrives while one runs is
     * ignored until that countdown finishes or is cancelled.
     */
    private void startDoubleInfluenceTimer(Long duration) {
        if (cdTimerDoubleInfluence == null) {
            cdTimerDoubleInfluence = new CountDownTimer(duration, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 89500 ms left is shown as 89 seconds.
                    long remainingSeconds = millisUntilFinished / 1000;
                    doubleInfluenceRemainingTime.setText(DateUtils.getRemainingTimeStr(remainingSeconds));
                }

                @Override
                public void onFinish() {
                    // When the countdown reaches zero, the container is hidden and the field is
                    // nulled through cancelDoubleInfluenceTimer, which lets the next non-zero
                    // emission start a new countdown.
                    doubleInfluenceContainer.setVisibility(View.GONE);
                    cancelDoubleInfluenceTimer();
                }
            }.start();
        }
    }

    void cancelDoubleInfluenceTimer() {
        // Does nothing when no countdown exists. Otherwise it stops the countdown and clears the
        // field so that startDoubleInfluenceTimer can create a new one.
        if (cdTimerDoubleInfluence != null) {
            cdTimerDoubleInfluence.cancel();
            cdTimerDoubleInfluence = null;
        }
    }

    /**
     * Assumes the host activity is a HomeActivity; the cast fails otherwise.
     */
    private void goToCompetitionsScreen(String competitionId) {
        ((HomeActivity)getActivity()).goToCompetitionsFragment(competitionId);
    }

    private void gotoOtherClubScreen() {
        Intent intent = new Intent(getContext(), OtherClubActivity.class);
        startActivity(intent);
    }

    private void showBonusPopUp(BonusDetailsResponse response) {
        EndOfMatchDialog dialog = new EndOfMatchDialog(getContext());
        // The dialog is shown first and then filled from the response. Its collect button requests
        // collection of the response's player match bonus and then closes the dialog.
        dialog.show();
        dialog.populatePopUpFromBonusDetailsResonse(response);

        dialog.setOnCollectRewardsButtonListener(
                () -> {
                    matchesViewModel.sendCollectBonusRequest(response.getPlayerMatchBonus().getId());
                    dialog.dismiss();
                });
    }

    private void gotoMatchActivity() {
        Intent intent = new Intent(getContext(), MatchActivity.class);
        startActivity(intent);
    }

    private void gotoMatchActivity(int matchId) {
        Intent intent = new Intent(getContext(), MatchActivity.class);
        intent.putExtra(MATCH_ID_KEY, Integer.toString(matchId));
        startActivity(intent);
    }

    private void unbind() {
        // Relies on bind having created subscription, which onResume always does before the
        // matching onPause.
        subscription.unsubscribe();
    }

    /**
     * Picks the first match that is unfinished and has a time until start above zero, searching
     * the national matches before the general list. The index given to the adapter is the position
     * within whichever list matched, and the boolean tells the adapter which list that was.
     */
    private void setTooltipFirstFutureMatch(List<Match> nationalMatches, List<Match> matches) {
        Match match;
        boolean national = true;
        for (int i = 0; i < nationalMatches.size(); i++) {
            match = nationalMatches.get(i);
            if (!match.isFinished() && match.getTimeUntilStarts() > 0) {
                matchesScreenAdapter.setTooltipMatch(i, national);
                return;
            }
        }
        national = false;
        for (int i = 0; i < matches.size(); i++) {
            match = matches.get(i);
            if (!match.isFinished() && match.getTimeUntilStarts() > 0) {
                matchesScreenAdapter.setTooltipMatch(i, national);
                return;
            }
        }
    }

    /**
     * Runs the same search as setTooltipFirstFutureMatch, but for live matches: unfinished, with a
     * time until start of zero or less. It returns false when neither list has such a match, so
     * the caller can fall back. For example, if no national match is live but the general list's
     * third entry is, the result is setTooltipMatch(2, false) and true.
     */
    private boolean setTooltipFirstLiveMatch(List<Match> nationalMatches, List<Match> matches) {
        Match match;
        boolean national = true;
        for (int i = 0; i < nationalMatches.size(); i++) {
            match = nationalMatches.get(i);
            if (!match.isFinished() && match.getTimeUntilStarts() <= 0) {
                matchesScreenAdapter.setTooltipMatch(i, national);
                return true;
            }
        }
        national = false;
        for (int i = 0; i < matches.size(); i++) {
            match = matches.get(i);
            if (!match.isFinished() && match.getTimeUntilStarts() <= 0) {
                matchesScreenAdapter.setTooltipMatch(i, national);
                return true;
            }
        }
        return false;
    }

    private SimpleTooltip createTooltip(View anchorView, String message) {
        // Inflated with no parent, so the layout root's own layout params are not applied before
        // SimpleTooltip takes the view as its content.
        View tooltipBox = LayoutInflater.from(getContext()).inflate(R.layout.tooltip_career, null, false);
        TextView tooltipText = tooltipBox.findViewById(R.id.tooltip_text);
        tooltipText.setText(message);
        float arrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
        float arrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);
        // The tooltip sits below the anchor with a black arrow over a transparent overlay. It
        // ignores touches inside it and closes on a touch outside.
        return new SimpleTooltip.Builder(getContext())
                .anchorView(anchorView)
                .gravity(Gravity.BOTTOM)
                .arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
                .arrowWidth(arrowWidth)
                .arrowHeight(arrowHeight)
                .contentView(tooltipBox, 0)
                .margin(0.0F)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .build();
    }

    private void checkTutorial() {
        SessionManager sessionManager = SessionManager.getInstance(getActivity().getApplicationContext());
        // The tutorial is marked done and its step counter advanced at once, before any tooltip
        // has actually been shown.
        if (!sessionManager.isMatchesTutorialDone()) {
            checkTutorial = true;
            sessionManager.setMatchesTutorialDone();
            sessionManager.incrementTutorialStep();
        }
    }

    /**
     * Sorts each match by comparing its tournament type string with the toString of the enum
     * values: international cup, friendly, and everything else into fixtures. The lists are
     * cleared first, so repeated emissions replace their contents instead of adding to them. A
     * match with a null tournament or tournament type throws a NullPointerException here.
     */
    private void splitMatches(List<Match> matches) {
        fixtureMatches.clear();
        friendlyMatches.clear();
        internationalMatches.clear();
        for (Match match : matches) {
            if (match.getTournament().getTournamentType().equals(TournamentType.INTERNATIONAL_CUP.toString())) {
                internationalMatches.add(match);
            } else if (match.getTournament().getTournamentType().equals(TournamentType.FRIENDLY.toString())) {
                friendlyMatches.add(match);
            } else {
                fixtureMatches.add(match);
            }
        }
    }
}
