/*
 * Shows one match on a scoreboard: club names and logos, either the score or a blinking start
 * time, fan counts with tooltips, the competition badge and the match status. Data comes from a
 * ScoreBoardViewModel2 built from the application's data models. On attach, bind subscribes to its
 * streams and pushes each value into the views on the main thread; on detach, every subscription
 * is dropped at once. Club ids and the tournament type taken from those streams let the public
 * press handlers open another club or the competitions screen. The draw flag set from the score
 * decides which tooltip row a finished match shows.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Fans;
import com.veldanix.ligaultras.api.homescreen.model.FansGain;
import com.veldanix.ligaultras.customviews.viewmodel.ScoreBoardViewModel2;
import com.veldanix.ligaultras.domain.TournamentType;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.utils.InfiniteAnimationHelper;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ScoreBoardView2 extends LinearLayout {

    /**
     * Period handed to InfiniteAnimationHelper for the start-time blink; each cycle switches the
     * text between invisible and visible.
     */
    public static final int START_TIME_BLINK_PERIOD = 1000;

    TextView homeClubNameTw;

    TextView awayClubNameTw;

    TextView scoreTw;

    TextView startTimeTw;

    ImageView homeClubLogoIw;

    RelativeLayout homeFansContainer;

    TextView awayFansText;

    RelativeLayout awayFansContainer;

    ImageView awayClubLogoIw;

    CompetitionView competitionView;

    TextView tvScoreBoardMatchStatus;

    TextView homeFansText;

    /**
     * -1 means no club has arrived yet; the press handlers ignore presses until a club stream
     * stores a real id.
     */
    private int homeClubId = -1;
    private int awayClubId = -1;

    private InfiniteAnimationHelper infiniteAnimationHelper;
    private ScoreBoardViewModel2 scoreBoardViewModel;

    /**
     * Holds every subscription made in bind so unbind can cancel them together. A new one is made
     * on each attach, because an unsubscribed CompositeSubscription cancels anything added to it
     * later.
     */
    private CompositeSubscription subscription;

    /**
     * Raw type string from the latest tournament value; it stays null until one arrives, and while
     * null competitionViewPressed does nothing.
     */
    String currentTournamentType = null;

    /**
     * These fields are found again each time a tooltip opens, so they always point at the views of
     * the most recent tooltip.
     */
    RelativeLayout tooltipFansWinContainer;
    RelativeLayout tooltipFansDrawContainer;
    RelativeLayout tooltipFansLoseContainer;

    TextView tooltipFansLoseText;
    TextView tooltipFansDrawText;
    TextView tooltipFansWinText;

    /**
     * Set by checkIfScoreIsADraw from the latest score and read when a finished match's tooltip is
     * color coded.
     */
    boolean isScoreADraw;

    public ScoreBoardView2(Context context) {
        super(context);
        initView(context);
        initViewModel(context);
    }

    public ScoreBoardView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
        initViewModel(context);
    }

    /**
     * Score and start time both start hidden; setScore or setRemainingTime later shows one of
     * them.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_scoreboard2, this);

        ButterKnife.bind(view);
        infiniteAnimationHelper = new InfiniteAnimationHelper();

        scoreTw.setVisibility(View.GONE);
        startTimeTw.setVisibility(View.GONE);
    }

    /**
     * Casts the application context to LigaUltrasApp, so this view works only inside that
     * application.
     */
    private void initViewModel(Context context) {
        LigaUltrasApp ligaUltrasApp = (LigaUltrasApp) context.getApplicationContext();
        scoreBoardViewModel = new ScoreBoardViewModel2(
                ligaUltrasApp.getMatchDataModel(), ligaUltrasApp.getClubDataModel(), ligaUltrasApp.getNewsDataModel());
    }

    /**
     * Showing a score hides the start time and stops any blinking.
     */
    public void setScore(String score) {
        startTimeTw.setVisibility(GONE);
        scoreTw.setVisibility(VISIBLE);
        scoreTw.setText(score);
        stopBlinkingAnimation();
    }

    public void setMatchStartHour(String startHour) {
        startTimeTw.setText(startHour);
    }

    /**
     * Dividing by 60 gives minutes, so the value is taken as seconds. At zero or below, blinking
     * stops and getMatchScore is called. Otherwise blinking starts under 15 minutes: 840 gives 14
     * and blinks, 900 gives 15 and does not. Either way the start time becomes visible and the
     * score is hidden.
     */
    public void setRemainingTime(Long remainingTime) {
        scoreTw.setVisibility(GONE);
        startTimeTw.setVisibility(VISIBLE);
        if (remainingTime <= 0) {
            stopBlinkingAnimation();
            scoreBoardViewModel.getMatchScore();
        } else {

            long remainingMinutes = remainingTime/60;
            if(remainingMinutes < 15){
                startBlinkingAnimation();
            }
        }
    }

    public void setHomeClubName(String homeClubName) {
        homeClubNameTw.setText(homeClubName);
    }

    public void setAwayClubName(String awayClubName) {
        awayClubNameTw.setText(awayClubName);
    }

    /**
     * Subscriptions exist only while the view is attached, so a detached view gets no updates.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bind();
    }

    @Override
    protected void onDetachedFromWindow() {
        unbind();
        super.onDetachedFromWindow();
    }

    /**
     * Every stream is observed on the main thread because the subscribers touch views; most also
     * subscribe on the io scheduler.
     */
    private void bind() {

        subscription = new CompositeSubscription();

        subscription.add(
                scoreBoardViewModel.getHomeClubInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Club club) -> {
                            // Storing the id turns on onHomeClubPressed.
                            this.homeClubId = club.getId();
                            setHomeClubName(club.getShortName());
                            // Takes every "/png" out of the logo URL before Glide loads it into
                            // the logo view.
                            String homeClubLogoPathUrl = club.getLogoUrl().replace("/png", "");
                            Glide.with(getContext()).load(homeClubLogoPathUrl).into(homeClubLogoIw);
                        }));

        subscription.add(
                scoreBoardViewModel.getAwayClubInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Club club) -> {
                            // Storing the id turns on onAwayClubPressed.
                            this.awayClubId = club.getId();
                            setAwayClubName(club.getShortName());
                            String awayClubLogoPathUrl = club.getLogoUrl().replace("/png", "");
                            Glide.with(getContext()).load(awayClubLogoPathUrl).into(awayClubLogoIw);
                        }));

        //Doing this simply to set tooltip listeners with correct value derived from the api
        subscription.add(
                scoreBoardViewModel.getMatchInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(match -> {
                            // Match info on its own fills the fan counts and tooltip listeners, so
                            // they appear before any score has arrived.
                            populateFansWithData(match.getClubFans());
                            setTooltipListeners(match.getClubFans(), match.isFinished());
                        }));

        //Setting the initial score on the scoreboard
        subscription.add(Observable.combineLatest(
                scoreBoardViewModel.getMatchInfo().observeOn(AndroidSchedulers.mainThread()),
                scoreBoardViewModel.getMatchScore().observeOn(AndroidSchedulers.mainThread()),
                (match, score) -> {
                    // combineLatest waits until both match and score have emitted, then runs again
                    // each time either one changes. The draw flag is worked out before the
                    // listeners are set, so a finished match's tooltip uses the current score. The
                    // null result is thrown away by the empty subscriber.
                    checkIfScoreIsADraw(score);
                    populateFansWithData(match.getClubFans());
                    setTooltipListeners(match.getClubFans(), match.isFinished());
                    setScore(score);
                    return null;
                })
                .subscribe(rez -> {
                }));

        subscription.add(
                scoreBoardViewModel.getMatchStartHour()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setMatchStartHour));

        subscription.add(
                scoreBoardViewModel.getMatchRemainingTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setRemainingTime));

        subscription.add(
                Observable.combineLatest(scoreBoardViewModel.getInternationalCupHostCountry().observeOn(AndroidSchedulers.mainThread()),
                        scoreBoardViewModel.getTournamentInfo().observeOn(AndroidSchedulers.mainThread()),
                        (hostCountry, tournament) -> {
                            // The badge type comes from the tournament's type string.
                            // Championships also show the division level, and international cups
                            // show the host country flag. Nothing is shown until both the host
                            // country and the tournament have emitted.
                            TournamentType tournamentType = TournamentType.getTournamentType(tournament.getTournamentType());
                            competitionView.setType(tournamentType);
                            currentTournamentType = tournament.getTournamentType();

                            if(tournamentType == TournamentType.CHAMPIONSHIP){
                                    competitionView.setDivisionNumber(tournament.getLevel());
                            }

                            if(tournamentType == TournamentType.INTERNATIONAL_CUP){
                                competitionView.setFlagIcon(hostCountry);
                            }

                            return null;
                        }).subscribe(o -> {
                })
        );

        // get match status (minute)
        subscription.add(
                scoreBoardViewModel.getMatchStatusScoreBoard()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String status) -> {
                           // Puts the status text straight into the scoreboard label.
                           tvScoreBoardMatchStatus.setText(status);
                        }));

        // get match phase
        subscription.add(
                scoreBoardViewModel.getPhaseMinute()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {}));


        // Opens the club screen only when the response reports success; the request itself is
        // started by onHomeClubPressed or onAwayClubPressed.
        subscription.add(
                scoreBoardViewModel.getSuccessfulOtherClubResponse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(success -> {
                            if(success) {
                                gotoOtherClubScreen();
                            }
                        }));

    }

    /**
     * Depends on bind having set subscription, which onAttachedToWindow does before any detach.
     */
    private void unbind() {
        subscription.unsubscribe();
    }

    /**
     * Expects "home:away" text; "2:2" splits into equal parts and counts as a draw, while "3:1"
     * does not. The parts are compared as text, not numbers.
     */
    private void checkIfScoreIsADraw(String score){
        String[] goalsArray = score.split(":");
        isScoreADraw = goalsArray[0].equals(goalsArray[1]);
    }

    /**
     * Each call replaces both click listeners with ones that capture the latest fans and finished
     * flag. Finished matches show the single gain already earned; other matches show the possible
     * gains for a win, a draw and a loss.
     */
    private void setTooltipListeners(Fans fans, boolean finished){
        homeFansContainer.setOnClickListener(view -> {
            if(finished){
                showFansTooltipForFinishedMatches(view, fans.getHome().getGained());
            } else {
                showFansTooltipForNonFinishedMatches(view, fans.getHome().getGain());
            }
        });

        awayFansContainer.setOnClickListener(view -> {
            if(finished){
                showFansTooltipForFinishedMatches(view, fans.getAway().getGained());
            } else {
                showFansTooltipForNonFinishedMatches(view, fans.getAway().getGain());
            }
        });
    }

    /**
     * Writes the home and away fan amounts as plain integers in the default locale.
     */
    private void populateFansWithData(Fans fans){
        //set home fans
        homeFansText.setText(String.format(Locale.getDefault(),"%d",fans.getHome().getAmount()));

        //set away fans
        awayFansText.setText(String.format(Locale.getDefault(),"%d",fans.getAway().getAmount()));
    }

    /**
     * Returns early if a blink is already running, so repeated remaining-time updates under 15
     * minutes don't restart the cycle.
     */
    private void startBlinkingAnimation() {
        if (infiniteAnimationHelper.isAnimationStarted()) {
            return;
        }

        infiniteAnimationHelper.startAnimation(START_TIME_BLINK_PERIOD, new InfiniteAnimationHelper.AnimationCycleListener() {
            @Override
            public void onStartFirstCycle() {
                startTimeTw.setVisibility(INVISIBLE);
            }

            @Override
            public void onStartSecondCycle() {
                startTimeTw.setVisibility(VISIBLE);
            }
        });
    }

    private void stopBlinkingAnimation() {
        infiniteAnimationHelper.stopAnimation();
    }

    /**
     * Starts a data request for the home club; the screen opens only when
     * getSuccessfulOtherClubResponse later emits true.
     */
    public void onHomeClubPressed() {
        if (homeClubId != -1) scoreBoardViewModel.getOtherClubDataRequest(homeClubId);
    }

    public void onAwayClubPressed() {
        if (awayClubId != -1) scoreBoardViewModel.getOtherClubDataRequest(awayClubId);
    }

    /**
     * The tooltip must be shown first, because that step sets up the text fields that
     * colorCodeFans writes into.
     */
    private void showFansTooltipForNonFinishedMatches(View view, FansGain suprMatchGainList){
        showFansTooltip(view);
        colorCodeFans(suprMatchGainList);
    }

    private void showFansTooltipForFinishedMatches(View view, int gained){
        showFansTooltip(view);
        colorCodeFans(gained);
    }

    /**
     * Inflates a new tooltip layout and points the tooltip fields at it. The tooltip appears below
     * the anchor with a black arrow. A touch outside closes it; a touch inside does not.
     */
    private void showFansTooltip(View anchorView){
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.tooltip_fans_match, null,false);

        tooltipFansLoseText = layout.findViewById(R.id.tooltip_fans_lose_text);
        tooltipFansDrawText = layout.findViewById(R.id.tooltip_fans_draw_text);
        tooltipFansWinText = layout.findViewById(R.id.tooltip_fans_win_text);

        tooltipFansWinContainer = layout.findViewById(R.id.tooltip_win_rv);
        tooltipFansDrawContainer = layout.findViewById(R.id.tooltip_draw_rv);
        tooltipFansLoseContainer = layout.findViewById(R.id.tooltip_lose_rv);

        float arrowWidthRes = getContext().getResources().getDimension(R.dimen.tooltip_arrow_width);
        float arrowHeightRes = getContext().getResources().getDimension(R.dimen.tooltip_arrow_height);

        SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(anchorView)
                .gravity(Gravity.BOTTOM)
                .arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
                .arrowWidth(arrowWidthRes)
                .arrowHeight(arrowHeightRes)
                .contentView(layout, 0)
                .maxWidth(R.dimen.tooltip_gold_shop_width)
                .margin(R.dimen.playbutton_marginbottom)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .overlayMatchParent(false)
                .build();

        simpleTooltip.show();
    }

    /**
     * Each possible outcome gets its own row, and every row stays visible.
     */
    private void colorCodeFans(FansGain suprMatchGainList){
        colorCode(suprMatchGainList.getWin(), tooltipFansWinText);
        colorCode(suprMatchGainList.getDraw(), tooltipFansDrawText);
        colorCode(suprMatchGainList.getLoss(), tooltipFansLoseText);
    }

    /**
     * Only one row stays visible. It is the draw row if the match was a draw or nothing was
     * gained; otherwise it is the win row for a gain and the lose row for a loss. For example, a
     * gain of 5 on "3:1" shows "+5" in green in the win row, while the same gain on "2:2" goes in
     * the draw row.
     */
    private void colorCodeFans(int gained){

        if(isScoreADraw || gained == 0){
            //hide other types
            colorCode(gained, tooltipFansDrawText);
            tooltipFansWinContainer.setVisibility(GONE);
            tooltipFansLoseContainer.setVisibility(GONE);
        } else if(gained > 0){
            colorCode(gained, tooltipFansWinText);
            tooltipFansDrawContainer.setVisibility(GONE);
            tooltipFansLoseContainer.setVisibility(GONE);
        } else {
            colorCode(gained, tooltipFansLoseText);
            tooltipFansDrawContainer.setVisibility(GONE);
            tooltipFansWinContainer.setVisibility(GONE);
        }
    }

    /**
     * Positive values get a plus sign and green text, negative values red; zero keeps the layout's
     * own text color.
     */
    private void colorCode( int value, TextView textView){
        if(value > 0){
            textView.setText(String.format(Locale.getDefault(), "+%d", value));
            textView.setTextColor(Color.GREEN);
        } else if(value < 0) {
            textView.setText(String.format(Locale.getDefault(),"%d",value));
            textView.setTextColor(Color.RED);
        } else {
            textView.setText(String.format(Locale.getDefault(),"%d",value));
        }
    }

    /**
     * Opens HomeActivity with the tournament type as the "GoToCompetitions" extra. Nothing happens
     * before the type is known or when the match is a friendly.
     */
    public void competitionViewPressed(){
        if( currentTournamentType != null && TournamentType.getTournamentType(currentTournamentType) != TournamentType.FRIENDLY){
            Intent homeIntent = new Intent(getContext(), HomeActivity.class);
            homeIntent.putExtra("GoToCompetitions", currentTournamentType);
            getContext().startActivity(homeIntent);
        }
    }

    /**
     * Starts OtherClubActivity with no extras.
     */
    private void gotoOtherClubScreen() {
        Intent intent = new Intent(getContext(), OtherClubActivity.class);
        getContext().startActivity(intent);
    }

}
