/*
 * Shows one match from a bet ticket as a row with the club names, logos and influence figures,
 * either the kickoff time or the score, and a BetOptionsView holding the user's pick. The caller
 * sets the past-bet, custom-tournament and tooltip flags and the click listener, then calls
 * setFields, which reads those flags while filling the row. setFields picks PAST, LIVE or FUTURE
 * from the match, lets setState swap the date for the score, and turns the stored pick and its
 * result into a BetOptionsView bet state. Clicks on club names, the date area and collected
 * bonuses go out through MatchBetItemClickListener.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Bet;
import com.veldanix.ligaultras.api.homescreen.model.BetsTicketMatch;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.utils.NumberUtils;

public class MatchBetView extends LinearLayout {

    private Context context;
    /**
     * When true, setFields asks itemTooltipListener to show the tutorial text on whichever
     * influence figure is higher, or on the home one when they are equal.
     */
    private boolean shouldShowTooltip = false;
    public enum MatchState {
        PAST,
        LIVE,
        FUTURE
    }

    /**
     * Read by setFields only on the FUTURE path, where an empty pick becomes UNPLACED_CUSTOM
     * instead of UNPLACED, so it must be set before setFields.
     */
    private boolean customBetTournament;
    /**
     * Passed to betOptionsView on every setFields call and also gates onBonusFound, so it must be
     * set before setFields to have any effect.
     */
    private boolean isPastBet;

    public void setCustomBetTournament(boolean customBetTournament) {
        this.customBetTournament = customBetTournament;
    }

    public void setPastBet(boolean pastBet) {
        this.isPastBet = pastBet;
    }

    /**
     * Filled by MatchBetView_ViewBinding from R.layout.item_match_bet when ButterKnife.bind runs
     * in initView; null before that and after unbind.
     */
    BetOptionsView betOptionsView;
    TextView homeTeamNameTw;
    TextView homeTeamInfluenceTw;
    ImageView homeTeamLogoIw;
    TextView awayTeamNameTw;
    TextView awayTeamInfluenceTw;
    ImageView awayTeamLogoIw;
    LinearLayout layoutScore;
    TextView scoreHomeTw;
    TextView scoreAwayTw;
    TextView matchDateTw;
    ImageView liveIw;
    RelativeLayout layoutMatchDate;
    private ItemTooltipListener itemTooltipListener;

    public interface ItemTooltipListener {
        /**
         * isHt is true when the anchored view is the home influence figure and false when it is
         * the away one.
         */
        void onItemShowed(View v, String text, boolean isHt);
    }
    // Listeners
    public interface MatchBetItemClickListener {
        void onClubInfoClicked(Club club);
        void onMatchItemClicked(int matchId);
        void onBonusFound();
        void onBonusCollected();
    }

    private MatchBetItemClickListener matchBetItemClickListener;

    public MatchBetView(Context context) {
        super(context);
        initView(context);
        initViewModel();
    }

    public MatchBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initViewModel();
    }

    private void initView(Context context) {
        this.context = context;
        // With this view as root, inflate attaches the layout's children here and returns this
        // view, so the bind below fills this object's fields.
        View view = LayoutInflater.from(context).inflate(R.layout.item_match_bet, this);
        ButterKnife.bind(view);
    }

    private void initViewModel() {
        isPastBet = false;
        customBetTournament = false;
    }

    public void setShouldShowTooltip(boolean shouldShowTooltip, ItemTooltipListener itemTooltipListener) {
        this.shouldShowTooltip = shouldShowTooltip;
        this.itemTooltipListener = itemTooltipListener;
    }

    public void setState(MatchState matchState, Match match) {
        // The live icon is hidden in every state here; nothing in this class shows it.
        liveIw.setVisibility(GONE);

        // FUTURE shows the start time and hides the score; PAST and LIVE show the score and hide
        // the date.
        if (matchState == MatchState.FUTURE) {
            layoutScore.setVisibility(GONE);
            matchDateTw.setVisibility(VISIBLE);
            matchDateTw.setText(match.getStartTimeStr());
        } else {
            matchDateTw.setVisibility(GONE);
            layoutScore.setVisibility(VISIBLE);

            scoreHomeTw.setText(String.valueOf(match.getHomeScore()));
            scoreAwayTw.setText(String.valueOf(match.getAwayScore()));
            if (matchState == MatchState.LIVE) {
                // Blinks the live score by toggling its visibility during each animation cycle
                Animation anim = new Animation()
                {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        super.applyTransformation(interpolatedTime, t);
                        // The score stays shown until interpolated time passes 0.65 and is hidden
                        // for the rest of each one-second cycle, which repeats without end.
                        if (interpolatedTime > 0.65f) {
                            layoutScore.setVisibility(View.INVISIBLE);
                        } else {
                            layoutScore.setVisibility(View.VISIBLE);
                        }
                    }
                };
                anim.setDuration(1000);
                anim.setRepeatMode(-1);
                anim.setRepeatCount(Animation.INFINITE);
                layoutScore.startAnimation(anim);
            }
        }
    }

    public void setFields(BetsTicketMatch betsTicketMatch) {
        Match match = betsTicketMatch.getMatch();
        Bet matchBet = betsTicketMatch.getMatchBet();
        // Stays null when there is no Bet or when its pick is null; a null pick means no pick in
        // each match state below.
        String bet = null;
        if (matchBet != null) {
            bet = matchBet.getBet();
        }

        betOptionsView.setMatchId(match.getId());

        homeTeamNameTw.setText(match.getHomeClub().getName());
        awayTeamNameTw.setText(match.getAwayClub().getName());

        // Every "/png" in the logo URL is removed before Glide loads the image into the ImageView.
        Glide.with(homeTeamLogoIw.getContext()).load(match.getHomeClub().getLogoUrl().replace("/png","")).into(homeTeamLogoIw);
        Glide.with(awayTeamLogoIw.getContext()).load(match.getAwayClub().getLogoUrl().replace("/png","")).into(awayTeamLogoIw);

        homeTeamInfluenceTw.setText(NumberUtils.convertNumberToShortVersion(match.getHomeInfluence()));
        awayTeamInfluenceTw.setText(NumberUtils.convertNumberToShortVersion(match.getAwayInfluence()));

        // Both figures are reset to normal weight first, so that calling setFields again on the
        // same row does not leave an old bold face.
        homeTeamInfluenceTw.setTypeface(null, Typeface.NORMAL);
        awayTeamInfluenceTw.setTypeface(null, Typeface.NORMAL);

        // Example: home 1200 against away 800 bolds home and anchors the tooltip there; 500
        // against 500 bolds neither but still anchors it on home; 300 against 900 bolds away and
        // anchors it on away.
        if (match.getHomeInfluence() >= match.getAwayInfluence()) {
            if (shouldShowTooltip && itemTooltipListener != null){
                itemTooltipListener.onItemShowed(homeTeamInfluenceTw, this.context.getString(R.string.tutorial_bets_1), true);
            }

            if (match.getHomeInfluence() > match.getAwayInfluence()) {
                homeTeamInfluenceTw.setTypeface(null, Typeface.BOLD);
            }
        }

        if (match.getHomeInfluence() < match.getAwayInfluence()) {
            awayTeamInfluenceTw.setTypeface(null, Typeface.BOLD);
            if (shouldShowTooltip && itemTooltipListener != null){
                itemTooltipListener.onItemShowed(awayTeamInfluenceTw, this.context.getString(R.string.tutorial_bets_1), false);
            }
        }

        // The listener field is read at click time rather than captured, so
        // setMatchBetItemClickListener may be called after setFields.
        homeTeamNameTw.setOnClickListener(v -> {
            if(matchBetItemClickListener != null) {
                matchBetItemClickListener.onClubInfoClicked(match.getHomeClub());
            }
        });

        awayTeamNameTw.setOnClickListener(v -> {
            if(matchBetItemClickListener != null) {
                matchBetItemClickListener.onClubInfoClicked(match.getAwayClub());
            }
        });

        layoutMatchDate.setOnClickListener(v -> {
            if(matchBetItemClickListener != null) {
                matchBetItemClickListener.onMatchItemClicked(match.getId());
            }
        });

        betOptionsView.setPastBet(isPastBet);
        betOptionsView.setMatchBetItemClickListener(() -> matchBetItemClickListener.onBonusCollected());

        // isFinished is tested before the start time, so it wins over the live test below.
        if (match.isFinished()) {
            setState(MatchState.PAST, match);

            betOptionsView.setMatchState(BetOptionsView.MatchState.PAST);

            if (bet == null) {
                betOptionsView.setBetState(BetOptionsView.BetState.PAST);
            } else {
                // Any pick other than "1" or "x" is treated as an away pick. Example: pick "1"
                // with result "2" gives WRONG_HOME; pick "2" with result "2" gives CORRECT_AWAY.
                if (bet.equals("1")) {
                    if (matchBet.getResult().equals("1")) betOptionsView.setBetState(BetOptionsView.BetState.CORRECT_HOME);
                    else betOptionsView.setBetState(BetOptionsView.BetState.WRONG_HOME);
                } else if (bet.equals("x")) {
                    if (matchBet.getResult().equals("x")) betOptionsView.setBetState(BetOptionsView.BetState.CORRECT_EQUAL);
                    else betOptionsView.setBetState(BetOptionsView.BetState.WRONG_EQUAL);
                } else {
                    if (matchBet.getResult().equals("2")) betOptionsView.setBetState(BetOptionsView.BetState.CORRECT_AWAY);
                    else betOptionsView.setBetState(BetOptionsView.BetState.WRONG_AWAY);
                }

                // A correct pick shows a reward when it has an uncollected cash value or any bonus
                // value. Example: value 300 and collected 0 shows 300 as cash; value 300,
                // collected 1 and bonus 50 shows 50 as gold; value 0 and bonus 0 shows nothing.
                if ((betOptionsView.getCurrentBetState() == BetOptionsView.BetState.CORRECT_HOME ||
                        betOptionsView.getCurrentBetState() == BetOptionsView.BetState.CORRECT_EQUAL ||
                        betOptionsView.getCurrentBetState() == BetOptionsView.BetState.CORRECT_AWAY) &&
                    ((matchBet.getValue() > 0 && matchBet.getCollected() == 0) || matchBet.getBonusValue() > 0)) {
                    //Bonus is applied to correct bet where Value is greater than Zero
                    //Collected is zero meaning that this bet was not collected already
                    if(matchBetItemClickListener != null && isPastBet) {
                        matchBetItemClickListener.onBonusFound();
                    }

                    if (matchBet.getValue() > 0 && matchBet.getCollected() == 0) {
                        betOptionsView.setBetCashAmountTw(matchBet.getValue());
                    } else {
                        betOptionsView.setBetGoldAmountTw(matchBet.getBonusValue());
                    }
                }
            }
        } else if(match.getTimeUntilStarts() <= 0) {
            setState(MatchState.LIVE, match);

            betOptionsView.setMatchState(BetOptionsView.MatchState.LIVE);

            if (bet == null) {
                betOptionsView.setBetState(BetOptionsView.BetState.PAST);
            } else if (bet.equals("1")) {
                betOptionsView.setBetState(BetOptionsView.BetState.PLACED_HOME);
            } else if (bet.equals("x")) {
                betOptionsView.setBetState(BetOptionsView.BetState.PLACED_EQUAL);
            } else {
                betOptionsView.setBetState(BetOptionsView.BetState.PLACED_AWAY);
            }
        } else {
            setState(MatchState.FUTURE, match);

            // Only a future match passes the custom-tournament flag on to betOptionsView.
            betOptionsView.setCustomBetTournament(customBetTournament);
            betOptionsView.setMatchState(BetOptionsView.MatchState.FUTURE);

            if (bet == null) {
                if (customBetTournament)
                    betOptionsView.setBetState(BetOptionsView.BetState.UNPLACED_CUSTOM);
                else
                    betOptionsView.setBetState(BetOptionsView.BetState.UNPLACED);

            } else if (bet.equals("1")) {
                betOptionsView.setBetState(BetOptionsView.BetState.PLACED_HOME);
            } else if (bet.equals("x")) {
                betOptionsView.setBetState(BetOptionsView.BetState.PLACED_EQUAL);
            } else {
                betOptionsView.setBetState(BetOptionsView.BetState.PLACED_AWAY);
            }
        }
    }

    public void setMatchBetItemClickListener(MatchBetItemClickListener matchBetItemClickListener) {
        this.matchBetItemClickListener = matchBetItemClickListener;
    }
}
