/*
 * Shows the player's career screen: picture, name, level, flag, club, agent and boot upgrade
 * status, and a scrolling list of career items. The view model is built in onViewCreated and the
 * views are bound through CareerFragment_ViewBinding. onResume subscribes to the view model's
 * streams and then asks for a career refresh, while onPause refreshes the menu, drops the
 * subscriptions and closes tooltips. Stream handlers store values in shared fields (AgentDaysLeft,
 * BootDaysLeft, boot_text, username), and the click handlers read those fields later to choose
 * between a tooltip and a shop tab. The first uncollected achievement opens a dialog, and
 * collecting it comes back as a reward result that credits gold and reloads the career.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.model.UncollectedAchievement;
import com.veldanix.ligaultras.api.shop.model.BootUpgrade;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.CareerAdapter;
import com.veldanix.ligaultras.home.viewmodel.CareerViewModel;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.popups.AchievementDialog;
import com.veldanix.ligaultras.popups.LevelChallengeDialog;
import com.veldanix.ligaultras.utils.DimenUtils;
import com.veldanix.ligaultras.utils.FlagUtils;
import com.veldanix.ligaultras.utils.Helper;
import com.veldanix.ligaultras.utils.ImageUtils;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CareerFragment extends BaseFragment {

    /**
     * getFragmentTag returns this section's tag, and goToFragment uses it as the transaction tag
     * when it swaps in a new instance.
     */
    private static final HomeActivity.Section SECTION = HomeActivity.Section.CAREER;

    private Set<String> achievementStringSet;

    ImageView playerNationalityIw;

    TextView playerNameTw;

    ImageView playerIw;

    TextView playerLevelTw;

    ImageView playerClubLogoIw;

    TextView playerClubTv;
    ImageView agentIw;

    ImageView bootIw;
    ImageView bootAlertIw;
    private boolean hasGoldenBoot=false;
    /**
     * Zero means no agent offer, so onAgentContainerPressed opens the shop's special tab instead
     * of a tooltip; only non-null emissions from getAgentOfferRemainingDays change it.
     */
    private long AgentDaysLeft = 0;
    /**
     * -1 marks that no boot offer days are known; while it holds, a boot press opens the upgrades
     * tab and the boot handler builds no boot_text.
     */
    private long BootDaysLeft = -1;
    /**
     * Stays null until a silver or golden boot arrives while BootDaysLeft is already known; if
     * days are known but this is still null, a boot press does nothing at all.
     */
    private String boot_text;

    RecyclerView careerRecyclerView;

    SwipeRefreshLayout swipeRefreshLayout;

    private CareerViewModel careerViewModel;
    private CareerAdapter careerAdapter;

    /**
     * A new one is made on every bind, because an RxJava 1 CompositeSubscription that has been
     * unsubscribed unsubscribes anything added to it later.
     */
    private CompositeSubscription subscription;

    private LevelChallengeDialog levelChallengeDialog;
    private SimpleTooltip bootTooltip;
    private SimpleTooltip agentTooltip;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        achievementStringSet = new HashSet<>();
        initViewModel();
    }

    /**
     * Builds the view model from the three data models held by the Application, so the fragment
     * must be attached to an activity when onViewCreated runs.
     */
    private void initViewModel() {
        LigaUltrasApp LigaUltrasApp = (LigaUltrasApp) getActivity().getApplication();
        careerViewModel = new CareerViewModel(LigaUltrasApp.getMenuDataModel(), LigaUltrasApp.getCareerDataModel(), LigaUltrasApp.getUserDataModel());
    }

    @Override
    protected void setupViews(View view) {
        setupPlayerPicture();
        setupRecyclerView();
    }

    private void dismissTooltip() {
        if (null != bootTooltip && bootTooltip.isShowing()) {
            bootTooltip.dismiss();
        }
        if (null != agentTooltip && agentTooltip.isShowing()) {
            agentTooltip.dismiss();
        }
    }

    /**
     * Anchors the msg below the given view, and only an outside touch dismisses it. It returns
     * null when the fragment is detached, which is why both callers check the result before
     * calling show.
     */
    private SimpleTooltip createTooltip(View anchor, String msg) {
        if (getActivity() != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_info_boot, null, false);
            ((TextView) view.findViewById(R.id.textView)).setText(msg);

            float arrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
            float arrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);
            return new SimpleTooltip.Builder(getActivity()).anchorView(anchor)
                    .gravity(Gravity.BOTTOM)
                    .arrowColor(ContextCompat.getColor(getActivity(), R.color.whiteColor))
                    .arrowWidth(arrowWidth).arrowHeight(arrowHeight).contentView(view, 0)
                    .margin(-5.0F)
                    .transparentOverlay(false).dismissOnInsideTouch(false).dismissOnOutsideTouch(true).build();
        }
        return null;
    }

    private void setupPlayerPicture() {
        String pictureUrl = SessionManager.getInstance(getContext()).getUserPictureUrl();

        // A 4dp corner radius is converted to pixels for the current density and applied after a
        // center crop. The sample picture covers both the loading state and a failed load.
        int radius = (int) DimenUtils.convertDpToPixel(4.0F, getContext());

        Glide.with(getContext())
                .load(pictureUrl)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .placeholder(R.drawable.sample_player_picture)
                .error(R.drawable.sample_player_picture)
                .into(playerIw);
    }

    private void setupRecyclerView() {
        careerAdapter = new CareerAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        careerRecyclerView.setLayoutManager(layoutManager);
        careerRecyclerView.setAdapter(careerAdapter);

        // This only requests fresh data, which comes back through the streams subscribed in bind,
        // so the spinner is hidden at once instead of waiting for the data.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            careerViewModel.updateUserCareer();
            swipeRefreshLayout.setRefreshing(false);
        });

        careerAdapter.setCareerAdapterViewClickListener(new CareerAdapter.CareerAdapterClickListener() {
            @Override
            public void onClubInfoClicked(int clubId) {
                gotoClub(clubId);
            }
        });
    }

    /**
     * Replaces the home container with a fresh CareerFragment using vertical slide animations.
     * commitAllowingStateLoss lets it run after state is saved, and any exception, such as from a
     * detached activity, is swallowed.
     */
    private void goToFragment() {
        try {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            BaseFragment fragment = new CareerFragment();
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom);
            fragmentTransaction.replace(R.id.home_fragment_container, fragment, fragment.getFragmentTag());
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ignore) {
        }
    }

    /**
     * Tapping the player's own club reloads this screen in place, and any other club opens
     * OtherClubActivity with the id as a string extra. Example: clubId 12 with current club 7
     * starts the activity with "12"; exceptions are only logged.
     */
    private void gotoClub(int clubId) {
        try {
            int currentClubId = Helper.getClubId();
            if (clubId == currentClubId) {
                goToFragment();
            } else {
                Intent intent = new Intent(getContext(), OtherClubActivity.class);
                intent.putExtra("club_id", "" + clubId);
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.d("testache", "ex " + e.getMessage());
        }
    }

    @Override
    public String getFragmentTag() {
        return SECTION.getTag();
    }

    /**
     * Example: with AgentDaysLeft 3 a tooltip "3 Days Left" appears under the agent picture, and
     * with 0 the special shop tab opens.
     */
    public void onAgentContainerPressed() {
        if (AgentDaysLeft != 0L) {
            String ltext = AgentDaysLeft + " Days Left";
            if (ltext != null) {
                agentTooltip = createTooltip(agentIw, ltext);
                if (agentTooltip != null) {
                    agentTooltip.show();
                }
            }
        } else {
            ((BaseActivity) getActivity()).gotoSpecificTabShopActivity(ShopTabsView.Section.SPECIAL, "initialize_upgrades_tab");
        }
    }

    /**
     * Example: with a golden boot and 5 days the tooltip reads "100% Bonus, 5 Days Left"; while
     * BootDaysLeft is still -1 the upgrades tab opens.
     */
    public void onBootContainerPressed() {
        if (BootDaysLeft != -1L) {
            if (boot_text != null) {
                bootTooltip = createTooltip(bootIw, boot_text);
                if (bootTooltip != null) {
                    bootTooltip.show();
                }
            }
        } else {
            ((BaseActivity) getActivity()).gotoSpecificTabShopActivity(ShopTabsView.Section.UPGRADES, "initialize_upgrades_tab");
        }
    }

    /**
     * Holds the last name from getUserInfo, so repeated taps rewrite the label instead of adding
     * the id suffix again.
     */
    private String username = null;

    /**
     * Before any user info has arrived, the id suffix is appended to whatever the label already
     * holds.
     */
    public void onUsernameClick() {
        if (null != username) {
            playerNameTw.setText(username + " (UserID:" + Helper.getUserId() + ")");
        } else {
            playerNameTw.append(" (UserID:" + Helper.getUserId() + ")");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribing first means every handler is attached before the refreshed data is emitted.
        bind();
        careerViewModel.updateUserCareer();
    }

    private void bind() {
        subscription = new CompositeSubscription();

        // Every "/png" is removed from the logo URL before loading. Any exception is swallowed, so
        // a bad logo or a missing context leaves the logo as it was.
        subscription.add(careerViewModel.getClubInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clubLevelStats -> {
                            try {
                                playerClubTv.setText(clubLevelStats.getName());

                                Glide
                                        .with(getContext())
                                        .load(clubLevelStats.getLogoUrl().replace("/png", ""))
                                        .into(playerClubLogoIw);
                            } catch (Exception ignore) {
                            }
                        }
                ));

        subscription.add(careerViewModel.getPlayerCountryIso()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(country -> {
                    // Countries missing from FLAG_MAP leave the current flag untouched.
                    if (FlagUtils.FLAG_MAP.containsKey(country))
                        playerNationalityIw.setImageResource(FlagUtils.FLAG_MAP.get(country));
                })
        );

        subscription.add(careerViewModel.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    if (null != userInfo) {
                        playerNameTw.setText(userInfo.getUserName());
                        username = userInfo.getUserName();
                        int level = userInfo.getUserLevel().getCurrentLevel();
                        playerLevelTw.setText(Integer.toString(level));

                        // The agent picture is only ever switched to the agent image here; an
                        // emission without an agent offer does not switch it back.
                        if (userInfo.getActiveOffers().hasAgentOffer()) {
                            agentIw.setImageResource(R.drawable.sample_agent_picture);
                        }

                        // Level 1 players never see the boot alert. The boot handler repeats this
                        // check because it may make the alert visible after this handler has run.
                        if (level < 2) {
                            bootAlertIw.setVisibility(View.GONE);
                        }
                    }
                })
        );

        // Fetched on the io scheduler and delivered on the main thread. Only the stored value
        // changes here, and the agent press reads it later.
        subscription.add(this.careerViewModel.getAgentOfferRemainingDays()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long s) {
                        if (s != null) {
                            AgentDaysLeft = s;
                        }
                    }
                }));

        subscription.add(this.careerViewModel.getBootOfferRemainingDays()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long s) {
                        if (s != null) {
                            // Stores the reported remaining days as they are.
                            // A value of 0 stays distinct from the -1 "no offer" marker.
                            BootDaysLeft = s;
                        }
                    }
                }));

        // Both boots give the golden picture and "100% Bonus", silver only gives the silver
        // picture and "50% Bonus", and any other status shows the alert. boot_text takes
        // BootDaysLeft as it stands when this emission arrives, so if the days have not arrived
        // yet it keeps its earlier value.
        subscription.add(careerViewModel.getUserBoot()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bootUpgrade -> {
                            if (null != bootUpgrade) {
                                BootUpgrade.BootStatus boot = bootUpgrade.getBootStatus();
                                if (boot.equals(BootUpgrade.BootStatus.HAS_BOTH_BOOTS)) {
                                    bootIw.setImageResource(R.drawable.ic_boot_golden_big);
                                    bootAlertIw.setVisibility(View.GONE);
                                    hasGoldenBoot = true;
                                    if (BootDaysLeft != -1L) {
                                        boot_text = "100% Bonus, " + BootDaysLeft + " Days Left";
                                    }
                                } else if (boot.equals(BootUpgrade.BootStatus.HAS_SILVER_BOOT_ONLY)) {
                                    bootIw.setImageResource(R.drawable.ic_boot_silver_big);
                                    bootAlertIw.setVisibility(View.GONE);
                                    hasGoldenBoot = false;
                                    if (BootDaysLeft != -1L) {
                                        boot_text = "50% Bonus, " + BootDaysLeft + " Days Left";
                                    }
                                } else {
                                    bootAlertIw.setVisibility(View.VISIBLE);
                                    hasGoldenBoot = false;
                                }
                            }
                            // Reads the level from the label rather than from the user info, so
                            // the alert stays hidden for level 1 whichever stream emitted first.
                            if (playerLevelTw.getText().toString().equals("1")) {
                                bootAlertIw.setVisibility(View.GONE);
                            }
                        }
                ));

        subscription.add(careerViewModel.getCareerItemList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(careerItemList -> careerAdapter.updateCareerItemList(careerItemList))
        );
        subscription.add(careerViewModel.getCareerUncollectedAchievementList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uncollectedAchievements -> showUncollectedAchievementPopup(uncollectedAchievements)));

        // Handle reward results
        subscription.add(careerViewModel.getAchievementPopupReward()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(collectedResponse -> {
                    // Only a successful collection credits the gold, reloads the career and shows
                    // the toast; a failed one changes nothing.
                    if (collectedResponse.isSuccessful()) {
                        careerViewModel.updateUserGold(collectedResponse.getGoldAmount());
                        careerViewModel.updateUserCareer();

                        String message = getString(R.string.reward_collected);
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    /**
     * An empty list shows nothing. Only the first item is considered, and only if its type has an
     * entry in EMPTY_ACHIEVEMENTS_MAP; otherwise no dialog appears. Collecting passes the
     * achievement id to the view model, and the result returns through getAchievementPopupReward
     * in bind.
     */
    public void showUncollectedAchievementPopup(List<UncollectedAchievement> UA) {
        if (UA.isEmpty()) return;
        UncollectedAchievement uncollectedAchievement = UA.get(0);
        String type = uncollectedAchievement.getType();
        final AchievementDialog dialog;
        if (ImageUtils.EMPTY_ACHIEVEMENTS_MAP.get(type) != null) {
            dialog = new AchievementDialog(getContext(), uncollectedAchievement);
            dialog.setCollectButtonListener((achievementId) -> {
                careerViewModel.achievementCollected(achievementId);

            });
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The menu model is refreshed every time the screen is left. Unbinding then stops UI
        // updates while paused, and the tooltips are closed so none stays open after the screen is
        // left.
        careerViewModel.getMenuDataModel().updateMenu();

        unbind();
        dismissTooltip();
    }

    /**
     * This relies on a prior bind; onResume always binds before onPause can reach this.
     */
    private void unbind() {
        subscription.unsubscribe();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_career;
    }

}
