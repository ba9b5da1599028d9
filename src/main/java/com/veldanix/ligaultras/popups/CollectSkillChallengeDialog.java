/*
 * Shows the reward a player collects for a skill challenge. The constructor stores the reward and
 * the rank, makes the background transparent, centres the dialog and tries to play a single
 * fireworks animation. onCreate then picks a gift image from the rank and fills the agent-days and
 * skill-point rows from the reward. These steps write to fields that the view binding fills in, so
 * the binding must have run before onCreate. The collect button calls the listener, if one is set,
 * and then cancels the dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.RewardSkillChallenge;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.NumberUtils;

public class CollectSkillChallengeDialog extends BaseDialog {

    @BindView(R.id.gift_image)
    ImageView giftIv;
    @BindView(R.id.agent_days_reward_tv)
    TextView agentDaysTv;
    @BindView(R.id.skill_points_days_reward_tv)
    TextView skillPointsTv;
    @BindView(R.id.agent_container)
    LinearLayout agentContainer;
    @BindView(R.id.skill_points_container)
    LinearLayout skillPointsContainer;

    /**
     * Starts as null; onCollectButtonClicked checks for null, so a caller never has to set a
     * listener.
     */
    private OnCollectListener onCollectListener = null;
    private RewardSkillChallenge rewardSkillChallenge;
    private Context context;
    /**
     * Only ranks 1 to 10 change the gift image; any other value keeps the image from the layout.
     */
    private int rank;
    private LottieAnimationView animationView;

    public CollectSkillChallengeDialog(@NonNull Context context, RewardSkillChallenge rewardSkillChallenge, int rank) {
        super(context);
        this.context = context;
        this.rewardSkillChallenge = rewardSkillChallenge;
        this.rank = rank;
        makeBackgroundTransparent();
        alignDialogScreenInCenter();
        // Any exception here, such as the layout having no animation view, is swallowed, so the
        // dialog still shows without fireworks; a repeat count of 0 plays the animation once.
        try {
            animationView = findViewById(R.id.animation_view);
            animationView.setAnimation("white_fireworks.json");
            animationView.setRepeatCount(0);
            animationView.playAnimation();
        } catch (Exception e) {
        }
    }

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customizeGift();
        customizeRewardText();
    }

    private void customizeGift() {
        // Cases fall through: rank 7 drops through cases 6 to 10 to the aqua gift, and rank 4 or 5
        // gets green. Rank 0 or 11 hits default and leaves the image as it is.
        switch (rank){
            case 1:
                giftIv.setImageResource(R.drawable.skill_challenge_collect_yellow_gift);
                break;
            case 2:
                giftIv.setImageResource(R.drawable.skill_challenge_collect_blue_gift);
                break;
            case 3:
                giftIv.setImageResource(R.drawable.skill_challenge_collect_orange_gift);
                break;
            case 4:
            case 5:
                giftIv.setImageResource(R.drawable.skill_challenge_collect_green_gift);
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                giftIv.setImageResource(R.drawable.skill_challenge_collect_aqua_gift);
                break;
            default:
                break;
        }
    }

    private void customizeRewardText() {
        // hasAgent can return null, so it is checked before it is unboxed; when it is null the
        // agent row keeps whatever visibility the layout gave it.
        if(rewardSkillChallenge.hasAgent() != null) {
            if(rewardSkillChallenge.hasAgent()) {
                // For example, agent "3" gives "+3 " followed by the plural days string.
                agentDaysTv.setText("+" + rewardSkillChallenge.getAgent() + " " + getSuffixDaysFormat());
                agentContainer.setVisibility(LinearLayout.VISIBLE);
            } else {
                agentContainer.setVisibility(LinearLayout.GONE);
            }
        }
        if(rewardSkillChallenge.hasSkill()) {
            // The skill amount is shown in its shortened number form with a leading plus sign.
            skillPointsTv.setText("+" + NumberUtils.convertNumberToShortVersion(rewardSkillChallenge.getSkill()));
            skillPointsContainer.setVisibility(LinearLayout.VISIBLE);
        } else {
            skillPointsContainer.setVisibility(LinearLayout.GONE);
        }
    }

    private String getSuffixDaysFormat() {
        // Only a value exactly equal to "1" gets the singular day string; every other value gets
        // the plural one.
        if(rewardSkillChallenge.getAgent().equals("1")) {
            return this.context.getResources().getString(R.string.skill_challenge_day);
        } else {
            return this.context.getResources().getString(R.string.skill_challenge_days);
        }
    }

    @OnClick(R.id.achievementpopup_collectbutton)
    public void onCollectButtonClicked() {
        // The listener runs before cancel, so it is called while the dialog is still showing.
        if (onCollectListener != null) {
            onCollectListener.onCollectPressed();
        }
        cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_collect_skillchallenge;
    }

    /**
     * Nothing to set up here, because all view changes happen in the constructor and in onCreate.
     */
    @Override
    protected void setupViews() {

    }

    public interface OnCollectListener {
        void onCollectPressed();
    }
}
