/*
 * Feeds a RecyclerView with one row per online player, each showing avatar, name and a manager
 * badge. updateOnlinePlayers copies a new list into the adapter's own list and rebinds every row.
 * onCreateViewHolder inflates the single row layout, and onBindViewHolder fills it from the list
 * entry at that position. Tapping an avatar sends the player's id to the
 * OnOnlinePlayerClickListener given to the constructor.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.OnlinePlayer;

import java.util.ArrayList;
import java.util.List;

public class OnlinePlayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OnlinePlayer> onlinePlayersList;
    private OnOnlinePlayerClickListener onOnlinePlayerClickListener;

    public OnlinePlayersAdapter(Context context, OnOnlinePlayerClickListener onlinePlayerClickListener) {
        onlinePlayersList = new ArrayList<>();
        this.onOnlinePlayerClickListener = onlinePlayerClickListener;
    }
    /**
     * A null list is ignored and keeps the players already shown; an empty list clears them.
     */
    public void updateOnlinePlayers(List<OnlinePlayer> onlinePlayerList) {
        if (onlinePlayerList != null) {
            this.onlinePlayersList.clear();
            this.onlinePlayersList.addAll(onlinePlayerList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onlineplayers, parent, false);
        return new OnlinePlayerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return onlinePlayersList.size();
    }

    /**
     * The cast holds because onCreateViewHolder creates only OnlinePlayerViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OnlinePlayerViewHolder) holder).populate(position);
    }

    private class OnlinePlayerViewHolder extends RecyclerView.ViewHolder {
        private ImageView playerIw;
        private ImageView managerIconIw;
        private TextView playerNameTw;

        private OnlinePlayerViewHolder(View itemView) {
            super(itemView);
            playerIw = itemView.findViewById(R.id.onlineplayer_image);
            managerIconIw = itemView.findViewById(R.id.onlineplayer_manager_icon);
            playerNameTw = itemView.findViewById(R.id.onlineplayer_name_tw);
        }

        public void populate(int position) {
            final OnlinePlayer onlinePlayer = onlinePlayersList.get(position);

            // The badge is hidden first and then set from isManager, so a recycled row never keeps
            // another player's badge.
            managerIconIw.setVisibility(View.GONE);
            Glide.with(playerIw.getContext())
                    .load(onlinePlayer.getUserAvatarUrl())
                    .centerCrop()
                    .placeholder(R.drawable.sample_player_picture)
                    .error(R.drawable.sample_player_picture)
                    .into(playerIw);
            if (onlinePlayer.isManager()) {
                managerIconIw.setVisibility(View.VISIBLE);
            } else {
                managerIconIw.setVisibility(View.GONE);
            }
            playerNameTw.setText(onlinePlayer.getUserName());

            // The listener is replaced on each bind so a recycled row reports the id of the player
            // it now shows; with a null listener the tap does nothing.
            playerIw.setOnClickListener(v -> {
                if (onOnlinePlayerClickListener != null) {
                    onOnlinePlayerClickListener.onOnlinePlayerClicked(onlinePlayer.getId());
                }
            });
        }
    }

    public interface OnOnlinePlayerClickListener {
        void onOnlinePlayerClicked(int userId);
    }
}
