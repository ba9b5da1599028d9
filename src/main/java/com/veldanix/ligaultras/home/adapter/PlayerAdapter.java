/*
 * Binds a squad's player rows in a list view, reading from the adapter's own `playerList` rather
 * than the `ArrayAdapter` base storage. `updatePlayerList` replaces that list, records the current
 * user's player id and finds where substitutes begin, then asks the list to redraw. `getView`
 * inflates a row or reuses one with its cached `PlayerItemViewHolder`, and `populatePlayer` fills
 * it. Row clicks open another user's info only if `setClubViewModel` was called before the row was
 * bound.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Player;
import com.veldanix.ligaultras.home.viewmodel.ClubViewModel;
import com.veldanix.ligaultras.utils.FlagUtils;
import com.veldanix.ligaultras.utils.ImageUtils;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PlayerAdapter extends ArrayAdapter<Player> {

    /**
     * Obtained once from the context's system service in the constructor and reused for every row
     * inflation.
     */
    private LayoutInflater layoutInflater;
    private List<Player> playerList;
    /**
     * Index of the first substitute row, whose divider is drawn dotted; -1 means every row gets
     * the full divider.
     */
    private int substitutesDividerIndex;

    /**
     * Two row background colours, picked by position parity so that rows alternate.
     */
    private int[] bgColors;
    /**
     * Index 0 is the regular font for other players; index 1 is the bold font for the current
     * user's own player.
     */
    private Typeface[] playerNameFontTypes;

    /**
     * Compared with each player's id to choose the bold font; it stays 0 until `updatePlayerList`
     * sets it.
     */
    private int userPlayerId;

    /**
     * Stays null until `setClubViewModel` is called; while it is null, `populatePlayer` attaches
     * no click listeners.
     */
    private ClubViewModel clubViewModel;

    /**
     * Written only through `updateSquadPlayerNumber`; starts at `Integer.MAX_VALUE` until a
     * non-null value arrives.
     */
    private int squadPlayerNumber;

    /**
     * Passes no items to the base class, so `getCount` and `getView` depend entirely on
     * `playerList`.
     */
    public PlayerAdapter(Context context, int resource) {
        super(context, resource);
        this.playerList = new ArrayList<>();
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bgColors = new int[] {
                ContextCompat.getColor(context, R.color.playerItemBg1),
                ContextCompat.getColor(context, R.color.playerItemBg2) };
        this.playerNameFontTypes = new Typeface[] {
                ResourcesCompat.getFont(context, R.font.maven_pro),
                ResourcesCompat.getFont(context, R.font.maven_pro_bold)
        };
        this.substitutesDividerIndex = -1;

        this.squadPlayerNumber = Integer.MAX_VALUE;
    }

    /**
     * Caches the row's child views so `findViewById` runs once per inflated row; it is stored as
     * the row view's tag.
     */
    private class PlayerItemViewHolder {
        private ImageView playerNationalityIw;
        private ImageView playerPictureIw;
        private TextView playerNameTw;
        private TextView playerLevelTw;
        private ImageView playerFormIw;
        private View dottedDividerView;
        private View fullDividerView;
        private TextView playerPositionText;
        private ImageButton playerBtnSelector;
        private TextView playerInfluenceTv;
        private View rootView;

        private PlayerItemViewHolder(View view) {
            this.playerPictureIw = view.findViewById(R.id.player_picture);
            this.playerNationalityIw = view.findViewById(R.id.player_nationality);
            this.playerFormIw = view.findViewById(R.id.player_form);
            this.playerNameTw = view.findViewById(R.id.player_name);
            this.playerLevelTw = view.findViewById(R.id.player_level);
            this.dottedDividerView = view.findViewById(R.id.player_dottedline);
            this.playerPositionText = view.findViewById(R.id.player_position_number);
            this.fullDividerView = view.findViewById(R.id.player_fullline);
            this.playerBtnSelector = view.findViewById(R.id.player_btn_selector);
            this.playerInfluenceTv = view.findViewById(R.id.player_influence);
            this.rootView = view;
        }

        /**
         * Every visual property is set on both branches, so a recycled row never keeps the
         * divider, flag, form icon or background of the player it showed before.
         */
        private void populatePlayer(int position) {
            this.playerBtnSelector.setVisibility(View.GONE);
            Player player = playerList.get(position);

            // Total influence is converted to a long and abbreviated by `NumberUtils` before it is
            // displayed.
            playerInfluenceTv.setText(NumberUtils.convertNumberToShortVersion(player.getTotalInfluence().longValue()));

            playerNameTw.setText(player.getName());
            // For example, with `userPlayerId` 42, only the row whose player id is 42 gets the
            // bold face.
            if (player.getId() != userPlayerId) {
                playerNameTw.setTypeface(playerNameFontTypes[0]);
            } else {
                playerNameTw.setTypeface(playerNameFontTypes[1]);
            }

            // Glide shows the sample picture while the avatar loads and also when loading fails.
            Glide.with(getContext())
                    .load(player.getAvatarUrl())
                    .centerCrop()
                    .placeholder(R.drawable.sample_player_picture)
                    .error(R.drawable.sample_player_picture)
                    .into(playerPictureIw);

            // With lineup flags 1, 1, 0, 0, the index is 2, so the third row shows the dotted
            // divider.
            if (substitutesDividerIndex == position) {
                this.dottedDividerView.setVisibility(View.VISIBLE);
                this.fullDividerView.setVisibility(View.GONE);
            }
            else {
                this.dottedDividerView.setVisibility(View.GONE);
                this.fullDividerView.setVisibility(View.VISIBLE);
            }

            // A null nationality or one missing from `FLAG_MAP` clears the image, so no stale flag
            // remains on a reused row.
            if(player.getNationality() != null && FlagUtils.FLAG_MAP.containsKey(player.getNationality())) {
                this.playerNationalityIw.setImageResource(FlagUtils.FLAG_MAP.get(player.getNationality()));
            } else {
                this.playerNationalityIw.setImageDrawable(null);
            }

            playerLevelTw.setText(Integer.toString(player.getLevel()));

            int trainingActivity = player.getTrainingActivity();
            // Training activity values 0 to 3 set the form image; other values clear it.
            if(Objects.equals(trainingActivity, 0) || Objects.equals(trainingActivity, 1) ||
                    Objects.equals(trainingActivity, 2) || Objects.equals(trainingActivity, 3)) {
                // Only keys 0 to 3 reach this lookup, guarded by the check above.
                this.playerFormIw.setImageResource(ImageUtils.FORM_MAP.get(trainingActivity));
            } else {
                this.playerFormIw.setImageDrawable(null);
            }

            // Shows a 1-based number, so position 0 is displayed as "1".
            playerPositionText.setText((position + 1) + "");

            // Even positions (0, 2, 4…) use the first colour; odd positions use the second.
            if (position % 2 == 0) {
                this.rootView.setBackgroundColor(bgColors[0]);
            }
            else {
                this.rootView.setBackgroundColor(bgColors[1]);
            }
            if(clubViewModel != null) {
                // The player's user id is passed here, not the player id used for the font choice
                // above.
                playerNameTw.setOnClickListener(v -> clubViewModel.getOtherUserInfo(player.getUserId()));
                playerPictureIw.setOnClickListener(v -> clubViewModel.getOtherUserInfo(player.getUserId()));
            }
        }
    }

    public void setClubViewModel(ClubViewModel clubViewModel) {
        this.clubViewModel = clubViewModel;
    }

    /**
     * A null value is ignored; otherwise the value is stored and a redraw is requested.
     */
    public void updateSquadPlayerNumber(Integer squadPlayerNumber) {
        if (squadPlayerNumber != null) {
            this.squadPlayerNumber = squadPlayerNumber;
            notifyDataSetChanged();
        }
    }

    /**
     * A null list leaves the current rows untouched. The players are copied into `playerList`, so
     * later changes to the caller's list do not affect the rows. `userPlayerId` is unboxed into an
     * int, so it must be non-null whenever `players` is.
     */
    public void updatePlayerList(List<Player> players, Integer userPlayerId) {
        if (players != null) {
            this.userPlayerId = userPlayerId;
            playerList.clear();
            playerList.addAll(players);
            this.substitutesDividerIndex = findFirstSubstitutePosition();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first index whose `inLineup` is 0. If that index is 0 (nobody is in the lineup),
     * or every player is in the lineup, it returns -1 and no dotted divider is shown. For example,
     * flags 1, 1, 1, 0, 0 give 3.
     */
    private int findFirstSubstitutePosition() {
        for (int i = 0; i < playerList.size(); i++) {
            if (playerList.get(i).getInLineup() == 0) {
                return i != 0 ? i : -1;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        // Uses the adapter's own list, so the base `ArrayAdapter` storage is never consulted.
        return playerList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null `convertView` means a new row must be inflated and given a holder. Otherwise the
        // holder saved in the tag is reused, which relies on every row coming from this method.
        PlayerItemViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_player_manager, parent, false);
            holder = new PlayerItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PlayerItemViewHolder) convertView.getTag();
        }
        holder.populatePlayer(position);
        return convertView;
    }
}
