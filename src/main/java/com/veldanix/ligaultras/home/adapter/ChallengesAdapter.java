/*
 * Shows a RecyclerView of skill challenge cards, each holding a nested list of players, a
 * countdown header and panels that change when the challenge ends. A single Rx interval ticks on
 * the main thread, first after 100 ms and then every second. Each tick calls updateTime on every
 * view holder in timeObserverList, and a holder joins that list while its countdown is still
 * positive. The interval starts in the constructor and again whenever the adapter or its
 * RecyclerView is attached, and it stops on detach. Collect and train clicks, and the
 * finished-with-reward state, go out through OnCollectListener.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Challenge;
import com.veldanix.ligaultras.api.homescreen.model.IChallengesItem;
import com.veldanix.ligaultras.api.homescreen.model.RewardSkillChallenge;
import com.veldanix.ligaultras.api.homescreen.model.UserSkillChallenge;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChallengesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns ITEM_TYPE_SKILL_CHALLENGE for every position inside the list and the
     * header type otherwise, but onCreateViewHolder ignores the type and always inflates a skill
     * challenge card.
     */
    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_SKILL_CHALLENGE = 1;
    private boolean hasAgentOffer = false;
    private Context context;
    private OnCollectListener collectListener = null;
    private List<Challenge> skillChallengesItemList;
    /**
     * Holders that currently receive ticks. The list is cleared on every data update because all
     * cards rebind and register again. Ticks read it on the main thread, and holders add and
     * remove themselves through the synchronized helpers.
     */
    private List<TimeObserver> timeObserverList;
    private int userNationalFlagResource;
    /**
     * Id of the current user, matched against each player entry to find that user's reward and
     * rank.
     */
    private Integer userId;
    /**
     * startTimerUpdates checks this to avoid running a second interval.
     */
    private Subscription timerSubscription;
    /**
     * Registered on the RecyclerView so that ticking pauses while the list is off the window and
     * resumes when it returns.
     */
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            startTimerUpdates();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopTimerUpdates();
        }
    };

    /**
     * Ticking starts at once, so holders bound before the adapter is attached still get updates.
     */
    public ChallengesAdapter(Context context) {
        this.context = context;
        this.skillChallengesItemList = new ArrayList<>();
        this.timeObserverList = new ArrayList<>();
        this.userNationalFlagResource = -1;
        startTimerUpdates();
    }

    public void setOnCollectListener(OnCollectListener listener) {
        this.collectListener = listener;
    }

    public void hasAgentOffer(boolean trainingOffer) { this.hasAgentOffer = trainingOffer;
    }

    public void setUserNationalFlagResource(int userNationalFlagResource) {
        this.userNationalFlagResource = userNationalFlagResource;
    }

    /**
     * Acts only when the first list is non-null, and its items are not otherwise read. The cards
     * come from skillChallenges, where null gives zero cards. userId is stored even when nothing
     * else changes.
     */
    public void updateChallengesItemList(List<IChallengesItem> challengesItemLIst,
                                         List<Challenge> skillChallenges, Integer id) {
        userId = id;
        if (challengesItemLIst != null) {
            this.timeObserverList.clear();
            this.skillChallengesItemList.clear();
            if (skillChallenges != null) {
                this.skillChallengesItemList.addAll(skillChallenges);
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets the same card layout.
        View skillChallengeView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_skill_challenge, parent, false);
        return new SkillChallengeViewHolder(skillChallengeView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the holder showing whatever it was bound to before.
        if (skillChallengesItemList.get(position) != null) {
            ((SkillChallengeViewHolder) holder).populateItem(position);
        }
    }

    @Override
    public int getItemCount() {
        return this.skillChallengesItemList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The window listener lets ticking follow the RecyclerView's own attach state from now on.
        recyclerView.addOnAttachStateChangeListener(windowListener);
        startTimerUpdates();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        stopTimerUpdates();
    }

    /**
     * Keeps the reference after unsubscribing, so startTimerUpdates sees isUnsubscribed() and
     * builds a new interval.
     */
    private void stopTimerUpdates() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 3 challenges, positions 0 to 2 are skill challenges and any larger
        // position is a header.
        if (skillChallengesItemList.size() > position) {
            return ITEM_TYPE_SKILL_CHALLENGE;
        } else {
            return ITEM_TYPE_HEADER;
        }
    }

    /**
     * ArrayList.add does not check for an existing entry, and remove drops only the first
     * occurrence. Both lock on the adapter.
     */
    private synchronized void subscribeToTimerUpdates(TimeObserver timeObserver) {
        timeObserverList.add(timeObserver);
    }

    private synchronized void unsubscribeFromTimerUpdates(TimeObserver timeObserver) {
        timeObserverList.remove(timeObserver);
    }

    /**
     * Runs on the main thread because the interval observes there, so the holders can touch their
     * views.
     */
    private void updateTimeObserverList() {
        for (TimeObserver timeObserver : timeObserverList) {
            timeObserver.updateTime();
        }
    }

    /**
     * The guard makes repeated calls from the constructor, onAttachedToRecyclerView and the window
     * listener share one interval. onBackpressureDrop discards ticks the main thread can't keep up
     * with. Errors and completion are ignored, so an error ends ticking until the next start.
     */
    private void startTimerUpdates() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            return;
        }
        timerSubscription = Observable.interval(100, 1000, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        //do Nothing
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //do Nothing
                    }

                    @Override
                    public void onNext(Long tick) {
                        updateTimeObserverList();
                    }
                });
    }

    /**
     * Callback run once per tick for each subscribed holder.
     */
    private interface TimeObserver {
        void updateTime();
    }


    /**
     * Binds one challenge card and refreshes its countdown text on each tick.
     */
    public class SkillChallengeViewHolder extends RecyclerView.ViewHolder implements TimeObserver {

        TextView headerTimerTv;
        RecyclerView playersRv;
        SkillChallengeAdapter skillChallengeAdapter;
        RecyclerView.OnItemTouchListener touchDisabler;
        RecyclerView.OnScrollListener scrollListener;
        LinearLayout trainOfferContainer;
        LinearLayout challengeEndedNoRewardContainer;
        LinearLayout challengeEndedRewardContainer;
        ImageView giftIv;
        RelativeLayout collectBtn;
        LinearLayout trainBtn;
        FrameLayout timerContainer;
        /**
         * Seconds left, recomputed from the wall clock on bind and on each tick.
         */
        private long remainingTimeSec;
        /**
         * End of the countdown, compared with the current time in seconds since the epoch.
         */
        private long endTimeTraining;

        private SkillChallengeViewHolder(View view) {
            super(view);
            headerTimerTv = view.findViewById(R.id.header_challenges_timer_tw);
            playersRv = view.findViewById(R.id.players_rv);
            trainOfferContainer = view.findViewById(R.id.train_offer_container);
            challengeEndedNoRewardContainer = view.findViewById(R.id.challenge_ended_no_reward_container);
            challengeEndedRewardContainer = view.findViewById(R.id.challenge_ended_reward_container);
            giftIv = view.findViewById(R.id.gift_iv);
            timerContainer = view.findViewById(R.id.header_challenges_timer);
            collectBtn = view.findViewById(R.id.collect_btn);
            trainBtn = view.findViewById(R.id.train_btn);
        }

        /**
         * Builds a fresh nested player adapter, swaps in new touch and scroll listeners, scrolls
         * to the user's row and picks which panels show. It then registers or unregisters for
         * ticks depending on the countdown and wires both buttons.
         */
        public void populateItem(final int position) {

            final Challenge challenge = skillChallengesItemList.get(position);

            skillChallengeAdapter = new SkillChallengeAdapter(challenge.getUserLevelChallengeList(), context, userId);

            // On a drag inside the nested list this asks the parent not to intercept, so the inner
            // list scrolls. Returning false still lets the inner list handle the event.
            RecyclerView.OnItemTouchListener disabler = new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                }
            };
            // Removes the listener from the previous bind first so that recycled holders don't
            // pile up listeners.
            playersRv.removeOnItemTouchListener(touchDisabler);
            touchDisabler = disabler;
            playersRv.addOnItemTouchListener(disabler);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            playersRv.setLayoutManager(layoutManager);
            playersRv.setAdapter(skillChallengeAdapter);
            // Same swap for the scroll listener, for the same reason.
            playersRv.removeOnScrollListener(scrollListener);
            scrollListener = new RecyclerView.OnScrollListener() {

                // Last seen visible range, so work runs only when the range changes.
                int previousFirstVisible = 0;
                int previousLastVisible = 0;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // When the visible range changes, the nested adapter gets the new first and
                    // last cells and every visible player row is rebound so the edge cells
                    // restyle.
                    if ((firstVisiblePosition != previousFirstVisible || lastVisiblePosition != previousLastVisible) && firstVisiblePosition != RecyclerView.NO_POSITION && firstVisiblePosition !=
                            RecyclerView.NO_POSITION) {
                        previousFirstVisible = firstVisiblePosition;
                        previousLastVisible = lastVisiblePosition;
                        skillChallengeAdapter.updateFirstAndLastCells(firstVisiblePosition, lastVisiblePosition);
                        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                            SkillChallengeAdapter.SkillChallengeViewHolder viewHolder = (SkillChallengeAdapter.SkillChallengeViewHolder) playersRv.findViewHolderForAdapterPosition(i);
                            if (viewHolder != null) {
                                viewHolder.populateItem(i);
                            }
                        }
                    }
                }
            };
            playersRv.addOnScrollListener(scrollListener);

            // getUserPosition gives the zero-based index of the user's rewarded entry, or 1 if
            // there is none. Example: the user at index 7 makes the list jump to 7, while index 3
            // leaves it at the top.
            if (getUserPosition(position) > 4) {
                playersRv.getLayoutManager().scrollToPosition(getUserPosition(position));
            }

            // The three panels start from the layout's state: train offer shown, both ended panels
            // hidden. A card matching neither condition below keeps that state.
            trainOfferContainer.setVisibility(View.VISIBLE);
            challengeEndedNoRewardContainer.setVisibility(View.GONE);
            challengeEndedRewardContainer.setVisibility(View.GONE);
            // A running challenge whose endsAt is 0 shows the ended-without-reward panel.
            if ((challenge.isChallengeOn()) && challenge.endsAt() == 0) {
                challengeEndedNoRewardContainer.setVisibility(View.VISIBLE);
                trainOfferContainer.setVisibility(View.GONE);
                challengeEndedRewardContainer.setVisibility(View.GONE);
            }

            // userHasGift also sets the gift icon as a side effect. The listener fires on every
            // bind of such a card, not once.
            if (!challenge.isChallengeOn() && userHasGift(position)) {
                if (collectListener != null) {
                    collectListener.onSkillChallengeFinished();
                }

                    challengeEndedNoRewardContainer.setVisibility(View.GONE);
                    trainOfferContainer.setVisibility(View.GONE);
                    challengeEndedRewardContainer.setVisibility(View.VISIBLE);



            }

            // Read as epoch seconds because it is compared with currentTimeMillis divided by 1000.
            endTimeTraining = challenge.getLvlChallengeCountdown();


            // Example: a countdown that ends 60 seconds after now gives remainingTimeSec 60, so
            // the holder subscribes and the timer shows.
            Long currentTime = System.currentTimeMillis() / 1000;
            //Convert currentTime from millisec to sec

            remainingTimeSec = endTimeTraining - currentTime;

            // Once expired, the holder stops receiving ticks and the timer is hidden.
            if (remainingTimeSec <= 0) {
                unsubscribeFromTimerUpdates(this);
                timerContainer.setVisibility(View.GONE);
            } else {
                subscribeToTimerUpdates(this);
                timerContainer.setVisibility(View.VISIBLE);
            }

            // The listener gets a one-based rank. Example: index 2 becomes 3. With no reward
            // found, the gift is null and the rank is 2, from the fallback of 1.
            collectBtn.setOnClickListener(v -> {
                if (collectListener != null) {
                    collectListener.onCollectSkillChallengePressed(getUserGift(position), getUserPosition(position) + 1);
                }
            });

            trainBtn.setOnClickListener(v -> {
                if (collectListener != null) {
                    collectListener.onTrainButtonPressed();
                }
            });
        }

        /**
         * Counts one-based rank through the players and stops at the first entry with the user's
         * id and a non-null reward. It then sets the gift colour by rank: 1 yellow, 2 blue, 3
         * orange, 4 to 6 green, 7 to 10 aqua, otherwise no image. It returns false when there is
         * no match.
         */
        private boolean userHasGift(int position) {
            if (skillChallengesItemList != null) {
                Challenge challenge = skillChallengesItemList.get(position);
                if (challenge.getUserLevelChallengeList() != null) {
                    int awardSkillPosition = 0;
                    for (UserSkillChallenge userSkillChallenge : challenge.getUserLevelChallengeList()) {
                        awardSkillPosition++;
                        if (userSkillChallenge.getUserId() == userId && userSkillChallenge.getReward() != null) {
                            switch (awardSkillPosition) {
                                case 1:
                                    giftIv.setImageDrawable(ContextCompat
                                            .getDrawable(context, R.drawable.skill_challenge_yellow_gift));
                                    break;
                                case 2:
                                    giftIv.setImageDrawable(ContextCompat
                                            .getDrawable(context, R.drawable.skill_challenge_blue_gift));
                                    break;
                                case 3:
                                    giftIv.setImageDrawable(ContextCompat
                                            .getDrawable(context, R.drawable.skill_challenge_orange_gift));
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                    giftIv.setImageDrawable(ContextCompat
                                            .getDrawable(context, R.drawable.skill_challenge_green_gift));
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                    giftIv.setImageDrawable(ContextCompat
                                            .getDrawable(context, R.drawable.skill_challenge_aqua_gift));
                                    break;
                                default:
                                    giftIv.setImageDrawable(null);
                                    break;
                            }
                            return true;
                        }
                    }
                }
            }


            return false;
        }

        /**
         * Returns the reward of the first entry that has the user's id and a reward, or null when
         * the list or the players are absent or nothing matches.
         */
        private RewardSkillChallenge getUserGift(int position) {

            if (skillChallengesItemList != null && skillChallengesItemList.size() != 0) {
                Challenge challenge = skillChallengesItemList.get(position);
                if (challenge.getUserLevelChallengeList() != null) {
                    for (UserSkillChallenge userSkillChallenge : challenge.getUserLevelChallengeList()) {
                        if (userSkillChallenge.getUserId() == userId && userSkillChallenge.getReward() != null) {
                            return userSkillChallenge.getReward();
                        }
                    }
                }
            }


            return null;
        }

        /**
         * Zero-based index of the user's rewarded entry. It returns 1 when the list is empty, the
         * players are null or nothing matches.
         */
        private int getUserPosition(int position) {
            if (skillChallengesItemList == null || skillChallengesItemList.isEmpty()) {
                return 1;
            }
            Challenge challenge = skillChallengesItemList.get(position);
            if (challenge.getUserLevelChallengeList() != null) {
                int userPosition = 0;
                for (UserSkillChallenge userSkillChallenge : challenge.getUserLevelChallengeList()) {
                    if (userSkillChallenge.getUserId() == userId && userSkillChallenge
                            .getReward() != null) {
                        return userPosition;
                    }
                    userPosition++;
                }
            }
            return 1;
        }

        /**
         * Recomputes from the wall clock each tick rather than counting down, so a skipped tick
         * doesn't shift the shown time.
         */
        @Override
        public void updateTime() {
            Long currentTime = System.currentTimeMillis() / 1000;

            remainingTimeSec = endTimeTraining - currentTime;

            if (remainingTimeSec <= 0) {
                timerContainer.setVisibility(View.GONE);
            } else {
                timerContainer.setVisibility(View.VISIBLE);
                headerTimerTv.setText(DateUtils.getRemainingTimeStr(remainingTimeSec));
            }
        }
    }

    /**
     * Implemented by the screen hosting the list and called on the main thread from bind and click
     * handlers.
     */
    public interface OnCollectListener {
        void onCollectSkillChallengePressed(RewardSkillChallenge challenge, int userPosition);

        void onSkillChallengeFinished();

        void onTrainButtonPressed();
    }
}
