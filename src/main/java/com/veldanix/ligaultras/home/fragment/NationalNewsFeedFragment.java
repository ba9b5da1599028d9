/*
 * Runs the national news feed chat: a scrolling list of posts, a text box for posting, long-press
 * deletion of one's own posts and a horizontal strip of online players. onViewCreated installs a
 * keyboard-detection layout listener and builds the view model from four application data models.
 * onResume binds many view-model streams into a CompositeSubscription, and onPause hides the
 * keyboard and unsubscribes. The central stream combines the user id with each feed response: a
 * null id sends the user to login, and otherwise the list is refreshed, new posts are detected and
 * scroll position is kept or restored. The fields for delete selection, the last sent text and the
 * user id are shared by click handlers and stream handlers.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.NewsFeedItem;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.NewsFeedAdapter;
import com.veldanix.ligaultras.home.adapter.OnlinePlayersAdapter;
import com.veldanix.ligaultras.home.viewmodel.NationalNewsFeedViewModel;
import com.veldanix.ligaultras.loginregister.LoginActivity;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;
import com.veldanix.ligaultras.utils.Helper;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NationalNewsFeedFragment extends BaseFragment {
    private static final HomeActivity.Section SECTION = HomeActivity.Section.NATIONALNEWSFEED;


    //views
    ListView newsFeedListView;
    /**
     * Delete bar, shown only while one of the user's own posts is selected by long-press.
     */
    LinearLayout newsfeedDeleteCommContainer;
    EditText newEntryEt;
    ImageView sendBut;
    FrameLayout scrollDownBtn;
    /**
     * Overlay shown with the delete bar; tapping it cancels the selection.
     */
    View emptyView;
    RelativeLayout noItemContainer;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout newMsgContainer;
    LinearLayout onlinePlayersContainer;
    TextView activePlayersTw;
    RecyclerView onlinePlayersRecyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_newsfeed;
    }

    private NewsFeedAdapter newsFeedAdapter;
    private OnlinePlayersAdapter onlinePlayersAdapter;
    private List<NewsFeedItem> newsFeedItems;
    private CompositeSubscription subscription;
    private NationalNewsFeedViewModel viewModel;

    /**
     * Server id of the post chosen for deletion, or -1 when none is chosen; the delete bar sends
     * this id.
     */
    private int selectedPostToDelete = -1;
    /**
     * List position of the chosen post, kept so the feed handler can scroll back near it after the
     * list reloads; -1 means nothing to restore.
     */
    private int indexSelectedPostToDelete = -1;

    /**
     * Text of the most recent send, used to build the local entry when the post response arrives.
     */
    private String lastSentMessage = null;

    /**
     * Stays -1 until the combined user-id and feed stream first emits a non-null id.
     */
    private int myUserID = -1;

    /**
     * Makes the jump to the newest post happen once per keyboard opening instead of on every
     * layout pass.
     */
    private boolean isKeyboardOpened= false;
    private boolean canScrollVertically = false;
    /**
     * Set when the newest post in a response differs from the last post already shown.
     */
    private boolean areNewMessages = false;

    private CountDownTimer cdt;
    private boolean cdtIsRunning = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // adjust screen for keyboard
        addLayoutListener(view, new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                // Example: a root height of 2000 px with r.bottom at 1200 gives keypadHeight 800,
                // which is above 300 (15%), so the keyboard counts as open.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!isKeyboardOpened) {
                        // The flag is set only when there are rows to jump to, so opening the
                        // keyboard over an empty feed retries on later layout passes.
                        if(newsFeedAdapter.getCount() > 0) {
                            int lastItem = newsFeedListView.getCount() - 1;
                            newsFeedListView.setSelection(lastItem);
                            isKeyboardOpened = true;
                        }
                    }
                }
                else {
                    // keyboard is closed
                    isKeyboardOpened = false;
                }
            }
        });

        super.onViewCreated(view, savedInstanceState);
        // The click and refresh lambdas read viewModel only when they fire, so it just has to
        // exist before the first user action or onResume.
        initViewModel();
    }

    private void initViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();

        viewModel = new NationalNewsFeedViewModel(
                app.getNewsFeedDataModel(),
                app.getUserDataModel(),
                app.getMatchDataModel(),
                app.getCareerDataModel()
        );
    }

    @Override
    protected void setupViews(View rootView) {
        setupListView();
        setupNewEntryEditText();
        setupOnlinePlayersRecyclerView();

        newsfeedDeleteCommContainer.setVisibility(View.GONE);
        // Sends the post id, not the list index; with no selection (-1) the tap does nothing.
        newsfeedDeleteCommContainer.setOnClickListener(v -> {
            if(selectedPostToDelete != -1) {
                viewModel.sendNewsFeedDeletePost(selectedPostToDelete);
            }
        });

        sendBut.setOnClickListener(v -> {
            // Same steps as the IME Done action in enableChatting: remember the text, send it,
            // clear the box, or show a toast when the box is empty.
            String msg = newEntryEt.getText().toString();
            if (!msg.isEmpty()) {
                lastSentMessage = msg;
                viewModel.sendNewsFeedPost(msg);
                newEntryEt.setText("");
            } else {
                Toast.makeText(getActivity(), "Please write a comment", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets up Horizonal RecyclerView for the Online players panel.
     */
    private void setupOnlinePlayersRecyclerView() {
        onlinePlayersAdapter = new OnlinePlayersAdapter(getActivity(), otherUserId -> {
            // Navigation happens later, when getSuccessfulOtherUserInfo emits true in bind.
            viewModel.getOtherUserInfo(otherUserId);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        onlinePlayersRecyclerView.setLayoutManager(layoutManager);
        onlinePlayersRecyclerView.setAdapter(onlinePlayersAdapter);
    }

    /**
     * Sets up the edit text box to enter comment or mute the chat if a user is muted
     */
    private void setupNewEntryEditText() {

        int muteStatus = Helper.getMuteStatus();

        // Any positive mute status disables both the send button and the text box and puts the
        // mute end time in the hint; zero or less enables typing.
        if (muteStatus > 0) {
            sendBut.setEnabled(false);
            newEntryEt.setEnabled(false);

            newEntryEt.setHint("You cannot post. You are muted until: " + Helper.getMuteTime());
        } else {
            enableChatting();
        }
    }

    /**
     * Enables the ability to type and send a comment.
     */
    private void enableChatting() {
        try {
            newEntryEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
            newEntryEt.setOnEditorActionListener((tv, actionId, event) -> {

                // Only the Done action sends; returning false lets the system go on with its
                // default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String msg = newEntryEt.getText().toString();
                    if (!msg.equals("")) {
                        lastSentMessage = msg;
                        viewModel.sendNewsFeedPost(msg);
                        newEntryEt.setText("");
                    } else {
                        if(getActivity() != null ) {
                            Toast.makeText(getActivity(), "Please write a comment", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return false;
            });
        } catch (Exception ex) {
        }
    }

    private void setupListView() {

        newsFeedAdapter = new NewsFeedAdapter(getContext(), R.layout.item_newsfeed);

        newsFeedAdapter.setNewsFeedCommentListener(new NewsFeedAdapter.NewsFeedCommentListener() {
            @Override
            public void onMatchPlay(NewsFeedItem nfi) {
                int matchId = nfi.getNewsFeedItemData().getMatchId();
                // MatchActivity opens only once getSuccessfulMatchData emits true for this
                // request.
                viewModel.updateMatchData(matchId);
            }

            @Override
            public void onTeamClick(int teamId) {

            }

            @Override
            public void onUserClick(int userId) {
                viewModel.getOtherUserInfo(userId);
            }

            @Override
            public void onDeleteClick(int newsFeedItemId) {
                // Deletes straight from the row's delete control, without the long-press selection
                // and delete bar.
                viewModel.sendNewsFeedDeletePost(newsFeedItemId);
            }
        });


        newsFeedListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example with no headers or footers: 20 posts and last visible position 19 gives
                // 19 >= 19, so the list counts as at the bottom and the button and banner are
                // hidden; any other settled or moving state shows the button.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && newsFeedListView.getLastVisiblePosition() - newsFeedListView.getHeaderViewsCount() -
                            newsFeedListView.getFooterViewsCount() >= (newsFeedAdapter.getCount() - 1)) {

                    scrollDownBtn.setVisibility(View.GONE);
                    newMsgContainer.setVisibility(View.INVISIBLE);
                } else {
                    scrollDownBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        newsFeedListView.setAdapter(newsFeedAdapter);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner stops at once; the reloaded feed arrives through the combined stream in
            // bind.
            viewModel.updateNationalNewsFeed();
            swipeRefreshLayout.setRefreshing(false);
        });

        // The Cancel line's tap cancels a pending delete: it clears both selection fields, the adapter
        // highlight and the bar.
        emptyView.setOnClickListener(v -> {
            newsfeedDeleteCommContainer.setVisibility(View.GONE);
            selectedPostToDelete = -1;
            indexSelectedPostToDelete = -1;
            newsFeedAdapter.setSelectedPostToDelete(selectedPostToDelete);
            emptyView.setVisibility(View.GONE);

        });
    }

    @Override
    public String getFragmentTag() {
        return SECTION.getTag();
    }

    @Override
    public void onResume() {
        super.onResume();
        bind();
        //Update periodically as user navigates this page
        viewModel.subscribeToPeriodicUpdates();
    }

    private void bind() {
        // A new composite is needed on every resume because onPause unsubscribed the previous one,
        // and RxJava unsubscribes anything added to an unsubscribed composite.
        subscription = new CompositeSubscription();


        subscription.add(
                viewModel.subscribeToPeriodicUpdates()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // Each periodic update drops a pending delete id and hides the bar and
                            // overlay. indexSelectedPostToDelete stays set, so the feed handler
                            // can still restore the scroll position.
                            if (selectedPostToDelete != -1) {
                                selectedPostToDelete = -1;
                                emptyView.setVisibility(View.GONE);
                                newsfeedDeleteCommContainer.setVisibility(View.GONE);
                            }
                        })
        );


        //Show the online players
        subscription.add(
                viewModel.getOnlinePlayers()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onlinePlayers -> {
                            if (onlinePlayers != null && !onlinePlayers.isEmpty()) {
                                onlinePlayersContainer.setVisibility(View.VISIBLE);
                                onlinePlayersAdapter.updateOnlinePlayers(onlinePlayers);

                                // Example: three online players produce the active_players string
                                // followed by " (3)".
                                final String text = getContext().getString(R.string.active_players) + " (" + onlinePlayers.size() + ")";
                                activePlayersTw.setText(text);
                            } else {
                                onlinePlayersContainer.setVisibility(View.GONE);
                            }
                        })
        );

        subscription.add(
                viewModel.getSuccessfulMatchData()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(matchLive -> {
                            // A false value is ignored; only true opens the match screen.
                            if (matchLive) {
                                gotoMatchActivity();
                            }
                        })
        );

        subscription.add(
                viewModel.getSuccessfulOtherUserInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(successful -> {
                            if(successful) {
                                gotoOtherPlayerActivity();
                            }
                        })
        );

        subscription.add(
                viewModel.getMyUserName()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(myUserName -> {
                                newsFeedAdapter.setMyUserName(myUserName);
                        })
        );


        subscription.add(
                viewModel.getPostSuccessful()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postSuccessful -> {
                    // postSuccessful is the message text shown in the toast; the cast assumes the
                    // host activity extends BaseActivity.
                    Toast.makeText(getContext(), postSuccessful, Toast.LENGTH_SHORT).show();
                    ((BaseActivity) getActivity()).hideKeyboard();
                    newsfeedDeleteCommContainer.setVisibility(View.GONE);
                })
        );

        subscription.add(
                viewModel.getNewsFeedPostResponse()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(nfpr -> {
                            // Adds the new post locally from the response id and date, the cached
                            // user id and lastSentMessage, so it appears before the next reload. A
                            // non-numeric date string makes Long.valueOf throw, and myUserID is
                            // still -1 if no user id has arrived yet.
                            NewsFeedItem nfi = new NewsFeedItem(nfpr.getNewsItemId(), Long.valueOf(nfpr.getRealtimeDate()), myUserID, lastSentMessage);
                            newsFeedAdapter.addNewEntry(nfi);

                            Toast.makeText(getContext(), nfpr.getSuccessMessage(), Toast.LENGTH_SHORT).show();
                            ((BaseActivity) getActivity()).hideKeyboard();
                            newsfeedDeleteCommContainer.setVisibility(View.GONE);
                        })
        );

        // combineLatest waits until both streams have emitted, then runs the combiner on every
        // later emission of either one, pairing it with the other's latest value.
        subscription.add(
        Observable.combineLatest(
                viewModel.getMyUserId().observeOn(AndroidSchedulers.mainThread()),
                viewModel.getNationalNewsFeedResponse().observeOn(AndroidSchedulers.mainThread()),

                (myUserId, nfResponse) -> {
                    // A null user id opens the login screen and skips the whole feed update.
                    if(myUserId == null) {
                        gotoLoginActivity();
                    } else {
                        myUserID = myUserId;
                        newsFeedAdapter.setMyUserId(myUserId);

                        if (newsFeedItems != null && newsFeedItems.size() > 0) {
                            try {
                                // Example: the previous list ended at post 120 and the response's
                                // last item is 123, so there are new posts. Any exception while
                                // reading these ids also opens the login screen.
                                int firstNewMsg = nfResponse.getLastNewsItem().getId();
                                int oldLastVisibleMsg = newsFeedItems.get(newsFeedItems.size() - 1).getId();
                                if (firstNewMsg != oldLastVisibleMsg) {
                                    areNewMessages = true;
                                } else { //no new messages
                                    areNewMessages = false;
                                }
                            } catch (Exception ex) {
                                gotoLoginActivity();
                            }
                        } else { // no new messages
                            areNewMessages = false;
                        }

                        newsFeedItems = nfResponse.getNewsFeedItemList();

                        //Update list
                        if (newsFeedItems != null && !newsFeedItems.isEmpty()) {
                            noItemContainer.setVisibility(View.INVISIBLE);
                            // Checked before the adapter is updated, so it reports whether the
                            // list was already scrolled away from the bottom. If it was not, the
                            // view jumps to the newest post; if it was, only the new-posts banner
                            // is shown.
                            canScrollVertically = newsFeedListView.canScrollVertically(1);

                            newsFeedAdapter.updateNewsFeeds(newsFeedItems);

                            if (!canScrollVertically) {
                                newsFeedListView.setSelection(newsFeedItems.size() - 1);
                            } else {
                                if (areNewMessages) {
                                    newMsgContainer.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            noItemContainer.setVisibility(View.VISIBLE);
                        }


                        //after updating news feed present the list
                        if(indexSelectedPostToDelete != -1 && newsFeedItems != null) {
                            if(indexSelectedPostToDelete < newsFeedItems.size()) {
                                newsFeedListView.setSelection(indexSelectedPostToDelete);
                            } else {
                                newsFeedListView.setSelection(newsFeedItems.size()-1);
                            }
                            indexSelectedPostToDelete = -1;
                        }


                        //Long click on message initiated.
                        newsFeedListView.setOnItemLongClickListener((adapterView, view, index, l) -> {
                            if(newsFeedItems != null && index < newsFeedItems.size()){
                                NewsFeedItem newsFeedItem = newsFeedItems.get(index);

                                if (newsFeedItem.getSenderId() == myUserId) {
                                    newsfeedDeleteCommContainer.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.VISIBLE);
                                    newsFeedAdapter.setSelectedPostToDelete(index);

                                    selectedPostToDelete = newsFeedItem.getNewsFeedItemId();
                                    indexSelectedPostToDelete = index;
                                }
                            }
                            return false;
                        });
                    }

                    // The combiner does its work through side effects and returns null; the
                    // subscriber below only writes a debug log.
                    return null;
                }
        ).subscribe(aVoid -> {
            Log.d("MatchActivity", "Match live");
        }));

    }

    private void gotoMatchActivity() {
        startActivity(new Intent(getContext(), MatchActivity.class));
    }

    private void gotoLoginActivity() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    private void gotoOtherPlayerActivity() {
        startActivity(new Intent(getContext(), OtherPlayerActivity.class));
    }


    @Override
    public void onPause() {

        ((BaseActivity) getActivity()).hideKeyboard();
        // Drops every stream from bind, so no handler touches views while the fragment is paused.
        unbind();

        super.onPause();
    }

    private void unbind() {
        subscription.unsubscribe();
    }

    /**
     * Jumps to the last row and hides both the scroll-down button and the new-posts banner.
     */
    public void onNewMsgBtnClicked() {
        int newPosition = newsFeedListView.getCount() - 1;
        newsFeedListView.setSelection(newPosition);
        scrollDownBtn.setVisibility(View.GONE);
        newMsgContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            cdtIsRunning = false;
            cdt.cancel();
        } catch (Exception ex) {
        }
    }
}
