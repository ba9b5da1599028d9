/*
 * Feeds a RecyclerView with a ranked list of User rows, each showing a rank, avatar, name, club
 * logo, shortened influence and a flag. updateCompetitionPlayersList replaces the whole list and
 * the single flag ISO code shared by every row. onCreateViewHolder inflates item_world_cup_player,
 * and onBindViewHolder hands the position to the inner holder, which reads the player from the
 * adapter's list and fills the row. Row taps go to the listener given to setPlayerPressedListener,
 * which is looked up at tap time, so it can be set or replaced after rows are bound.
 */
package com.veldanix.ligaultras.home.fragment.competitions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.utils.FlagUtils;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class WorldCupPlayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list owned by the adapter; its order is the displayed rank order, since the row at
     * index i shows rank i + 1.
     */
    private List<User> competitionPlayersList = new ArrayList<>();
    private PlayerPressedListener playerPressedListener;
    /**
     * One ISO code used as the FLAG_MAP key for every row, not a per-player value; it stays null
     * until the first non-null update.
     */
    private String userFlagIsoCode;
    /**
     * Used by the holders for background colours and as the Glide context.
     */
    private Context context;

    public WorldCupPlayersAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not show up; a null list leaves both the rows and the flag code unchanged. The old size
     * is read before clear so the removal range covers the rows actually shown, e.g. 5 old rows
     * gives notifyItemRangeRemoved(0, 5), and the full refresh afterwards covers the new rows.
     */
    public void updateCompetitionPlayersList(List<User> rankings, String userFlagIsoCode) {
        if (rankings != null) {
            int size = this.competitionPlayersList.size();
            this.competitionPlayersList.clear();
            notifyItemRangeRemoved(0, size);
            this.competitionPlayersList.addAll(rankings);
            this.userFlagIsoCode = userFlagIsoCode;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_world_cup_player,
                parent, false);
        return new WorldCupPlayersAdapter.WorldCupPlayersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        WorldCupPlayersViewHolder viewHolder = (WorldCupPlayersAdapter.WorldCupPlayersViewHolder) holder;
        viewHolder.populateItem(position, context, holder.getItemViewType());
    }

    @Override
    public int getItemCount() {
        return competitionPlayersList.size();
    }

    /**
     * Non-static inner class, so populateItem reads the adapter's list, flag code and listener
     * directly instead of receiving them.
     */
    private class WorldCupPlayersViewHolder extends RecyclerView.ViewHolder {

        private TextView competitionPlayerRank;
        private ImageView competitionPlayerRankIcon, competitionPlayerPicture, competitionPlayerTeamLogo,
                competitionPlayerTeamFlag, nationalManagerFlag;
        private TextView competitionPlayerName, competitionPlayerTeamInfluence;
        private RelativeLayout nationalManagerLayout;
        private View rootView;

        public WorldCupPlayersViewHolder(View itemView) {
            super(itemView);
            this.competitionPlayerRankIcon = (ImageView) itemView.findViewById(R.id.competition_player_rank_icon);
            this.competitionPlayerRank = (TextView) itemView.findViewById(R.id.competition_player_rank);
            this.competitionPlayerPicture = (ImageView) itemView.findViewById(R.id.player_picture);
            this.competitionPlayerName = (TextView) itemView.findViewById(R.id.player_name);
            this.competitionPlayerTeamFlag = (ImageView) itemView.findViewById(R.id.playerteam_flag);
            this.competitionPlayerTeamInfluence = (TextView) itemView.findViewById(R.id.playerteam_influence);
            this.competitionPlayerTeamLogo = (ImageView) itemView.findViewById(R.id.player_club_logo);
            this.nationalManagerLayout=(RelativeLayout) itemView.findViewById(R.id.national_manager_layout);
            this.nationalManagerFlag=(ImageView) itemView.findViewById(R.id.playernational_manager_flag);

            // Kept for the alternating background and for the click listener on the whole row.
            this.rootView = itemView;
        }

        /**
         * Every view is set on each call, with both sides of each visibility choice handled, so a
         * recycled row never keeps the previous player's state.
         */
        public void populateItem(int position, Context context, int viewType) {
            final User player = competitionPlayersList.get(position);
            // Alternating rows: even positions (ranks 1, 3, 5) get careerBg, odd positions get
            // white.
            if (position % 2 == 0) {
                rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.careerBg));
            } else {
                rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteColor));
            }

            // Positions 0 to 2 show a medal icon instead of the number, and the switch covers each
            // of them: 0 gold, 1 silver, 2 bronze.
            if (position < 3) {
                competitionPlayerRank.setVisibility(View.GONE);
                competitionPlayerRankIcon.setVisibility(View.VISIBLE);

                switch (position) {
                    case 0:
                        competitionPlayerRankIcon.setBackgroundResource(R.drawable.ic_national_gold_player);
                        break;

                    case 1:
                        competitionPlayerRankIcon.setBackgroundResource(R.drawable.ic_national_silver_player);
                        break;

                    case 2:
                        competitionPlayerRankIcon.setBackgroundResource(R.drawable.ic_national_bronze_player);
                        break;
                }
            } else {
                competitionPlayerRankIcon.setVisibility(View.GONE);
                competitionPlayerRank.setVisibility(View.VISIBLE);

                // Ranks are 1-based: position 3 shows "4".
                competitionPlayerRank.setText(Integer.toString(position + 1));
            }

            Glide.with(context)
                    .load(player.getClubLogoUrl())
                    .into(competitionPlayerTeamLogo);
            competitionPlayerName.setText(player.getUserName());

            Glide.with(context)
                    .load(player.getUserAvatarUrl())
                    .into(competitionPlayerPicture);

            competitionPlayerTeamInfluence.setText(NumberUtils.convertNumberToShortVersion(player.getTotalInfluence()));

            // Both the flag and the manager badge need the shared code to be a FLAG_MAP key; a
            // code that is not a key hides both, even for a national manager.
            if (FlagUtils.FLAG_MAP.containsKey(userFlagIsoCode)) {
                competitionPlayerTeamFlag.setVisibility(View.VISIBLE);
                competitionPlayerTeamFlag.setImageResource(FlagUtils.FLAG_MAP.get(userFlagIsoCode));

                if (player.isNationalManager()) {
                    nationalManagerLayout.setVisibility(View.VISIBLE);
                    nationalManagerFlag.setImageResource(FlagUtils.FLAG_MAP.get(userFlagIsoCode));
                } else {
                    nationalManagerLayout.setVisibility(View.GONE);
                }
            } else {
                competitionPlayerTeamFlag.setVisibility(View.GONE);
                nationalManagerLayout.setVisibility(View.GONE);
            }

            // The listener field is read at tap time, and a null listener makes the tap do
            // nothing; the player captured here is the one bound at this position.
            rootView.setOnClickListener(
                    view -> {
                        if (playerPressedListener != null) {
                            playerPressedListener.onPlayerPressed(player.getId());
                        }
                    }
            );
        }
    }

    public void setPlayerPressedListener(PlayerPressedListener playerPressedListener) {
        this.playerPressedListener = playerPressedListener;
    }

    public interface PlayerPressedListener {
        void onPlayerPressed(int playerId);
    }
}
