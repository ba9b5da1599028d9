/*
 * Shows up to four page bullets under a slider, with the selected bullet marking the current page.
 * init inflates the layout into this view and collects the bullets in id order. setType rebuilds
 * that list, makes only the last type bullets visible and trims the list, so indexes given to
 * setCurrentPosition count from the first visible bullet. setType leaves no bullet selected, so
 * setCurrentPosition should follow it.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;

import java.util.ArrayList;
import java.util.List;

public class SliderBulletsView extends LinearLayout {

    /**
     * Order matters: setType hides and drops bullets from the front of this array, so the bullets
     * kept for smaller counts are the last ones.
     */
    private static final int[] bulletsIdsList = {
            R.id.competition_slider_bullet_1,
            R.id.competition_slider_bullet_2,
            R.id.competition_slider_bullet_3,
            R.id.competition_slider_bullet_4
    };

    private List<ImageView> bulletsList;

    public SliderBulletsView(Context context) {
        super(context);
        init(context);
    }

    public SliderBulletsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_slider_bullets, this, true);

        ButterKnife.bind(this);

        bulletsList = new ArrayList<ImageView>(bulletsIdsList.length);

        for (int bulletId : bulletsIdsList) {
            ImageView imageView = (ImageView) findViewById(bulletId);
            bulletsList.add(imageView);
        }

        // The first bullet starts selected until setType or setCurrentPosition changes it.
        bulletsList.get(0).setSelected(true);
    }

    /**
     * Re-fetching the ids restores the full four-item list, undoing any trimming by an earlier
     * call, so setType can be called again with a different count.
     */
    public void setType(int type) {
        bulletsList.clear();
        for (int bulletId : bulletsIdsList) {
            ImageView imageView = (ImageView) findViewById(bulletId);
            bulletsList.add(imageView);
        }
        // With zero or one page every bullet is hidden, but the list keeps all four, so
        // setCurrentPosition still changes their selected state while they are hidden.
        if (type == 1 || type == 0) {
            for (int i = 0; i < bulletsList.size(); i++) {
                bulletsList.get(i).setVisibility(View.GONE);
            }
        } else if (type == 2) {
            // For type 2, bullets 1 and 2 are hidden and dropped, leaving bullets 3 and 4 at list
            // indexes 0 and 1.
            bulletsList.get(0).setVisibility(View.GONE);
            bulletsList.get(1).setVisibility(View.GONE);

            if (bulletsList.size() > 2) {
                bulletsList.remove(0);
                bulletsList.remove(0);
            }

            for (int i = 0; i < bulletsList.size(); i++) {
                bulletsList.get(i).setVisibility(View.VISIBLE);
            }

        } else if (type == 3) {
            // For type 3, bullet 1 is hidden and dropped, so bullets 2 to 4 map to indexes 0 to 2.
            bulletsList.get(0).setVisibility(View.GONE);
            if (bulletsList.size() > 3) {
                bulletsList.remove(0);
            }

            for (int i = 0; i < bulletsList.size(); i++) {
                bulletsList.get(i).setVisibility(View.VISIBLE);
            }
        } else if (type == 4) {
            for (int i = 0; i < bulletsList.size(); i++) {
                bulletsList.get(i).setVisibility(View.VISIBLE);
            }
        }
        // Any type outside 0 to 4 leaves visibility unchanged but still reaches this loop, which
        // deselects every bullet.
        for (int i = 0; i < bulletsList.size(); i++) {
            bulletsList.get(i).setSelected(false);
        }
    }

    /**
     * Selects only the bullet at position in the trimmed list; a position outside 0 to size minus
     * 1 leaves every bullet deselected.
     */
    public void setCurrentPosition(int position) {
        for (int i = 0; i < bulletsList.size(); i++) {
            if (position == i) {
                bulletsList.get(i).setSelected(true);
            } else {
                bulletsList.get(i).setSelected(false);
            }
        }
    }
}
