/*
 * A vertical LinearLayout that holds trophy room sections, each one a CareerTrophyRoomView built
 * from a list of Trophies.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.veldanix.ligaultras.api.homescreen.model.Trophies;

import java.util.List;

public class TrophyRoomContainer extends LinearLayout {

    private Context context;

    public TrophyRoomContainer(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TrophyRoomContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void removeAllTrophies() {
        removeAllViews();
    }

    /**
     * A null or empty list adds nothing. Every other call appends another section below the
     * earlier ones, so call removeAllTrophies first to replace the sections rather than stack
     * them.
     */
    public void addTrophiesList(List<Trophies> trophiesList) {
        if (trophiesList == null || trophiesList.isEmpty()) return;
        CareerTrophyRoomView trophyRoomView = new CareerTrophyRoomView(context);
        trophyRoomView.populateView(trophiesList);
        addView(trophyRoomView);
    }
}
