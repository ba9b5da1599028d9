/*
 * Shows a full-screen, partly transparent reward screen for a skill challenge, with the player's
 * rank and reward rows revealed one tap at a time. onCreate fills the rank and gold texts. It
 * shows the agent row when the reward has an agent value, and otherwise shows the gold row
 * straight away. Each tap on the continue area marks the latest row as confirmed and reveals the
 * next. Once gold is confirmed, the collect button replaces the continue prompt. Collect calls the
 * listener's updateChallenges, if set, and dismisses.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.RewardSkillChallenge;
import com.veldanix.ligaultras.base.BaseDialog;

public class SkillChallengeDialog extends BaseDialog {
    @BindView(R.id.agent_container)
    LinearLayout agentContainer;
    @BindView(R.id.reward_bk_agent)
    ImageView agentBkIv;
    @BindView(R.id.agent_ok_iv)
    ImageView agentOkIv;
    @BindView(R.id.double_influence_container)
    LinearLayout influenceContainer;
    @BindView(R.id.reward_bk_influence)
    ImageView influneceBkIv;
    @BindView(R.id.double_influnce_ok_iv)
    ImageView influenceOkIv;
    @BindView(R.id.gold_container)
    LinearLayout goldContainer;
    @BindView(R.id.reward_bk_gold)
    ImageView goldBkIv;
    @BindView(R.id.gold_ok_iv)
    ImageView goldOkIv;
    @BindView(R.id.continue_tv)
    TextView continueTv;
    @BindView(R.id.collect_btn)
    RelativeLayout collectBtn;
    @BindView(R.id.agent_days_reward_tv)
    TextView agentDaysTv;
    @BindView(R.id.double_influnce_days_reward_tv)
    TextView influenceDaysTv;
    @BindView(R.id.gold_reward_tv)
    TextView goldTv;
    @BindView(R.id.rank_tv)
    TextView rankTv;
    @BindView(R.id.tap_to_continue_container)
    FrameLayout tapToContinueContainer;
    private RewardSkillChallenge rewardSkillChallenge;
    private boolean hasDoubleInfluence = false;
    /**
     * Set in onCreate when the reward has an agent value; it decides whether gold is shown at
     * once.
     */
    private boolean hasAgent = false;
    /**
     * Kept for the string lookups in onCreate.
     */
    private Context context;
    private int rank;
    /**
     * Optional; collect still dismisses without it.
     */
    private OnCollectListener onCollectListener = null;

    public SkillChallengeDialog(Context context, RewardSkillChallenge rewardSkillChallenge, int rank) {
        super(context);
        this.context = context;
        this.rewardSkillChallenge = rewardSkillChallenge;
        this.rank = rank;
        alignDialogScreenMatchParent();
        makeBackgroundPartialTransparent();
    }

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R.string.rank is formatted with the rank number, so rank 3 fills the format's
        // placeholder with 3.
        rankTv.setText(context.getString(R.string.rank, rank));
        if (rewardSkillChallenge.getAgent() != null) {
            hasAgent = true;
            // The singular day string is used only when the agent value is exactly "1". A value of
            // "2" gives "+2" followed by the plural string.
            if(rewardSkillChallenge.getAgent().equals("1")){
                agentDaysTv.setText("+" + rewardSkillChallenge.getAgent() + context.getResources().getString(R.string.skill_challenge_day));
            } else {
                agentDaysTv.setText("+" + rewardSkillChallenge.getAgent() + context.getResources().getString(R.string.skill_challenge_days));
            }
            agentContainer.setVisibility(View.VISIBLE);
        }
        // The gold text is set even while its row is hidden, so it is ready when revealed.
        goldTv.setText("+" + rewardSkillChallenge.getGold() + context.getResources().getString(R.string.gold));
        // Gold shows immediately only when there is no earlier row to confirm first.
        if (!hasAgent && !hasDoubleInfluence) {
            goldContainer.setVisibility(View.VISIBLE);
        }

        // Each tap confirms the current reward and reveals the next one; the last step shows the collect button.
        tapToContinueContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run from the last-revealed row back to the first. Once gold is visible,
                // the earlier rows are visible too and must not match first. With an agent, two
                // taps go agent, then gold.
                if (goldContainer.getVisibility() == View.VISIBLE) {
                    goldBkIv.setVisibility(View.GONE);
                    goldOkIv.setVisibility(View.VISIBLE);
                    continueTv.setVisibility(View.GONE);
                    // Hiding the tap area ends the sequence, so no further taps reach this
                    // handler.
                    tapToContinueContainer.setVisibility(View.GONE);

                    // The collect button appears only after gold has been confirmed.
                    collectBtn.setVisibility(View.VISIBLE);

                } else if (influenceContainer.getVisibility() == View.VISIBLE) {
                    influneceBkIv.setVisibility(View.GONE);
                    influenceOkIv.setVisibility(View.VISIBLE);
                    goldContainer.setVisibility(View.VISIBLE);
                } else if (agentContainer.getVisibility() == View.VISIBLE) {
                    agentBkIv.setVisibility(View.GONE);
                    agentOkIv.setVisibility(View.VISIBLE);
                    // With influence, the order is agent, then influence, then gold; otherwise
                    // agent leads straight to gold.
                    if (hasDoubleInfluence) {
                        influenceContainer.setVisibility(View.VISIBLE);
                    } else {
                        goldContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        collectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; dismissal happens either way.
                if (onCollectListener != null) {
                    onCollectListener.updateChallenges();
                }
                // The outer reference is needed because this, inside the anonymous listener, is
                // the listener.
                SkillChallengeDialog.this.dismiss();
            }
        });

    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_skill_challenge_reward;
    }

    /**
     * Callback for the collect button; updateChallenges is called when collect is tapped.
     */
    public interface OnCollectListener {
        void updateChallenges();
        void onCollectPressed();
    }
}
