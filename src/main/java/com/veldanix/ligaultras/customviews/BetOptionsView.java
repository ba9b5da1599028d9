/*
 * Shows three bet buttons (home, equal, away) for one match, or a bonus amount in their place, and
 * turns taps into bet and bonus-collect requests on a BetOptionsViewModel. Callers set the match
 * ID, match state, past-bet flag and custom-tournament flag, then call setBetState. setBetState
 * picks the button images and decides which buttons are enabled. While the view is attached, it
 * subscribes to the view model's place-bet, collect-cash and collect-gold responses on the main
 * thread, skips any response for another match ID, and updates the bet state or swaps between the
 * options and bonus containers. The cashBonus and goldBonus flags are set when a bonus amount is
 * shown and cleared when its collect response arrives, and they decide which collect request a
 * bonus tap sends.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.customviews.viewmodel.BetOptionsViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BetOptionsView extends RelativeLayout {

    private boolean viewOpened = false;
    private BetOptionsViewModel viewModel;
    /**
     * Last state passed to setBetState; the press handlers compare against it, so tapping the
     * option that is already selected sends no request.
     */
    private BetState currentBetState;
    /**
     * Only FUTURE allows new bets: in any other match state the press handlers send nothing, and
     * setBetState disables all three buttons for the placed states.
     */
    private MatchState currentMatchState;
    /**
     * Holds the three response subscriptions; it is recreated on every attach and unsubscribed on
     * detach.
     */
    private CompositeSubscription subscription;
    /**
     * cashBonus and goldBonus are raised by the bonus setters and lowered when the matching
     * collect response arrives; onBonusPressed checks cash first.
     */
    private boolean cashBonus;
    private boolean goldBonus;
    /**
     * A finished collection calls the listener's onBonusCollected only when this is true.
     */
    private boolean isPastBet;
    /**
     * Sent with every request and compared with each response's match ID, so responses for other
     * matches are ignored.
     */
    private int matchId;
    private MatchBetItemClickListener matchBetItemClickListener;
    /**
     * When true, the equal option can't be chosen: onEqualOptionPressed sends nothing, and the
     * FUTURE home and away placed states keep the equal button disabled.
     */
    private boolean customBetTournament;

    // Views are assigned by BetOptionsView_ViewBinding
    LinearLayout betOptionsContainer;

    ImageView matchBetHomeIw;

    ImageView matchBetEqualIw;

    ImageView matchBetAwayIw;

    RelativeLayout betBonusContainer;

    TextView betGoldAmountTw;
    TextView betCashAmountTw;

    public enum MatchState {
        PAST,
        LIVE,
        FUTURE
    }

    public enum BetState {
        UNPLACED,
        UNPLACED_CUSTOM,
        PLACED_HOME,
        PLACED_AWAY,
        PLACED_EQUAL,
        PAST,
        CORRECT_HOME,
        CORRECT_AWAY,
        CORRECT_EQUAL,
        WRONG_HOME,
        WRONG_AWAY,
        WRONG_EQUAL
    }

    public BetOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Can run before any match state is set because the UNPLACED branch reads no match state,
        // but the views must already be bound by initView since setBetState writes to them.
        setBetState(BetState.UNPLACED);
        setMatchState(MatchState.PAST);
        // bind reads the view model's response streams, so it must exist before the view is
        // attached.
        initViewModel();
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root the inflater attaches the layout to this view and returns that
        // root, so container is this BetOptionsView and ButterKnife fills the fields declared
        // here.
        View container = inflater.inflate(R.layout.view_matchbetoptions, this);

        ButterKnife.bind(container);
        cashBonus = false;
        goldBonus = false;
        isPastBet = false;
        customBetTournament = false;
    }

    private void initViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getContext().getApplicationContext();
        // The application object must be a LigaUltrasApp or this cast throws ClassCastException.
        viewModel = new BetOptionsViewModel(app.getBetsDataModel(), app.getUserDataModel());
    }

    public BetOptionsView.BetState getCurrentBetState() {
        return currentBetState;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setPastBet(boolean value) {
        isPastBet = value;
    }

    public void setCustomBetTournament(boolean value) {
        customBetTournament = value;
    }

    public void onHomeOptionPressed() {

        // Sends "1" for home only for a future match whose current bet isn't already home; the
        // outcome arrives through the place-bet subscription in bind, not from this call.
        if (currentMatchState == MatchState.FUTURE && currentBetState != BetState.PLACED_HOME) {

            viewModel.placeBetRequest(matchId, "1");
        }
    }

    public void onEqualOptionPressed() {
        // Sends "x" for a draw only for a future match outside custom tournaments, and never in
        // UNPLACED_CUSTOM, where setBetState also disables the equal button.
        if (currentMatchState == MatchState.FUTURE &&
                (currentBetState != BetState.PLACED_EQUAL &&
                        currentBetState != BetState.UNPLACED_CUSTOM &&
                        !customBetTournament)) {
            viewModel.placeBetRequest(matchId,"x");
        }
    }

    public void onAwayOptionPressed() {
        // Sends "2" for away under the same rule as the home option.
        if (currentMatchState == MatchState.FUTURE && currentBetState != BetState.PLACED_AWAY) {
            viewModel.placeBetRequest(matchId, "2");
        }
    }

    public void onBonusPressed() {
        // Cash wins when both flags are set: the first tap collects cash, and the cash response
        // then shows the gold bonus if it has one. With neither flag set, a tap does nothing.
        if (cashBonus) {
            viewModel.collectBetRequest(matchId);

        } else if(goldBonus){
            viewModel.collectBetGoldRequest(matchId);
        }
    }

    /**
     * Only stores the state; call it before setBetState, because the placed branches read it to
     * decide which buttons stay enabled.
     */
    public void setMatchState(MatchState state) {
        currentMatchState = state;
    }

    public void setBetState(BetState state) {
        currentBetState = state;
        // UNPLACED enables all three buttons whatever the match state; the press handlers still
        // send nothing unless the match is FUTURE.
        if (state == BetState.UNPLACED) {
            matchBetHomeIw.setImageResource(R.drawable.ic_unplaced_bet_home);
            matchBetHomeIw.setEnabled(true);

            matchBetEqualIw.setImageResource(R.drawable.ic_unplaced_bet_equal);
            matchBetEqualIw.setEnabled(true);

            matchBetAwayIw.setImageResource(R.drawable.ic_unplaced_bet_away);
            matchBetAwayIw.setEnabled(true);
        } else if (state == BetState.UNPLACED_CUSTOM) {
            matchBetHomeIw.setImageResource(R.drawable.ic_unplaced_bet_home);
            matchBetHomeIw.setEnabled(true);

            matchBetEqualIw.setImageResource(R.drawable.ic_placed_bet_equal);
            matchBetEqualIw.setEnabled(false);

            matchBetAwayIw.setImageResource(R.drawable.ic_unplaced_bet_away);
            matchBetAwayIw.setEnabled(true);

        } else if (state == BetState.PLACED_HOME) {
            matchBetHomeIw.setImageResource(R.drawable.ic_selected_bet_home);
            matchBetEqualIw.setImageResource(R.drawable.ic_placed_bet_equal);
            matchBetAwayIw.setImageResource(R.drawable.ic_placed_bet_away);

            // For a future match the selected button is disabled and the others stay open so the
            // bet can be changed, except that a custom tournament also keeps equal disabled. For
            // LIVE or PAST matches all three buttons are disabled. Example: PLACED_HOME, FUTURE
            // and a custom tournament leave only away enabled.
            if (currentMatchState == MatchState.FUTURE && !customBetTournament) {
                matchBetHomeIw.setEnabled(false);
                matchBetEqualIw.setEnabled(true);
                matchBetAwayIw.setEnabled(true);
            } else if (currentMatchState == MatchState.FUTURE && customBetTournament) {
                matchBetHomeIw.setEnabled(false);
                matchBetEqualIw.setEnabled(false);
                matchBetAwayIw.setEnabled(true);
            } else {
                disableBetButtons();
            }



        } else if (state == BetState.PLACED_EQUAL) {
            matchBetHomeIw.setImageResource(R.drawable.ic_placed_bet_home);
            matchBetEqualIw.setImageResource(R.drawable.ic_selected_bet_equal);
            matchBetAwayIw.setImageResource(R.drawable.ic_placed_bet_away);

            // For a future match both home and away reopen; customBetTournament isn't read in this
            // branch.
            if (currentMatchState == MatchState.FUTURE) {
                matchBetHomeIw.setEnabled(true);
                matchBetEqualIw.setEnabled(false);
                matchBetAwayIw.setEnabled(true);

            } else {
                disableBetButtons();
            }


        } else if (state == BetState.PLACED_AWAY) {
            matchBetHomeIw.setImageResource(R.drawable.ic_placed_bet_home);
            matchBetEqualIw.setImageResource(R.drawable.ic_placed_bet_equal);
            matchBetAwayIw.setImageResource(R.drawable.ic_selected_bet_away);

            // Mirrors PLACED_HOME: in a future custom-tournament match only home stays enabled.
            if (currentMatchState == MatchState.FUTURE && !customBetTournament) {
                matchBetHomeIw.setEnabled(true);
                matchBetEqualIw.setEnabled(true);
                matchBetAwayIw.setEnabled(false);

            } else if (currentMatchState == MatchState.FUTURE && customBetTournament) {
                matchBetHomeIw.setEnabled(true);
                matchBetEqualIw.setEnabled(false);
                matchBetAwayIw.setEnabled(false);

            } else {
                disableBetButtons();
            }

        } else if (state == BetState.PAST) {
            // PAST and the CORRECT_ and WRONG_ states below are results: all buttons are disabled,
            // and only the chosen option's image differs (correct or wrong) while the others use
            // the placed image.
            matchBetHomeIw.setImageResource(R.drawable.ic_placed_bet_home);
            matchBetEqualIw.setImageResource(R.drawable.ic_placed_bet_equal);
            matchBetAwayIw.setImageResource(R.drawable.ic_placed_bet_away);
            disableBetButtons();

        } else if (state == BetState.CORRECT_HOME) {
            matchBetHomeIw.setImageResource(R.drawable.ic_correct_bet_home);
            matchBetEqualIw.setImageResource(R.drawable.ic_placed_bet_equal);
            matchBetAwayIw.setImageResource(R.drawable.ic_placed_bet_away);
            disableBetButtons();

        } else if (state == BetState.CORRECT_EQUAL) {
            matchBetHomeIw.setImageResource(R.drawable.ic_placed_bet_home);
            matchBetEqualIw.setImageResource(R.drawable.ic_correct_bet_equal);
            matchBetAwayIw.setImageResource(R.drawable.ic_placed_bet_away);
            disableBetButtons();

        } else if (state == BetState.CORRECT_AWAY) {
            matchBetHomeIw.setImageResource(R.drawable.ic_placed_bet_home);
            matchBetEqualIw.setImageResource(R.drawable.ic_placed_bet_equal);
            matchBetAwayIw.setImageResource(R.drawable.ic_correct_bet_away);
            disableBetButtons();

        } else if (state == BetState.WRONG_HOME) {
            matchBetHomeIw.setImageResource(R.drawable.ic_wrong_bet_home);
            matchBetEqualIw.setImageResource(R.drawable.ic_placed_bet_equal);
            matchBetAwayIw.setImageResource(R.drawable.ic_placed_bet_away);
            disableBetButtons();
        } else if (state == BetState.WRONG_EQUAL) {
            matchBetHomeIw.setImageResource(R.drawable.ic_placed_bet_home);
            matchBetEqualIw.setImageResource(R.drawable.ic_wrong_bet_equal);
            matchBetAwayIw.setImageResource(R.drawable.ic_placed_bet_away);
            disableBetButtons();
        } else if (state == BetState.WRONG_AWAY) {
            matchBetHomeIw.setImageResource(R.drawable.ic_placed_bet_home);
            matchBetEqualIw.setImageResource(R.drawable.ic_placed_bet_equal);
            matchBetAwayIw.setImageResource(R.drawable.ic_wrong_bet_away);
            disableBetButtons();
        }
    }

    /**
     * Brings the bet buttons back once a bonus has been collected.
     */
    private void showBetOptionsContainer() {
        betOptionsContainer.setVisibility(View.VISIBLE);
        betBonusContainer.setVisibility(View.GONE);
    }

    /**
     * Replaces the bet buttons with the bonus container, which receives the collect tap, showing
     * only the gold amount.
     */
    private void showBetGoldAmountContainer() {
        betOptionsContainer.setVisibility(View.GONE);
        betBonusContainer.setVisibility(View.VISIBLE);
        betGoldAmountTw.setVisibility(View.VISIBLE);
        betCashAmountTw.setVisibility(View.GONE);
    }

    /**
     * Same swap as the gold variant, but showing only the cash amount.
     */
    private void showBetCashAmountConainer() {
        betOptionsContainer.setVisibility(View.GONE);
        betBonusContainer.setVisibility(View.VISIBLE);
        betGoldAmountTw.setVisibility(View.GONE);
        betCashAmountTw.setVisibility(View.VISIBLE);
    }

    public void setBetCashAmountTw(int cashAmount) {
        showBetCashAmountConainer();
        // Prefixes a plus sign, so 150 becomes "+150"; raising cashBonus makes the next bonus tap
        // send a cash collect request.
        betCashAmountTw.setText("+"+ cashAmount);
        cashBonus = true;
    }

    public void setBetGoldAmountTw(int goldAmount) {
        showBetGoldAmountContainer();
        // Raising goldBonus makes a bonus tap send a gold collect request once no cash bonus is
        // pending.
        betGoldAmountTw.setText("+"+ goldAmount);
        goldBonus = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with unbind on detach, so responses update this view only while it is attached.
        bind();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribes before the superclass detaches, so no response handler touches the view
        // afterwards.
        unbind();
        super.onDetachedFromWindow();
    }

    private void bind() {
        // A fresh CompositeSubscription is needed each time, because an unsubscribed one
        // immediately unsubscribes anything added to it.
        subscription = new CompositeSubscription();

        // Work runs on the io scheduler and results are delivered on the main thread, because the
        // handler changes views and shows toasts.
        subscription.add(viewModel.getPlaceBetResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Bundle bundle = new Bundle();
                    //TODO add parameters for bundle
                    String message = "Error_BetOptionsView_"+ throwable.getMessage();
                    BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);

                })
                .subscribe(placeBetResponse -> {

                    if (matchId == placeBetResponse.getMatchID()) {
                        // Maps the bet code back to a state: "1" is home, "x" is equal, and any
                        // other value is away.
                        if (placeBetResponse.getBet().equals("1")) {
                            setBetState(BetState.PLACED_HOME);
                        } else if (placeBetResponse.getBet().equals("x")) {
                            setBetState(BetState.PLACED_EQUAL);
                        } else {
                            setBetState(BetState.PLACED_AWAY);
                        }
                        Toast.makeText(getContext(), R.string.bet_placed, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {}));

        subscription.add(viewModel.getCollectBetResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Bundle bundle = new Bundle();
                    //TODO add parameters for bundle
                    String message = "Error_Betoptionsview_"+ throwable.getMessage();
                    BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);

                })
                .subscribe(collectBetResponse -> {
                    try {
                        // Clears the cash flag, then either moves on to the gold bonus display or,
                        // when no gold bonus follows, returns to the bet buttons.
                        if (matchId == collectBetResponse.getMatchID()) {

                            Toast.makeText(getContext(), R.string.cash_collected, Toast.LENGTH_SHORT).show();
                            cashBonus = false;

                            if (collectBetResponse.hasGoldBonus()) {
                                // Showing the gold amount sets goldBonus, so the next bonus tap
                                // collects gold; the listener isn't called yet because a bonus is
                                // still pending.
                                setBetGoldAmountTw(collectBetResponse.getBonusGoldAmount());

                            } else {

                                // The listener hears about it only for past bets, and only when no
                                // gold bonus follows.
                                if(matchBetItemClickListener != null && isPastBet)
                                matchBetItemClickListener.onBonusCollected();

                                showBetOptionsContainer();
                            }
                        }

                    } catch(Error e) {
                        Bundle bundle = new Bundle();
                        //TODO add parameters for bundle
                        String message = "Error_betoptionsview_" + e.getMessage();
                        BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                    }
                }, throwable -> {}));

        // Unlike the two streams above, this one logs errors in the subscriber's own error
        // handler.
        subscription.add(viewModel.getCollectBetGoldResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(collectBetGoldResponse -> {
                    if(collectBetGoldResponse.getMatchID() == matchId) {

                        // Passes the gold value from the response to the view model before the
                        // toast and the return to the bet buttons.
                        viewModel.updateUserGold(collectBetGoldResponse.getGold());
                        Toast.makeText(getContext(), R.string.gold_collected, Toast.LENGTH_SHORT).show();
                        goldBonus = false;

                        showBetOptionsContainer();


                        // Called after the options are back on screen, and only for past bets.
                        if(matchBetItemClickListener != null && isPastBet)
                            matchBetItemClickListener.onBonusCollected();
                    }
                }, throwable -> {
                    Bundle bundle = new Bundle();
                    String message = "Error_BetOptionsView_" + throwable.getMessage();
                    BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                }));
    }

    private void unbind() {
        // Ends all three subscriptions at once; bind creates a new container on the next attach.
        subscription.unsubscribe();
    }

    /**
     * Used by the result states and by the placed states when the match isn't FUTURE.
     */
    private void disableBetButtons() {
        matchBetHomeIw.setEnabled(false);
        matchBetEqualIw.setEnabled(false);
        matchBetAwayIw.setEnabled(false);
    }

    public void setMatchBetItemClickListener(MatchBetItemClickListener listener) {
        matchBetItemClickListener = listener;
    }

    /**
     * Lets the host react once a past bet's bonus is fully collected: either cash with no gold
     * following, or gold.
     */
    public interface MatchBetItemClickListener {
        void onBonusCollected();
    }

}
