/*
 * Stacks one match row vertically for each added match and turns row clicks into a single
 * container-level callback. initView builds one forwarding listener that every row shares. That
 * listener reads the container listener only when a click happens, so the container listener can
 * be set before or after rows are added. Clicks are dropped while it is null.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Match;

public class MatchCompetitionContainerView extends LinearLayout
{
    private MatchCompetitionContainerClickListener matchCompetitionContainerClickListener;
    private MatchCompetitionView.MatchCompetitionItemClickListener matchCompetitionItemClickListener;

    public MatchCompetitionContainerView(Context context) {
        super(context);
        initView();
    }

    public MatchCompetitionContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView()
    {
        this.setOrientation(VERTICAL);

        matchCompetitionItemClickListener = new MatchCompetitionView.MatchCompetitionItemClickListener() {
            @Override
            public void onMatchItemClicked(int matchId) {
                if(matchCompetitionContainerClickListener != null)
                {
                    matchCompetitionContainerClickListener.onMatchItemClicked(matchId);
                }
            }

            @Override
            public void onClubInfoClicked(Club clickedClub) {
                if(matchCompetitionContainerClickListener != null)
                {
                    matchCompetitionContainerClickListener.onClubInfoClicked(clickedClub);
                }
            }
        };
    }

    /**
     * Each call appends a new row with the shared listener, so adding the same match twice shows
     * it twice; rows are cleared only by removeAllMatches.
     */
    public void addMatchCompetition(Match match)
    {
        MatchCompetitionView view = new MatchCompetitionView(getContext());
        view.setMatchCompetitionItemClickListener(matchCompetitionItemClickListener);
        view.setFields(match);

        this.addView(view);
    }

    /**
     * Removes the rows but keeps the container listener.
     */
    public void removeAllMatches()
    {
        this.removeAllViews();
    }

    public void setMatchCompetitionContainerClickListener(MatchCompetitionContainerClickListener matchCompetitionContainerClickListener)
    {
        this.matchCompetitionContainerClickListener = matchCompetitionContainerClickListener;
    }

    public interface MatchCompetitionContainerClickListener
    {
        void onMatchItemClicked(int matchId);
        void onClubInfoClicked(Club clickedClub);
    }
}
