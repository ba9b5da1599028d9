/*
 * Draws a match tug-of-war bar. Two strips split a fixed total width by home versus away
 * influence, a ball marks the boundary, each strip holds a row of active player avatars, and an
 * animated arrow points the way the match is being pushed. On attach the view subscribes to its
 * view model. Each new phase info, combined with the latest club-order flag and match state,
 * recolours the strips, resizes them through setHomeProgress, rebuilds the player rows with
 * calculateMargins and addPlayer, and restarts the arrow frames. A second stream finds a player
 * view by id and animates it. Detach stops pending frames and drops both subscriptions.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfluence;
import com.veldanix.ligaultras.api.match.model.MatchPhasePlayerInfluence;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.customviews.viewmodel.MatchProgressViewModel;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchProgressView extends RelativeLayout {

    @BindView(R.id.home_progress)
    View homeProgress;

    @BindView(R.id.away_progress)
    View awayProgress;

    @BindView(R.id.middle_ball)
    ImageView middleBallIw;

    @BindView(R.id.active_players_container_home)
    LinearLayout activeHomePlayersContainer;

    @BindView(R.id.active_players_container_away)
    LinearLayout activeAwayPlayersContainer;

    @BindView(R.id.left_arrows_iv)
    ImageView ivLeftArrows;

    @BindView(R.id.right_arrows_iv)
    ImageView ivRightArrows;

    /**
     * Nine frames for each arrow direction, indexed by currentIndex in nextImage. With endIndex
     * set to 7 in bind, the loop shows frames 0 through 7 and the runnable then wraps the index
     * back to 0.
     */
    private int[] leftArrowsArray;
    private int[] rightArrowsArray;

    /**
     * Created in onAttachedToWindow, so it is null until the view is attached; nextImage and
     * unbind both use it.
     */
    private Handler myHandler;
    private Runnable myRunnable;
    private int currentIndex, endIndex;
    /**
     * -1 means no arrows and stops the frame loop. 0 shows the right arrows, chosen when home
     * influence is greater. 1 shows the left arrows, chosen when away influence is greater.
     */
    private int arrowsStatus = -1;

    private MatchProgressViewModel viewModel;
    private CompositeSubscription subscription;
    /**
     * Pixel widths of the two strips, written by setHomeProgress and then read by calculateMargins
     * in bind, so the strips must be resized before the player rows are rebuilt.
     */
    private int homeProgressWidth;
    private int awayProgressWidth;
    /**
     * Colours set by setProgressColors and applied to new player views in addPlayer; bind sets
     * them before adding players.
     */
    private int homeColor;
    private int awayColor;

    /**
     * Pixel sizes read once from dimension resources in setWidthValues and reused by every layout
     * calculation.
     */
    private int playerViewHalfWidth;
    private Context context;
    private int playerViewPadding;
    private int totalMatchProgressWidth, middleBallIwHalfWidth;

    /**
     * Inflates the layout and loads the sizes before the view model is built. initViewModel casts
     * the application context to LigaUltrasApp, so the view only works inside that application.
     */
    public MatchProgressView(Context context) {
        super(context, null);
        this.context = context;
        initMatchProgress(context);
        initViewModel();
    }

    public MatchProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initMatchProgress(context);
        initViewModel();
    }

    private void initMatchProgress(Context context) {
        // Because inflate is given this as parent, it attaches the layout and returns this, so
        // ButterKnife binds the fields of this view.
        View root = LayoutInflater.from(context).inflate(R.layout.view_matchprogress, this);
        ButterKnife.bind(root);
        setWidthValues();

        leftArrowsArray = new int[]{R.drawable.arrows_left_1, R.drawable.arrows_left_2, R.drawable.arrows_left_3, R.drawable.arrows_left_4, R.drawable.arrows_left_5, R.drawable.arrows_left_6, R.drawable.arrows_left_7, R.drawable.arrows_left_8, R.drawable.arrows_left_9};
        rightArrowsArray = new int[]{R.drawable.arrows_right_1, R.drawable.arrows_right_2, R.drawable.arrows_right_3, R.drawable.arrows_right_4, R.drawable.arrows_right_5, R.drawable.arrows_right_6, R.drawable.arrows_right_7, R.drawable.arrows_right_8, R.drawable.arrows_right_9};
        //Handler and Runnable will do our job of animation
        myRunnable = () -> {
            if (currentIndex > endIndex) {
                currentIndex = 0;
            }
            nextImage();
        };
    }

    /**
     * Player colours swap with myClubFirst. When myClubFirst is false, the two strip gradients are
     * also swapped between strips and flipped to RIGHT_LEFT, so each gradient is mirrored on the
     * opposite side. Both drawables are built new on every call.
     */
    private void setProgressColors(boolean myClubFirst) {
        GradientDrawable gradientHome, gradientAway;

        if (myClubFirst) {
            homeColor = ContextCompat.getColor(context, R.color.homeGradientStart);
            awayColor = ContextCompat.getColor(context, R.color.awayGradientStart);
        } else {
            homeColor = ContextCompat.getColor(context, R.color.awayGradientStart);
            awayColor = ContextCompat.getColor(context, R.color.homeGradientStart);
        }

        // Home progress bar gradient
        int[] colors = {Color.parseColor("#0057c0"), Color.parseColor("#1195e1")};
        gradientHome = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientHome.setCornerRadius(0);

        // Away progress bar gradient
        int colors2[] = {Color.parseColor("#f70404"), Color.parseColor("#b40202")};
        gradientAway = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors2);
        gradientAway.setCornerRadius(0);

        if (myClubFirst) {
            homeProgress.setBackground(gradientHome);
            awayProgress.setBackground(gradientAway);
        } else {
            gradientHome.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            gradientAway.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            homeProgress.setBackground(gradientAway);
            awayProgress.setBackground(gradientHome);
        }
    }

    /**
     * Builds the view model from the match and user data models held by the application object.
     */
    private void initViewModel() {
        LigaUltrasApp app = ((LigaUltrasApp) getContext().getApplicationContext());
        viewModel = new MatchProgressViewModel(app.getMatchDataModel(), app.getUserDataModel());
    }

    private void setWidthValues() {
        // getDimension returns pixels as a float; the casts truncate toward zero.
        totalMatchProgressWidth = (int) getContext().getResources().getDimension(R.dimen.matchprogressbar_width);
        middleBallIwHalfWidth = (int) (getContext().getResources().getDimension(R.dimen.matchprogressbar_ballheight)/2);
        playerViewHalfWidth = (int) (getContext().getResources().getDimension(R.dimen.playerview_imagesize_active_player)/2);
        playerViewPadding = (int) (getContext().getResources().getDimension(R.dimen.matchprogressbar_player_padding));
    }

    /**
     * Sets the strip widths, with a minimum per side. Each side must be wide enough for its
     * avatars, each taking 2*playerViewHalfWidth plus 2*playerViewPadding. Example: total 300,
     * half width 20, padding 5, fraction 0.9, one home and two away players. Home starts at 270
     * and away at 30. Home needs 50 and already has it. Away needs 100, so away becomes 100 and
     * home 200. The clamp to 0.01..0.99 keeps both strips non-empty. The away minimum is applied
     * last, so it wins when both minimums cannot fit.
     */
    public void setHomeProgress(float homeProgressFraction, int homeSize, int awaySize) {
        if(homeProgressFraction<= 0)
            homeProgressFraction = 0.01f;
        else if(homeProgressFraction >= 1)
            homeProgressFraction = 0.99f;

        homeProgressWidth = (int) (homeProgressFraction * totalMatchProgressWidth);
        awayProgressWidth = totalMatchProgressWidth - homeProgressWidth;

        int homeOptSize = homeSize * playerViewHalfWidth * 2 + homeSize * playerViewPadding * 2;
        if(homeProgressWidth < homeOptSize){
            homeProgressWidth = homeOptSize;
            awayProgressWidth = totalMatchProgressWidth - homeOptSize;
        }

        int awayOptSize = awaySize * playerViewHalfWidth * 2 + awaySize * playerViewPadding * 2;
        if(awayProgressWidth < awayOptSize){
            awayProgressWidth = awayOptSize;
            homeProgressWidth = totalMatchProgressWidth - awayOptSize;
        }

        // Widths are written into the existing layout params. The setLayoutParams call on the ball
        // below requests the layout pass that applies them.
        homeProgress.getLayoutParams().width = homeProgressWidth;
        activeHomePlayersContainer.getLayoutParams().width = homeProgressWidth;

        //center of strip is at homeProgressWidth+(ballIwHeight/2).
        // Strip is not resizable on sides because it totally fits to its container.
        // So we calculate with parent container size which is fixed.
        int ballIwMargin;
        // Left margin that centres the ball on the strip boundary, clamped to the bar. Example
        // with total 300 and ball half width 15: home 10 gives 0, home 290 gives 270, and home 200
        // gives 185.
        if(homeProgressWidth < middleBallIwHalfWidth) //when homeProgressWidth is very near to 0.
            ballIwMargin = 0;
        else if(homeProgressWidth + middleBallIwHalfWidth >= totalMatchProgressWidth)
            ballIwMargin = totalMatchProgressWidth - 2*middleBallIwHalfWidth;
        else
            ballIwMargin = homeProgressWidth - middleBallIwHalfWidth;

        RelativeLayout.LayoutParams params = (LayoutParams) middleBallIw.getLayoutParams();
        params.setMargins(ballIwMargin,0, 0,0);
        middleBallIw.setLayoutParams(params);

        // arrowsStatus was just chosen in bind before this call. The right arrows sit to the left
        // of the ball, shifted by the tutorial_hint_height dimension. The left arrows sit just
        // past the ball's right edge.
        if(arrowsStatus == 0) {
            ivLeftArrows.setVisibility(GONE);
            ivRightArrows.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams parms = (LayoutParams) ivRightArrows.getLayoutParams();
            parms.setMargins(ballIwMargin - (int) context.getResources().getDimension(R.dimen.tutorial_hint_height), 0, 0, 0);
            ivRightArrows.setLayoutParams(parms);
        }
        else if(arrowsStatus == 1){
            ivRightArrows.setVisibility(GONE);
            ivLeftArrows.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams parms = (LayoutParams) ivLeftArrows.getLayoutParams();
            parms.setMargins(ballIwMargin + middleBallIwHalfWidth * 2, 0, 0, 0);
            ivLeftArrows.setLayoutParams(parms);
        }
        else{
            ivLeftArrows.setVisibility(GONE);
            ivRightArrows.setVisibility(GONE);
        }
    }

    // Small function for changing image iteratively
    public void nextImage() {
        // When no arrows are wanted this returns without posting, which ends the loop. Otherwise
        // it shows the current frame, advances the index and schedules the runnable 150 ms later.
        if (arrowsStatus == -1)
            return;

        if(arrowsStatus == 1)
            ivLeftArrows.setImageResource(leftArrowsArray[currentIndex]);
        else if(arrowsStatus == 0)
            ivRightArrows.setImageResource(rightArrowsArray[currentIndex]);
        currentIndex++;

        //Here we are initiating delay of 150 ms
        myHandler.postDelayed(myRunnable, 150);
    }

    /**
     * Builds one active player avatar and appends it to the home or away row. Glide shows the
     * sample picture while loading and on failure. The margin from calculateMargins goes on the
     * right of home players and on the left of away players.
     */
    public void addPlayer(boolean isHomeScored, String influence, String playerPictureUrl, int playerId, int margin) {
        PlayerView playerView = new PlayerView(getContext());
        playerView.setActiveEnabled(true);
        playerView.setPlayerInfluence(influence);
        playerView.setPlayerPictureSize(R.dimen.playerview_imagesize_active_player);
        playerView.setPlayerMvp(false);
        playerView.setPlayerId(playerId);
        playerView.setPadding(playerViewPadding, 2*playerViewPadding, playerViewPadding, 0);

        Glide.with(getContext())
                .load(playerPictureUrl)
                .centerCrop()
                .placeholder(R.drawable.sample_player_picture)
                .error(R.drawable.sample_player_picture)
                .into(playerView.getPlayerIw());

        if (isHomeScored) {
            playerView.setColor(homeColor);
            activeHomePlayersContainer.addView(playerView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            params.setMargins(0,0,margin,0);
            playerView.setLayoutParams(params);
        }
        else {
            playerView.setColor(awayColor);
            activeAwayPlayersContainer.addView(playerView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            params.setMargins(margin,0,0,0);
            playerView.setLayoutParams(params);
        }
    }

    /**
     * Returns a gap for each player that grows with the drop in influence from the previous
     * player. Gaps are scaled by the strip's spare width divided by the first player's influence.
     * Example: width 300, half width 20, padding 5, three players, so extraWidth is
     * 300-120-30=150. Influences 100, 60, 50 give gaps 0, 40/100*150=60 and 10/100*150=15. The
     * result is all zeros for an empty list, a strip no wider than the bare avatars, or a first
     * influence of zero or less.
     */
    public int[] calculateMargins(List<MatchPhasePlayerInfluence> playerInfluences, int progWidth) {
        int num = playerInfluences.size();
        int[] result = new int[num];

        if(num <= 0)
            return result;

        if(progWidth <= playerViewHalfWidth * num * 2)
            return result;

        int extraWidth = progWidth - playerViewHalfWidth * num * 2 - playerViewPadding * num * 2;

        result[0] = 0;
        Long minInf = playerInfluences.get(0).getPlayerInfluence();
        if(minInf <= 0)
            return result;

        for (int i = 1; i<num;i++){
            Long previousInf = playerInfluences.get(i-1).getPlayerInfluence();
            Long currentInf = playerInfluences.get(i).getPlayerInfluence();
            // The first element's influence is the divisor. If influence rises from one player to
            // the next, the difference is negative and the gap is clamped to 0 below.
            int extraMargin = (int) ((previousInf - currentInf) / minInf.floatValue() * extraWidth);
            if(extraMargin > 0)
                result[i] = extraMargin;
            else
                result[i] = 0;
        }
        return result;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new Handler is made on each attach, on the thread running attach, before the
        // subscriptions that start the frame loop.
        myHandler = new Handler();
        bind();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes pending frames and unsubscribes before the view leaves the window, so no
        // callback touches it after detach.
        unbind();
        super.onDetachedFromWindow();
    }

    private void bind() {
        subscription = new CompositeSubscription();

        // withLatestFrom lets only new phase info trigger a redraw, and only after both the
        // club-order flag and the match state have emitted at least once. The combiner does all
        // the UI work on the main thread and returns null, which the empty subscriber ignores.
        subscription.add(
                viewModel.getCurrentMatchPhaseInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .withLatestFrom(viewModel.isMyClubFirst().observeOn(AndroidSchedulers.mainThread()),
                                viewModel.getMatchState().observeOn(AndroidSchedulers.mainThread()),
                                (phaseInfo, myClubFirst, matchState) -> {
                                    setProgressColors(myClubFirst);

                                    MatchPhaseInfluence influence = phaseInfo.getInfluence();
                                    final MatchState phaseState = MatchState.getMatchStateFromStr(phaseInfo.getStatus());
                                    // Arrows only run while the match is live and this phase is
                                    // not yet played; equal influence shows none.
                                    if(matchState == MatchState.LIVE && phaseState != MatchState.PLAYED){
                                        if (influence.getHome() > influence.getAway()){
                                            currentIndex = 0; endIndex = 7; arrowsStatus = 0;
                                        }
                                        else if (influence.getHome() < influence.getAway()){
                                            currentIndex = 0; endIndex = 7; arrowsStatus = 1;
                                        }
                                        else
                                            arrowsStatus = -1;
                                    }
                                    else
                                        arrowsStatus = -1;

                                    // Must come before calculateMargins, which reads the strip
                                    // widths this call stores.
                                    setHomeProgress(
                                            NumberUtils.calculateHomeTeamInfluencePercentage(influence.getHome(), influence.getAway()),
                                            phaseInfo.getHomePlayerInfluences().size(),
                                            phaseInfo.getAwayPlayerInfluences().size()
                                    );

                                    // Generate active players
                                    activeHomePlayersContainer.removeAllViews();
                                    activeAwayPlayersContainer.removeAllViews();

                                    List<MatchPhasePlayerInfluence> playerInfluencesHome = phaseInfo.getHomePlayerInfluences();
                                    int[] marginsHome = calculateMargins(playerInfluencesHome, homeProgressWidth);
                                    // Home players are added last to first, so the list's first
                                    // entry becomes the row's last child, mirroring the away row.
                                    for (int i = playerInfluencesHome.size() - 1; i >= 0; i--) {
                                        final MatchPhasePlayerInfluence playerInfluence = playerInfluencesHome.get(i);
                                        addPlayer(true,
                                                NumberUtils.convertNumberToShortVersion(playerInfluence.getPlayerInfluence()),
                                                playerInfluence.getAvatarUrl(),
                                                playerInfluence.getPlayerId(),
                                                marginsHome[i]);
                                    }

                                    List<MatchPhasePlayerInfluence> playerInfluencesAway = phaseInfo.getAwayPlayerInfluences();
                                    int[] marginsAway = calculateMargins(playerInfluencesAway, awayProgressWidth);
                                    for (int i = 0; i < playerInfluencesAway.size(); i++) {
                                        final MatchPhasePlayerInfluence playerInfluence = playerInfluencesAway.get(i);
                                        addPlayer(false,
                                                NumberUtils.convertNumberToShortVersion(playerInfluence.getPlayerInfluence()),
                                                playerInfluence.getAvatarUrl(),
                                                playerInfluence.getPlayerId(),
                                                marginsAway[i]);
                                    }

                                    activeHomePlayersContainer.requestLayout();
                                    activeAwayPlayersContainer.requestLayout();

                                    // Cancels any running loop before possibly starting one, so at
                                    // most one frame loop is posted. currentIndex was already
                                    // reset to 0 above.
                                    myHandler.removeCallbacks(myRunnable);
                                    if(matchState == MatchState.LIVE && phaseState != MatchState.PLAYED){
                                        nextImage();
                                    }

                                    return null;
                                }
                        )
                        .subscribe(nullValue -> {

                        })
        );

        // Player ids to animate arrive here. Stream errors are logged as an analytics event named
        // after the message, and the empty error handler keeps a stream failure from being
        // rethrown. Errors thrown while animating are caught and logged the same way.
        subscription.add(
                viewModel.animatePlayerWithId()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            Bundle paramsFire = new Bundle();
                            String eventName = "Error_Matchprogressview_" + throwable.getMessage();
                            BaseActivity.mFirebaseAnalytics.logEvent(eventName, paramsFire);
                        })
                        .subscribe(playerId -> {
                            try {
                                animatePlayerViewWithId(playerId);
                            } catch (Error error){
                                Bundle paramsFire = new Bundle();
                                String eventName = "Error_matchprogressview_" + error.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(eventName, paramsFire);
                            }
                        }, throwable -> {
                            // Already logged in doOnError.
                        })
        );
    }

    /**
     * Called only after bind, since it uses the handler and the subscription created on attach.
     */
    private void unbind() {
        myHandler.removeCallbacks(myRunnable);
        subscription.unsubscribe();
    }

    /**
     * Searches the home row, then the away row, and animates only the first view with a matching
     * id; an unknown id does nothing. The casts hold because addPlayer only adds PlayerView
     * children.
     */
    private void animatePlayerViewWithId(int playerId) {
        for (int i = 0; i < activeHomePlayersContainer.getChildCount();i++) {
            PlayerView playerView = (PlayerView) activeHomePlayersContainer.getChildAt(i);
            if (playerView.getPlayerId() == playerId) {
                playerView.animatePlayer();
                return;
            }
        }

        for (int i = 0; i < activeAwayPlayersContainer.getChildCount();i++) {
            PlayerView playerView = (PlayerView) activeAwayPlayersContainer.getChildAt(i);
            if (playerView.getPlayerId() == playerId) {
                playerView.animatePlayer();
                return;
            }
        }
    }
}
