/*
 * Shows a level-challenge reward in a transparent, centred dialog. setInfo sets the title and
 * chooses the reward layout from the type string. Gold shows a gold amount. Any other type shows a
 * count of days together with either a double-influence block or an agent image. The collect
 * button notifies an optional listener and then cancels.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.RewardLvlChallenge;
import com.veldanix.ligaultras.base.BaseDialog;

public class LevelChallengeDialog extends BaseDialog {

    TextView lvlChallengeTitle;

    LinearLayout lvlChallengeDaysLayout;

    TextView lvlChallengeGoldTw;

    TextView lvlChallengeDays;

    ImageView agentIw;

    LinearLayout lvlChallenge2xInflLayout;

    private Context context;
    private OnCollectButtonPressedListener onCollectButtonPressedListener;

    public LevelChallengeDialog(Context context) {
        super(context);
        this.context = context;
        makeBackgroundTransparent();
        alignDialogScreenInCenter();
    }

    /**
     * Expects a non-null reward. A null type leaves every reward view as the layout set it.
     * Example: type "double_influence" with amount 3 shows "+3 " followed by the localized days
     * string, hides the agent image and shows the double-influence layout.
     */
    public void setInfo(String title, RewardLvlChallenge reward) {
        lvlChallengeTitle.setText(title);
        if (reward.getType()!=null) {
            // The comparisons are exact and case-sensitive, so a type of "Gold" takes the days
            // branch.
            if (!reward.getType().equals("gold")) {
                lvlChallengeDaysLayout.setVisibility(View.VISIBLE);
                lvlChallengeGoldTw.setVisibility(View.GONE);
                lvlChallengeDays.setText("+" + reward.getRewardAmount() + " " + context.getString(R.string.days));

                if (reward.getType().equals("double_influence")) {
                    agentIw.setVisibility(View.GONE);
                    lvlChallenge2xInflLayout.setVisibility(View.VISIBLE);
                } else {
                    lvlChallenge2xInflLayout.setVisibility(View.GONE);
                    agentIw.setVisibility(View.VISIBLE);
                }
            } else {
                lvlChallengeDaysLayout.setVisibility(View.GONE);
                lvlChallengeGoldTw.setVisibility(View.VISIBLE);
                // A gold reward of 50 shows as "+50".
                lvlChallengeGoldTw.setText("+"+reward.getRewardAmount());
            }
        }
    }

    public void setOnCollectButtonPressedListener(OnCollectButtonPressedListener listener){
        onCollectButtonPressedListener = listener;
    }

    public void onCollectButtonPressed() {
        if (onCollectButtonPressedListener != null)
            onCollectButtonPressedListener.onCollectButtonPressed();
        // Cancels even when no listener is set.
        cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_level_challenge;
    }

    @Override
    protected void setupViews() {

    }

    public interface OnCollectButtonPressedListener {
        void onCollectButtonPressed();
    }
}
