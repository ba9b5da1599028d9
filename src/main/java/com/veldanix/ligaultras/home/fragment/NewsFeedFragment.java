/*
 * Shows a chat-style news feed with an entry field, a strip of online players, a scroll-down
 * button with a new-messages banner, and a bar for deleting your own posts. The view model is
 * built in onViewCreated, and its streams are subscribed in onResume and dropped in onPause, so
 * the UI only gets updates while resumed. The user id stream and the feed response stream are
 * combined to refresh the list and detect new messages. The same combined handler restores the
 * scroll position after a delete and installs the long-press handler that selects your own posts.
 * A pending delete is held as a server id plus a list position, with -1 meaning no selection.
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
import android.widget.AdapterView;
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
import com.veldanix.ligaultras.api.homescreen.response.NewsFeedResponse;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.NewsFeedAdapter;
import com.veldanix.ligaultras.home.adapter.OnlinePlayersAdapter;
import com.veldanix.ligaultras.home.viewmodel.NewsFeedViewModel;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;
import com.veldanix.ligaultras.utils.Helper;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewsFeedFragment extends BaseFragment {

  private static final HomeActivity.Section SECTION = HomeActivity.Section.NEWSFEED;

  /**
   * Package-private so the view binding in this package can assign these views.
   */
  EditText newEntryEt;

  ListView newsFeedListView;

  RelativeLayout noItemContainer;

  SwipeRefreshLayout swipeRefreshLayout;

  RecyclerView onlinePlayersRecyclerView;

  LinearLayout onlinePlayersContainer;

  TextView activePlayersTw;

  LinearLayout newsfeedDeleteCommContainer;

  View emptyView;

  ImageView sendBut;

  FrameLayout scrollDownBtn;

  LinearLayout newMsgContainer;

  private CountDownTimer cdt;
  private boolean timer_bool = true;

  /**
   * A new one is made in each onResume and unsubscribed in onPause.
   */
  private CompositeSubscription subscription;
  private NewsFeedViewModel viewModel;
  private OnlinePlayersAdapter onlinePlayersAdapter;


  // Adapter related members
  private NewsFeedAdapter newsFeedAdapter;
  /**
   * The previous feed list, used to detect newer posts in the next response and to map
   * long-pressed positions to items.
   */
  private List<NewsFeedItem> newsFeedItems;
  /**
   * Server id of the post picked for deletion, or -1.
   */
  private int selectedPostToDelete = -1;
  /**
   * List position of that post, kept so the next feed refresh can scroll back near it.
   */
  private int indexSelectedPostToDelete = -1;


  /**
   * Text of the latest post sent, used to build the local list entry when the post response
   * arrives.
   */
  private String lastSentMessage = null;
  /**
   * Stays -1 until the user id stream first emits.
   */
  private int myUserID = -1;
  /**
   * Makes the jump to the newest entry happen once per keyboard opening instead of on every layout
   * pass.
   */
  private boolean isKeyboardOpened = false;
  private boolean canScrollVertically = false;
  private boolean areNewMessages = false;
  private boolean cdtIsRunning = false;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    // Scrolls the list to the last entry when the soft keyboard opens.
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {

        Rect rect = new Rect();
        // The visible frame excludes the area covered by the soft keyboard, so its bottom moves up
        // when the keyboard shows.
        view.getWindowVisibleDisplayFrame(rect);

        int screenHeight = view.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - rect.bottom;

        // Worked example: on a 2000 px root view, a visible bottom of 1200 gives 800 > 300, so the
        // keyboard counts as open. A 100 px navigation bar gives 100 < 300, so it counts as
        // closed.
        if (keypadHeight > screenHeight * 0.15) {
          // keyboard is opened
          if(!isKeyboardOpened && newsFeedAdapter.getCount() > 0) {
            int totalItemsCount = newsFeedListView.getCount() - 1;
            newsFeedListView.setSelection(totalItemsCount);
            isKeyboardOpened = true;
          }
        }
        else {
          // keyboard is closed
          isKeyboardOpened = false;
        }
      }
    };
    addLayoutListener(view, onGlobalLayoutListener);

    super.onViewCreated(view, savedInstanceState);

    // viewModel must exist before onResume, where bind and the periodic update call use it.
    initViewModel();
  }



  private void initViewModel() {
    LigaUltrasApp application = (LigaUltrasApp) getActivity().getApplication();
    viewModel = new NewsFeedViewModel(application.getNewsFeedDataModel(), application.getMatchDataModel(),
        application.getCareerDataModel(), application.getClubDataModel(), application.getUserDataModel());
  }

  @Override
  protected void setupViews(View rootView) {
    // Runs first because it creates newsFeedAdapter, which the layout listener and the stream
    // handlers use.
    setupListView(); // also sets up adapter
    setupNewEntryEditText();
    setupOnlinePlayersRecyclerView();
    // Hidden until a long press selects one of the user's own posts.
    newsfeedDeleteCommContainer.setVisibility(View.GONE);
    newsfeedDeleteCommContainer.setOnClickListener(view -> {
      // A tap with no selected post does nothing.
      if (selectedPostToDelete != -1)
        viewModel.sendNewsFeedDeletePost(selectedPostToDelete);
    });

    sendBut.setOnClickListener(v -> {
      String s = newEntryEt.getText().toString();
      // Only completely empty text is rejected; whitespace-only text is sent.
      if(s.isEmpty()) {
        Toast.makeText(getActivity(), "Please write a comment", Toast.LENGTH_SHORT).show();
      }
      else {
        lastSentMessage = s;
        viewModel.sendNewsFeedPost(s);
        newEntryEt.setText("");
      }
    });
  }

  private void setupOnlinePlayersRecyclerView() {
    onlinePlayersAdapter = new OnlinePlayersAdapter(getActivity(), userId -> {
      viewModel.getOtherUserInfo(userId);
    });
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    onlinePlayersRecyclerView.setLayoutManager(layoutManager);
    onlinePlayersRecyclerView.setAdapter(onlinePlayersAdapter);
  }

  private void setupNewEntryEditText() {
    // A positive mute status disables both the field and the button and shows the mute end time as
    // the hint. Zero or less enables chatting.
    if(Helper.getMuteStatus() > 0) {
      sendBut.setEnabled(false);
      newEntryEt.setEnabled(false);
      newEntryEt.setHint("You cannot post. You are muted until: " + Helper.getMuteTime());
    }
    else {
      enableChatting();
    }
  }

  private void enableChatting() {
    // getString throws if the fragment is detached; any exception here is only logged and leaves
    // the field as it was.
    try {
      sendBut.setEnabled(true);
      newEntryEt.setEnabled(true);
      newEntryEt.setHint(getString(R.string.say_something));
      newEntryEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
      newEntryEt.setOnEditorActionListener((v, actionId, event) -> {
        // The keyboard's Done action sends the post the same way the send button does.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          String s = newEntryEt.getText().toString();
          if (s.equals("")) {
            if(getActivity() != null) {
              Toast.makeText(getActivity(), "Please write a comment", Toast.LENGTH_SHORT).show();
            }
          }
          else {
            lastSentMessage = s;
            viewModel.sendNewsFeedPost(s);
            newEntryEt.setText("");
          }
        }
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs.
        return false;
      });
    } catch(Exception e) {
      Log.d("NewsFeedFragment", "error while enabling chat " + e.getMessage());
    }
  }

  private void setupListView() {
    newsFeedAdapter = new NewsFeedAdapter(getContext(), R.layout.item_newsfeed);
    newsFeedAdapter.setNewsFeedCommentListener(new NewsFeedAdapter.NewsFeedCommentListener() {
      @Override
      public void onMatchPlay(NewsFeedItem newsFeedItem) {
        // Opening the match happens later, when getSuccessfulMatchData emits true.
        int matchId = newsFeedItem.getNewsFeedItemData().getMatchId();
        viewModel.updateMatchData(matchId);
      }

      @Override
      public void onUserClick(int userId) {
        viewModel.getOtherUserInfo(userId);
      }

      @Override
      public void onTeamClick(int clubId) {
        viewModel.getOtherClubInfo(clubId);
      }

      @Override
      public void onDeleteClick(int newsfeedCommentId) {
        // Deletes right away, without going through the selection bar.
        viewModel.sendNewsFeedDeletePost(newsfeedCommentId);
      }
    });

    newsFeedListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scroll has ended at the bottom of the list
        if (scrollState == SCROLL_STATE_IDLE && newsFeedListView.getLastVisiblePosition() - newsFeedListView.getHeaderViewsCount() - newsFeedListView.getFooterViewsCount() >= newsFeedAdapter.getCount() - 1) {
          scrollDownBtn.setVisibility(View.GONE);
          // INVISIBLE rather than GONE keeps the banner's space in the layout.
          newMsgContainer.setVisibility(View.INVISIBLE);
        }
        else {
          scrollDownBtn.setVisibility(View.VISIBLE);
        }
      }
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      }
    });

    newsFeedListView.setAdapter(newsFeedAdapter);

    swipeRefreshLayout.setOnRefreshListener(() -> {
      viewModel.updateNewsFeed();
      // The spinner stops at once and does not wait for the refresh result.
      swipeRefreshLayout.setRefreshing(false);
    });

    // emptyView is the Cancel line shown under the delete bar while a post is selected for deletion.
    // Tapping it cancels the selection and hides both the line and the delete bar.
    emptyView.setOnClickListener((v) -> {
      newsfeedDeleteCommContainer.setVisibility(View.GONE);
      selectedPostToDelete = -1;
      indexSelectedPostToDelete = -1;
      // Also clears the adapter's highlight of the selected row.
      newsFeedAdapter.setSelectedPostToDelete(-1);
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

    viewModel.subscribeToPeriodicUpdates();
  }

  private void bind() {
    // A fresh composite is needed because an unsubscribed RxJava CompositeSubscription immediately
    // unsubscribes anything added to it later.
    subscription = new CompositeSubscription();

    subscription.add(viewModel.getNewsFeedResponse()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(newsFeedResponse -> {
          // Any feed response drops a pending delete selection. indexSelectedPostToDelete stays
          // set so the combined handler below can restore the scroll position.
          if (selectedPostToDelete != -1) {
            selectedPostToDelete = -1;
            emptyView.setVisibility(View.GONE);
            newsfeedDeleteCommContainer.setVisibility(View.GONE);
          }
        }));

    subscription.add(viewModel.subscribeToPeriodicUpdates()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(isSuccess -> {
          // Each periodic update result clears a pending selection in the same way.
          if (selectedPostToDelete != -1) {
            selectedPostToDelete = -1;
            emptyView.setVisibility(View.GONE);
            newsfeedDeleteCommContainer.setVisibility(View.GONE);
          }
        }));

    subscription.add(viewModel.getOnlinePlayers()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onlinePlayers -> {
          // A null or empty list hides the whole online players strip.
          if (onlinePlayers == null || onlinePlayers.isEmpty()) {
            onlinePlayersContainer.setVisibility(View.GONE);
          } else {
            onlinePlayersContainer.setVisibility(View.VISIBLE);
            onlinePlayersAdapter.updateOnlinePlayers(onlinePlayers);
            // Shows the label followed by the count, for example the label and then " (3)" for
            // three players.
            activePlayersTw.setText(getContext().getString(R.string.active_players) + " (" + onlinePlayers.size() + ")");
          }
        }));

    subscription.add(viewModel.getPostSuccessful()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(str -> {
          Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
          ((BaseActivity) getActivity()).hideKeyboard();
          newsfeedDeleteCommContainer.setVisibility(View.GONE);
        }));

    subscription.add(viewModel.getNewsFeedPostResponse()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(postResponse -> {
          // Builds the new post locally from the response id and date, the current user id and
          // lastSentMessage, so it appears before the next feed refresh.
          NewsFeedItem item = new NewsFeedItem(postResponse.getNewsItemId(), Long.valueOf(postResponse.getRealtimeDate()), myUserID, lastSentMessage);
          newsFeedAdapter.addNewEntry(item);
          Toast.makeText(getContext(), postResponse.getSuccessMessage(), Toast.LENGTH_SHORT).show();
          ((BaseActivity) getActivity()).hideKeyboard();
          newsfeedDeleteCommContainer.setVisibility(View.GONE);
        }));
    subscription.add(viewModel.getSuccessfulMatchData()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(getSuccesssfulMatch -> {
          // Navigation happens only on true; the intent below carries no extras.
          if(getSuccesssfulMatch) {
            gotoMatchActivity();
          }
        }));

    subscription.add(viewModel.getSuccessfulOtherUserInfo()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(otherUserData -> {
          if(otherUserData) {
            gotoOtherPlayerActivity();
          }
        }));

    subscription.add(viewModel.getSuccessfulOtherClubData()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(otherClubData -> {
          if(otherClubData) {
            gotoOtherClubActivity();
          }
        }));

    subscription.add(viewModel.getMyUserName()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(userName -> {
            newsFeedAdapter.setMyUserName(userName);
          }));


    // combineLatest waits until both streams have emitted, then runs the combiner again on every
    // later value from either stream.
    Observable<Integer> getUserObservable = viewModel.getMyUserId().observeOn(AndroidSchedulers.mainThread());
    Observable<NewsFeedResponse> newsFeedResponseObservable = viewModel.getNewsFeedResponse().observeOn(AndroidSchedulers.mainThread());
    Observable<Boolean> matchIsLiveObservable = Observable.combineLatest(getUserObservable, newsFeedResponseObservable, (userId, newsFeedResponse) -> {
      myUserID = userId;
      newsFeedAdapter.setMyUserId(myUserID);
      // Worked example: if the previous list ended with id 120 and the response's last item is
      // 123, areNewMessages becomes true. On the first response newsFeedItems is still null, so it
      // is false.
      if(newsFeedItems != null && newsFeedItems.size() > 0 && newsFeedResponse.getLastNewsItem() != null) {
        int lastNewsItem = newsFeedResponse.getLastNewsItem().getId();
        areNewMessages = lastNewsItem != newsFeedItems.get(newsFeedItems.size() - 1).getId();
      }
      else {
        areNewMessages = false;
      }

      newsFeedItems = newsFeedResponse.getNewsFeedItemList();
      if (newsFeedItems == null || newsFeedItems.isEmpty()) {
        noItemContainer.setVisibility(View.VISIBLE);
      } else {
        noItemContainer.setVisibility(View.INVISIBLE);
        // Checked before the adapter updates, so it reflects whether the user had scrolled up away
        // from the bottom. At the bottom the list jumps to the newest entry; otherwise only the
        // banner appears when there are new posts.
        canScrollVertically = newsFeedListView.canScrollVertically(1); // check "down" = 1
        newsFeedAdapter.updateNewsFeeds(newsFeedItems);

        if(!canScrollVertically){
          newsFeedListView.setSelection(newsFeedItems.size() - 1);
        }
        else if(areNewMessages){
          newMsgContainer.setVisibility(View.VISIBLE);
        }
      }

      // Worked example: if the deleted post was at index 5 and the list now has 5 items (0 to 4),
      // index 5 is out of range, so index 4 is selected.
      if (indexSelectedPostToDelete != -1 && newsFeedItems != null) {
        if(indexSelectedPostToDelete < newsFeedItems.size())
          newsFeedListView.setSelection(indexSelectedPostToDelete);
        else{
          newsFeedListView.setSelection(newsFeedItems.size() - 1);
        }
        indexSelectedPostToDelete = -1;

      }



      // Reinstalled on every combined emission so the listener uses the latest userId and list.
      AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
          if (newsFeedItems != null && position < newsFeedItems.size()) {
            NewsFeedItem item = newsFeedItems.get(position);
            // Only posts sent by the current user can be selected.
            if (item.getSenderId() == userId) {
              newsfeedDeleteCommContainer.setVisibility(View.VISIBLE);
              emptyView.setVisibility(View.VISIBLE);
              newsFeedAdapter.setSelectedPostToDelete(position);
              selectedPostToDelete = item.getNewsFeedItemId();
              indexSelectedPostToDelete = position;
            }
          }
          // Returning false leaves the long press unconsumed.
          return false;
        }
      };
      newsFeedListView.setOnItemLongClickListener(onItemLongClickListener);

      return null;
    });

    // This subscription exists only to start the combined stream. The combiner returns null, so
    // each emission just logs a fixed message.
    subscription.add(matchIsLiveObservable.subscribe(matchIsLive -> Log.d("MatchActivity", "Match live")));

  }

  private void gotoOtherClubActivity() {
    Intent intent = new Intent(getContext(), OtherClubActivity.class);
    startActivity(intent);
  }

  private void gotoMatchActivity() {
    Intent intent = new Intent(getContext(), MatchActivity.class);
    startActivity(intent);
  }

  private void gotoOtherPlayerActivity() {
    Intent intent = new Intent(getContext(), OtherPlayerActivity.class);
    startActivity(intent);
  }

  @Override
  public void onPause() {
    ((BaseActivity)getActivity()).hideKeyboard();
    unbind();
    super.onPause();
  }

  private void unbind() {
    // After this the fragment gets no view model updates until the next onResume.
    subscription.unsubscribe();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_newsfeed;
  }

  public void onNewMsgBtnClicked() {
    // The last row index, counting any headers and footers.
    int index = newsFeedListView.getCount() - 1;
    newsFeedListView.setSelection(index);
    scrollDownBtn.setVisibility(View.GONE);
    newMsgContainer.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      cdtIsRunning = false;
      // Any exception from cancelling, including one from a null cdt, is ignored.
      cdt.cancel();
    }
    catch (Exception e){

    }
  }
}
