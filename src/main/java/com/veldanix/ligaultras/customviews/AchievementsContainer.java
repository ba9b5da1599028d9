/*
 * Lays out achievement cards in a wrapping flexbox, one AchievementsCardView per list entry, in
 * list order. addAchievements only inserts, so callers clear old cards with removeAllAchievements
 * before adding a new list.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.veldanix.ligaultras.api.homescreen.model.Achievements;
import com.veldanix.ligaultras.utils.ImageUtils;

import java.util.List;

public class AchievementsContainer extends FlexboxLayout {
    public AchievementsContainer(Context context) {
        super(context);
        initView();
    }

    public AchievementsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        // Wrapping lets cards flow onto further rows instead of squeezing onto one line.
        setFlexWrap(FlexWrap.WRAP);
    }

    public void removeAllAchievements() {
        removeAllViews();
    }

    public void addAchievements(List<Achievements> achievementsList) {
        // A null or empty list leaves any existing cards untouched.
        if (achievementsList == null || achievementsList.isEmpty()) {
            return;
        }

        for (int i = 0; i < achievementsList.size(); i++) {
            AchievementsCardView achievementsCardView = new AchievementsCardView(getContext());

            // Stop at the first achievement type that has no image
            if (ImageUtils.EMPTY_ACHIEVEMENTS_MAP.get(achievementsList.get(i).getType()) == null) {
                // This returns rather than skipping, so all later entries are dropped as well. For
                // types A, B and C where B has no empty image, only A's card is added.
                return;
            }

            achievementsCardView.populateView(achievementsList.get(i));

            // Index i inserts before any cards already present. With old cards X and Y, a
            // two-entry list gives new0, new1, X, Y, unless the container is cleared first.
            addView(achievementsCardView, i);
        }
    }
}
