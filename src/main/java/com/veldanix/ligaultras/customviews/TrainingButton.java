/*
 * Drives a training button that shows one of three states (start, hurry or finish) inside an
 * inflated layout, and reports clicks to two optional listeners. setState hides every state part,
 * shows the parts for the given TrainingState, and for START lets customizeTrainingButton set the
 * sprint icon, the sprint text and the isInSprintMode flag. The cash cost label is filled
 * separately through setRequiredCashAmountForSprint, which turns a sprint type and energy values
 * into a price. hideSprint sets a flag that every later setState honours, keeping the sprint
 * switch hidden.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.domain.TrainingState;
import com.veldanix.ligaultras.utils.NumberUtils;

public class TrainingButton extends RelativeLayout {

    TextView startTw;
    ImageView startTrainingIw;
    LinearLayout startContainer;
    TextView finishTw;
    TextView hurryAmountTw;
    TextView sprintSwitchText;
    TextView tvTrainingButtonCashCost;
    LinearLayout hurryContainer;
    View transparentLayerView;

    RelativeLayout trainButton;
    RelativeLayout sprintSwitchButton;

    RelativeLayout rlCashCost;

    ImageView sprintSwitchImage;

    private TrainingButtonListener trainingButtonListener;
    private SprintButtonListener sprintButtonListener;
    /**
     * Once true it is never reset, so the sprint switch stays hidden for the life of this view.
     */
    private boolean sprintHidden = false;
    /**
     * Passed to the training listener on each press; customizeTrainingButton overwrites it for
     * sprint levels 1 to 5.
     */
    private boolean isInSprintMode;

    public TrainingButton(Context context) {
        super(context, null);
        initView(context);
    }

    public TrainingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setTrainingButtonListener(TrainingButtonListener trainingButtonListener) {
        this.trainingButtonListener = trainingButtonListener;
    }

    public void setSprintButtonListener(SprintButtonListener sprintButtonListener) {
        this.sprintButtonListener = sprintButtonListener;
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_trainingbutton, this);
        ButterKnife.bind(view);
        isInSprintMode = false;
        // Runs after binding because it touches trainButton and the overlay view.
        setEnableButton(true);
    }

    public void setState(TrainingState state, int sprintLevel) {
        // Hiding every part first means only the parts of the current state end up visible,
        // whatever the previous state was.
        sprintSwitchButton.setVisibility(View.GONE);
        startContainer.setVisibility(View.GONE);
        hurryContainer.setVisibility(View.GONE);
        finishTw.setVisibility(View.GONE);
        rlCashCost.setVisibility(View.GONE);

        if( state == TrainingState.START) {
            trainButton.setBackground(ContextCompat.getDrawable( getContext(), R.drawable.blue_button ) );
            sprintSwitchButton.setVisibility(View.VISIBLE);
            startContainer.setVisibility(View.VISIBLE);
            // rlCashCost was just set GONE and finishTw is GONE, so for levels 2 to 5 showCashCost
            // makes the cost visible again.
            customizeTrainingButton(sprintLevel);
        } else if( state == TrainingState.HURRY) {
            trainButton.setBackground(ContextCompat.getDrawable( getContext(), R.drawable.blue_button ) );
            hurryContainer.setVisibility(View.VISIBLE);
        } else if( state == TrainingState.FINISH) {
            trainButton.setBackground(ContextCompat.getDrawable( getContext(), R.drawable.green_button ) );
            finishTw.setVisibility(View.VISIBLE);
            rlCashCost.setVisibility(View.GONE);
        }

        // Runs last, so a hidden sprint switch wins over the VISIBLE set for START.
        checkSprintHidden();
    }

    /**
     * Levels 2 to 5 turn sprint mode on and show the cost. Level 1 turns it off and hides the
     * cost. Any other value leaves the icon, the text and the flag as they were.
     */
    public void customizeTrainingButton(int sprintMode) {
        startTrainingIw.setImageResource(R.drawable.ic_train_white_small);
        switch (sprintMode) {
            case 2:
                sprintSwitchImage.setImageResource(R.drawable.ic_energy);
                sprintSwitchText.setText(getContext().getString(R.string.sprint_options_all));
                showCashCost();
                isInSprintMode = true;
                break;
            case 3:
                sprintSwitchImage.setImageResource(R.drawable.ic_gold);
                sprintSwitchText.setText("1");
                showCashCost();
                isInSprintMode = true;
                break;
            case 4:
                sprintSwitchImage.setImageResource(R.drawable.ic_gold);
                sprintSwitchText.setText("10");
                showCashCost();
                isInSprintMode = true;
                break;
            case 5:
                sprintSwitchImage.setImageResource(R.drawable.ic_gold);
                sprintSwitchText.setText("100");
                showCashCost();
                isInSprintMode = true;
                break;
            case 1:
                sprintSwitchImage.setImageResource(R.drawable.ic_energy);
                sprintSwitchText.setText("10");
                startTw.setText(getContext().getString(R.string.start));
                rlCashCost.setVisibility(GONE);
                isInSprintMode = false;
                break;
        }
    }

    private void showCashCost() {
        // The cost stays hidden while the finish text is showing.
        if ( finishTw.getVisibility()== View.GONE) {
            rlCashCost.setVisibility(View.VISIBLE);
        }
    }

    public void setSkillAmount(String amount) {
        finishTw.setText(amount);
    }

    public void setHurryAmount(String amount) {
        hurryAmountTw.setText(amount);
    }

    public void setRequiredCashAmountForSprint(int requiredEnergy, int sprintType, int currentEnergy) {
        String cashCost = getRequiredCashCost(requiredEnergy, sprintType, currentEnergy);
        tvTrainingButtonCashCost.setText(cashCost);
    }

   /**
    * The result is "-" followed by NumberUtils.convertNumberToShortVersion of the price. With no
    * energy and type 2, the price is requiredEnergy times 10, so 5 gives 50. Every other type uses
    * its own rule even with zero energy.
    */
   private String getRequiredCashCost(int requiredEnergy, int sprintType, int currentEnergy) {
        String cashCost = "-";
        int cashInt;
        if(hasPlayerEnergy(currentEnergy) || sprintType != 2) {
            cashInt = getSelectedSprintStateMethod(sprintType, requiredEnergy, currentEnergy);
        } else {
            cashInt = requiredEnergy * 10;
        }
        cashCost += NumberUtils.convertNumberToShortVersion(cashInt);
        return cashCost;
    }

    private int getSelectedSprintStateMethod(int sprintType, int requiredEnergy, int currentEnergy) {
        int cashCost;
        switch (sprintType) {
            case 4:
                cashCost = requiredEnergy * 100;
                break;
            case 3:
                cashCost = requiredEnergy * 10;
                break;
            case 2:
                // Scales with current energy using integer division: required 5 and current 20
                // give 100 / 10 = 10, while 3 and 3 give 9 / 10 = 0.
                cashCost = requiredEnergy * currentEnergy / 10;
                break;
            case 5:
                cashCost = requiredEnergy * 1000;
                break;
            default:
                // Type 1 and unknown types land here. Types 3, 4 and 5 multiply by 10, 100 and
                // 1000, and all products use int arithmetic, so very large inputs wrap around.
                cashCost = requiredEnergy * 10;
        }
        return cashCost;
    }

    public void setEnableButton(boolean enable) {
        trainButton.setEnabled(enable);
        // A disabled button also shows the transparent overlay on top of it.
        transparentLayerView.setVisibility(enable? View.GONE : View.VISIBLE);
    }

    public void onTrainButtonPressed() {
        if (trainingButtonListener != null) {
            trainingButtonListener.onTrainingButtonPressed(isInSprintMode);
        }
    }

    public void setSprintModeEnabled(boolean enable, int sprintLevel) {
        this.isInSprintMode = enable;
        // Rebuilds the START state, after which customizeTrainingButton sets isInSprintMode again
        // for levels 1 to 5, so the enable value survives only for other levels.
        setState(TrainingState.START, sprintLevel);
    }

    /**
     * Called from the click listener set in TrainingButton_ViewBinding; with no listener
     * registered the click is dropped.
     */
    public void onSprintSwitchButtonPressed() {
        if (sprintButtonListener != null) {
            sprintButtonListener.onSprintButtonPressed();
        }
    }

    public void checkSprintHidden() {
        if (sprintHidden) sprintSwitchButton.setVisibility(View.GONE);
    }

    public void hideSprint() {
        sprintHidden = true;
        checkSprintHidden();
    }

    private boolean hasPlayerEnergy(int currentEnergy) {
        return !(currentEnergy == 0);
    }

    public interface TrainingButtonListener {
        void onTrainingButtonPressed(boolean isInSprintMode);
    }

    public interface SprintButtonListener {
        void onSprintButtonPressed();
    }
}
