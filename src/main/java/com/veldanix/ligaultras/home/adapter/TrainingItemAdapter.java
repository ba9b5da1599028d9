/*
 * Backs a list of the player's trainers, with one row per PlayerTraining plus a final row for
 * adding a trainer. getView picks the row type by position and reuses a view holder stored in the
 * view's tag. TrainerViewHolder.setData reads the training at that position and, when one exists,
 * the training phase at the same index, which decides whether the row shows a start button, a
 * running countdown or a finished result. A one-second ticker started in the constructor calls
 * updateTime on every holder in the HURRY state until its countdown finishes. Clicks go out
 * through the listener interfaces passed in, and the update methods replace data and trigger a
 * rebind.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.PlayerTraining;
import com.veldanix.ligaultras.api.homescreen.model.Trainer;
import com.veldanix.ligaultras.customviews.SquareImageView;
import com.veldanix.ligaultras.customviews.TrainingButton;
import com.veldanix.ligaultras.domain.TrainingPhaseItem;
import com.veldanix.ligaultras.domain.TrainingState;
import com.veldanix.ligaultras.utils.DateUtils;
import com.veldanix.ligaultras.utils.DimenUtils;
import com.veldanix.ligaultras.utils.ImageUtils;
import com.veldanix.ligaultras.utils.TrainerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TrainingItemAdapter extends ArrayAdapter<PlayerTraining> {
    /**
     * View type ids returned by getItemViewType; they have to stay between 0 and
     * getViewTypeCount() - 1, here 0 and 1.
     */
    private final static int TRAINER_ITEM_ID = 0;
    private final static int TRAINING_BUTTON_ITEM_ID = 1;
    private OnTrainerInfoClickedListener onTrainerInfoClickedListener;
    private OnTrainingButtonClickedListener onTrainingButtonClickedListener;
    private OnTrainingSpringToggleClickedListener onTrainingSpringToggleClickedListener;
    /**
     * Receives the sprint option picked in a row, together with the row position and trainer id.
     */
    private SprintType sprintType;

    /**
     * Read by each TrainerViewHolder on every bind; hideSprint sets it and rebinds so rows already
     * on screen hide their sprint control too.
     */
    private boolean sprintHidden = false;
    private LayoutInflater layoutInflater;
    /**
     * Holders currently in the HURRY state, ticked by the timer. Entries join in
     * setButtonStateHurry and leave when a row turns START or FINISH, starts the hurry animation,
     * or the data is replaced.
     */
    private List<TimeObserver> timeObserverList;
    private List<PlayerTraining> playerTrainingList;
    /**
     * Parallel to playerTrainingList by index; it may be shorter or empty, and a row without a
     * phase item uses only the PlayerTraining values for sprint and skill.
     */
    private List<TrainingPhaseItem> trainingPhaseItemList;
    private AddTrainerListener addTrainerListener;
    /**
     * Starts at 0, so the add trainer row stays locked until updateMaxNumOfTrainers supplies a
     * limit.
     */
    private int maxNumberOfTrainers;
    /**
     * Defaults to 30, which puts setInfo in its branch for level 20 and above until setPlayerLevel
     * is called.
     */
    private int playerLevel = 30;
    /**
     * Shared by all rows: set whenever any row reaches FINISH and passed as the skill increase to
     * every training button callback.
     */
    private int playerSkillIncreaseAmount;
    private int playerEnergyPercentage;
    /**
     * Kept so stopTimerUpdates can end the ticker.
     */
    private Subscription timerSubscription;

    public TrainingItemAdapter(
            Context context,
            int resource,
            OnTrainingButtonClickedListener onTrainingButtonClickedListener,
            OnTrainerInfoClickedListener onTrainerInfoClickedListener,
            OnTrainingSpringToggleClickedListener onTrainingSpringToggleClickedListener,
            SprintType sprintType) {
        super(context, resource);
        this.onTrainerInfoClickedListener = onTrainerInfoClickedListener;
        this.onTrainingSpringToggleClickedListener = onTrainingSpringToggleClickedListener;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.timeObserverList = new ArrayList<>();
        this.playerTrainingList = new ArrayList<>();
        this.trainingPhaseItemList = new ArrayList<>();
        this.maxNumberOfTrainers = 0;
        this.onTrainingButtonClickedListener = onTrainingButtonClickedListener;
        this.sprintType = sprintType;
        // The ticker runs from construction on, whether or not any row is counting down.
        startTimerUpdates();
    }

    public void hideSprint() {
        sprintHidden = true;
        // Rebinds the visible rows so each one calls trainingButton.hideSprint in setData.
        notifyDataSetChanged();
    }

    public void setAddTrainerListener(AddTrainerListener addTrainerListener) {
        this.addTrainerListener = addTrainerListener;
    }

    private void startTimerUpdates() {
        // The first tick comes after 100 ms and then one every 1000 ms, each delivered on the main
        // thread because the observers change views. onBackpressureDrop discards ticks the main
        // thread has not yet taken, so a busy thread makes the countdowns skip those seconds
        // instead of queuing them.
        timerSubscription = Observable.interval(100, 1000, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        updateTimeObserverList();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    /**
     * Stops the ticker for good. The owner calls this when the list's view is destroyed.
     */
    public void stopTimerUpdates() {
        // startTimerUpdates is private and called only from the constructor, so after this the
        // countdowns of this adapter stay frozen.
        timerSubscription.unsubscribe();
    }

    private void updateTimeObserverList() {
        // Iterate over a copy, observers may unsubscribe themselves while updating
        for (TimeObserver timeObserver : new ArrayList<>(this.timeObserverList)) {
            // A countdown reaching zero leads through setButtonStateFinished to
            // unsubscribeFromTimerUpdates, which is the removal during iteration.
            timeObserver.updateTime();
        }
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void updateTrainingList(List<PlayerTraining> playerTrainingList) {
        if (playerTrainingList == null) {
            return;
        }
        // Drops every registered countdown before the rebind; rows still in HURRY register again
        // through setButtonStateHurry when getView binds them.
        this.timeObserverList.clear();
        this.playerTrainingList.clear();
        this.playerTrainingList.addAll(playerTrainingList);
        notifyDataSetChanged();
    }

    public void updateTrainingPhases(List<TrainingPhaseItem> trainingPhases) {
        if (trainingPhases == null) {
            return;
        }
        // Same null handling and reset as updateTrainingList, since new phases can move a row into
        // or out of HURRY.
        this.timeObserverList.clear();
        this.trainingPhaseItemList.clear();
        this.trainingPhaseItemList.addAll(trainingPhases);
        notifyDataSetChanged();
    }

    public void updateMaxNumOfTrainers(Integer maxNumOfTrainers) {
        maxNumberOfTrainers = maxNumOfTrainers;
        notifyDataSetChanged();
    }

    public void setPlayerLevel(int playerLevel) {
        this.playerLevel = playerLevel;
        notifyDataSetChanged();
    }

    public void setPlayerEnergyPercentage(int energyPercentage) {
        // Stored without a rebind; the new value reaches the sprint cost only at the next setData.
        this.playerEnergyPercentage = energyPercentage;
    }

    @Override
    public int getCount() {
        // Add 1 for add trainer button
        return playerTrainingList.size() + 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types make the ListView keep separate recycled views, so a convertView handed over
        // for a type carries the matching holder in its tag, which the casts in getTrainerView and
        // getTrainingButtonView depend on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size - 1 are trainers and position size is the add button; with 3
        // trainings the count is 4 and position 3 gets TRAINING_BUTTON_ITEM_ID.
        if (position < playerTrainingList.size()) {
            return TRAINER_ITEM_ID;
        }
        return TRAINING_BUTTON_ITEM_ID;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // getItemViewType returns only the two ids, so the default branch is not reached.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TRAINER_ITEM_ID:
                return getTrainerView(position, convertView, parent);
            case TRAINING_BUTTON_ITEM_ID:
                return getTrainingButtonView(convertView, parent);
            default:
                return null;
        }
    }

    private View getTrainerView(int position, View convertView, ViewGroup parent) {
        TrainerViewHolder trainerViewHolder;
        // A new row is inflated once and its holder stored in the tag; a recycled row reuses that
        // holder and only setData runs again, so anything setData leaves unset keeps the earlier
        // position's value.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_training, parent, false);
            // The holder keeps the sprintHidden value of this moment, but setData reads the
            // adapter's field on each bind.
            trainerViewHolder = new TrainerViewHolder(convertView, sprintHidden);
            convertView.setTag(trainerViewHolder);
        } else {
            trainerViewHolder = (TrainerViewHolder) convertView.getTag();
        }
        trainerViewHolder.setData(position);
        return convertView;
    }

    private View getTrainingButtonView(View convertView, ViewGroup parent) {
        AddTrainerButtonViewHolder addTrainerButtonViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_training_button, parent, false);
            addTrainerButtonViewHolder = new AddTrainerButtonViewHolder(convertView);
            convertView.setTag(addTrainerButtonViewHolder);
        } else {
            addTrainerButtonViewHolder = (AddTrainerButtonViewHolder) convertView.getTag();
        }
        // Recomputed on every bind because the trainer count and the limit can change between
        // binds.
        addTrainerButtonViewHolder.populate();
        return convertView;
    }

    /**
     * The contains check keeps a holder from being ticked twice when the same HURRY row is bound
     * again; both methods lock the adapter instance.
     */
    private synchronized void subscribeToTimerUpdates(TimeObserver timeObserver) {
        if (!timeObserverList.contains(timeObserver)) {
            timeObserverList.add(timeObserver);
        }
    }

    private synchronized void unsubscribeFromTimerUpdates(TimeObserver timeObserver) {
        timeObserverList.remove(timeObserver);
    }

    public interface OnTrainingButtonClickedListener {
        void onButtonClicked(int position, int trainerId, boolean isSprintOn, TrainingState trainingState, int skillIncrease);
    }

    public interface OnTrainingSpringToggleClickedListener {
        void onToggleClicked(int position, int trainerId, int sprintStateId);
    }

    public interface OnTrainerInfoClickedListener {
        void onTrainerInfoClicked(View trainerPicture, Trainer trainer);
    }

    public interface AddTrainerListener {
        void onAddTrainerClicked();
    }

    public interface SprintType {
        void setSprintType(final int position, final int trainerType, final int sprintTypeId);
    }

    private interface TimeObserver {
        void updateTime();
    }

    /**
     * Binds the last row, which adds a trainer; its views are found once and its state is
     * recomputed by populate on every bind.
     */
    private class AddTrainerButtonViewHolder {
        private RelativeLayout addTrainerButton;
        private TextView trainingVal;
        private RelativeLayout trainingButInfo;
        private RelativeLayout lockContainer;

        public AddTrainerButtonViewHolder(View itemView) {
            addTrainerButton = (RelativeLayout) itemView.findViewById(R.id.trainingitem_add_trainer_button);
            // Clicks before setAddTrainerListener is called are ignored.
            addTrainerButton.setOnClickListener((View view) -> {
                if (addTrainerListener != null) {
                    addTrainerListener.onAddTrainerClicked();
                }
            });
            trainingVal = (TextView) itemView.findViewById(R.id.trainingitem_level_value);
            trainingButInfo = (RelativeLayout) itemView.findViewById(R.id.trainingitem_level_required);
            lockContainer = (RelativeLayout) itemView.findViewById(R.id.trainingitem_add_trainer_lock_container);
        }

        public void populate() {
            // getCount() - 1 is the number of trainers; 2 trainers with a limit of 3 enable the
            // button, while 3 trainers with that limit lock it.
            if (getCount() - 1 >= maxNumberOfTrainers) {
                this.addTrainerButton.setEnabled(false);
                setInfo();
                lockContainer.setVisibility(View.VISIBLE);
            } else {
                // Alpha is restored to 1 here because setInfo may have set it to 0 while this
                // recycled row was locked.
                this.addTrainerButton.setAlpha(1);
                this.addTrainerButton.setEnabled(true);
                this.trainingButInfo.setVisibility(View.GONE);
                lockContainer.setVisibility(View.GONE);
            }
        }

        private void setInfo() {
            // Shows the smallest of 4, 8, 12 and 20 that is above playerLevel; each smaller check
            // overwrites the text, so level 10 ends with "12", level 12 with "20" and level 3 with
            // "4".
            if (playerLevel < 20) {
                trainingVal.setText("20");
                if (playerLevel < 12) {
                    trainingVal.setText("12");
                }
                if (playerLevel < 8) {
                    trainingVal.setText("8");
                }
                if (playerLevel < 4) {
                    trainingVal.setText("4");
                }
                this.trainingButInfo.setVisibility(View.VISIBLE);
                this.addTrainerButton.setAlpha(1);
            } else {
                this.trainingButInfo.setVisibility(View.GONE);
                addTrainerButton.setAlpha(0);
            }
        }
    }

    /**
     * Binds one trainer row and, while its training runs, serves as that row's countdown through
     * updateTime. The training button's action follows buttonState: START and HURRY run a short
     * delay or animation before calling the listener, FINISH calls it directly.
     */
    public class TrainerViewHolder implements TimeObserver {
        private SquareImageView trainerPicture;
        private TrainingButton trainingButton;
        private TextView remainingTimeTw;
        private ProgressBar trainingProgressBar;
        private ImageView trainerInfoContainer;
        private ImageView starTrainerIw;
        private TextView starNumberTw;

        // Sprint Options
        View buttonView;
        /**
         * Row of five sprint choices, shown in place of the training button while a choice is
         * being made.
         */
        LinearLayout llSprintButtons;
        /**
         * These five are filled by ButterKnife.bind at the end of the constructor, using the ids
         * given here.
         */
        @BindView(R.id.rl_sprint_button1)
        RelativeLayout sprintButton1;
        @BindView(R.id.rl_sprint_button2)
        RelativeLayout sprintButton2;
        @BindView(R.id.rl_sprint_button3)
        RelativeLayout sprintButton3;
        @BindView(R.id.rl_sprint_button4)
        RelativeLayout sprintButton4;
        @BindView(R.id.rl_sprint_button5)
        RelativeLayout sprintButton5;
        /**
         * Sprint level from 1 to 5, where 1 means no sprint; passed to the button on every state
         * change and sent with the sprint callback.
         */
        private int sprintStateId = 1;

        /**
         * Decremented once per tick while the row is in HURRY; with totalTrainingDurationInSec it
         * gives the progress percentage.
         */
        private long remainingTimeSec;
        private long totalTrainingDurationInSec;
        /**
         * Set by the setButtonState methods and read by the training button's click handler to
         * choose the action.
         */
        private TrainingState buttonState = TrainingState.START;
        /**
         * Progress value stepped by the hurry animation from the current percentage up to 100.
         */
        private int currentProgressForAnimation;

        private int playerSkillIncrease;

        private boolean sprintHidden;

        public TrainerViewHolder(View itemView, boolean sprintHidden) {
            // Find Sprint views
            llSprintButtons = (LinearLayout) itemView.findViewById(R.id.ll_sprint_buttons);
            // Same id as trainingButton; activateSprintOptions and disableSprintOptions swap its
            // visibility with the sprint row.
            buttonView = itemView.findViewById(R.id.trainingitem_train_button);

            trainerPicture = (SquareImageView)
                    itemView.findViewById(R.id.trainingitem_trainer_picture);

            trainingButton = (TrainingButton)
                    itemView.findViewById(R.id.trainingitem_train_button);

            remainingTimeTw = (TextView)
                    itemView.findViewById(R.id.trainingitem_remaining_time);

            trainingProgressBar = (ProgressBar)
                    itemView.findViewById(R.id.trainingitem_progressbar);

            trainerInfoContainer = (ImageView)
                    itemView.findViewById(R.id.trainingitem_info_container);

            starTrainerIw = (ImageView) itemView.findViewById(R.id.star_trainer);

            starNumberTw = (TextView) itemView.findViewById(R.id.star_number);

            this.sprintHidden = sprintHidden;

            ButterKnife.bind(this, itemView);
        }

        private void setData(int position) {
            // position has to be below playerTrainingList.size(), which getItemViewType ensures
            // for trainer rows.
            PlayerTraining playerTraining = playerTrainingList.get(position);
            int trainerType = playerTraining.getTrainerId();
            // Fallback skill, replaced by the phase item's skill gain when a phase exists for this
            // position.
            playerSkillIncrease = playerTraining.getSkill();

            // Set image view
            float cornerRadius = DimenUtils.convertDpToPixel(6, getContext());
            String serviceLabel = playerTraining.getTrainer().getType().getWebServiceLabel();
            // A trainer type missing from TRAINER_MAP keeps whatever picture the recycled view
            // showed before.
            if (ImageUtils.TRAINER_MAP.containsKey(serviceLabel)) {
                trainerPicture.setImageResourceWithRoundedCorners(
                        ImageUtils.TRAINER_MAP.get(serviceLabel),
                        cornerRadius);
            }

            // The trainer level drives the star icon, the level text and, through TrainerUtils,
            // the total duration both progress calculations use.
            int trainerLevel = playerTraining.getTrainer().getLevel();

            // Levels up to 8 share one star icon, while 9 and 10 or more each get their own.
            if(trainerLevel <= 8) {
                starTrainerIw.setImageResource(R.drawable.icon_star_trainer);
            } else if (trainerLevel == 9) {
                starTrainerIw.setImageResource(R.drawable.icon_9_star_trainer);
            } else {
                starTrainerIw.setImageResource(R.drawable.icon_10_star_trainer);
            }

            starNumberTw.setText(trainerLevel + "");

            // Set training duration
            totalTrainingDurationInSec = TrainerUtils.getTotalTrainingDurationInSec(playerTraining.getTrainer().getLevel());

            // Switched on at every bind because the click handler switches it off.
            this.trainingButton.setEnableButton(true);

            boolean isSprintOn = playerTraining.isSprint();

            // Only positions that have a phase item get a button state; without one, buttonState
            // and the button keep what this holder last had.
            if (trainingPhaseItemList.size() > position) {
                TrainingPhaseItem trainingPhaseItem = trainingPhaseItemList.get(position);
                isSprintOn = trainingPhaseItem.isSprintOn();
                playerSkillIncrease = trainingPhaseItem.getSkillGain();
                if (trainingPhaseItem.getTrainingState() == TrainingState.START) {
                    setButtonStateNotStarted(trainingPhaseItem.isSprintOn());
                } else if (trainingPhaseItem.getTrainingState() == TrainingState.HURRY) {
                    // A start time above zero means the remaining time was captured then, so the
                    // seconds since are subtracted: 600 s captured 120 s ago gives 480 s and a
                    // running countdown, while 700 s ago gives -100 and a finished row.
                    long trainingStartTime = trainingPhaseItem.getTrainingStartTimeSec();
                    if (trainingStartTime > 0) {
                        long currentTime = System.currentTimeMillis() / 1000;
                        long elapsedTime = currentTime - trainingStartTime;
                        remainingTimeSec = trainingPhaseItem.getRemainingTimeSec() - elapsedTime;
                        // Exactly 0 still counts as running; the next tick brings it to -1 and
                        // updateTime finishes the row.
                        if (remainingTimeSec < 0) {
                            setButtonStateFinished("+" + playerSkillIncrease);
                            playerSkillIncreaseAmount = playerSkillIncrease;
                        } else {
                            setButtonStateHurry("" + playerTraining.getTrainer().getResetCost());
                        }
                    } else {
                        // Without a start time the stored remaining time is used as it is.
                        remainingTimeSec = trainingPhaseItem.getRemainingTimeSec();
                        setButtonStateHurry("" + playerTraining.getTrainer().getResetCost());
                    }
                } else if (trainingPhaseItem.getTrainingState() == TrainingState.FINISH) {
                    setButtonStateFinished("+" + playerSkillIncrease);
                    playerSkillIncreaseAmount = playerSkillIncrease;
                }
                if (trainingPhaseItemList.size() > 0) {
                    // The phase's sprint state styles the button, and a nonzero state also sets
                    // the cash needed for the sprint from the trainer's reset cost and the
                    // player's energy.
                    trainingButton.customizeTrainingButton(trainingPhaseItemList.get(position).getSprintState());
                }
                if (trainingPhaseItemList.get(position).getSprintState() != 0) {
                    trainingButton.setRequiredCashAmountForSprint(
                            playerTraining.getTrainer().getResetCost(),
                            trainingPhaseItemList.get(position).getSprintState(),
                            playerEnergyPercentage);
                }
            }
            // Copied into an effectively final variable so the click lambda can capture it.
            boolean finalIsSprintOn = isSprintOn;
            trainingButton.setTrainingButtonListener(ignored -> {
                trainingButton.setEnableButton(false);
                // START waits 500 ms, HURRY plays the progress animation, and any other state
                // calls the listener at once with the shared skill increase.
                if (buttonState == TrainingState.START) {
                    startTrainingStartAnimation(position, playerTraining.getTrainerId(), finalIsSprintOn);
                } else if (buttonState == TrainingState.HURRY) {
                    startHurryAnimation(position, playerTraining.getTrainerId(), finalIsSprintOn);
                } else {
                    onTrainingButtonClickedListener.onButtonClicked(
                            position,
                            playerTraining.getTrainerId(),
                            finalIsSprintOn,
                            buttonState,
                            playerSkillIncreaseAmount
                    );
                }
            });

            trainerPicture.setOnClickListener((view) -> {
                // The info container view, not the picture itself, is passed to the trainer info
                // callback.
                onTrainerInfoClickedListener.onTrainerInfoClicked(trainerInfoContainer, playerTraining.getTrainer());
            });

            // Opens the sprint row with the phase item's current sprint state highlighted; this
            // needs a phase item at this position.
            trainingButton.setSprintButtonListener(() -> {
                setSprintButtonSelected(trainingPhaseItemList.get(position).getSprintState());
                activateSprintOptions();
            });

            if (TrainingItemAdapter.this.sprintHidden) {
                trainingButton.hideSprint();
            }

            // Sprint buttons
            sprintButton1.setOnClickListener(view -> {
                // Option 1 turns sprint off and options 2 to 5 turn it on. In each handler
                // setSprintState stores sprintStateId before the callback runs, so sprintType
                // receives the new level.
                setSprintButtonSelected(1);
                setSprintState(1);
                trainingPhaseItemList.get(position).setSprintOn(false);
                sprintType.setSprintType(position, trainerType, sprintStateId);
            });

            sprintButton2.setOnClickListener(view -> {
                setSprintButtonSelected(2);
                setSprintState(2);
                trainingPhaseItemList.get(position).setSprintOn(true);
                sprintType.setSprintType(position, trainerType, sprintStateId);
            });

            sprintButton3.setOnClickListener(view -> {
                setSprintButtonSelected(3);
                setSprintState(3);
                trainingPhaseItemList.get(position).setSprintOn(true);
                sprintType.setSprintType(position, trainerType, sprintStateId);
            });

            sprintButton4.setOnClickListener(view -> {
                setSprintButtonSelected(4);
                setSprintState(4);
                trainingPhaseItemList.get(position).setSprintOn(true);
                sprintType.setSprintType(position, trainerType, sprintStateId);
            });

            sprintButton5.setOnClickListener(view -> {
                setSprintButtonSelected(5);
                setSprintState(5);
                trainingPhaseItemList.get(position).setSprintOn(true);
                sprintType.setSprintType(position, trainerType, sprintStateId);
            });
        }

        /**
         * Highlights the option for sprintState and gives the other four the plain background;
         * values outside 1 to 5 change nothing.
         */
        private void setSprintButtonSelected(int sprintState) {
            switch (sprintState) {
                case 5:
                    sprintButton5.setBackgroundResource(R.drawable.background_sprint_option_selected);
                    deselectButtons(sprintButton2, sprintButton3, sprintButton1, sprintButton4);
                    break;

                case 4:
                    sprintButton4.setBackgroundResource(R.drawable.background_sprint_option_selected);
                    deselectButtons(sprintButton2, sprintButton3, sprintButton1, sprintButton5);
                    break;

                case 3:
                    sprintButton3.setBackgroundResource(R.drawable.background_sprint_option_selected);
                    deselectButtons(sprintButton1, sprintButton2, sprintButton4, sprintButton5);
                    break;

                case 2:
                    sprintButton2.setBackgroundResource(R.drawable.background_sprint_option_selected);
                    deselectButtons(sprintButton1, sprintButton3, sprintButton4, sprintButton5);
                    break;

                case 1:
                    sprintButton1.setBackgroundResource(R.drawable.background_sprint_option_selected);
                    deselectButtons(sprintButton2, sprintButton3, sprintButton4, sprintButton5);
                    break;

                default:
                    break;
            }
        }

        /**
         * Hides the training button while the sprint row is open and makes the picture unclickable
         * until disableSprintOptions runs.
         */
        private void activateSprintOptions() {
            llSprintButtons.setVisibility(View.VISIBLE);
            buttonView.setVisibility(View.GONE);
            trainerPicture.setClickable(false);
        }

        private void disableSprintOptions() {
            llSprintButtons.setVisibility(View.GONE);
            buttonView.setVisibility(View.VISIBLE);
            trainerPicture.setClickable(true);
        }

        /**
         * Closes the sprint row first, then records the level; only level 1 turns sprint mode off
         * on the button, and values outside 1 to 5 just close the row and keep the previous level.
         */
        public void setSprintState(int sprintState) {
            disableSprintOptions();
            switch (sprintState) {
                case 5:
                    setSprintStateId(5);
                    trainingButton.setSprintModeEnabled(true, sprintStateId);
                    break;
                case 4:
                    setSprintStateId(4);
                    trainingButton.setSprintModeEnabled(true, sprintStateId);
                    break;
                case 3:
                    setSprintStateId(3);
                    trainingButton.setSprintModeEnabled(true, sprintStateId);
                    break;
                case 2:
                    setSprintStateId(2);
                    trainingButton.setSprintModeEnabled(true, sprintStateId);
                    break;
                case 1:
                    setSprintStateId(1);
                    trainingButton.setSprintModeEnabled(false, sprintStateId);
                    break;
                default:
                    break;
            }
        }

        private void setSprintStateId(int sprintState) {
            this.sprintStateId = sprintState;
        }

        private void deselectButtons(RelativeLayout button1, RelativeLayout button2, RelativeLayout button3, RelativeLayout button4) {
            button1.setBackgroundResource(R.drawable.background_sprint_option);
            button2.setBackgroundResource(R.drawable.background_sprint_option);
            button3.setBackgroundResource(R.drawable.background_sprint_option);
            button4.setBackgroundResource(R.drawable.background_sprint_option);
        }

        /**
         * Each of the three state methods sets buttonState for the click handler, updates the
         * button and joins or leaves the ticker; only HURRY joins it and shows the countdown text
         * and progress bar.
         */
        private void setButtonStateNotStarted(boolean isSprintOn) {
            buttonState = TrainingState.START;
            trainingButton.setState(buttonState, sprintStateId);
            trainingButton.setSprintModeEnabled(isSprintOn, sprintStateId);
            unsubscribeFromTimerUpdates(this);
            remainingTimeTw.setVisibility(View.GONE);
            trainingProgressBar.setVisibility(View.GONE);
        }

        private void setButtonStateHurry(String hurryAmount) {
            buttonState = TrainingState.HURRY;
            trainingButton.setState(buttonState, sprintStateId);
            trainingButton.setHurryAmount(hurryAmount);
            subscribeToTimerUpdates(this);
            remainingTimeTw.setVisibility(View.VISIBLE);
            trainingProgressBar.setVisibility(View.VISIBLE);
        }

        private void setButtonStateFinished(String skillAmount) {
            buttonState = TrainingState.FINISH;
            trainingButton.setState(buttonState, sprintStateId);
            trainingButton.setSkillAmount(skillAmount);
            unsubscribeFromTimerUpdates(this);
            remainingTimeTw.setVisibility(View.GONE);
            trainingProgressBar.setVisibility(View.GONE);
        }

        /**
         * Calls the listener after 500 ms on the main thread with the buttonState of that moment,
         * which is START unless a rebind changed it meanwhile.
         */
        private void startTrainingStartAnimation(final int position, final int trainerType, final boolean isSprintModeOn) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        onTrainingButtonClickedListener.onButtonClicked(
                                position,
                                trainerType,
                                isSprintModeOn,
                                buttonState,
                                playerSkillIncreaseAmount
                        );
                    });
        }

        private void startHurryAnimation(final int position, final int trainerType, final boolean isSprintModeOn) {
            // Share of the training already done; 3600 s total with 900 s left gives 75.
            currentProgressForAnimation = (int) (
                    ((float) (totalTrainingDurationInSec - remainingTimeSec)
                            / (float) totalTrainingDurationInSec)
                            * 100
            );
            // Leaving the ticker keeps updateTime from moving the countdown and progress bar while
            // the animation runs.
            unsubscribeFromTimerUpdates(this);
            trainingButton.setVisibility(View.INVISIBLE);
            // Every 10 ms the bar advances one percent, so from 75 it reaches 100 after 25 ticks,
            // about 250 ms.
            Observable.interval(10, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("TrainingItemErr", e.toString());
                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (currentProgressForAnimation < 100) {
                                currentProgressForAnimation++;
                                trainingProgressBar.setProgress(currentProgressForAnimation);
                            } else {
                                // At 100 the interval ends, the row takes the finished look, and
                                // buttonState is then set back to HURRY so the listener receives
                                // HURRY; the button, hidden during the animation, is shown again.
                                unsubscribe();
                                setButtonStateFinished("");
                                buttonState = TrainingState.HURRY;
                                trainingButton.setVisibility(View.VISIBLE);
                                onTrainingButtonClickedListener.onButtonClicked(
                                        position,
                                        trainerType,
                                        isSprintModeOn,
                                        buttonState,
                                        playerSkillIncreaseAmount
                                );
                            }
                        }
                    });
        }

        @Override
        public void updateTime() {
            // Elapsed time is taken before the decrement: with 3600 s total and 100 s left, the
            // bar shows 97 while the text shows the formatted 99 s.
            long elapsedTimeSec = totalTrainingDurationInSec - remainingTimeSec;
            remainingTimeSec--;
            // At zero the row turns finished, which also removes it from the ticker, and its skill
            // gain becomes the shared playerSkillIncreaseAmount.
            if (remainingTimeSec <= 0) {
                setButtonStateFinished("+" + playerSkillIncrease);
                playerSkillIncreaseAmount = playerSkillIncrease;
            } else {
                remainingTimeTw.setText(DateUtils.getRemainingTimeStr(remainingTimeSec));
                float percentage = (((float) elapsedTimeSec / (float) totalTrainingDurationInSec) * 100);
                trainingProgressBar.setProgress((int) percentage);
            }
        }

    }
}
