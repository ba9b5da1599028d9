/*
 * Stacks one MatchBetView per match vertically and forwards each row's click events to a single
 * MatchBetContainerClickListener. On past tickets it also counts bonuses: a row reporting a found
 * bonus raises countBonus, and a collected bonus lowers it. When the count drops back to zero, the
 * listener receives onBonusTicketCollected. The past-bet and custom-tournament flags are copied
 * into a row when it is added, so they must be set before addMatchBet to affect that row.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.BetsTicketMatch;
import com.veldanix.ligaultras.api.homescreen.model.Club;

public class MatchBetContainerView extends LinearLayout {

    private MatchBetContainerClickListener matchBetContainerClickListener;
    private boolean isPastBet;
    /**
     * Counts the open bonuses across the current rows. It is raised only while isPastBet holds and
     * is reset by removeAllMatchBets.
     */
    private int countBonus;
    private int commentTopMargin;
    private boolean customBetTournament;
    private ItemTooltipListener itemTooltipListener;

    public MatchBetContainerView(Context context) {
        super(context);
        initView();
    }

    public MatchBetContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        commentTopMargin = (int) getContext().getResources().getDimension(R.dimen.comment_top_margin);

        setOrientation(LinearLayout.VERTICAL);
        isPastBet = false;
        customBetTournament = false;
        countBonus = 0;
    }

    /**
     * Fires the collected callback at once when a past ticket has no open bonuses, for example
     * when no added row reported one. The click listener must already be set.
     */
    public void canCloseTicket() {
        if (isPastBet && countBonus == 0) {
            matchBetContainerClickListener.onBonusTicketCollected();
        }
    }

    public void setPastBet(boolean isPastBet) {
        this.isPastBet = isPastBet;
    }

    public void setCustomBetTournament(boolean customBetTournament) {
        this.customBetTournament = customBetTournament;
    }

    public void setItemTooltipListener(ItemTooltipListener itemTooltipListener) {
        this.itemTooltipListener = itemTooltipListener;
    }

    /**
     * Also resets the bonus count, so counts from the old rows do not carry into the next ticket.
     */
    public void removeAllMatchBets() {
        countBonus = 0;
        this.removeAllViews();
    }

    /**
     * The listener, the flags and the tooltip callback are placed on the row before setFields
     * fills it with the match data.
     */
    public void addMatchBet(final BetsTicketMatch betsTicketMatch, final boolean showTooltip) {

        final MatchBetView view = new MatchBetView(getContext());
        view.setCustomBetTournament(customBetTournament);
        view.setMatchBetItemClickListener(new MatchBetView.MatchBetItemClickListener() {
            @Override
            public void onMatchItemClicked(int matchId) {
                matchBetContainerClickListener.onMatchItemClicked(matchId);
            }

            @Override
            public void onClubInfoClicked(Club selectedClub) {
                matchBetContainerClickListener.onClubInfoClicked(selectedClub);
            }

            @Override
            public void onBonusCollected() {
                // Example: two bonuses found on a past ticket give countBonus 2, and the second
                // collection brings it to 0 and fires onBonusTicketCollected once.
                countBonus--;
                if (countBonus == 0) {
                    matchBetContainerClickListener.onBonusTicketCollected();
                }
            }

            @Override
            public void onBonusFound() {
                // Bonuses are counted only for past tickets.
                if (isPastBet) {
                    countBonus++;
                }
            }
        });
        view.setPastBet(isPastBet);
        if (showTooltip) {
            // itemTooltipListener is read when the callback fires rather than when the row is
            // added, so a listener set later still receives tooltips.
            view.setShouldShowTooltip(showTooltip, (v, text, added) -> {
                if (itemTooltipListener != null) {
                    itemTooltipListener.onItemShowed(v, text);
                }
            });
        }

        view.setFields(betsTicketMatch);
        addView(view);

        // add top margin to comment
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // A child added without params gets LinearLayout params from this container, so the cast
        // above holds. Only the top margin is set, using the dimension read in initView.
        layoutParams.setMargins(0, commentTopMargin, 0, 0);
        view.setLayoutParams(layoutParams);
    }

    public void setMatchBetContainerClickListener(final MatchBetContainerClickListener matchBetContainerClickListener) {
        this.matchBetContainerClickListener = matchBetContainerClickListener;
    }

    public interface MatchBetContainerClickListener {

        void onMatchItemClicked(int matchId);

        void onClubInfoClicked(Club selectedClub);

        void onBonusTicketCollected();
        
    }

    public interface ItemTooltipListener {

        void onItemShowed(View v, String text);
    }

}
