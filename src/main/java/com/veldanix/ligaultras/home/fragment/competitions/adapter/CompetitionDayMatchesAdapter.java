/*
 * Feeds a RecyclerView with one row per cup match day, and each row holds a title plus a
 * MatchCompetitionContainerView filled with that day's matches. A caller replaces the whole list
 * through updateCompetitionDayMatchesList. Each bind calls removeAllMatches on the row's container
 * before adding the matches for the new position, because a recycled holder still holds the
 * container of an earlier row. Match and club clicks inside a container are forwarded to the one
 * listener set on the adapter, and that field is read at click time, so the listener can be set or
 * replaced after rows are bound.
 */
package com.veldanix.ligaultras.home.fragment.competitions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.CupTournamentMatchDay;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.customviews.MatchCompetitionContainerView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionDayMatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used when a row is bound, to format the first match's start date and to look up the day
     * label for the title.
     */
    private Context context;

    private CompetitionDayMatchesAdapterClickListener competitionDayMatchesClickListener;

    /**
     * The adapter's own list, filled with addAll, so later changes to the caller's list do not
     * reach it, although the elements themselves are shared.
     */
    List<CupTournamentMatchDay> competitionDayMatchesItemList = new ArrayList<>();

    public CompetitionDayMatchesAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and the current rows stay. An empty list clears every row.
     */
    public void updateCompetitionDayMatchesList(List<CupTournamentMatchDay> cupTournamentMatchDayList) {
        if (cupTournamentMatchDayList != null) {
            // The old size is read before clear(), since afterwards it would be 0 and the removal
            // notice would cover no rows.
            int itemCount = competitionDayMatchesItemList.size();
            competitionDayMatchesItemList.clear();
            notifyItemRangeRemoved(0, itemCount);
            competitionDayMatchesItemList.addAll(cupTournamentMatchDayList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competition_matches_day, parent, false);
        return new CompetitionMatchesItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds CompetitionMatchesItemViewHolder, so this cast
        // matches every holder the RecyclerView hands back.
        CompetitionMatchesItemViewHolder viewHolder = (CompetitionMatchesItemViewHolder) holder;
        viewHolder.populateItem(position);
    }

    @Override
    public int getItemCount() {
        return competitionDayMatchesItemList.size();
    }

    private class CompetitionMatchesItemViewHolder extends RecyclerView.ViewHolder {

        private TextView matchDayTitle;

        private MatchCompetitionContainerView matchCompetitionContainerView;

        public CompetitionMatchesItemViewHolder(@NonNull View itemView) {
            super(itemView);
            matchDayTitle =  itemView.findViewById(R.id.competition_matchday_title);
            matchCompetitionContainerView = itemView.findViewById(R.id.item_match_competition_container);
        }

        public void populateItem(int position) {
            CupTournamentMatchDay cupTournamentMatchDay = competitionDayMatchesItemList.get(position);

            // A fresh listener is set on every bind, replacing the one left from the row's
            // previous position.
            matchCompetitionContainerView.setMatchCompetitionContainerClickListener(new MatchCompetitionContainerView.MatchCompetitionContainerClickListener() {
                @Override
                public void onMatchItemClicked(int matchId) {
                    if (competitionDayMatchesClickListener != null) {
                        competitionDayMatchesClickListener.onMatchItemClicked(matchId);
                    }
                }

                @Override
                public void onClubInfoClicked(Club clubInfoClicked) {
                    if (competitionDayMatchesClickListener != null) {
                        competitionDayMatchesClickListener.onClubInfoClicked(clubInfoClicked);
                    }
                }
            });

            // reset the match competition container view
            matchCompetitionContainerView.removeAllMatches();

            List<Match> competitionMatches = cupTournamentMatchDay.getMatchesList();
            for (Match competitionMatch : competitionMatches) {
                matchCompetitionContainerView.addMatchCompetition(competitionMatch);
            }

            // set the match day title
            if (competitionMatches.size() > 0) {
                // The title uses the first match's start date. It is set only when the day has at
                // least one match and that date is non-null; otherwise the title text is not
                // touched on this bind.
                String matchDateStr = competitionMatches.get(0).getMatchStartDateForCompetitionItem(context);
                if (matchDateStr != null) {
                    // For example, with a date string D, the day label L and match day id 3, the
                    // text becomes "D- L 3".
                    StringBuilder matchDayTitleBuilder = new StringBuilder();
                    matchDayTitleBuilder.append(matchDateStr).append("- ");
                    matchDayTitleBuilder.append(context.getResources().getString(R.string.day));
                    matchDayTitleBuilder.append(" ");
                    matchDayTitleBuilder.append(cupTournamentMatchDay.getMatchDayId());
                    matchDayTitle.setText(matchDayTitleBuilder.toString());
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns the adapter, which receives the match id or the Club
     * forwarded from each row's container.
     */
    public interface CompetitionDayMatchesAdapterClickListener {
        void onMatchItemClicked(int matchId);
        void onClubInfoClicked(Club clubInfoClicked);
    }

    /**
     * May be null; both forwarding methods check for null before calling it.
     */
    public void setCompetitionDayMatchesClickListener(CompetitionDayMatchesAdapterClickListener competitionDayMatchesClickListener)
    {
        this.competitionDayMatchesClickListener = competitionDayMatchesClickListener;
    }
}
