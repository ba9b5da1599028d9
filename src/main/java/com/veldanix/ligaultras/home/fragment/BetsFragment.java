/*
 * Shows the user's bet tickets in a pull-to-refresh list, backed by a BetsViewModel that is built
 * from five application data models when the view is created. onResume subscribes to the view
 * model's ticket list, navigation, ticket-close and error streams and, outside the tutorial, asks
 * for fresh bets. onPause drops those subscriptions, refreshes the menu, and dismisses or cancels
 * any tooltip. On the first visit before the bets tutorial is done, the first ticket list is
 * searched for an upcoming match and scrolled to it. A tooltip is then shown once both the list
 * layout and an adapter item report they have finished drawing.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.model.BetsTicketItem;
import com.veldanix.ligaultras.api.homescreen.model.BetsTicketMatch;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.error.LigaUltrasError;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.BetsAdapter;
import com.veldanix.ligaultras.home.viewmodel.BetsViewModel;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.popups.WarningDialog;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Bets Fragment that shows list of matches with bets.
 */
public class BetsFragment extends BaseFragment {

    private static final HomeActivity.Section SECTION = HomeActivity.Section.BETS;

    RecyclerView betsRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout bets_layout;

    private CompositeSubscription subscription;

    private BetsViewModel betsViewModel;
    private BetsAdapter betsAdapter;
    /**
     * Row of the ticket whose close was last requested. It is -1 when no close is pending, and is
     * reset to -1 whenever a new ticket list replaces the rows.
     */
    private int ticketPosition = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bets;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Done here rather than in setupViews, so the view model exists before onResume binds to
        // it.
        initViewModel();
    }

    private void initViewModel() {
        LigaUltrasApp ligaUltrasApp = (LigaUltrasApp) (getActivity().getApplication());

        betsViewModel = new BetsViewModel(ligaUltrasApp.getMenuDataModel(), ligaUltrasApp.getBetsDataModel(),
                ligaUltrasApp.getUserDataModel(), ligaUltrasApp.getMatchDataModel(), ligaUltrasApp.getClubDataModel());
    }

    /**
     * Tooltip variables for scroll positions that used for specific tutorial step
     * highlighting matches/cards.
     */
    private int scrollByDistance = 0;

    private BetsFragment.OnTooltipCanBeDrawnListener tooltipCanBeDrawnListener;
    private SimpleTooltip simpleTooltip;
    /**
     * True only on a visit where the bets tutorial was not yet done. It is cleared once the first
     * ticket list has been handled.
     */
    private boolean checkTutorial = false;
    private Subscription tooltipSubscription;
    /**
     * Set in onPause when the tooltip timer was still running, so onResume can start it again with
     * the saved anchor and message.
     */
    private boolean tooltipPending = false;
    private View tooltipAnchorView;
    private String tooltipMessage;

    @Override
    protected void setupViews(final View view) {

        // Check for Bets related tutorial items, while highlighting card cards item with specific
        // scrolling distance.
        checkTutorial();

        // Must follow checkTutorial, because setupRecyclerView passes the flag's current value to
        // the adapter.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Forwards the adapter's anchor and message to the listener. The null check covers calls
        // made before the listener is assigned at the end of this method.
        betsAdapter = new BetsAdapter(getContext(), (anchorView, message) -> {
            if (tooltipCanBeDrawnListener != null) {
                tooltipCanBeDrawnListener.onItemFinishedDrawing(anchorView, message);
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        betsRecyclerView.setLayoutManager(layoutManager);
        // Removes itself only after it has notified a listener, so a layout pass that happens
        // before the listener exists does not use up the notification.
        betsRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout is complete, so the tooltip listener can be notified
                if (tooltipCanBeDrawnListener != null) {
                    tooltipCanBeDrawnListener.onListViewFinishedDrawing();
                    betsRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        betsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = ((LinearLayoutManager)betsRecyclerView.getLayoutManager());
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                if (firstVisibleItem == 0) {
                    int itemsCount = betsAdapter.getItemCount();
                }
            }
        });

        betsRecyclerView.setAdapter(betsAdapter);

        // The spinner is hidden as soon as the update is requested, without waiting for the new
        // list to arrive.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            betsViewModel.updateBets();
            swipeRefreshLayout.setRefreshing(false);
        });

        // The adapter gets a one-time copy of the flag; clearing the fragment's flag later does
        // not change the adapter.
        betsAdapter.setCheckTutorial(checkTutorial);

        betsAdapter.setMatchBetItemClickListener(new BetsAdapter.MatchBetAdapterClickListener() {
            @Override
            public void onMatchItemClicked(int matchId) {
                betsViewModel.updateMatchData(matchId);
            }

            @Override
            public void onClubInfoClicked(Club club) {
                betsViewModel.getOtherClubDataRequest(club.getId());
            }

            @Override
            public void onCloseTicket(int ticketId, int pos) {
                // The stored position is what the close-response subscription later uses to remove
                // the row.
                betsViewModel.closeBetTicketRequest(ticketId);
                ticketPosition = pos;

                /**
                 * Start delay before calling update bets data.
                 */
                Handler handler = new Handler();
                // The Handler is created on the main thread, so the refresh runs there one second
                // after the close request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        betsViewModel.updateBets();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        // listens to notifications when listview and items have finished drawing, to synchronize drawing of tooltip
        tooltipCanBeDrawnListener = new BetsFragment.OnTooltipCanBeDrawnListener() {

            // State shared by the two callbacks. The tooltip is shown only when both events have
            // happened, in either order.
            boolean listViewFinishedDrawing = false;
            boolean itemFinishedDrawing = false;
            View anchorView = null;
            String message = null;

            @Override
            public void onListViewFinishedDrawing() {
                listViewFinishedDrawing  = true;
                if (itemFinishedDrawing && anchorView != null && message != null) {
                    // The item reported first, so the list layout was the last event and a 100 ms
                    // delay is used.
                    showTooltipAfter(100, anchorView, message);

                    // Resetting the list flag means a later layout pass alone cannot show the
                    // tooltip again.
                    listViewFinishedDrawing = false;
                }
            }

            @Override
            public void onItemFinishedDrawing(View anchorView, String message) {
                itemFinishedDrawing = true;
                this.anchorView = anchorView;
                this.message = message;
                if (listViewFinishedDrawing) {
                    // The list reported first, so the item drawing was the last event and a 500 ms
                    // delay is used.
                    showTooltipAfter(500, anchorView, message);
                    itemFinishedDrawing = false;
                }
            }
        };
    }

    /**
     * Shows the tooltip after the delay, on the main thread. The anchor and message are kept so that
     * onResume can schedule it again when a pause cancelled it.
     */
    private void showTooltipAfter(long delayMillis, View anchorView, String message) {
        // Saved before the timer starts, so onPause can mark it pending and onResume can reuse
        // these values.
        tooltipAnchorView = anchorView;
        tooltipMessage = message;
        // The timer runs on the io scheduler and the tooltip is built on the main thread.
        // createTooltip returns null when the fragment has no activity, and then nothing is shown.
        tooltipSubscription = Observable.timer(delayMillis, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    simpleTooltip = createTooltip(anchorView, message);
                    if (simpleTooltip != null) {
                        simpleTooltip.show();
                    }
                });
    }

    @Override
    public String getFragmentTag() {
        return SECTION.getTag();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The subscriptions are created before updateBets is requested, so the refreshed list has
        // a subscriber waiting for it.
        bind();

        if (tooltipPending) {
            tooltipPending = false;
            // A rescheduled tooltip always waits 500 ms, whichever delay the cancelled timer used.
            showTooltipAfter(500, tooltipAnchorView, tooltipMessage);
        }

        /**
         * Update bets list item when Fragment starts, but not if checking tutorial.
         */
        if (!checkTutorial) {
            betsViewModel.updateBets();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Asks the menu data model to refresh whenever the screen is left.
        betsViewModel.getMenuDataModel().updateMenu();

        unbind();

        dismissTooltip();

        // tooltipSubscription is null until the first showTooltipAfter call, so nothing is pending
        // in that case. A timer that already fired is unsubscribed and does not count as pending.
        tooltipPending = tooltipSubscription != null && !tooltipSubscription.isUnsubscribed();
        if (tooltipPending) {
            tooltipSubscription.unsubscribe();
        }
    }

    private void bind() {
        subscription = new CompositeSubscription();

        subscription.add(betsViewModel.getBetsTicketsList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(betsTicketItemList -> {
                    // The position is reset because a close response arriving after this point
                    // would otherwise delete a row from the new list by an old index.
                    betsAdapter.updateBetsTicketsList(betsTicketItemList);
                    ticketPosition = -1;

                    if (checkTutorial) {
                        // Search for the first ticket, in list order, that holds a match that has
                        // not finished and has time left before it starts, taking the first such
                        // match in that ticket. For example, tickets [A with 2 finished matches, B
                        // with an upcoming second match] give ticket 1 and match 1.
                        boolean found = false;
                        int foundTicketIndex = -1;
                        int foundMatchIndex = -1;
                        // iterate through tickets
                        for (int i = 0; i < betsTicketItemList.size(); i++) {
                            BetsTicketItem item = betsTicketItemList.get(i);

                            // iterate through matches
                            for (int k = 0; k < item.getMatches().size(); k++) {
                                BetsTicketMatch match = item.getMatches().get(k);

                                // find first match that is not finished and has not started yet
                                if (!match.getMatch().isFinished() && match.getMatch().getTimeUntilStarts() > 0) {
                                    found = true;
                                    foundTicketIndex = i;
                                    foundMatchIndex = k;
                                    break;
                                }
                            }
                            if (found) {
                                break;
                            }
                        }

                        // When nothing qualifies, both indexes stay -1 and scrollToItem returns
                        // without scrolling.
                        scrollToItem(betsTicketItemList, foundTicketIndex, foundMatchIndex);

                        // Only the first list emission of a tutorial visit triggers the search and
                        // the scroll.
                        checkTutorial = false;
                    }
                })
        );

        // A true response opens the match screen; false is ignored.
        subscription.add(betsViewModel.getSuccessfulMatchResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    if (state) {
                        gotoMatchActivity();
                    }
                })
        );

        subscription.add(betsViewModel.getSuccessfulOtherClubResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    // The other club screen opens only on a true emission.
                    if (state) {
                        gotoOtherClubScreen();
                    }
                })
        );

        subscription.add(betsViewModel.getCloseBetTicketResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // The toast shows the response message as it is, then the row is removed if a
                    // close is still pending.
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    // The position is -1 until a ticket close has been requested, and again once a
                    // new list has replaced the rows.
                    if (ticketPosition != -1) {
                        betsAdapter.deleteTicket(ticketPosition);
                    }
                })
        );

        subscription.add(betsViewModel.getError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ligaUltrasError -> {
                    // Only NO_CASH errors are handled here; its confirm button opens the shop on
                    // the cash tab. Other error types are ignored by this fragment.
                    if (ligaUltrasError.getErrorType() == LigaUltrasError.Type.NO_CASH) {
                        WarningDialog warningDialog = new WarningDialog(getContext(), WarningDialog.DialogType.NO_CASH);
                        warningDialog.setConfirmButtonClickListener(() -> ((BaseActivity) getActivity()).gotoShopActivity(ShopTabsView.Section.CASH));
                        warningDialog.show();
                    }
                })
        );
    }

    private void unbind() {
        subscription.unsubscribe();
    }

    private void dismissTooltip() {
        // Only a tooltip that is currently showing is dismissed; a scheduled one is cancelled
        // separately in onPause.
        if (simpleTooltip != null && simpleTooltip.isShowing()) {
            simpleTooltip.dismiss();
        }
    }

    private void gotoMatchActivity() {
        Intent activityIntent = new Intent(getContext(), MatchActivity.class);
        startActivity(activityIntent);
    }

    private void gotoOtherClubScreen() {
        Intent activityIntent = new Intent(getContext(), OtherClubActivity.class);
        startActivity(activityIntent);
    }

    /**
     * Creates tooltip for tutorial steps.
     */
    private SimpleTooltip createTooltip(View anchorView, String tooltipText) {
        // Stays null when the fragment is not attached to an activity.
        SimpleTooltip tooltip = null;
        if (getActivity() != null) {
            View overlay = LayoutInflater.from(getActivity()).inflate(R.layout.tooltip_career, null, false);
            TextView textView = overlay.findViewById(R.id.tooltip_text);
            textView.setText(tooltipText);
            float arrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
            float arrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);

            // The tooltip sits below the anchor, ignores touches inside it, and closes on an
            // outside touch.
            tooltip = new SimpleTooltip.Builder(getActivity())
                    .anchorView(anchorView)
                    .gravity(Gravity.BOTTOM)
                    .arrowColor(ContextCompat.getColor(getActivity(), R.color.blackColor))
                    .arrowWidth(arrowWidth)
                    .arrowHeight(arrowHeight)
                    .contentView(overlay, 0)
                    .margin(0f)
                    .transparentOverlay(true)
                    .dismissOnInsideTouch(false)
                    .dismissOnOutsideTouch(true)
                    .build();
        }
        return tooltip;
    }

    /**
     * Scrolls to bets ticket item in the tickets list.
     */
    private void scrollToItem(List<BetsTicketItem> betsTickets, int ticketIndex, int matchIndex) {
        // Returns early when the tutorial search found no upcoming match.
        if (ticketIndex == -1 || matchIndex == -1) {
            return;
        }

        // The distance is reset on each call. scrollBy moves relative to the current offset, so
        // the result is right only when the list starts at its top.
        scrollByDistance = 0;
        Resources r = getResources();
        int ticketHeaderDimension = (int) r.getDimension(R.dimen.ticket_bets_header_height);
        int ticketMarginDimension = (int) r.getDimension(R.dimen.ticket_bets_margin_height);
        int ticketBottomDimension = (int) r.getDimension(R.dimen.ticket_bets_bottom_height);
        // Each match row counts as its dimension plus one pixel.
        int ticketMatchDimension = (int) r.getDimension(R.dimen.bets_match_ticket_height) + 1;

        // Every earlier ticket adds its margin, header, bottom and all of its match rows. With
        // margin 8, header 40, bottom 30 and a 60 px row, a first ticket of 3 matches adds 258.
        // Targeting its next ticket at match 2 then adds 48 + 120, so the list scrolls by 426.
        for (int i = 0; i < ticketIndex; i++) {

            scrollByDistance += ticketMarginDimension;
            scrollByDistance += ticketHeaderDimension;
            scrollByDistance += ticketBottomDimension;

            BetsTicketItem item = betsTickets.get(i);
            scrollByDistance += ticketMatchDimension * item.getMatches().size();
        }

        // The target ticket adds only its margin and header, plus the rows above the chosen match.
        scrollByDistance += ticketMarginDimension;
        scrollByDistance += ticketHeaderDimension;

        scrollByDistance += ticketMatchDimension * matchIndex;
        betsRecyclerView.scrollBy(0, scrollByDistance);
    }

    /**
     * Two signals that must both arrive before a tutorial tooltip is drawn: the list's first full
     * layout, and an item's anchor view with its message.
     */
    public interface OnTooltipCanBeDrawnListener {
        void onListViewFinishedDrawing();
        void onItemFinishedDrawing(View anchorView, String message);
    }

    private void checkTutorial() {
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        // The tutorial is marked done and its step is advanced as soon as it starts, so it runs on
        // one visit only, even if that visit ends before the scroll.
        if (!sessionManager.isBetsTutorialDone()) {
            checkTutorial = true;
            sessionManager.setBetsTutorialDone();

            sessionManager.incrementTutorialStep();
        }
    }
}
