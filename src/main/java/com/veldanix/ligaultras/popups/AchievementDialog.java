/*
 * Shows one uncollected achievement in a centred dialog with a transparent background: its name, a
 * header image chosen by level and type, the player's medal counts and the gold reward, plus a
 * fireworks animation that plays once. Pressing collect reports the achievement id captured at
 * construction to an optional listener, then closes the dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Medal;
import com.veldanix.ligaultras.api.homescreen.model.UncollectedAchievement;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.ImageUtils;

/**
 * Dialog for showing achievement popups.
 */

public class AchievementDialog extends BaseDialog {

    /**
     * Level codes read from the achievement; any other level value falls to the default branch and
     * shows the empty-achievement image.
     */
    private static final int GOLD_ACHIEVEMENT = 1;
    private static final int SILVER_ACHIEVEMENT = 2;
    private static final int BRONZE_ACHIEVEMENT = 3;

    ImageView headerIw;

    TextView goldRewardTw;

    TextView popupHeader;

    ImageView bronzeIv;
    TextView bronzeTv;
    ImageView emptyBronzeIv;

    ImageView silverIv;
    TextView silverTv;
    ImageView emptySilverIv;

    ImageView goldIv;
    TextView goldTv;
    ImageView emptyGoldIv;

    /**
     * Only the id is kept from the achievement, so it can be handed to the collect listener later.
     */
    private int achievementId;

    private LottieAnimationView animationView;

    private CollectButtonListener collectButtonListener;

    public AchievementDialog(Context context, UncollectedAchievement uncollectedAchievement) {
        super(context);
        achievementId = uncollectedAchievement.getId();
        makeBackgroundTransparent();
        alignDialogScreenInCenter();
        populateDialog(uncollectedAchievement);
        // The animation is only decoration, so any exception while loading or playing it is
        // swallowed and the dialog still shows its content.
        try {
            animationView = (LottieAnimationView) findViewById(R.id.animation_view);
            animationView.setAnimation("white_fireworks.json");
            // A repeat count of zero plays the fireworks exactly once.
            animationView.setRepeatCount(0);
            animationView.playAnimation();
        } catch (Exception ignore) {

        }
    }

    private void populateDialog(UncollectedAchievement uncollectedAchievement) {
        popupHeader.setText(uncollectedAchievement.getName());
        String type = uncollectedAchievement.getType();
        // The level picks the map and the type picks the image inside it; for example, level 2
        // with type t uses ACHIEVEMENTS_SILVER_MAP.get(t).
        switch (uncollectedAchievement.getLevel()) {
            case GOLD_ACHIEVEMENT:
                headerIw.setImageResource(ImageUtils.ACHIEVEMENTS_GOLD_MAP.get(type));
                break;
            case SILVER_ACHIEVEMENT:
                headerIw.setImageResource(ImageUtils.ACHIEVEMENTS_SILVER_MAP.get(type));
                break;
            case BRONZE_ACHIEVEMENT:
                headerIw.setImageResource(ImageUtils.ACHIEVEMENTS_BRONZE_MAP.get(type));
                break;
            default:
                headerIw.setImageResource(ImageUtils.EMPTY_ACHIEVEMENTS_MAP.get(type));
        }
        populateDialogMedals(uncollectedAchievement.getMedal());
        // Without an agent, a gold reward of 50 is shown as "+50".
        if(uncollectedAchievement.hasAgent()) {
            goldRewardTw.setText("+" + uncollectedAchievement.getGoldReward() + " +" + uncollectedAchievement.getGoldReward());
        } else {
            goldRewardTw.setText("+" + uncollectedAchievement.getGoldReward());
        }
    }

    /**
     * For each tier, a positive count hides the empty placeholder and writes the number. A count
     * of zero or less shows the placeholder and leaves the count text as the layout had it. The
     * filled medal images are never changed here.
     */
    private void populateDialogMedals(Medal medal) {
        int bronzeCount = medal.getBronze();
        int silverCount = medal.getSilver();
        int goldCount = medal.getGold();

        if (bronzeCount > 0) {
            emptyBronzeIv.setVisibility(View.GONE);
            bronzeTv.setText(String.valueOf(bronzeCount));
        } else {
            emptyBronzeIv.setVisibility(View.VISIBLE);
        }

        if (silverCount > 0) {
            emptySilverIv.setVisibility(View.GONE);
            silverTv.setText(String.valueOf(silverCount));
        } else {
            emptySilverIv.setVisibility(View.VISIBLE);
        }

        if (goldCount > 0) {
            emptyGoldIv.setVisibility(View.GONE);
            goldTv.setText(String.valueOf(goldCount));
        } else {
            emptyGoldIv.setVisibility(View.VISIBLE);
        }
    }

    public void setCollectButtonListener(CollectButtonListener collectButtonListener) {
        this.collectButtonListener = collectButtonListener;
    }

    /**
     * The listener is optional; the dialog is cancelled whether or not one is set.
     */
    public void onCollectButtonClicked() {
        if(collectButtonListener != null) {
            collectButtonListener.onCollectButtonPressed(achievementId);
        }
        cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_achievement;
    }

    @Override
    protected void setupViews() {

    }

    public interface CollectButtonListener {
        void onCollectButtonPressed(int achievementId);
    }

}
