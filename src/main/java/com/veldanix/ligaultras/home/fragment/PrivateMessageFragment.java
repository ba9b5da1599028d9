/*
 * Shows a one-to-one conversation with another player and lets the user send messages, refresh,
 * block or unblock that player, or open their profile. onViewCreated creates the view model;
 * onResume reads the conversation user from the arguments, subscribes through bind and requests
 * the conversation; onPause unsubscribes. The subscription combines the user id with each
 * conversation response to fill the adapter and to enable or fade the input by block state. A
 * layout listener detects the soft keyboard and jumps to the last message when it opens, and
 * leaving the conversation goes through the ClosePrivateMessageClickListener set by the host.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.ChatActivity;
import com.veldanix.ligaultras.home.adapter.ConversationsAdapter;
import com.veldanix.ligaultras.home.viewmodel.PrivateMessageViewModel;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;
import com.veldanix.ligaultras.popups.BlockMessagesDialogFragment;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class PrivateMessageFragment extends BaseFragment {

  /**
   * Its tag is what getFragmentTag returns.
   */
  public static final ChatActivity.Section SECTION = ChatActivity.Section.PRIVATE_MESSAGE;

  /**
   * These view fields are package-private so PrivateMessageFragment_ViewBinding can assign and
   * clear them.
   */
  ListView conversationListView;
  TextView noMessages;
  RelativeLayout sendContainer;
  EditText textToSend;
  ImageButton backBut;
  TextView userTV;
  ImageView sendBut;
  SwipeRefreshLayout swipeConversation;

  LinearLayout infoUserLayout;
  ImageView infoUserIw;
  ImageView iconOnline;


  private ConversationsAdapter conversationsAdapter;

  private String userName;
  /**
   * Set to -1 when the arguments carry no id; fetching and refreshing are skipped in that case.
   */
  private int conversationUserId;
  /**
   * Label of the block entry in the user popup; createUserInfoPopup also compares it to pick
   * between confirming a block and acting at once.
   */
  private String blockString;

  private PrivateMessageViewModel viewModel;
  private CompositeSubscription subscription;

  ClosePrivateMessageClickListener closePrivateMessageClickListener;
  private SimpleTooltip simpleTooltip;
  private boolean isUserOnline = false;
  /**
   * Makes the jump to the last message happen once per keyboard opening rather than on every
   * layout pass.
   */
  private boolean isKeyboardOpened = false;

  public interface ClosePrivateMessageClickListener {
    void onClosePrivateMessage();
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    // Treats the keyboard as open when the hidden part of the screen exceeds 15% of the root
    // height: with a root of 2000 px and a visible bottom of 1200, 800 > 300 means open; a bottom
    // of 1900 leaves 100 and counts as closed.
    addLayoutListener(v, () -> {
      Rect r = new Rect();
      v.getWindowVisibleDisplayFrame(r);
      int screenHeight = v.getRootView().getHeight();

      // r.bottom is the position above soft keypad or device button.
      // if keypad is shown, the r.bottom is smaller than that before.
      int keypadHeight = screenHeight - r.bottom;

      if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
        // keyboard is opened
        if (!isKeyboardOpened && conversationsAdapter.getCount()>0) {
          int count = conversationListView.getCount();
          conversationListView.setSelection(count - 1);
          isKeyboardOpened = true;
        }
      }
      else {
        // keyboard is closed
        isKeyboardOpened = false;
      }
    });
    super.onViewCreated(v, savedInstanceState);
    // The view model is created only here, so onResume and every click handler depend on
    // onViewCreated having run first.
    viewModel = getViewModel();
  }

  /**
   * Builds a new view model over the application's shared user, messages and career data models.
   */
  private PrivateMessageViewModel getViewModel() {
    final LigaUltrasApp application = ((LigaUltrasApp) getActivity().getApplication());
    return new PrivateMessageViewModel(application.getUserDataModel(), application.getMessagesDataModel(), application.getCareerDataModel());
  }

  @Override
  protected void setupViews(View v) {
    // The keyboard listener and bind both read this adapter, so it has to exist before the first
    // layout pass or resume.
    conversationsAdapter = new ConversationsAdapter(getContext(), R.layout.item_conversation_message);
    conversationsAdapter.setMomentsAgoText(getString(R.string.a_few_seconds_ago));
    conversationListView.setAdapter(conversationsAdapter);
    conversationListView.setDivider(null);
    conversationListView.setDividerHeight(0);

    backBut.setOnClickListener(v1 -> gotoAllMessagesState());

    userTV.setOnClickListener(v1 -> gotoAllMessagesState());

    // Only a zero-length message is rejected; text of spaces alone is sent, and the field is
    // cleared right after the send request.
    sendBut.setOnClickListener(v1 -> {
      String msg = textToSend.getText().toString();
      if (msg.isEmpty()) {
        Toast.makeText(getContext(), getString(R.string.cant_send_empty_messages), Toast.LENGTH_SHORT).show();
      } else {
        viewModel.sendMessage(conversationUserId, msg);
        textToSend.setText("");
      }
    });

    // The popup is rebuilt on each tap so that it shows the current blockString.
    infoUserLayout.setOnClickListener(v1 -> {
      simpleTooltip = createUserInfoPopup(infoUserIw, blockString);
      if (simpleTooltip != null)
        simpleTooltip.show();
    });

    // The spinner is stopped right after the request is made, not when the response arrives.
    swipeConversation.setOnRefreshListener(() -> {
      if (conversationUserId != -1)
        viewModel.fetchRequiredConversation(conversationUserId);
      swipeConversation.setRefreshing(false);
    });

    textToSend.setText("");
  }

  @Override public String getFragmentTag() {
    return SECTION.getTag();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Arguments are re-read on every resume; missing keys give null, -1 and false.
    Bundle args = getArguments();
    if (args != null) {
      userName = args.getString("UsernameTag", null);
      conversationUserId = args.getInt("UserIdTag", -1);
      isUserOnline = args.getBoolean("UserOnlineTag");
    }
    // bind comes before the fetch so the subscription exists by the time the request is made.
    bind();
    // Without both a name and an id nothing is fetched, and the header and online icon keep their
    // previous state.
    if (userName!= null && conversationUserId != -1) {
      viewModel.fetchRequiredConversation(conversationUserId);
      if (userName != null) {
        userTV.setText(userName);
      }
      if (isUserOnline) {
        iconOnline.setVisibility(View.VISIBLE);
      }else{
        iconOnline.setVisibility(View.GONE);
      }

    }

  }

  @Override
  public void onPause() {
    super.onPause();
    unbind();
  }

  private void bind() {
    // An unsubscribed CompositeSubscription unsubscribes anything added to it later, so each
    // resume needs a fresh one.
    subscription = new CompositeSubscription();
    // combineLatest fires only after both streams have emitted once, then again on each new value
    // of either. The combiner does all the UI work and returns null; the subscriber only logs.
    subscription.add(Observable.combineLatest(viewModel.getMyUserId().observeOn(AndroidSchedulers.mainThread()),
        viewModel.getConversation().observeOn(AndroidSchedulers.mainThread()),
        (myUserId, conversationResponse) -> {
          if (conversationResponse != null) {
            conversationsAdapter.setMyUserId(myUserId);
            conversationsAdapter.updateConversation(conversationResponse.getConversation());
            if(isKeyboardOpened) {
              int count = conversationListView.getCount();
              conversationListView.setSelection(count - 1);
            }

            // Re-enables the input first, so a player who was unblocked gets a usable field while
            // the checks below can fade it again.
            fadeInMessageUI();

            // When isToBlock is true, the popup offers unblocking and the input is locked with a
            // notice.
            if (conversationResponse.isToBlock()) {
              blockString = getContext().getString(R.string.unblock_player);
              fadeOutMessageUI();
              textToSend.setText(R.string.you_blocked_this_player);
            } else {
              blockString = getContext().getString(R.string.block_player);
            }

            // Checked after isToBlock, so when both are true this notice replaces the earlier one.
            if (conversationResponse.isBlocked()) {
              fadeOutMessageUI();
              textToSend.setText(R.string.the_other_player_blocked_you);
            }

            // A null list hides the empty label, the same as a non-empty one.
            if (conversationResponse.getConversation() != null) {
              if (conversationResponse.getConversation().isEmpty()) {
                noMessages.setVisibility(View.VISIBLE);
              } else {
                noMessages.setVisibility(View.INVISIBLE);
              }
            } else {
              noMessages.setVisibility(View.INVISIBLE);
            }
          }
          return null;
        }
    ).subscribe(temp -> Log.d("MatchActivity", "Match live")));

    // The profile opens only when the view model reports true, following the request made in
    // gotoOtherUser.
    subscription.add(viewModel.getSuccessfulOtherUserInfo().observeOn(AndroidSchedulers.mainThread())
        .subscribe(otherUserInfoAvailable -> {
          if (otherUserInfoAvailable) {
            gotoOtherPlayerActivity();
          }
        }));
  }

  /**
   * Called from onPause, pairing each bind made in onResume.
   */
  private void unbind() {
    subscription.unsubscribe();
  }

  /**
   * Locks input and dims the send bar and the list to 30% opacity; fadeInMessageUI restores both.
   */
  private void fadeOutMessageUI() {
    textToSend.setEnabled(false);
    sendBut.setEnabled(false);
    sendContainer.setAlpha(0.3f);
    conversationListView.setAlpha(0.3f);
  }

  private void fadeInMessageUI() {
    textToSend.setEnabled(true);
    sendBut.setEnabled(true);
    sendContainer.setAlpha(1.0f);
    conversationListView.setAlpha(1.0f);
  }

  private void showBlockAlertDialog() {
    BlockMessagesDialogFragment blockMessagesDialogFragment = new BlockMessagesDialogFragment();
    // Confirming blocks the player and then leaves the conversation.
    blockMessagesDialogFragment.setClickListener(() -> {
      viewModel.blockUser(conversationUserId);
      gotoAllMessagesState();
    });
    // Shown through the activity's platform fragment manager.
    blockMessagesDialogFragment.show(getActivity().getFragmentManager(), "BlockDialog");
  }

  /**
   * Nothing happens without a listener, and the tooltip is then left open as well.
   */
  private void gotoAllMessagesState() {
    if (closePrivateMessageClickListener != null) {
      if (simpleTooltip != null)
        simpleTooltip.dismiss();
      closePrivateMessageClickListener.onClosePrivateMessage();
    }
  }

  /**
   * Opening the profile is asynchronous: this requests the info, and the result arrives through
   * getSuccessfulOtherUserInfo in bind.
   */
  private void gotoOtherUser() {
    if (simpleTooltip != null)
      simpleTooltip.dismiss();
    viewModel.getOtherUserInfo(conversationUserId);
  }

  public void setClosePrivateMessageClickListener(ClosePrivateMessageClickListener closePrivateMessageListener) {
    this.closePrivateMessageClickListener = closePrivateMessageListener;
  }

  /**
   * When blockMessage equals the block label, tapping the entry asks for confirmation first. Any
   * other value, including the unblock label or null, calls blockUser at once and leaves the
   * conversation.
   */
  private SimpleTooltip createUserInfoPopup(View popupAnchor, String blockMessage) {

    LayoutInflater inflater = LayoutInflater.from(getContext());
    View layout = inflater.inflate(R.layout.tooltip_chat_user_info, null, false);
    LinearLayout goToUser = (LinearLayout) layout.findViewById(R.id.view_profile_layout);
    LinearLayout blockUser = (LinearLayout) layout.findViewById(R.id.block_user_layout);

    TextView blockUserTV = (TextView) layout.findViewById(R.id.tw_block_user);
    blockUserTV.setText(blockMessage);

    blockUser.setOnClickListener(view -> {
      if (blockMessage != null && blockMessage.equals(getString(R.string.block_player))) {
        showBlockAlertDialog();
      } else {
        viewModel.blockUser(conversationUserId);
        gotoAllMessagesState();
      }
    });

    goToUser.setOnClickListener(v -> gotoOtherUser());

    // The tooltip is anchored below the info icon and closes on outside touches but not inside
    // ones, so taps on its entries reach their listeners.
    return new SimpleTooltip.Builder(getContext())
        .anchorView(popupAnchor)
        .gravity(Gravity.BOTTOM)
        .arrowHeight(2.1311658E9f)
        .showArrow(false)
        .contentView(layout, 0)
        .margin(R.dimen.matchprogressbar_player_padding)
        .transparentOverlay(true)
        .dismissOnInsideTouch(false)
        .dismissOnOutsideTouch(true)
        .build();
  }

  /**
   * Starts the profile screen with an intent that carries no extras.
   */
  private void gotoOtherPlayerActivity() {
    Intent intent = new Intent(getContext(), OtherPlayerActivity.class);
    startActivity(intent);
  }

  /**
   * Layout whose views PrivateMessageFragment_ViewBinding looks up.
   */
  @Override protected int getLayoutResId() {
    return R.layout.fragment_private_message;
  }
}
