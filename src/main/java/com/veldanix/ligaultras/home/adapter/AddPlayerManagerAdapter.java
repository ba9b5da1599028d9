/*
 * Shows a list of players as rows with name, avatar, flag, level, form icon, shortened influence
 * and a plus button, and turns a tap on that button into a view model call. Rows come from
 * updatePlayerList, which copies the given players into the adapter's own list. The type and the
 * view model are read only while a row is bound, and neither setter rebinds rows, so they should
 * be set before the list is filled. The type decides whether a tap adds to the lineup or the
 * squad, and whether the row number is shown.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Player;
import com.veldanix.ligaultras.home.viewmodel.AddPlayerManagerViewModel;
import com.veldanix.ligaultras.utils.FlagUtils;
import com.veldanix.ligaultras.utils.ImageUtils;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPlayerManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the values setType expects; any type other than LINEUP_TYPE is handled as a squad
     * list, both for the tap action and for the row number.
     */
    public static final int LINEUP_TYPE = 0;
    public static final int SQUAD_TYPE = 1;

    private Context context;
    /**
     * Defaults to 0, which is LINEUP_TYPE, until setType is called.
     */
    private int type;

    private List<Player> playersList = new ArrayList<>();

    private AddPlayerManagerViewModel viewModel;

    public AddPlayerManagerAdapter(Context context){
        this.context = context;
    }

    public void setViewModel(AddPlayerManagerViewModel viewModel){
        this.viewModel = viewModel;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the elements are copied in, so
     * later changes to the caller's list are not seen until this is called again.
     */
    public void updatePlayerList(List<Player> playerList){
        if (playerList != null) {
            this.playersList.clear();
            this.playersList.addAll(playerList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not used.
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_manager, parent, false);
        return new PlayerItemViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayerItemViewHolder playerItemViewHolder = (PlayerItemViewHolder)holder;
        playerItemViewHolder.populatePlayer(position, type);
    }

    @Override
    public int getItemCount() {
        return playersList.size();
    }

    private class PlayerItemViewHolder extends RecyclerView.ViewHolder{

        private ImageView playerNationalityIw;
        private ImageView playerPictureIw;
        private ImageView playerFormIw;
        private TextView playerNameTw;
        private TextView playerLevelTw;
        private TextView playerPositionText;
        private TextView playerInfluenceTw;
        private ImageButton playerBtnSelector;
        private View playerDelimiterLine;

        private View rootView;

        public PlayerItemViewHolder(View itemView) {
            super(itemView);
            playerPictureIw = (ImageView)itemView.findViewById(R.id.player_picture);
            playerNationalityIw = (ImageView)itemView.findViewById(R.id.player_nationality);
            playerFormIw = (ImageView)itemView.findViewById(R.id.player_form);
            playerNameTw = (TextView)itemView.findViewById(R.id.player_name);
            playerLevelTw = (TextView)itemView.findViewById(R.id.player_level);
            playerPositionText = (TextView)itemView.findViewById(R.id.player_position_number);
            playerInfluenceTw = (TextView)itemView.findViewById(R.id.player_influence);
            playerBtnSelector = (ImageButton)itemView.findViewById(R.id.player_btn_selector);
            playerDelimiterLine = itemView.findViewById(R.id.player_fullline);
            rootView = itemView;
        }

        private void populatePlayer(int position, int type) {
            Player player = playersList.get(position);

            // A null entry returns before any view is set, so the reused holder keeps whatever it
            // showed last.
            if (player == null)
                return;
            playerNameTw.setText(player.getName());

            Glide.with(context)
                .load(player.getAvatarUrl())
                .centerCrop()
                .placeholder(R.drawable.sample_player_picture)
                .error(R.drawable.sample_player_picture)
                .into(playerPictureIw);

            // The flag is set only when the nationality is a key of FLAG_MAP; otherwise the image
            // view keeps its previous image.
            if (player.getNationality() != null && FlagUtils.FLAG_MAP.containsKey(player.getNationality())) {
                playerNationalityIw.setImageResource(FlagUtils.FLAG_MAP.get(player.getNationality()));
            }
            playerLevelTw.setText(Integer.toString(player.getLevel()));
            int trainingActivity = player.getTrainingActivity();
            // Only training activity values 0 to 3 have a form icon. Any other value leaves the
            // icon from the holder's last bind.
            if (trainingActivity >= 0 && trainingActivity <= 3) {
                playerFormIw.setImageResource(ImageUtils.FORM_MAP.get(trainingActivity));
            }
            // The boxed total is unboxed to a long before NumberUtils turns it into short text.
            playerInfluenceTw.setText(NumberUtils.convertNumberToShortVersion(player.getTotalInfluence().longValue()));

            playerBtnSelector.setImageResource(R.drawable.selector_plus_btn);

            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.fixtureItemBackground));
            playerDelimiterLine.setBackgroundColor(ContextCompat.getColor(context, R.color.delimiter_lineup_line));

            // The lambda captures this row's player and the type passed in, so a later setType
            // changes the tap action only after the row is bound again. With no view model, no
            // listener is attached here.
            if (viewModel != null)
                playerBtnSelector.setOnClickListener(view -> {

                    // Lineup adds go by player id, while squad adds go by user id.
                    if (type == LINEUP_TYPE)
                        viewModel.addPlayerToLineUp(player.getId());
                    else
                        viewModel.addPlayerToSquad(player.getUserId());
                });


            // Lineup rows show a 1-based number, so position 0 shows "1". Squad rows hide the
            // number with INVISIBLE, so its space stays in the layout.
            if (type == LINEUP_TYPE)
                playerPositionText.setText(position + 1 + "");
            else
                playerPositionText.setVisibility(View.INVISIBLE);

        }
    }


}
