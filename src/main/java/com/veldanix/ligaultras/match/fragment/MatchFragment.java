/*
 * Runs the match screen: it builds a view model from the application's match, user and menu data
 * models, then keeps the play button, passive player, double-influence banner and chat alert in
 * step with that view model's streams. bind() subscribes to those streams on resume, and unbind()
 * drops them all on pause. The streams write shared fields (isNational, current_level), which the
 * click listeners set up in setupViews later read. onViewCreated must run before onResume, because
 * bind() uses the viewModel that initViewModel creates.
 */
package com.veldanix.ligaultras.match.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.model.MenuOption;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.MatchProgressView;
import com.veldanix.ligaultras.customviews.PlayButton;
import com.veldanix.ligaultras.customviews.PlayerView;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.customviews.TimelineView;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.home.fragment.MenuFragment;
import com.veldanix.ligaultras.match.dialog.SprintOptionsDialog;
import com.veldanix.ligaultras.match.viewmodel.MatchFragmentViewModel;
import com.veldanix.ligaultras.shop.ShopActivity;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchFragment extends BaseFragment {
    /**
     * Used both as the log tag and as the value getFragmentTag returns.
     */
    public final static String TAG = "MatchFragment";

    @BindView(R.id.matchfragment_timeline)
    TimelineView timelineView;
    @BindView(R.id.matchfragment_matchprogress)
    MatchProgressView matchProgressView;
    @BindView(R.id.matchfragment_passive_player)
    PlayerView passivePlayerView;
    @BindView(R.id.matchfragment_playbutton)
    PlayButton playButton;
    @BindView(R.id.matchfragment_field_circle)
    ImageView fieldCircle;
    @BindView(R.id.chat_container)
    RelativeLayout chatBut;
    @BindView(R.id.rl_2x_influence_banner)
    RelativeLayout influenceBanner;
    @BindView(R.id.act_now_button)
    RelativeLayout actNowButton;
    @BindView(R.id.menu_chat_alert)
    ImageView chatAlert;
    @BindView(R.id.iv_2x)
    ImageView image2x;
    @BindView(R.id.iv_influence)
    ImageView imageInfluence;
    @BindView(R.id.tv_double_influence)
    TextView tvInfluence;

    /**
     * Created in onViewCreated; bind() and the sprint listener both dereference it.
     */
    private MatchFragmentViewModel viewModel;
    /**
     * A new CompositeSubscription is made on every bind(), because an RxJava 1 composite that has
     * been unsubscribed immediately unsubscribes anything later added to it.
     */
    private CompositeSubscription subscription;
    /**
     * The one-time influence tutorial tooltip; it stays null until the level stream first shows
     * it.
     */
    private SimpleTooltip simpleTooltip = null;
    /**
     * The tooltip explaining the level lock; it is replaced on each lock tap.
     */
    private SimpleTooltip lockTooltip = null;
    private int base_influence = 0;
    /**
     * Holds 0 until getUserLevel first emits, so before that every check treats the user as below
     * both the level-2 and level-100 thresholds.
     */
    private int current_level;
    /**
     * Holds false until isNationalMatch emits; the lock listener and the level and visibility
     * handlers read whatever value was stored last.
     */
    private boolean isNational = false;
    private boolean isMatchPlayed = false;

    /**
     * Attaches an empty arguments bundle, so the fragment is recreated through the same
     * no-argument path.
     */
    public static MatchFragment getInstance() {
        MatchFragment matchFragment = new MatchFragment();
        Bundle args = new Bundle();
        matchFragment.setArguments(args);
        return matchFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewModel();
    }

    private void initViewModel() {
        // Casts the application context to LigaUltrasApp, so the fragment only works inside that
        // application class; the view model shares the app-wide data models rather than owning its
        // own.
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplicationContext();
        viewModel = new MatchFragmentViewModel(app.getMatchDataModel(), app.getUserDataModel(), app.getMenuDataModel());
    }

    @Override
    protected void setupViews(View v) {
        passivePlayerView.setColor(ContextCompat.getColor(getContext(), R.color.homeGradientStart));
        passivePlayerView.setVisibility(View.INVISIBLE);

        // On displays at most 800 pixels tall, the banner, the act-now button and the banner's
        // icons and text get fixed heights. These are raw pixel counts, not dp.
        if (getActivity() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            if (metrics.heightPixels <= 800) {
                RelativeLayout.LayoutParams paramsInfluenceBanner = (RelativeLayout.LayoutParams) influenceBanner.getLayoutParams();
                paramsInfluenceBanner.height = 37;
                influenceBanner.setLayoutParams(paramsInfluenceBanner);

                RelativeLayout.LayoutParams paramsActNowButtons = (RelativeLayout.LayoutParams) actNowButton.getLayoutParams();
                paramsActNowButtons.height = 34;
                actNowButton.setLayoutParams(paramsActNowButtons);

                // params is the same object the view holds, so setting params.height and
                // getLayoutParams().height write the same field.
                ViewGroup.LayoutParams params = image2x.getLayoutParams();
                params.height = 19;
                image2x.getLayoutParams().height = 19;

                params = imageInfluence.getLayoutParams();
                params.height = 25;
                imageInfluence.getLayoutParams().height = 25;

                params = tvInfluence.getLayoutParams();
                params.height = 37;
                tvInfluence.getLayoutParams().height = 37;

            }
        }

        playButton.setOnPlayButtonClickListener(() -> {
            dismissTooltips();
        });

        // National matches lock below level 100 and club matches lock below level 2. For example,
        // a national match at level 50 shows the national message, and a club match at level 1
        // shows the club one. A national match at level 150 falls through to the club check, where
        // 150 < 2 is false, so no tooltip appears.
        playButton.setOnLockClickListener(() -> {
            if (isNational && current_level < 100) {
                lockTooltip = createTooltip(playButton, "You can add influence in National Matches once you reach this level");
                lockTooltip.show();
            } else if (current_level < 2) {
                lockTooltip = createTooltip(playButton, "You can add influence in Club Matches once you reach this level");
                lockTooltip.show();
            }
        });

        playButton.setOnSprintButtonClickListener((sprint, cost) -> {
            // Sprints costing less than 5 are ignored and open no dialog.
            if (cost < 5) {
                return;
            }
            try {
                // The play button is hidden through the view model while the dialog is open; the
                // dismiss listener shows it again, and the dialog's success flag feeds
                // setSprintState.
                viewModel.showPlayButton(false);
                SprintOptionsDialog sprintOptionsDialog = new SprintOptionsDialog(getContext(), sprint, isSuccess -> {
                    playButton.setSprintState(isSuccess);
                });
                sprintOptionsDialog.show();
                sprintOptionsDialog.setOnDismissListener(dialogInterface -> {
                    viewModel.showPlayButton(true);
                });
            } catch (Exception e) {

            }
        });

        actNowButton.setOnClickListener(view -> {
            gotoShopActivity(ShopTabsView.Section.GOLD);
        });

        // Assumes the host activity is a BaseActivity; any other host would make this cast fail.
        chatBut.setOnClickListener(view -> ((BaseActivity) getActivity()).gotoChatActivity());
    }

    private void dismissTooltips() {
        // Each tooltip is created only when needed, so either field may still be null here.
        if (simpleTooltip != null && simpleTooltip.isShowing()) {
            simpleTooltip.dismiss();
        }

        if (lockTooltip != null && lockTooltip.isShowing()) {
            lockTooltip.dismiss();
        }
    }

    /**
     * Acts only when the map holds all three buttons' names; if any is missing, the alert and the
     * session flag stay as they were. The alert shows when at least one of the three options asks
     * for it, and the national feed option's active flag is stored in the session.
     */
    private void initMenuChat(Map<String, MenuOption> menuOptionMap, MenuFragment.MenuButtons feedButton, MenuFragment.MenuButtons messagesButton, MenuFragment.MenuButtons nationalFeedButton) {
        if (menuOptionMap.containsKey(feedButton.getName()) && menuOptionMap.containsKey(messagesButton.getName()) && menuOptionMap.containsKey(nationalFeedButton.getName())) {
            if (menuOptionMap.get(feedButton.getName()).showAlert() || menuOptionMap.get(messagesButton.getName()).showAlert() || menuOptionMap.get(nationalFeedButton.getName()).showAlert()) {
                chatAlert.setVisibility(View.VISIBLE);
            } else {
                chatAlert.setVisibility(View.GONE);
            }
            SessionManager.getInstance(getContext()).setNationalChatTabActive(menuOptionMap.get(nationalFeedButton.getName()).isActive());
        }
    }

    private void alignPlayerViewForHome() {
        RelativeLayout.LayoutParams paramsPlayerView = (RelativeLayout.LayoutParams) passivePlayerView.getLayoutParams();
        // addRule adds to the existing params, placing the passive player to the left of the match
        // progress view for the home side.
        paramsPlayerView.addRule(RelativeLayout.LEFT_OF, R.id.matchfragment_matchprogress);
        passivePlayerView.setLayoutParams(paramsPlayerView);
    }

    private void alignPlayerViewForAway() {
        RelativeLayout.LayoutParams paramsPlayerView = (RelativeLayout.LayoutParams) passivePlayerView.getLayoutParams();
        // Same as the home case, but places the passive player to the right of the progress view
        // for the away side.
        paramsPlayerView.addRule(RelativeLayout.RIGHT_OF, R.id.matchfragment_matchprogress);
        passivePlayerView.setLayoutParams(paramsPlayerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // bind() runs first, so the streams are live again before any stale tooltip is dismissed.
        bind();
        dismissTooltips();
        viewModel.suscribeToPeriodicUpdatesAlertsChat();
    }

    @Override
    public void onPause() {
        // Subscriptions are dropped before super.onPause, so no stream touches the views while the
        // fragment is paused.
        unbind();
        super.onPause();
    }

    public void gotoShopActivity(ShopTabsView.Section section) {
        Intent shopIntent = new Intent(getActivity(), ShopActivity.class);
        // The section enum travels as a Serializable extra under this key.
        shopIntent.putExtra("initialize_tab_key", section);
        startActivity(shopIntent);
    }

    private void bind() {
        // Captured once, because the level handler below reuses it to read and set the
        // tooltip-done flag.
        SessionManager sessionManager = SessionManager.getInstance(getActivity().getApplicationContext());

        subscription = new CompositeSubscription();

        // The chat-alert refresh stream is subscribed only to keep it running; each emission just
        // logs.
        subscription.add(viewModel.suscribeToPeriodicUpdatesAlertsChat()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(initialization -> {
                    Log.d(TAG, "Chat alerts info updated");
                }));

        subscription.add(viewModel.shouldShowPassivePlayer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shouldShow -> {
                    // When shown, the passive player is reset to an inactive, non-MVP state with
                    // zero influence, sized for the passive role.
                    if (shouldShow) {
                        passivePlayerView.setVisibility(View.VISIBLE);
                        passivePlayerView.setActiveEnabled(false);
                        passivePlayerView.setPlayerPictureSize(R.dimen.playerview_imagesize_passive_player);
                        passivePlayerView.setPlayerMvp(false);
                        passivePlayerView.setPlayerInfluence("0");

                        String photo = SessionManager.getInstance(getContext()).getUserPictureUrl();
                        // An empty picture URL skips loading, so the view keeps whatever image it
                        // already had; otherwise the sample picture is used as both placeholder
                        // and error image.
                        if (!photo.isEmpty()) {
                            Glide.with(getContext())
                                    .load(photo)
                                    .centerCrop()
                                    .placeholder(R.drawable.sample_player_picture)
                                    .error(R.drawable.sample_player_picture)
                                    .into(passivePlayerView.getPlayerIw());
                        }
                    } else {
                        passivePlayerView.setVisibility(View.INVISIBLE);
                    }
                }));

        subscription.add(viewModel.getUserColor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userClubColors -> {
                }));

        subscription.add(viewModel.isUserFromHomeClub()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(isHomeClub -> {
                    // Picks which side of the progress view the passive player sits on.
                    if (isHomeClub) {
                        alignPlayerViewForHome();
                    } else {
                        alignPlayerViewForAway();
                    }
                }));

        subscription.add(viewModel.isNationalMatch()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(isNational -> {
                    this.isNational = isNational;
                }));

        // combineLatest fires only after all three sources have emitted at least once, then again
        // on any change. The combiner sets visibility as a side effect and returns null, because
        // the emitted value is ignored. An override from shouldShowPlayButton always shows the
        // button. Otherwise the button is shown only for a national match with a club found, a
        // level below 100 and any match state other than PLAYED. For example, national, club found
        // and level 40 shows it; the same at level 120 hides both the button and the passive
        // player.
        subscription.add(Observable.combineLatest(
                viewModel.isClubFound()
                        .observeOn(AndroidSchedulers.mainThread()),
                viewModel.shouldShowPlayButton()
                        .observeOn(AndroidSchedulers.mainThread()),
                viewModel.getMatchState()
                        .observeOn(AndroidSchedulers.mainThread()),
                (clubFound, overridePlayButton, matchState) -> {
                    if (overridePlayButton) {
                        playButton.setVisibility(View.VISIBLE);
                    } else {
                        if (isNational && clubFound && current_level < 100 && !matchState.equals(MatchState.PLAYED)) {
                            playButton.setVisibility(View.VISIBLE);
                        } else {
                            passivePlayerView.setVisibility(View.INVISIBLE);
                            playButton.setVisibility(View.INVISIBLE);
                        }
                    }
                    return null;
                })
                .subscribe(lambda -> {
                }));

        // The level is stored first so that later lock taps and visibility checks see it. A
        // national match below 100 locks the button at 100; otherwise anything below 2 locks it at
        // 2. For example, a club match at level 1 gets setLevel(2) and is disabled, while at level
        // 3 it is enabled with no tooltip.
        subscription.add(viewModel.getUserLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(level -> {
                    current_level = level.getCurrentLevel();
                    if (isNational && current_level < 100) {
                        playButton.setLevel(100);
                        playButton.enablePlayBtnContainer(false);
                    } else if (current_level < 2) {
                        playButton.setLevel(2);
                        playButton.enablePlayBtnContainer(false);
                    } else {
                        // The tutorial tooltip appears at most once per session flag, only at
                        // exactly level 2, and only while the button is visible; the flag is set
                        // right after showing it.
                        if (!sessionManager.isPlayButtonTooltipDone() && current_level == 2 && playButton.getVisibility() == View.VISIBLE) {
                            simpleTooltip = createTooltip(playButton, getContext().getString(R.string.influence_tutorial));
                            simpleTooltip.show();
                            sessionManager.setPlayButtonTooltipDone();
                        }
                        playButton.enablePlayBtnContainer(true);
                    }
                }));

        subscription.add(viewModel.getMenuOptionMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuOptions -> {
                    // If building the chat alert throws, for example on a null option, the view
                    // model is asked to reload the menu.
                    try {
                        initMenuChat(menuOptions, MenuFragment.MenuButtons.FEED, MenuFragment.MenuButtons.MESSAGES, MenuFragment.MenuButtons.NATIONALFEED);
                    } catch (Exception e) {
                        viewModel.updateMenu();
                    }
                }));

        subscription.add(viewModel.getPlayerStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(match -> {
                    // Null statuses are skipped, leaving the sprint state and banner as they were.
                    if (match != null) {
                        base_influence = match.getBaseInfluence();
                        playButton.setSprintState(match.getSprint());
                        if (match.isDoubleInfluenceOffer()) {
                            influenceBanner.setVisibility(View.VISIBLE);
                        } else {
                            influenceBanner.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private void unbind() {
        // Cancels every stream added in bind() in one call; the next bind() creates a fresh
        // composite.
        subscription.unsubscribe();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_match;
    }

    private SimpleTooltip createTooltip(View anchor, String message) {
        // Inflated without a parent, because the tooltip library hosts the view itself.
        View tooltipView = LayoutInflater.from(getContext()).inflate(R.layout.tooltip_career, null, false);
        TextView tvMessage = tooltipView.findViewById(R.id.tooltip_text);
        tvMessage.setText(message);
        float width = getResources().getDimension(R.dimen.tooltip_arrow_width);
        float height = getResources().getDimension(R.dimen.tooltip_arrow_height);

        // The tooltip sits above the anchor with a black arrow sized from dimensions. Only touches
        // outside it dismiss it; touches inside leave it open.
        return new SimpleTooltip.Builder(getContext())
                .anchorView(anchor)
                .gravity(Gravity.TOP)
                .arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
                .arrowWidth(width)
                .arrowHeight(height)
                .contentView(tooltipView, 0)
                .margin(0.0f)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .build();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
