/*
 * Shows betting tickets, one row per ticket, with a competition badge, a translated competition
 * name, a past-bet check and a container filled with the ticket's matches. Taps in the container
 * are forwarded to the MatchBetAdapterClickListener. That listener is called without a null check,
 * so it has to be set before the user can tap. One flag shared by all rows gives the tutorial to
 * the first match bound that has not finished and has not started yet. The flag is then cleared,
 * so no later match gets the tutorial until setCheckTutorial is called again.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.BetsTicketItem;
import com.veldanix.ligaultras.api.homescreen.model.BetsTicketMatch;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Tournament;
import com.veldanix.ligaultras.customviews.CompetitionView;
import com.veldanix.ligaultras.customviews.MatchBetContainerView;
import com.veldanix.ligaultras.domain.TournamentType;

import java.util.ArrayList;
import java.util.List;

public class BetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<BetsTicketItem> ticketItemList = new ArrayList<>();

    /**
     * onCloseTicket gets the ticket id and the row's adapter position, which a caller can pass
     * back to deleteTicket.
     */
    public interface MatchBetAdapterClickListener {
        void onMatchItemClicked(int matchId);

        void onClubInfoClicked(Club club);

        void onCloseTicket(int ticketId, int position);
    }

    private MatchBetAdapterClickListener matchBetAdapterClickListener;

    private ItemTooltipListener itemTooltipListener;

    /**
     * Shared across all rows and cleared by the first bind that uses it, so at most one match gets
     * the tutorial per setCheckTutorial call.
     */
    private boolean checkTutorial = false;

    public BetsAdapter(Context context, ItemTooltipListener itemTooltipListener) {
        this.context = context;
        this.itemTooltipListener = itemTooltipListener;
    }

    /**
     * Positions at or past the item count are ignored. With 5 tickets, deleting position 2 leaves
     * 4 items and rebinds the 2 items now at positions 2 and 3.
     */
    public void deleteTicket(int position) {
        if (position >= getItemCount())
            return;
        ticketItemList.remove(position);
        notifyItemRemoved(position);
        // Rebind the following items so their stored positions stay current
        notifyItemRangeChanged(position, ticketItemList.size() - position);
    }

    /**
     * A null list is ignored and the current tickets stay.
     */
    public void updateBetsTicketsList(List<BetsTicketItem> ticketItems) {
        if(ticketItems != null) {
            ticketItemList.clear();
            ticketItemList.addAll(ticketItems);
            notifyDataSetChanged();
        }
    }

    /**
     * The list field is set when the adapter is created and never reassigned, so this check always
     * passes and every row is redrawn.
     */
    public void updateFirstElement() {
        if(ticketItemList != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Takes effect only when rows are next bound; this setter triggers no rebind.
     */
    public void setCheckTutorial(Boolean tutorial) {
        this.checkTutorial = tutorial;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_bets, parent, false);
        return new TicketItemViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketItemViewHolder ticketItemViewHolder = (TicketItemViewHolder)holder;
        ticketItemViewHolder.populateItem(position);
    }

    @Override
    public int getItemCount() {
        return ticketItemList.size();
    }

    private class TicketItemViewHolder extends RecyclerView.ViewHolder{

        private CompetitionView competitionView;
        private TextView tournamentTypeTw;
        private TextView tournamentLevelTw;
        private ImageView checkImageIw;
        private MatchBetContainerView matchBetContainerView;
        private RelativeLayout closeTicketBtn;

        private TicketItemViewHolder(View itemView) {
            super(itemView);
            competitionView = (CompetitionView)itemView.findViewById(R.id.ticketitem_competitionview);
            tournamentTypeTw = (TextView)itemView.findViewById(R.id.ticketitem_tournament_type);
            tournamentLevelTw = (TextView)itemView.findViewById(R.id.ticketitem_tournament_level);
            checkImageIw = (ImageView)itemView.findViewById(R.id.ticketitem_check);
            matchBetContainerView = (MatchBetContainerView)itemView.findViewById(R.id.ticketitem_matchbetcontainerview);
            closeTicketBtn = (RelativeLayout)itemView.findViewById(R.id.ticketitem_closebtn);
        }

        public void populateItem(int position) {
            BetsTicketItem ticketItem = ticketItemList.get(position);

            Tournament tournament = ticketItem.getTournament();
            String castTournamentType = tournament.getTournamentType();
            // The tournament type string is mapped to the enum, and the enum's name is the
            // fallback label if no matching string resource exists.
            TournamentType tournamentType = TournamentType.getTournamentType(castTournamentType);
            competitionView.setType(tournamentType);

            tournamentTypeTw.setText(getLangCompetitionName(ticketItem.getLangKey(), tournamentType.name()));

            // The level text is hidden in both branches. Championship rows show their level
            // through the competition view's division number.
            tournamentLevelTw.setVisibility(View.GONE);
            if (tournamentType == TournamentType.CHAMPIONSHIP) {
                int tournamentLevel = tournament.getLevel();
                competitionView.setDivisionNumber(tournamentLevel);
                matchBetContainerView.setCustomBetTournament(false);
            } else {
                tournamentLevelTw.setVisibility(View.GONE);
                // Custom-bet mode is on for any tournament that is neither a championship nor a
                // world cup.
                if (tournamentType != TournamentType.WORLD_CUP)
                    matchBetContainerView.setCustomBetTournament(true);
                else
                    matchBetContainerView.setCustomBetTournament(false);
            }

            if (ticketItem.isPastBet()) {
                checkImageIw.setVisibility(View.VISIBLE);
                matchBetContainerView.setPastBet(true);
            } else {
                checkImageIw.setVisibility(View.GONE);
                matchBetContainerView.setPastBet(false);
            }

            // Hidden on every bind because holders are reused. It appears only when the container
            // reports a collected bonus ticket.
            closeTicketBtn.setVisibility(View.INVISIBLE);
            matchBetContainerView.setMatchBetContainerClickListener(new MatchBetContainerView.MatchBetContainerClickListener() {
                @Override
                public void onMatchItemClicked(int matchId) {
                    matchBetAdapterClickListener.onMatchItemClicked(matchId);
                }

                @Override
                public void onClubInfoClicked(Club club) {
                    matchBetAdapterClickListener.onClubInfoClicked(club);
                }

                @Override
                public void onBonusTicketCollected() {
                    closeTicketBtn.setVisibility(View.VISIBLE);
                }
            });

            // The position is captured at bind time. deleteTicket's range rebind keeps it up to
            // date after an earlier row is removed.
            closeTicketBtn.setOnClickListener(view -> matchBetAdapterClickListener.onCloseTicket(ticketItem.getTicketId(), position));

            // The container is emptied first because the holder may still hold the matches of
            // another ticket.
            matchBetContainerView.removeAllMatchBets();
            List<BetsTicketMatch> matchList = ticketItem.getMatches();
            for (BetsTicketMatch matchBetItem : matchList) {
                // The tutorial goes to the first match seen while the flag is set that is
                // unfinished and has time left before it starts. Matches that have finished or
                // started are added without it.
                if (checkTutorial && !matchBetItem.getMatch().isFinished() && matchBetItem.getMatch().getTimeUntilStarts() > 0) {
                    matchBetContainerView.setItemTooltipListener((view, text) -> {
                        if (itemTooltipListener != null)
                            itemTooltipListener.onItemShowed(view, text);
                    });
                    matchBetContainerView.addMatchBet(matchBetItem, checkTutorial);
                    // Clearing the shared flag here means later matches, rows and rebinds are
                    // added without the tutorial.
                    checkTutorial = false;
                } else {
                    matchBetContainerView.addMatchBet(matchBetItem, false);
                }
            }
            // A ticket id of 0 skips canCloseTicket.
            if (ticketItem.getTicketId() != 0)
                matchBetContainerView.canCloseTicket();
        }
    }

    public void setMatchBetItemClickListener(MatchBetAdapterClickListener matchBetAdapterClickListener) {
        this.matchBetAdapterClickListener = matchBetAdapterClickListener;
    }

    /**
     * Looks up a string resource whose name is the ticket's language key. getIdentifier returns 0
     * when no resource has that name, so the enum name passed in is shown instead.
     */
    private String getLangCompetitionName(String competitionLang, String defaultName) {
        String packageName = this.context.getPackageName();
        int resId = this.context.getResources().getIdentifier(competitionLang, "string", packageName);
        if (resId == 0)
            return defaultName;
        String competitionNameText = this.context.getString(resId);
        return competitionNameText;
    }

    /**
     * Receives the view and text of the tutorial match. The adapter may be built with a null
     * listener, in which case the tooltip is dropped.
     */
    public interface ItemTooltipListener {
        void onItemShowed(View item, String text);
    }
}
