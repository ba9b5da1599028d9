/*
 * Shows one achievement card by inflating the card layout into itself; populateView then fills in
 * the name, three medal counters and a badge image from an Achievements object. Each medal tier is
 * shown either as a count or as an empty-medal image. The large badge uses the image map of the
 * highest tier with a non-zero count, and falls back to the empty map. ButterKnife fills the
 * fields during initView, so populateView only works once construction has finished.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Achievements;
import com.veldanix.ligaultras.utils.ImageUtils;

public class AchievementsCardView extends RelativeLayout {

    /**
     * These bound views stay null until ButterKnife.bind runs in initView. Each medal tier has a
     * count text and a matching empty image, and after populateView exactly one view of each pair
     * is visible.
     */
    @BindView(R.id.achievements_card_name)
    TextView cardName;
    @BindView(R.id.achievements_bagde_image)
    ImageView badge;
    @BindView(R.id.achievements_gold_medal)
    TextView goldMedal;
    @BindView(R.id.achievements_silver_medal)
    TextView silverMedal;
    @BindView(R.id.achievements_bronze_medal)
    TextView bronzeMedal;
    @BindView(R.id.gold_medal_empty)
    ImageView goldMedalEmpty;
    @BindView(R.id.silver_medal_empty)
    ImageView silverMedalEmpty;
    @BindView(R.id.bronze_medal_empty)
    ImageView bronzeMedalEmpty;

    public AchievementsCardView(Context context) {
        super(context);
        initView(context);
    }

    public AchievementsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this, so binding the result fills this object's own fields.
        View view = LayoutInflater.from(context).inflate(R.layout.view_achievements_card, this);
        ButterKnife.bind(view);
    }

    public void populateView(Achievements achievements) {
        cardName.setText(achievements.getName());
        int bronze = achievements.getBronze();
        int silver = achievements.getSilver();
        int gold = achievements.getGold();
        setBronzeBadge(bronze);
        setSilverBadge(silver);
        setGoldBadge(gold);
        // The badge follows the best tier held, keyed by achievement type. For example, gold 0,
        // silver 2 and bronze 5 picks the silver map, and all three at 0 picks the empty map.
        if (gold != 0) {
            badge.setImageResource(ImageUtils.ACHIEVEMENTS_GOLD_MAP.get(achievements.getType()));
        } else if (silver != 0) {
            badge.setImageResource(ImageUtils.ACHIEVEMENTS_SILVER_MAP.get(achievements.getType()));
        } else if (bronze != 0) {
            badge.setImageResource(ImageUtils.ACHIEVEMENTS_BRONZE_MAP.get(achievements.getType()));
        } else {
            badge.setImageResource(ImageUtils.EMPTY_ACHIEVEMENTS_MAP.get(achievements.getType()));
        }

    }

    private void setGoldBadge(int gold) {
        // A count of 0 swaps the number for the empty-medal image. Any other value, negative ones
        // included, is shown as text, so 3 shows "3".
        if (gold == 0) {
            goldMedal.setVisibility(GONE);
            goldMedalEmpty.setVisibility(VISIBLE);
        } else {
            goldMedal.setVisibility(VISIBLE);
            goldMedal.setText(String.valueOf(gold));
            goldMedalEmpty.setVisibility(GONE);
        }
    }

    /**
     * The silver tier uses the same swap as gold.
     */
    private void setSilverBadge(int silver) {
        if (silver == 0) {
            silverMedal.setVisibility(GONE);
            silverMedalEmpty.setVisibility(VISIBLE);
        } else {
            silverMedal.setVisibility(VISIBLE);
            silverMedal.setText(String.valueOf(silver));
            silverMedalEmpty.setVisibility(GONE);
        }
    }

    private void setBronzeBadge(int bronze) {
        if (bronze == 0) {
            bronzeMedal.setVisibility(GONE);
            bronzeMedalEmpty.setVisibility(VISIBLE);
        } else {
            bronzeMedal.setVisibility(VISIBLE);
            bronzeMedal.setText(String.valueOf(bronze));
            bronzeMedalEmpty.setVisibility(GONE);
        }
    }
}
