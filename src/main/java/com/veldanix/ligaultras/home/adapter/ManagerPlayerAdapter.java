/*
 * Builds one scrolling list of a club's players in three sections (lineup, squad and not in
 * squad), each under a header row, with an optional add-player row after the lineup and squad
 * headers. updateManagerPlayerAdapter copies the three lists, adjusts the bonus values shown in
 * the headers and computes the row index of every header and add-player row. getItemViewType,
 * onBindViewHolder and getItemCount all work only from those stored indices and cached sizes, so
 * any change to the layout must keep the four methods in step. Player rows send their button
 * actions to the ClubViewModel (remove from lineup, kick with a message), while header info icons
 * and add-player buttons go to the ManagerPlayerClickListener.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Player;
import com.veldanix.ligaultras.home.viewmodel.ClubViewModel;
import com.veldanix.ligaultras.popups.KickUserDialog;
import com.veldanix.ligaultras.utils.FlagUtils;
import com.veldanix.ligaultras.utils.ImageUtils;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ManagerPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder to choose the holder and the layout.
     */
    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_HEADER_ADD_PLAYER = 1;
    private static final int ITEM_TYPE_PLAYER = 2;

    /**
     * Section identifiers, also used as indices into bgColors and delimiterLinebgColors, so their
     * values must stay 0, 1 and 2.
     */
    private static final int LINEUP_TYPE = 0;
    private static final int SQUAD_TYPE = 1;
    private static final int NOT_IN_SQUAD_TYPE = 2;
    /**
     * A lineup below 11 players gets an add-player row and hides the move-down buttons; a squad
     * below 39 gets an add-player row only if someone is outside the squad.
     */
    private static final int MAXIMUM_LINEUP_PLAYERS = 11;
    private static final int MAXIMUM_SQUAD_PLAYERS = 39;

    private Context context;
    private ManagerPlayerClickListener managerPlayerClickListener;

    private int[] bgColors;
    private int[] delimiterLinebgColors;
    private Typeface[] playerNameFontTypes;

    private ClubViewModel clubViewModel;

    private int lineupBonusValue;
    private int squadBonusValue;
    private int userPlayerId;

    /**
     * Row indices computed in updateManagerPlayerAdapter. Row 0 is always the lineup header, so a
     * value of 0 in any of the other four fields means that row is not shown.
     */
    private int lineupHeaderPos = 0;
    private int squadHeaderPos = 0;
    private int lineupAddPlayerPos = 0;
    private int squadAddPlayerPos = 0;
    private int notInSquadHeaderPos = 0;

    /**
     * Cached section sizes used for the row arithmetic; they change only when the matching list
     * passed in is non-null.
     */
    private int lineupListSize = 0;
    private int squadListSize = 0;
    private int notInSquadListSize = 0;

    private List<Player> squadPlayers = new ArrayList<>();
    private List<Player> lineupPlayers = new ArrayList<>();
    private List<Player> notInSquadPlayers = new ArrayList<>();

    public interface ManagerPlayerClickListener {
        void onAddPlayerClicked(int type);
        void onInfoHeaderClicked(View anchorView, int lineupBonusValue, int squadBonusValue);
    }

    public ManagerPlayerAdapter(Context context) {
        this.context = context;
    }

    public void setClubViewModel(ClubViewModel clubViewModel) {
        this.clubViewModel = clubViewModel;
    }

    public void setManagerPlayerClickListener(ManagerPlayerClickListener managerPlayerClickListener) {
        this.managerPlayerClickListener = managerPlayerClickListener;
    }

    /**
     * A null list leaves that section's previous players, size and row positions unchanged.
     * currentPlayerId is unboxed into an int, so it must not be null.
     */
    public void updateManagerPlayerAdapter(List<Player> lineupList, List<Player> squadList,
                                           List<Player> notInSquadList, int lineupBonusValue,
                                           int squadBonusValue, Integer currentPlayerId) {

        this.lineupBonusValue = lineupBonusValue;
        this.squadBonusValue = squadBonusValue;

        // Fonts and colours are rebuilt on every update. getItemCount returns 0 until the first
        // update, so the holders never index these arrays before they exist.
        playerNameFontTypes = new Typeface[2];
        playerNameFontTypes[0] = ResourcesCompat.getFont(context, R.font.maven_pro);
        playerNameFontTypes[1] = ResourcesCompat.getFont(context, R.font.maven_pro_bold);

        bgColors = new int[3];
        bgColors[LINEUP_TYPE] = ContextCompat.getColor(context, R.color.lineup_player_bg);
        bgColors[SQUAD_TYPE] = ContextCompat.getColor(context, R.color.fixtureItemBackground);
        bgColors[NOT_IN_SQUAD_TYPE] = ContextCompat.getColor(context, R.color.whiteColor);

        delimiterLinebgColors = new int[2];
        delimiterLinebgColors[LINEUP_TYPE] = ContextCompat.getColor(context, R.color.delimiter_lineup_line);
        delimiterLinebgColors[SQUAD_TYPE] = ContextCompat.getColor(context, R.color.delimiter_squad_line);

        userPlayerId = currentPlayerId;

        if (lineupList != null) {
            lineupPlayers.clear();
            lineupPlayers.addAll(lineupList);
            lineupListSize = lineupList.size();

            // The lineup add row appears only when the lineup is short and the squad has someone
            // to promote; in that case both header bonuses show as 0.
            if ((lineupList.size() < MAXIMUM_LINEUP_PLAYERS) && (squadList != null && squadList.size() > 0)) {
                lineupAddPlayerPos = 1;
                this.squadBonusValue = 0;
                this.lineupBonusValue = 0;
            } else {
                lineupAddPlayerPos = 0;
                // The form check runs only for exactly 11 players; a longer lineup keeps the
                // bonuses as passed in.
                if (lineupList.size() == MAXIMUM_LINEUP_PLAYERS) {
                    boolean hasLowForm = false;
                    for (Player player : lineupList) {
                        // A training activity below 2 counts as low form; the same value picks the
                        // form icon in populatePlayer.
                        if (player.getTrainingActivity() < 2) {
                            hasLowForm = true;
                        }
                    }

                    // Bonuses only apply when every lineup player is in good form
                    if (hasLowForm) {
                        this.lineupBonusValue = 0;
                        this.squadBonusValue = 0;
                    }
                }
            }
        }

        if (squadList != null) {
            squadPlayers.clear();
            squadPlayers.addAll(squadList);
            squadListSize = squadList.size();

            // The squad header follows the lineup header, the optional add row and the lineup
            // players. Example: 5 lineup players with an add row give header 0, add row 1, players
            // 2 to 6, and squad header 7.
            squadHeaderPos = lineupListSize + lineupAddPlayerPos + 1;

            if ((squadList.size() < MAXIMUM_SQUAD_PLAYERS) && (notInSquadList != null && notInSquadList.size() > 0)) {
                // The squad add row sits directly under its header, at 8 in the example above.
                squadAddPlayerPos = squadHeaderPos + 1;
            } else {
                squadAddPlayerPos = 0;
                // An empty squad with no add row sets squadHeaderPos to 0, which marks the squad
                // header as hidden, and the not-in-squad header then follows the lineup directly.
                if (squadList.size() == 0) {
                    squadHeaderPos = 0;
                }
            }
        }

        if (notInSquadList != null) {
            notInSquadPlayers.clear();
            notInSquadPlayers.addAll(notInSquadList);
            notInSquadListSize = notInSquadList.size();

            if (squadAddPlayerPos != 0) {
                // The not-in-squad header comes right after the last squad player. Example: add
                // row 8 and 3 squad players at 9 to 11 give header 12.
                notInSquadHeaderPos = squadAddPlayerPos + squadListSize + 1;
            } else {
                if (squadHeaderPos != 0) {
                    // Same as squadHeaderPos + squadListSize + 1, for when the squad has a header
                    // but no add row.
                    notInSquadHeaderPos = lineupListSize + lineupAddPlayerPos + 1 + squadListSize + 1;
                } else {
                    // No squad header, so the not-in-squad header follows the last lineup row.
                    notInSquadHeaderPos = lineupListSize + lineupAddPlayerPos + 1;
                }
            }
        }

        // A full refresh is used because any row index may have moved.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item_header_squad, parent, false);

            return new HeaderListViewHolder(view);
        }

        if (viewType == ITEM_TYPE_HEADER_ADD_PLAYER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add_player_manager, parent, false);

            return new HeaderAddPlayerViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_player_manager, parent, false);

        return new PlayerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The view type picks the holder; comparing the position with the stored indices then
        // picks the section.
        int viewType = getItemViewType(position);
        if (viewType == ITEM_TYPE_HEADER) {
            // Any header that is neither the lineup nor the squad header is taken to be the
            // not-in-squad header.
            if (position == lineupHeaderPos) {
                ((HeaderListViewHolder) holder).populateItem(LINEUP_TYPE);
            } else if (position == squadHeaderPos) {
                ((HeaderListViewHolder) holder).populateItem(SQUAD_TYPE);
            } else {
                ((HeaderListViewHolder) holder).populateItem(NOT_IN_SQUAD_TYPE);
            }
        } else if (viewType == ITEM_TYPE_HEADER_ADD_PLAYER) {
            // Add rows exist only for the lineup and squad sections.
            if (position == lineupAddPlayerPos) {
                ((HeaderAddPlayerViewHolder) holder).populateItem(LINEUP_TYPE);
            } else if (position == squadAddPlayerPos){
                ((HeaderAddPlayerViewHolder) holder).populateItem(SQUAD_TYPE);
            }
        } else if (viewType == ITEM_TYPE_PLAYER) {
            // Lineup players fill the rows up to header + add row + lineup size. The index
            // subtracts the header row as well. Example: with an add row at 1, position 2 gives
            // index 0.
            if (position <= lineupHeaderPos + lineupAddPlayerPos + lineupListSize) {
                int pos = position - lineupHeaderPos - lineupAddPlayerPos - 1;
                ((PlayerItemViewHolder) holder).populatePlayer(pos, LINEUP_TYPE);
            } else if (position < notInSquadHeaderPos) {
                int pos;
                // Squad players start after the add row when there is one, otherwise right after
                // the squad header.
                if (squadAddPlayerPos != 0) {
                    pos = position - squadAddPlayerPos - 1;
                } else {
                    pos = position - squadHeaderPos - 1;
                }
                ((PlayerItemViewHolder) holder).populatePlayer(pos, SQUAD_TYPE);
            } else {
                // Rows from the not-in-squad header onward belong to the not-in-squad list.
                int pos  = position - notInSquadHeaderPos - 1;
                ((PlayerItemViewHolder) holder).populatePlayer(pos, NOT_IN_SQUAD_TYPE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With all three lists empty, nothing is shown, not even the lineup header.
        if ((lineupListSize == 0) && (squadListSize == 0) && (notInSquadListSize == 0)) {
            return 0;
        }
        // An empty not-in-squad list drops its header: the count stops at notInSquadHeaderPos.
        // Example: 11 lineup, 3 squad, none outside gives header index 16 and count 16, so rows 0
        // to 15 are shown.
        if (notInSquadListSize > 0) {
            return notInSquadHeaderPos + notInSquadListSize + 1;
        } else {
            return notInSquadHeaderPos + notInSquadListSize;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Row 0 always matches lineupHeaderPos. The other stored positions are ignored when 0,
        // because 0 marks them as absent.
        if ((position == lineupHeaderPos) ||
                ((position != 0) && (position == squadHeaderPos)) ||
                ((position != 0) && (position == notInSquadHeaderPos))) {
            return ITEM_TYPE_HEADER;
        } else if ((lineupAddPlayerPos != 0 && lineupAddPlayerPos == position)
                    || (squadAddPlayerPos != 0 && squadAddPlayerPos == position)) {
            return ITEM_TYPE_HEADER_ADD_PLAYER;
        } else {
            return ITEM_TYPE_PLAYER;
        }
    }

    public class HeaderListViewHolder extends RecyclerView.ViewHolder {

        private TextView headerTitleTw;
        private TextView headerInfluenceTw;
        private ImageView infoHeaderIw;
        private View rootView;

        private HeaderListViewHolder(View itemView) {
            super(itemView);

            headerTitleTw = itemView.findViewById(R.id.header_title_tw);
            headerInfluenceTw = itemView.findViewById(R.id.header_influence_tw);
            infoHeaderIw = itemView.findViewById(R.id.info_header_iw);

            rootView = itemView;
        }

        /**
         * Only the lineup and squad headers show a bonus percentage and the info icon; the
         * not-in-squad header hides both.
         */
        public void populateItem(int sectionType) {
            if (sectionType == LINEUP_TYPE) {
                headerTitleTw.setText(context.getText(R.string.lineup));
                headerInfluenceTw.setVisibility(View.VISIBLE);
                infoHeaderIw.setVisibility(View.VISIBLE);
                headerInfluenceTw.setText("+" + lineupBonusValue + "%");
            } else if (sectionType == SQUAD_TYPE) {
                headerTitleTw.setText(context.getText(R.string.squad));
                headerInfluenceTw.setVisibility(View.VISIBLE);
                infoHeaderIw.setVisibility(View.VISIBLE);
                headerInfluenceTw.setText("+" + squadBonusValue + "%");
            } else {
                headerTitleTw.setText(context.getText(R.string.not_in_squad_big));
                headerInfluenceTw.setVisibility(View.GONE);
                infoHeaderIw.setVisibility(View.GONE);
            }

            // The listener is set again on each bind and always passes both bonus values,
            // whichever header was tapped.
            infoHeaderIw.setOnClickListener(view -> {
                if (managerPlayerClickListener != null) {
                    managerPlayerClickListener.onInfoHeaderClicked(infoHeaderIw, lineupBonusValue, squadBonusValue);
                }
            });
        }
    }

    public class HeaderAddPlayerViewHolder extends RecyclerView.ViewHolder {

        private TextView headerTitleTw;
        private ImageButton addPlayerBtn;
        private View rootView;

        private HeaderAddPlayerViewHolder(View itemView) {
            super(itemView);

            headerTitleTw = itemView.findViewById(R.id.header_add_player_tv);
            addPlayerBtn = itemView.findViewById(R.id.player_btn_selector);

            rootView = itemView;
        }

        /**
         * Sets the label and background for the lineup or squad add row; other section types leave
         * the previous text.
         */
        public void populateItem(int sectionType) {
            if (sectionType == LINEUP_TYPE) {
                headerTitleTw.setText(context.getText(R.string.add_player_lineup));
                rootView.setBackgroundColor(bgColors[LINEUP_TYPE]);
            } else if (sectionType == SQUAD_TYPE) {
                headerTitleTw.setText(context.getText(R.string.add_player_squad));
                rootView.setBackgroundColor(bgColors[SQUAD_TYPE]);
            }

            // The lambda captures sectionType, so the listener receives LINEUP_TYPE or SQUAD_TYPE
            // for the row that was tapped.
            addPlayerBtn.setOnClickListener(view -> {
                if (managerPlayerClickListener != null) {
                    managerPlayerClickListener.onAddPlayerClicked(sectionType);
                }
            });
        }
    }

    private class PlayerItemViewHolder extends RecyclerView.ViewHolder {

        private ImageButton playerBtnSelector;
        private ImageView playerNationalityIw;
        private ImageView playerPictureIw;
        private ImageView playerFormIw;
        private TextView playerNameTw;
        private TextView playerLevelTw;
        private TextView playerInfluenceTw;
        private TextView playerPositionText;
        private View playerDelimiterLine;
        private View rootView;

        public PlayerItemViewHolder(View itemView) {
            super(itemView);

            playerPictureIw = itemView.findViewById(R.id.player_picture);
            playerNationalityIw = itemView.findViewById(R.id.player_nationality);
            playerFormIw = itemView.findViewById(R.id.player_form);
            playerNameTw = itemView.findViewById(R.id.player_name);
            playerLevelTw = itemView.findViewById(R.id.player_level);
            playerPositionText = itemView.findViewById(R.id.player_position_number);
            playerInfluenceTw = itemView.findViewById(R.id.player_influence);
            playerBtnSelector = itemView.findViewById(R.id.player_btn_selector);
            playerDelimiterLine = itemView.findViewById(R.id.player_fullline);

            rootView = itemView;
        }

        /**
         * playerPosition is the index within the section's list, not the adapter position. It is
         * worked out in onBindViewHolder.
         */
        private void populatePlayer(int playerPosition, int type) {

            // Recycled holders may carry a hidden button from a short lineup, so it is made
            // visible again before the section rules apply.
            playerBtnSelector.setVisibility(View.VISIBLE);

            Player player;
            if (type == LINEUP_TYPE) {
                player = lineupPlayers.get(playerPosition);

                // While the lineup has fewer than 11 players, its players show no move-down
                // button.
                if (lineupPlayers.size() < MAXIMUM_LINEUP_PLAYERS) {
                    playerBtnSelector.setVisibility(View.GONE);
                }
            } else if (type == SQUAD_TYPE){
                player = squadPlayers.get(playerPosition);
            } else {
                player = notInSquadPlayers.get(playerPosition);
            }

            if (player != null) {
                playerNameTw.setText(player.getName());

                // The current user's own player is shown in the bold font.
                if (player.getId() != userPlayerId) {
                    playerNameTw.setTypeface(playerNameFontTypes[0]);
                } else {
                    playerNameTw.setTypeface(playerNameFontTypes[1]);
                }

                Glide.with(context)
                        .load(player.getAvatarUrl())
                        .centerCrop()
                        .placeholder(R.drawable.sample_player_picture)
                        .error(R.drawable.sample_player_picture)
                        .into(playerPictureIw);

                // Nationalities with no entry in FLAG_MAP clear the flag, so a recycled row never
                // shows another player's flag.
                if (player.getNationality() != null && FlagUtils.FLAG_MAP.containsKey(player.getNationality())) {
                    playerNationalityIw.setImageResource(FlagUtils.FLAG_MAP.get(player.getNationality()));
                } else {
                    playerNationalityIw.setImageDrawable(null);
                }

                playerLevelTw.setText(Integer.toString(player.getLevel()));

                int form = player.getTrainingActivity();
                // Only form values 0 to 3 have icons. Any other value clears the image.
                if (form >= 0 && form <= 3) {
                    playerFormIw.setImageResource(ImageUtils.FORM_MAP.get(form).intValue());
                } else {
                    playerFormIw.setImageDrawable(null);
                }

                // The total influence is shown in the short number form from NumberUtils.
                playerInfluenceTw.setText(NumberUtils.convertNumberToShortVersion(player.getTotalInfluence().longValue()));

                if ((type == LINEUP_TYPE) || (type == SQUAD_TYPE)) {
                    // This is the move-down icon; the squad branch below replaces it with the
                    // minus icon.
                    playerBtnSelector.setImageResource(R.drawable.selector_move_down_btn);
                    if (type == LINEUP_TYPE) {
                        rootView.setBackgroundColor(bgColors[LINEUP_TYPE]);
                        playerDelimiterLine.setBackgroundColor(delimiterLinebgColors[LINEUP_TYPE]);

                        // The click dereferences clubViewModel with no null check, so
                        // setClubViewModel must have been called before a lineup button is
                        // pressed.
                        playerBtnSelector.setOnClickListener(view -> {
                            clubViewModel.removeFromLineupRequest(player.getId());
                        });

                        // Lineup numbers are 1-based indices within the lineup.
                        playerPositionText.setText(playerPosition + 1 + "");
                    } else {
                        rootView.setBackgroundColor(bgColors[SQUAD_TYPE]);
                        playerDelimiterLine.setBackgroundColor(delimiterLinebgColors[SQUAD_TYPE]);
                        // Squad numbering continues after the lineup. Example: 11 lineup players
                        // and squad index 0 gives number 12.
                        playerPositionText.setText((lineupListSize + playerPosition + 1) + "");

                        playerBtnSelector.setImageResource(R.drawable.selector_minus_btn);
                        playerBtnSelector.setOnClickListener(view -> {
                            // The dialog's callback receives the entered message, which is sent
                            // together with the player's user id as a kick request.
                            KickUserDialog dialog = new KickUserDialog(context, player
                                    , message -> clubViewModel
                                    .kickUserRequest(player.getUserId(), message));
                            dialog.show();
                        });
                    }
                } else {
                    playerBtnSelector.setImageResource(R.drawable.selector_minus_btn);
                    rootView.setBackgroundColor(bgColors[NOT_IN_SQUAD_TYPE]);
                    // Not-in-squad rows reuse the lineup delimiter colour, because
                    // delimiterLinebgColors has only two entries.
                    playerDelimiterLine.setBackgroundColor(delimiterLinebgColors[LINEUP_TYPE]);
                    // Not-in-squad players carry no number.
                    playerPositionText.setText("");

                    playerBtnSelector.setOnClickListener(view -> {
                        KickUserDialog dialog = new KickUserDialog(context
                                , player, message -> clubViewModel
                                .kickUserRequest(player.getUserId(), message));
                        dialog.show();
                    });
                }

                // Tapping a player's name or picture requests that user's info; these listeners
                // are set only while a view model is present.
                if (clubViewModel != null) {
                    playerNameTw.setOnClickListener(view -> clubViewModel.getOtherUserInfo(player.getUserId()));
                    playerPictureIw.setOnClickListener(view -> clubViewModel.getOtherUserInfo(player.getUserId()));
                }
            }
        }
    }
}
