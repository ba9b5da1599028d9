/*
 * Fills a ListView with a competition standings table, one Ranking per row. All row colors and the
 * two club-name fonts are resolved once in the constructor. updateRankings replaces the rows and
 * stores the settings that populate reads on every row: the promotion and relegation counts, the
 * user's club id, the national level and the type. getView reuses rows through a
 * ChampionshipItemViewHolder kept in the view's tag. Every row shows the club logo and name (bold
 * for the user's club), matches played, points, goal difference and recent results, plus a click
 * handler that forwards the Club. Type 0 adds table-zone row colors, country flags and a trophy in
 * place of the first rank; any other type uses one plain color and shows a trophy only for the
 * first row at national level 10.
 */
package com.veldanix.ligaultras.home.fragment.competitions.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Ranking;
import com.veldanix.ligaultras.customviews.MatchResultsView;
import com.veldanix.ligaultras.utils.FlagUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompetitionRankingsAdapter extends ArrayAdapter<Ranking> {

    private LayoutInflater layoutInflater;
    /**
     * Two background colors read in the constructor; only index 1 is read by populate, for rows
     * whose type is not 0.
     */
    private final int[] itemBgColors;
    /**
     * Index 0 is the regular font for other clubs, and index 1 is the bold font for the row whose
     * club id equals userClubId.
     */
    private Typeface[] clubNameFontTypes;
    private List<Ranking> rankingList;
    private final int competitionRankingPromotionColor;
    private final int competitionRankingChampionCupColor;
    private final int competitionRankingIntCupColor;
    private final int competitionRankingNoChangeColor;
    private final int competitionRankingRelegationColor;
    private final int promotedTeamColor;
    private final int relegatedTeamColor;
    /**
     * Only compared with 0 in populate, so it switches the top-zone color rather than setting how
     * many rows are colored.
     */
    private int numOfPromotedTeams;
    /**
     * Likewise only compared with 0, to pick the color of the 11th to 14th rows.
     */
    private int numOfRelegatedTeams;
    /**
     * -1 until updateRankings is called; it marks the user's own club for the bold name.
     */
    private int userClubId;
    private int nationalLevel;
    /**
     * -1 until updateRankings is called; only the value 0 enables the zone colors, flags and
     * top-row trophy.
     */
    private int type;
    private ClubPressedListener clubPressedListener;

    public CompetitionRankingsAdapter(@NonNull Context context, int resource) {
        // The superclass gets no items; getCount and populate read rankingList instead.
        super(context, resource);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutInflater = layoutInflater;
        itemBgColors = new int[]{ContextCompat.getColor(getContext(), R.color.championshipItemBg1), ContextCompat.getColor(getContext(), R.color.championshipItemBg2)};
        clubNameFontTypes = new Typeface[]{ResourcesCompat.getFont(context, R.font.maven_pro), ResourcesCompat.getFont(context, R.font.maven_pro_bold)};
        promotedTeamColor = ContextCompat.getColor(getContext(), R.color.promotedTeamColor);
        relegatedTeamColor = ContextCompat.getColor(getContext(), R.color.relegatedTeamColor);
        competitionRankingPromotionColor = ContextCompat.getColor(getContext(), R.color.competitionRankingPromotion);
        competitionRankingChampionCupColor = ContextCompat.getColor(getContext(), R.color.competitionRankingChampionCup);
        competitionRankingIntCupColor = ContextCompat.getColor(getContext(), R.color.competitionRankingIntCup);
        competitionRankingNoChangeColor = ContextCompat.getColor(getContext(), R.color.competitionRankingNoChange);
        competitionRankingRelegationColor = ContextCompat.getColor(getContext(), R.color.competitionRankingRelegation);

        rankingList = new ArrayList<>();
        numOfPromotedTeams = 0;
        numOfRelegatedTeams = 0;
        userClubId = -1;
        nationalLevel = -1;
        type = -1;
    }

    /**
     * A null list is ignored and every setting stays as it was. Negative counts are clamped to 0,
     * so -2 becomes 0.
     */
    public void updateRankings(List<Ranking> competitionRankings, int numOfPromotedTeams, int numOfRelegatedTeams, int userClubId, int nationalLevel, int type) {
        if (competitionRankings != null) {
            rankingList.clear();
            // The second notifyDataSetChanged comes after every field is set, so redrawn rows see
            // the new list and settings together.
            notifyDataSetChanged();
            rankingList.addAll(competitionRankings);
            this.userClubId = userClubId;
            this.numOfPromotedTeams = numOfPromotedTeams < 0 ? 0 : numOfPromotedTeams;
            this.numOfRelegatedTeams = numOfRelegatedTeams < 0 ? 0 : numOfRelegatedTeams;
            this.nationalLevel = nationalLevel;
            this.type = type;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return rankingList.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ChampionshipItemViewHolder viewHolder;
        View rowView = convertView;

        // A row is inflated only when the ListView has none to reuse, and the new holder is stored
        // in its tag.
        if (rowView == null) {
            rowView = layoutInflater.inflate(R.layout.item_competition, parent, false);
            viewHolder = new ChampionshipItemViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            // A reused row already carries its holder in the tag, so findViewById is not repeated.
            viewHolder = (ChampionshipItemViewHolder) rowView.getTag();
        }

        viewHolder.populate(position);

        return rowView;
    }

    private class ChampionshipItemViewHolder {

        private TextView teamRankTw;

        private View rootView;

        private ImageView clubNationalityIw;

        private ImageView clubLogoIw;

        private TextView teamNameTw;

        private MatchResultsView matchResultsView;

        private TextView teamMatchQtyTw;

        private TextView teamPointsTw;

        private TextView teamGdTw;

        private View promoteRelegateView;

        private ImageView cupIw;

        public ChampionshipItemViewHolder(View rootView) {
            teamNameTw = rootView.findViewById(R.id.championshipitem_teamname);
            teamRankTw = rootView.findViewById(R.id.championshipitem_rank);
            teamPointsTw = rootView.findViewById(R.id.championshipitem_points);
            teamMatchQtyTw = rootView.findViewById(R.id.championshipitem_matchesplayed);
            clubNationalityIw = rootView.findViewById(R.id.championshipitem_flag);
            clubLogoIw = rootView.findViewById(R.id.championshipitem_clublogo);
            cupIw = rootView.findViewById(R.id.championshipitem_cup);
            teamGdTw = rootView.findViewById(R.id.championshipitem_gd);
            matchResultsView = rootView.findViewById(R.id.championshipitem_matchresults);
            promoteRelegateView = rootView.findViewById(R.id.championshipitem_promote_relegate_view);

            this.rootView = rootView;
        }

        public void populate(int teamPosition)
        {
            final Ranking ranking = rankingList.get(teamPosition);
            // Every "/png" in the logo URL is removed before loading, so "a/png/b" becomes "a/b".
            Glide.with(getContext()).load(ranking.getClub().getLogoUrl().replace("/png", "")).into(clubLogoIw);
            teamNameTw.setText(ranking.getClub().getName());

            // The typeface is set in both branches, so a reused row that showed the user's club
            // does not stay bold.
            if (ranking.getClub().getId() != userClubId) {
                teamNameTw.setTypeface(clubNameFontTypes[0]);
            } else {
                teamNameTw.setTypeface(clubNameFontTypes[1], Typeface.BOLD);
            }

            // Reset to INVISIBLE on every bind; nothing in this adapter shows it.
            promoteRelegateView.setVisibility(View.INVISIBLE);
            teamMatchQtyTw.setText(Integer.toString(ranking.getMatchesPlayed()));

            teamPointsTw.setText(Integer.toString(ranking.getPoints()));

            matchResultsView.setMatchResults(getMatchResults(ranking.getHistory()));

            rootView.setOnClickListener(v -> {
                if (clubPressedListener != null) {
                    clubPressedListener.onClubPressed(ranking.getClub());
                }
            });

            // 10 scored and 4 conceded gives "+6", 3 and 3 gives "0", and 2 and 5 gives "-3"; the
            // minus sign comes from the int itself.
            int goalDiff = ranking.getGoalsScored() - ranking.getGoalsConceded();
            if (goalDiff > 0)
            {
                teamGdTw.setText("+" + goalDiff);
            } else {
                teamGdTw.setText(goalDiff + "");
            }

            if (type == 0) {
                String clubCountryCode = ranking.getClub().getCountryCode();
                // A country code missing from FlagUtils.FLAG_MAP hides the flag rather than
                // leaving the previous row's image.
                if (FlagUtils.FLAG_MAP.containsKey(clubCountryCode)) {
                    clubNationalityIw.setVisibility(View.VISIBLE);
                    clubNationalityIw.setImageResource(FlagUtils.FLAG_MAP.get(clubCountryCode));
                } else {
                    clubNationalityIw.setVisibility(View.GONE);
                }

                // color the row by the table zone of the team's position
                if (teamPosition >= 0 && teamPosition <= 2) {
                    if (numOfPromotedTeams > 0) {
                        rootView.setBackgroundColor(competitionRankingPromotionColor);
                    } else {
                        rootView.setBackgroundColor(competitionRankingChampionCupColor);
                    }
                } else if (teamPosition >= 3 && teamPosition <= 4) {
                    rootView.setBackgroundColor(competitionRankingChampionCupColor);
                } else if (teamPosition >= 5 && teamPosition <= 6) {
                    rootView.setBackgroundColor(competitionRankingIntCupColor);
                } else if (teamPosition >= 7 && teamPosition <= 9) {
                    rootView.setBackgroundColor(competitionRankingNoChangeColor);
                } else if (teamPosition >= 10 && teamPosition <= 13) {
                    if (numOfRelegatedTeams > 0) {
                        rootView.setBackgroundColor(competitionRankingRelegationColor);
                    } else {
                        rootView.setBackgroundColor(competitionRankingNoChangeColor);
                    }
                } else {
                    rootView.setBackgroundColor(competitionRankingNoChangeColor);
                }

                // Position 0 shows the championship trophy in place of a number; position 4 shows
                // "5".
                if (teamPosition > 0) {
                    cupIw.setVisibility(View.GONE);
                    teamRankTw.setVisibility(View.VISIBLE);
                    teamRankTw.setText(Integer.toString(teamPosition + 1));
                } else {
                    // The trophy is set as the background drawable, and the rank text is hidden.
                    cupIw.setBackgroundResource(R.drawable.championship);
                    cupIw.setVisibility(View.VISIBLE);
                    teamRankTw.setVisibility(View.GONE);
                }
            } else {
                // For any type other than 0, every row hides its flag and uses the same background
                // color.
                clubNationalityIw.setVisibility(View.GONE);
                rootView.setBackgroundColor(itemBgColors[1]);

                // Only the first row at national level 10 gets the elite world cup icon; every
                // other row shows its 1-based rank.
                if (nationalLevel == 10 && teamPosition == 0) {
                    cupIw.setBackgroundResource(R.drawable.ic_world_cup_elite);
                    cupIw.setVisibility(View.VISIBLE);
                    teamRankTw.setVisibility(View.GONE);
                } else {
                    cupIw.setVisibility(View.GONE);
                    teamRankTw.setVisibility(View.VISIBLE);
                    teamRankTw.setText(Integer.toString(teamPosition + 1));
                }
            }
        }

        /**
         * Turns the ranking's history strings into the result array that MatchResultsView draws,
         * keeping the list's order.
         */
        private MatchResultsView.Result[] getMatchResults(@Nullable List<String> resultsList) {

            // A null or empty history gives an empty array, not null.
            if (resultsList == null || resultsList.isEmpty())
                return new MatchResultsView.Result[0];

            int resultsCount = resultsList.size();
            // anything other than "W" or "L" counts as a draw
            MatchResultsView.Result[] matchResults = new MatchResultsView.Result[resultsCount];
            // Starting from all DRAW, only matches need overwriting, so ["w", "D", "L"] becomes
            // WIN, DRAW, LOST because the comparison ignores case.
            Arrays.fill(matchResults, MatchResultsView.Result.DRAW);
            for (int i = 0; i < resultsCount; i++) {
                if (resultsList.get(i).equalsIgnoreCase("W")){
                    matchResults[i] = MatchResultsView.Result.WIN;
                } else if (resultsList.get(i).equalsIgnoreCase("L")) {
                    matchResults[i] = MatchResultsView.Result.LOST;
                }
            }

            return matchResults;
        }
    }

    /**
     * Implemented by the owning screen to receive the Club of the tapped row.
     */
    public interface ClubPressedListener {
        void onClubPressed(Club club);
    }

    /**
     * May be null; the row click handler checks for null before calling it.
     */
    public void setClubPressedListener(ClubPressedListener clubPressedListener)
    {
        this.clubPressedListener = clubPressedListener;
    }
}
