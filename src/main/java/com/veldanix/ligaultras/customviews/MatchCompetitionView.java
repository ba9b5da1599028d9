/*
 * Shows one match as a row with the home and away names and logos and a score button whose mode
 * follows the match's progress. setFields fills the views from a Match and installs the click
 * handlers. A name or logo tap reports the club on that side, and a button tap reports the match
 * id. The handlers read the item listener at click time, so it may be set after setFields, and
 * taps are dropped while it is null.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Match;

public class MatchCompetitionView extends LinearLayout
{
    @BindView(R.id.competitionMatchItem_homeTeamName)
    TextView homeTeamNameTw;
    @BindView(R.id.competitionMatchItem_homeTeamLogo)
    ImageView homeTeamLogoIw;
    @BindView(R.id.competitionMatchItem_awayTeamName)
    TextView awayTeamNameTw;
    @BindView(R.id.competitionMatchItem_awayTeamLogo)
    ImageView awayTeamLogoIw;
    @BindView(R.id.competitionMatchItem_matchBtn)
    MatchScoreButton matchScoreButton;

    private MatchCompetitionItemClickListener matchCompetitionItemClickListener;

    public MatchCompetitionView(Context context) {
        super(context);
        initView(context);
    }

    public MatchCompetitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_competition_match, this);
        // Inflating into this view returns this view, so the bind fills the @BindView fields
        // declared here.
        ButterKnife.bind(view);
    }

    public void setFields(final Match match)
    {
        homeTeamNameTw.setText(match.getHomeClub().getName());
        awayTeamNameTw.setText(match.getAwayClub().getName());
        // Removes every "/png" substring from the logo URL before Glide loads it into the view.
        Glide.with(homeTeamLogoIw.getContext()).load(match.getHomeClub().getLogoUrl().replace("/png", "")).into(homeTeamLogoIw);
        Glide.with(awayTeamLogoIw.getContext()).load(match.getAwayClub().getLogoUrl().replace("/png", "")).into(awayTeamLogoIw);
        // Set state

        if(match.isFinished())
        {
            // A finished match shows PAST with the final score at the normal size. This check
            // comes first, so a finished match is never shown as LIVE even though its start time
            // has passed.
            matchScoreButton.setState(MatchScoreButton.MatchState.PAST, match.getStartTimeStr(), true);
            matchScoreButton.setBigScoreSizeEnabled(false);
            matchScoreButton.setScore(match.getHomeScore(), match.getAwayScore());
        }
        else if(match.getTimeUntilStarts() <= 0)
        {
            // A match that is not finished and whose time until start is 0 or below shows LIVE
            // with the current score; a positive value falls to FUTURE with no score set.
            matchScoreButton.setState(MatchScoreButton.MatchState.LIVE, match.getStartTimeStr(), true);
            matchScoreButton.setScore(match.getHomeScore(), match.getAwayScore());
        }
        else
        {
            matchScoreButton.setState(MatchScoreButton.MatchState.FUTURE, match.getStartTimeStr(), true);
        }

        // Add listeners

        homeTeamNameTw.setOnClickListener(view -> {
            // The name and the logo on each side report the same club, so a tap on either home
            // view gives the home club.
            if(matchCompetitionItemClickListener != null)
            {
                matchCompetitionItemClickListener.onClubInfoClicked(match.getHomeClub());
            }
        });

        awayTeamNameTw.setOnClickListener(view -> {
            if(matchCompetitionItemClickListener != null)
            {
                matchCompetitionItemClickListener.onClubInfoClicked(match.getAwayClub());
            }
        });

        homeTeamLogoIw.setOnClickListener(view -> {
            if(matchCompetitionItemClickListener != null)
            {
                matchCompetitionItemClickListener.onClubInfoClicked(match.getHomeClub());
            }
        });

        awayTeamLogoIw.setOnClickListener(view -> {
            if(matchCompetitionItemClickListener != null)
            {
                matchCompetitionItemClickListener.onClubInfoClicked(match.getAwayClub());
            }
        });

        // MatchScoreButton takes a listener with no arguments, unlike the view click listeners
        // above.
        matchScoreButton.setOnClickListener(() -> {
            if(matchCompetitionItemClickListener != null)
            {
                matchCompetitionItemClickListener.onMatchItemClicked(match.getId());
            }
        });
    }

    public void setMatchCompetitionItemClickListener(MatchCompetitionItemClickListener matchCompetitionItemClickListener)
    {
        this.matchCompetitionItemClickListener = matchCompetitionItemClickListener;
    }

    /**
     * Callback for taps on a row: the score button gives a match id, and a name or logo gives a
     * club.
     */
    public interface MatchCompetitionItemClickListener
    {
        void onMatchItemClicked(int matchId);
        void onClubInfoClicked(Club clickedClub);
    }
}
