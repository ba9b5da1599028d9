/*
 * Shows up to five recent match results as icons. Construction inflates the layout and caches the
 * five ImageViews in id order. setMatchResults hides every slot and then reveals one per given
 * result, so unused slots stay invisible while still keeping their space.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldanix.ligaultras.R;

public class MatchResultsView extends LinearLayout {

    /**
     * Slot ids in display order; the array's length sets how many results can be shown.
     */
    private static final int[] MATCH_RESULTS_IW_IDS = {R.id.matchresult_iw_one, R.id.matchresult_iw_two,
            R.id.matchresult_iw_three, R.id.matchresult_iw_four, R.id.matchresult_iw_five};

    public enum Result {
        WIN, DRAW, LOST
    }

    private ImageView[] matchResultsIwList;

    public MatchResultsView(Context context) {
        super(context, null);
        initView(context);
    }

    public MatchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_matchresults, this);
        matchResultsIwList = new ImageView[MATCH_RESULTS_IW_IDS.length];
        for(int i = 0; i < MATCH_RESULTS_IW_IDS.length; i++) {
            matchResultsIwList[i] = root.findViewById(MATCH_RESULTS_IW_IDS[i]);
        }
    }

    /**
     * Example: three results make slots 0 to 2 visible and leave 3 and 4 invisible. Entries past
     * the fifth are ignored. A null entry makes its slot visible but leaves its previous image in
     * place.
     */
    public void setMatchResults(Result[] resultList) {
        setAllResultsInvisible();
        if(resultList == null || resultList.length==0)
            return;

        for(int i = 0; i < MATCH_RESULTS_IW_IDS.length && i<resultList.length; i++) {
            matchResultsIwList[i].setVisibility(VISIBLE);
            if (resultList[i] == Result.WIN)
                matchResultsIwList[i].setImageResource(R.drawable.ic_win);
            else if (resultList[i] == Result.LOST)
                matchResultsIwList[i].setImageResource(R.drawable.ic_lose);
            else if(resultList[i] == Result.DRAW)
                matchResultsIwList[i].setImageResource(R.drawable.ic_draw);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the row keeps its width whatever the number of results.
     */
    private void setAllResultsInvisible(){
        for(int i = 0; i < MATCH_RESULTS_IW_IDS.length; i++) {
            matchResultsIwList[i].setVisibility(INVISIBLE);
        }
    }
}
