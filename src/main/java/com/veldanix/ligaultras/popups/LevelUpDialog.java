/*
 * Shows a level-up popup with a fireworks animation and a gold reward computed from the level and
 * cash figures. Callers construct it, call setInfo with numeric strings, and may register a
 * listener. Pressing the collect button notifies that listener and then cancels the dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;

import butterknife.BindView;
import butterknife.OnClick;

public class LevelUpDialog extends BaseDialog {
    @BindView(R.id.levelup_level)
    TextView levelTw;
    @BindView(R.id.levelup_cash_reward)
    TextView cashRewardTw;
    @BindView(R.id.levelup_gold_reward)
    TextView goldRewardTw;

    private OnCollectButtonPressedListener onCollectButtonPressedListener;

    private int levelCount;
    private int maxEnergyBonus;
    private LottieAnimationView animationView;

    /**
     * Transparency and centring are applied in the constructor, before any content is set.
     */
    public LevelUpDialog(Context context) {
        super(context);

        makeBackgroundTransparent();
        alignDialogScreenInCenter();
    }


    /**
     * currentLevel and cashQuantity must parse as integers, or Integer.parseInt throws
     * NumberFormatException; maxEnergy is not read here.
     */
    public void setInfo(String currentLevel, String maxEnergy, String cashQuantity, int levelsCount, boolean addGoldToDialog) {
        // Failures while setting up the animation are caught, so the level and reward text below
        // are still filled in.
        try {
            animationView = findViewById(R.id.animation_view);
            animationView.setAnimation("white_fireworks.json");
            animationView.setRepeatCount(0);
            animationView.playAnimation();
        }catch (Exception e) {

        }
        levelTw.setText(currentLevel);
        // levelCount is the number of levels gained; for example, currentLevel "12" with
        // levelsCount 10 gives 2.
        levelCount = Integer.parseInt(currentLevel) - levelsCount;
        maxEnergyBonus = Integer.parseInt(cashQuantity) / 100;
        // Example: cashQuantity "250" gives a bonus of 2 by integer division, so 2 levels yield 2
        // * (10 + 2) = 24 gold; a cash value below 100 adds no bonus.
        int goldQuantity = levelCount * (10 + maxEnergyBonus);
        // With addGoldToDialog the same amount is shown twice, as "+24 +24"; otherwise it is shown
        // once, as "+24".
        if (addGoldToDialog) {
            goldRewardTw.setText("+" + Integer.toString(goldQuantity) + " +" + Integer.toString(goldQuantity));
        }
        else {
            goldRewardTw.setText("+" + Integer.toString(goldQuantity));
        }
    }


    public void setOnCollectButtonPressedListener(OnCollectButtonPressedListener onCollectButtonPressedListener) {
        this.onCollectButtonPressedListener = onCollectButtonPressedListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_level_up;
    }

    @Override
    protected void setupViews() {
    }

    @OnClick(R.id.levelup_collect_button)
    public void onCollectButtonPressed() {
        if (onCollectButtonPressedListener != null) {
            onCollectButtonPressedListener.onCollectButtonPressed();
        }

        cancel();
    }

    public interface OnCollectButtonPressedListener {
        void onCollectButtonPressed();
    }
}
