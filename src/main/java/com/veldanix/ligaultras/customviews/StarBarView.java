/*
 * A row of eight star images inflated from a layout. Construction finds each star by id and then
 * sets every one to the grey star drawable.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldanix.ligaultras.R;

public class StarBarView extends LinearLayout {

    private static final int[] STAR_RES_ID_LIST = new int[] {
            R.id.starbar_star_one, R.id.starbar_star_two, R.id.starbar_star_three, R.id.starbar_star_four,
            R.id.starbar_star_five, R.id.starbar_star_six, R.id.starbar_star_seven, R.id.starbar_star_eight
    };

    private ImageView[] starIwList;

    /**
     * Taken from the id array, so the image array and both loops size themselves to the number of
     * ids.
     */
    private final int numOfStars = STAR_RES_ID_LIST.length;

    public StarBarView(Context context) {
        super(context);

        initView(context);
        // deselectAll must come after initView, because it reads starIwList, which initView fills.
        deselectAll();
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
        deselectAll();
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        starIwList = new ImageView[numOfStars];

        View view = inflater.inflate(R.layout.view_starbar, this);

        for (int i = 0; i < numOfStars; i++) {
            // Each id must exist in the inflated layout; otherwise its slot stays null and
            // deselectAll throws.
            starIwList[i] = view.findViewById(STAR_RES_ID_LIST[i]);
        }
    }

    private void deselectAll() {
        for (int i = 0; i < numOfStars; i++) {
            starIwList[i].setImageResource(R.drawable.ic_star_grey);
        }
    }
}
