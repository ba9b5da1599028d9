/*
 * Shows another user's profile: flag, name, level, avatar, current club and a career list, with a
 * button that opens a chat with them. onCreate reads the user id from the intent and builds an
 * OtherPlayerViewModel from the app's shared data models, asking it to load that user when an id
 * was given. Each onResume subscribes to the view model's streams through a new
 * CompositeSubscription and onPause cancels it, so the screen only updates while it is in front.
 * The user from the latest emission is kept in currentUser, which the send-message button needs
 * before it does anything.
 */
package com.veldanix.ligaultras.otherplayer;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.CareerClubStats;
import com.veldanix.ligaultras.api.homescreen.model.CareerItem;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.customviews.StatusBarView;
import com.veldanix.ligaultras.home.ChatActivity;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.CareerAdapter;
import com.veldanix.ligaultras.home.adapter.ConversationsAdapter;
import com.veldanix.ligaultras.otherplayer.viewmodel.OtherPlayerViewModel;
import com.veldanix.ligaultras.utils.DimenUtils;
import com.veldanix.ligaultras.utils.FlagUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

public class OtherPlayerActivity extends BaseActivity {

    /**
     * The extra holds the user id as a String, not an int; onCreate parses it.
     */
    public static final String USER_ID_KEY = "user_id";
    /**
     * -1 means no user id was passed, and in that case the view model is never asked to load a
     * user.
     */
    private int userId = -1;

    /**
     * These views are package-private so OtherPlayerActivity_ViewBinding can assign them and clear
     * them on unbind.
     */
    StatusBarView statusBar;
    ImageView playerNationalityIw;
    TextView playerNameTw;
    ImageButton sendMessageIb;
    ImageView playerIw;
    TextView playerLevelTw;
    ImageView playerClubLogoIw;
    TextView playerClubNameTv;
    RecyclerView careerRecyclerView;
    RelativeLayout normalStateContainer;

    private OtherPlayerViewModel viewModel;
    private CareerAdapter careerAdapter;
    private ConversationsAdapter conversationsAdapter;
    /**
     * Replaced on every onResume and unsubscribed on onPause; it stays null until the first bind.
     */
    private CompositeSubscription subscription;

    private AlertDialog alertDialog;

    /**
     * Set by the user-info subscription in bind; goToChatActivity does nothing while it is null.
     */
    private User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is forced only below Android 8.0 (API 26); on 8.0 and later this call is
        // skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_otherplayer);
        // Makes the window fill the screen in both directions.
        this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // A missing extra leaves userId at -1; a non-numeric string makes Integer.parseInt throw
        // NumberFormatException here.
        if (getIntent() != null) {
            String userId = getIntent().getStringExtra(USER_ID_KEY);

            if (userId != null) {
                this.userId = Integer.parseInt(userId);
            } else {
                this.userId = -1;
            }
        }

        // Must come after the id is parsed, since initViewModel uses userId to decide whether to
        // request user info.
        initViewModel();

    }

    private void initViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getApplication();
        viewModel = new OtherPlayerViewModel(app.getCareerDataModel(),
                app.getMessagesDataModel(), app.getUserDataModel());

        if (userId != -1) {
            viewModel.getOtherUserInfo(userId);
        }

        setupMessagesView();
    }

    @Override
    protected String getActivityName() {
        return "PlayerInfoActivity";
    }

    /**
     * Back and going to any home section both just close this screen; the shop button opens the
     * shop at the gold section, while status bar icons open it at the tapped section.
     */
    @Override
    protected void setupViews () {
        statusBar.setOnBackButtonClickListener(()-> finish());
        statusBar.setOnShopButtonClickListener(()-> gotoShopActivity(ShopTabsView.Section.GOLD));
        statusBar.setIconClickListener(new StatusBarView.IconClickListener() {
            @Override
            public void onIconClicked(ShopTabsView.Section section) {
                gotoShopActivity(section);
            }

            @Override
            public void onIconClickedGoSection(HomeActivity.Section target) {
                finish();
            }
        });
        sendMessageIb.setOnClickListener(view -> goToChatActivity());

        setupRecyclerView();
    }

    /**
     * Gives a vertical, non-reversed list; the adapter only gets its data later, through
     * updateCareerItemList in bind.
     */
    private void setupRecyclerView() {
        careerAdapter = new CareerAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);
        careerRecyclerView.setLayoutManager(layoutManager);
        careerRecyclerView.setAdapter(careerAdapter);
    }

    private void setupMessagesView() {
        conversationsAdapter = new ConversationsAdapter(this, R.layout.item_conversation_message);
        conversationsAdapter.setMomentsAgoText(this.getString(R.string.a_few_seconds_ago));
    }

    /**
     * bind() runs before fetchRequiredConversation, so the subscriptions already exist when that
     * call is made.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bind();

        normalStateContainer.setVisibility(View.VISIBLE);

        viewModel.fetchRequiredConversation();
    }

    @Override
    protected void onPause() {
        // The null check covers a pause with no earlier bind.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onPause();
    }

    /**
     * A fresh CompositeSubscription is needed each time, because in RxJava an unsubscribed one
     * cancels anything added to it straight away.
     */
    private void bind() {

        subscription = new CompositeSubscription();

        subscription.add(viewModel.getCareerItemList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CareerItem>>() {
                    @Override
                    public void call(List<CareerItem> CareerItems) {
                        // A null list is ignored, leaving the previous career items on screen.
                        if (OtherPlayerActivity.this.careerAdapter != null && CareerItems != null) {
                            OtherPlayerActivity.this.careerAdapter.updateCareerItemList(CareerItems);
                        }
                    }
                }));

        subscription.add(viewModel.getPlayerCountryIso()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String countryIso2) {
                        // Codes missing from FLAG_MAP leave the current flag image as it is.
                        if (FlagUtils.FLAG_MAP.containsKey(countryIso2)) {
                            OtherPlayerActivity.this.playerNationalityIw
                                    .setImageResource(FlagUtils.FLAG_MAP.get(countryIso2));
                        }
                    }
                }));

        subscription.add(viewModel.getClubInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CareerClubStats>() {
                    @Override
                    public void call(CareerClubStats stats) {

                        if (stats != null) {
                            // Removes every "/png" in the logo URL before loading, so a/png/b
                            // becomes a/b. Any exception here, such as from a null logo URL, is
                            // ignored, and the club name is still set below.
                            try {
                                Glide.with(OtherPlayerActivity.this)
                                        .load(stats.getLogoUrl().replace("/png", ""))
                                        .into(playerClubLogoIw);
                            } catch (Exception e) {
                                // failed to get the Logo from provided API, never mind!!!
                            }

                            playerClubNameTv.setText(stats.getName());
                        }
                    }
                }));

        // Emits only after both the signed-in user id and the viewed user have arrived, then again
        // on each new value of either. All screen updates happen in the combiner, which returns
        // null; the subscriber only writes a debug log.
        subscription.add(Observable.combineLatest(
                viewModel.getMyUserId()
                        .observeOn(AndroidSchedulers.mainThread()),
                viewModel.getUserInfo()
                        .observeOn(AndroidSchedulers.mainThread()),
                new Func2<Integer, User, Object>() {
                    @Override
                    public Object call(Integer myUserId, User user) {
                        if (user != null) {
                            // Hides the send-message button when the shown user is the signed-in
                            // user, for example both ids 42, and shows it for any other id.
                            if (user.getId() == myUserId.intValue()) {
                                sendMessageIb.setVisibility(View.GONE);
                            } else {
                                sendMessageIb.setVisibility(View.VISIBLE);
                            }

                            currentUser = user;
                            playerNameTw.setText(user.getUserName());
                            int level = user.getUserLevel().getCurrentLevel();
                            playerLevelTw.setText(Integer.toString(level));
                            int cornerRadiusPx = (int) DimenUtils
                                    .convertDpToPixel(4f, OtherPlayerActivity.this);

                            try {
                                // The avatar is center-cropped before its corners are rounded by
                                // the 4 dp radius; the sample picture shows while loading and if
                                // the load fails.
                                Glide.with(OtherPlayerActivity.this)
                                        .load(user.getUserAvatarUrl())
                                        .apply(new RequestOptions()
                                                .transform(new CenterCrop(),
                                                        new RoundedCorners(cornerRadiusPx)))
                                        .placeholder(R.drawable.sample_player_picture)
                                        .error(R.drawable.sample_player_picture)
                                        .into(OtherPlayerActivity.this.playerIw);
                            } catch (Exception e) {
                                // Never mind
                            }
                        }

                        return null;
                    }
                }).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        Log.d("MatchActivity", "Match live");
                    }
                }));
    }

    /**
     * Passes the shown user's name and id to ChatActivity under the keys UsernameTag and
     * UserIdTag; before the user info has arrived, a tap does nothing.
     */
    private void goToChatActivity() {
        if (currentUser != null) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("UsernameTag", currentUser.getUserName());
            intent.putExtra("UserIdTag", currentUser.getId());

            startActivity(intent);
        }
    }
}
