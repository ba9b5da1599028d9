/*
 * Shows the user's conversation list and forwards taps on a conversation to a listener supplied by
 * the host. onViewCreated builds a MessagesViewModel from the application's user and messages data
 * models and asks it to refresh. Each onResume subscribes to the view model's messages response,
 * received on the IO scheduler and observed on the main thread, and requests another refresh.
 * onPause drops that subscription. Responses fill the adapter or, when they carry no conversation
 * map, show the empty-state text.
 */
package com.veldanix.ligaultras.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.MessagesAdapter;
import com.veldanix.ligaultras.home.viewmodel.MessagesViewModel;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MessagesFragment extends BaseFragment {

    /**
     * Its tag is the value getFragmentTag reports for this screen.
     */
    public static final HomeActivity.Section SECTION = HomeActivity.Section.MESSAGES;

    //Views
    RelativeLayout allMessagesContainer;
    ListView messagesListView;
    TextView noMessagesMain;
    SwipeRefreshLayout swipeMessages;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_messages;
    }

    /**
     * Package-private and null until setPrivateMessageClickListener is called; the adapter's click
     * handler checks it on every tap.
     */
    PrivateMessageClickListener privateMessageClickListener;

    //viewmodel
    private MessagesViewModel viewModel;

    //adapters
    private MessagesAdapter messagesAdapter;

    //subscriptions
    private CompositeSubscription subscription;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model has to exist before gotoAllMessagesState, which calls it straight away;
        // the refresh lambda reads the field only when a swipe happens.
        viewModel = getViewModel();
        gotoAllMessagesState();
    }

    @Override
    protected void setupViews(View rootView) {
        initAdaptersAndClicks();
    }

    private void initAdaptersAndClicks() {
        // Rows are inflated from R.layout.item_message; the adapter starts empty and is filled by
        // the subscription set up in bind.
        messagesAdapter = new MessagesAdapter(getContext(), R.layout.item_message);

        messagesAdapter.setClickListener((userId, userName, isUserOnline) -> {
                // Taps that happen before a host registers a listener are dropped rather than
                // queued.
                if (privateMessageClickListener != null)
                    privateMessageClickListener.onMessageItemClicked(userId, userName, isUserOnline);
        });

        messagesListView.setAdapter(messagesAdapter);

        swipeMessages.setOnRefreshListener(() -> {
            viewModel.updateMessagesAll();
            // The spinner is cleared as soon as the refresh is requested, so it never waits for
            // the reply; new data reaches the list through the messages subscription.
            swipeMessages.setRefreshing(false);
        });

    }

    private void gotoAllMessagesState() {
        // onResume requests the same update again, so a newly created view asks for the messages
        // twice.
        viewModel.updateMessagesAll();
    }

    @Override
    public String getFragmentTag() {
        return SECTION.getTag();
    }

    private MessagesViewModel getViewModel() {

        // Assumes the fragment is attached and that the host application is LigaUltrasApp;
        // otherwise the cast or getActivity fails.
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();

        return new MessagesViewModel(
                app.getUserDataModel(),
                app.getMessagesDataModel()
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        bind();
        viewModel.updateMessagesAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }

    private void bind() {
        // A fresh composite is created on every resume because the one from the last onPause is
        // already unsubscribed, and RxJava unsubscribes anything added to an unsubscribed
        // composite at once.
        subscription = new CompositeSubscription();

        subscription.add(
            viewModel.getMessagesResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a null response or a null map shows the empty text. An empty but
                    // non-null map hides it while the list stays empty.
                    if (response != null && response.getConversationsMap() != null) {
                        // Map values are copied into a new ArrayList, so rows follow the map's
                        // iteration order and not any sort made here.
                        messagesAdapter.updateMessagesList(new ArrayList<>(response.getConversationsMap().values()));
                        noMessagesMain.setVisibility(View.GONE);
                    } else {
                        noMessagesMain.setVisibility(View.VISIBLE);
                    }
                })
        );

    }

    private void unbind() {
        // Relies on bind having run in the matching onResume; otherwise subscription is null.
        subscription.unsubscribe();
    }

    public interface PrivateMessageClickListener {
        void onMessageItemClicked(int senderId, String senderName, boolean isUserOnline);
    }

    public void setPrivateMessageClickListener(PrivateMessageClickListener privateMessageClickListener) {
        this.privateMessageClickListener = privateMessageClickListener;
    }
}
