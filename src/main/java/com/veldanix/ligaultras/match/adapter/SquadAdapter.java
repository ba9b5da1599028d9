/*
 * Shows squad players as rows with name, avatar, online marker, MVP medal and a shortened
 * influence number. The player list and one shared picture background color are adapter-wide
 * state; updatePlayerList and setPlayerColor each change one of them and redraw every row. getView
 * recycles rows through a holder stored in the view tag, and each bind sets every view again so no
 * state from a previous player remains.
 */
package com.veldanix.ligaultras.match.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.match.model.TopPlayer;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SquadAdapter extends ArrayAdapter<String> {

    private LayoutInflater layoutInflater;
    private List<TopPlayer> playerList;
    /**
     * Black until setPlayerColor is called; every row uses the same color.
     */
    private int playerPicBackgroundColor;

    public SquadAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        playerList = new ArrayList<>();
        playerPicBackgroundColor = Color.BLACK;
    }

    public void setPlayerColor(int color) {
        playerPicBackgroundColor = color;
        notifyDataSetChanged();
    }

    /**
     * Null input is ignored; otherwise the contents are copied into the adapter's own list, which
     * is the only source getCount and the holder read from.
     */
    public void updatePlayerList(List<TopPlayer> playerList) {
        if (playerList != null) {
            this.playerList.clear();
            this.playerList.addAll(playerList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return playerList.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view;
        SquadItemViewHolder viewHolder;

        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.item_squad, parent, false);
            viewHolder = new SquadItemViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (SquadItemViewHolder) view.getTag();
        }
        viewHolder.populateSquadItem(position);

        return view;
    }

    private class SquadItemViewHolder {

        private ImageView playerPictureIw, medalIw, onlineIw;
        private TextView playerNameTw, playerInfluenceTw;

        public SquadItemViewHolder(View itemView) {
            playerPictureIw = itemView.findViewById(R.id.squaditem_player_iw);
            medalIw = itemView.findViewById(R.id.squaditem_medal_iw);
            onlineIw = itemView.findViewById(R.id.squaditem_player_online);
            playerNameTw = itemView.findViewById(R.id.squaditem_player_name);
            playerInfluenceTw = itemView.findViewById(R.id.squaditem_player_influence);
        }

        public void populateSquadItem(int position) {
            TopPlayer player = playerList.get(position);
            playerNameTw.setText(player.getName());
            // Glide loads the avatar into the picture, showing the sample drawable while loading
            // and again if loading fails.
            Glide
                    .with(getContext())
                    .load(player.getAvatarUrl())
                    .centerCrop()
                    .placeholder(R.drawable.sample_player_picture)
                    .error(R.drawable.sample_player_picture)
                    .into(playerPictureIw);
            // The online marker uses INVISIBLE so its space is kept, while the medal uses GONE so
            // the row collapses when there is no MVP.
            if (player.isOnline()) {
                onlineIw.setVisibility(View.VISIBLE);
            } else {
                onlineIw.setVisibility(View.INVISIBLE);
            }
            if(player.isMvp()) {
                medalIw.setVisibility(View.VISIBLE);
            } else {
                medalIw.setVisibility(View.GONE);
            }
            // Influence is turned into a long and then into its short text form by NumberUtils;
            // the picture background is cast to GradientDrawable, so the item layout must give
            // that ImageView a shape background or the cast throws.
            playerInfluenceTw.setText(NumberUtils.convertNumberToShortVersion(player.getInfluence().longValue()));
            ((GradientDrawable) playerPictureIw.getBackground()).setColor(playerPicBackgroundColor);
        }
    }
}
