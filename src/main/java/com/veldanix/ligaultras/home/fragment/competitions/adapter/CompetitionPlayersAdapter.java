/*
 * Shows a ranked list of players in a RecyclerView, one User per row, and the row's position
 * decides how the rank is drawn. Positions 0 to 2 get a medal icon, while every later position
 * gets its 1-based rank as text. The constructor's type picks the medal set: 0 gives the club-hero
 * icons and any other value gives the league-hero icons. getItemViewType maps a position to view
 * type 0 or 1, and onBindViewHolder passes that type to populateItem. populateItem sets the
 * alternating background and the rank, then the player's picture, name, club and influence, and
 * finally a click handler that sends the user's id to the PlayerPressedListener.
 */
package com.veldanix.ligaultras.home.fragment.competitions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class CompetitionPlayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private PlayerPressedListener playerPressedListener;

    private Context context;

    /**
     * 0 selects the club-hero medal drawables for the top three rows; any other value selects the
     * league-hero drawables.
     */
    private int type;

    private List<User> competitionPlayersList = new ArrayList<>();

    public CompetitionPlayersAdapter(Context context, int type)
    {
        this.context = context;
        this.type = type;
    }

    /**
     * A null argument is ignored. Otherwise the rows are replaced with a copy of the given list's
     * elements.
     */
    public void updateCompetitionPlayersList(List<User> itemList) {
        if (itemList != null) {
            // Read before clear(), otherwise the removal notice would cover 0 rows.
            int itemCount = competitionPlayersList.size();
            competitionPlayersList.clear();
            notifyItemRangeRemoved(0, itemCount);
            competitionPlayersList.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competition_player, parent, false);
        return new CompetitionPlayersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CompetitionPlayersViewHolder viewHolder = (CompetitionPlayersViewHolder) holder;
        // holder.getItemViewType() is the value getItemViewType returned for the bound position,
        // so 0 here means position is 0, 1 or 2.
        viewHolder.populateItem(position, context, holder.getItemViewType());
    }

    @Override
    public int getItemCount() {
        return competitionPlayersList.size();
    }

    /**
     * Both view types inflate the same layout. The type only decides whether populateItem shows
     * the medal icon or the rank text.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < 3)
            return 0;
        return 1;
    }

    private class CompetitionPlayersViewHolder extends RecyclerView.ViewHolder {

        private ImageView competitionPlayerRankIcon;

        private TextView competitionPlayerRank;

        private View rootView;

        private ImageView competitionPlayerPicture;

        private TextView competitionPlayerName;

        private ImageView competitionPlayerTeamLogo;

        private TextView competitionPlayerTeamName;

        private TextView competitionPlayerTeamInfluence;

        public CompetitionPlayersViewHolder(@NonNull View itemView) {
            super(itemView);
            competitionPlayerRankIcon = itemView.findViewById(R.id.competition_player_rank_icon);
            competitionPlayerRank = itemView.findViewById(R.id.competition_player_rank);
            competitionPlayerPicture = itemView.findViewById(R.id.player_picture);
            competitionPlayerName = itemView.findViewById(R.id.player_name);
            competitionPlayerTeamLogo = itemView.findViewById(R.id.playerteam_logo);
            competitionPlayerTeamName = itemView.findViewById(R.id.playerteam_name);
            competitionPlayerTeamInfluence = itemView.findViewById(R.id.playerteam_influence);
            rootView = itemView;
        }

        public void populateItem(int position, Context context, int viewType) {

            final User user = competitionPlayersList.get(position);

            // alternate between user list view item background
            if (position % 2 == 0) {
                rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.careerBg));
            } else {
                rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteColor));
            }

            // Both rank views have their visibility set on every bind, so a reused row never shows
            // the icon and the number together.
            if (viewType == 0) {
                competitionPlayerRank.setVisibility(View.GONE);
                competitionPlayerRankIcon.setVisibility(View.VISIBLE);
                if (type == 0) {
                    // The cases cover only positions 0 to 2, which are exactly the positions that
                    // reach this branch.
                    switch (position) {
                        case 0:
                            competitionPlayerRankIcon.setBackgroundResource(R.drawable.achievement_club_hero_gold);
                            break;
                        case 1:
                            competitionPlayerRankIcon.setBackgroundResource(R.drawable.achievement_club_hero_silver);
                            break;
                        case 2:
                            competitionPlayerRankIcon.setBackgroundResource(R.drawable.achievement_club_hero_bronze);
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            competitionPlayerRankIcon.setBackgroundResource(R.drawable.achievement_league_hero_gold);
                            break;
                        case 1:
                            competitionPlayerRankIcon.setBackgroundResource(R.drawable.achievement_league_hero_silver);
                            break;
                        case 2:
                            competitionPlayerRankIcon.setBackgroundResource(R.drawable.achievement_league_hero_bronze);
                            break;
                    }
                }
            } else {
                competitionPlayerRankIcon.setVisibility(View.GONE);
                competitionPlayerRank.setVisibility(View.VISIBLE);
                // Rank text is position + 1, so position 3 shows "4".
                competitionPlayerRank.setText(Integer.toString(position + 1));
            }

            // For a null entry only the background and rank are updated. The picture, name, club,
            // influence and click handler are not set.
            if (user == null)
            {
                return;
            }
            Glide.with(context).load(user.getClubLogoUrl()).into(competitionPlayerTeamLogo);
            competitionPlayerName.setText(user.getUserName());
            Glide.with(context).load(user.getUserAvatarUrl()).into(competitionPlayerPicture);
            competitionPlayerTeamName.setText(user.getClubName());
            // getTotalInfluence() returns an object and is converted with longValue() before
            // NumberUtils shortens it for display.
            String convertedInfluence = NumberUtils.convertNumberToShortVersion(user.getTotalInfluence().longValue());
            competitionPlayerTeamInfluence.setText(convertedInfluence);

            // The lambda captures this row's user, and it reads playerPressedListener at click
            // time, so a listener set after binding still receives the click.
            rootView.setOnClickListener(v -> {
                if (playerPressedListener != null) {
                    playerPressedListener.onPlayerPressed(user.getId());
                }
            });
        }
    }

    public interface PlayerPressedListener {
        void onPlayerPressed(int userId);
    }

    /**
     * May be null; the row click handler checks for null before calling it.
     */
    public void setPlayerPressedListener(PlayerPressedListener playerPressedListener)
    {
        this.playerPressedListener = playerPressedListener;
    }
}
