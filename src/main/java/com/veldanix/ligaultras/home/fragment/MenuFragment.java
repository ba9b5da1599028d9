/*
 * Drives the home menu screen: section buttons with their alert badges, promotional banners in an
 * auto-rotating pager, countdown offer buttons, a live-match indicator and a rate-app prompt.
 * onViewCreated builds the view model and pager adapter, then setupViews wires every click and
 * banner listener. On resume, bind() subscribes to many view-model streams, and each one caches an
 * offer in a field or toggles a banner on the main thread. On pause, the fragment unsubscribes,
 * cancels the Christmas timer, dismisses the tooltip and re-arms the two combined banner blocks.
 * Visible banners are appended once to the shared views list through updatePager, section taps go
 * to the host's OnSectionClickListener, and purchases go to HomeActivity.sendPurchaseRequest.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.model.AnniversaryOffer;
import com.veldanix.ligaultras.api.homescreen.model.ChristmasOffer;
import com.veldanix.ligaultras.api.homescreen.model.CupStartPopup;
import com.veldanix.ligaultras.api.homescreen.model.Division;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.MenuOption;
import com.veldanix.ligaultras.api.homescreen.model.MenuSale;
import com.veldanix.ligaultras.api.homescreen.model.NewSeasonPack;
import com.veldanix.ligaultras.api.homescreen.model.Offer100;
import com.veldanix.ligaultras.api.homescreen.model.StarterPack;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.api.homescreen.response.BetterPackResponse;
import com.veldanix.ligaultras.api.homescreen.response.SeasonPackResponse;
import com.veldanix.ligaultras.api.homescreen.response.StarterPackResponse;
import com.veldanix.ligaultras.api.shop.model.SpecialItem;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.AnniversaryBannerView;
import com.veldanix.ligaultras.customviews.AnniversaryChristmasBannerView;
import com.veldanix.ligaultras.customviews.Banner100CashView;
import com.veldanix.ligaultras.customviews.Banner100GoldView;
import com.veldanix.ligaultras.customviews.Banner200CashView;
import com.veldanix.ligaultras.customviews.Banner200GoldView;
import com.veldanix.ligaultras.customviews.Banner2xSkillView;
import com.veldanix.ligaultras.customviews.Banner8StarTrainerView;
import com.veldanix.ligaultras.customviews.Banner9StarTrainerView;
import com.veldanix.ligaultras.customviews.BannerAgentContractView;
import com.veldanix.ligaultras.customviews.BannerAnniversarySpecialBundles;
import com.veldanix.ligaultras.customviews.BannerAnniversaryView;
import com.veldanix.ligaultras.customviews.BannerBlackFridayView;
import com.veldanix.ligaultras.customviews.BannerChampionshipEvent;
import com.veldanix.ligaultras.customviews.BannerDoubleGold;
import com.veldanix.ligaultras.customviews.BannerFriendlyMatchesView;
import com.veldanix.ligaultras.customviews.BannerIntSuperCupView;
import com.veldanix.ligaultras.customviews.BannerNewSeasonView;
import com.veldanix.ligaultras.customviews.BannerSpringOfferSpecialBundles;
import com.veldanix.ligaultras.customviews.BannerStarterPackView;
import com.veldanix.ligaultras.customviews.BannerSuperCupView;
import com.veldanix.ligaultras.customviews.Pager;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.viewmodel.MenuFragmentViewModel;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.popups.AnniversaryChristmasGiftDialog;
import com.veldanix.ligaultras.popups.AnniversaryGiftDialog;
import com.veldanix.ligaultras.popups.Cash100OfferDialog;
import com.veldanix.ligaultras.popups.CollectObjectiveAgentDialog;
import com.veldanix.ligaultras.popups.CupStartPopupDialog;
import com.veldanix.ligaultras.popups.Gold100OfferDialog;
import com.veldanix.ligaultras.popups.NewSeasonDialog;
import com.veldanix.ligaultras.popups.SeasonOfferDialog;
import com.veldanix.ligaultras.popups.SpecialOfferDialog;
import com.veldanix.ligaultras.popups.StarterOfferDialog;
import com.veldanix.ligaultras.popups.StarterPackDialog;
import com.veldanix.ligaultras.popups.WarningDialog;
import com.veldanix.ligaultras.shop.ShopActivity;
import com.veldanix.ligaultras.utils.DateUtils;
import com.veldanix.ligaultras.utils.Helper;
import com.veldanix.ligaultras.utils.InfiniteAnimationHelper;
import com.veldanix.ligaultras.utils.StringUtils;
import com.veldanix.ligaultras.utils.ZendeskUtils;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Represents HomeActivity's MENU section; most of its state is plain fields written from Rx
 * callbacks on the main thread and read by click handlers later.
 */
public class MenuFragment extends BaseFragment {

    /**
     * Fixes the section this fragment stands for; getFragmentTag returns this section's tag.
     */
    public static final HomeActivity.Section SECTION = HomeActivity.Section.MENU;
    /**
     * Challenges key, shared by the CHALLENGES enum entry and the blocked-background check in
     * initMenuItem.
     */
    public static final String MENU_BUTTON_CHALLENGES = "challenges";

    /**
     * Pairs each menu button with the string key under which its MenuOption appears in the view
     * model's option map; initMenuItem and initMenuChat look options up only through getName(), so
     * a key here must match the map exactly (DIVISIONS uses "division").
     */
    public enum MenuButtons {
        FEED("feed"),
        BETS("bets"),
        MATCHES("matches"),
        COMPETITIONS("competitions"),
        CLUB("club"),
        CHALLENGES(MENU_BUTTON_CHALLENGES),
        TRAINING("training"),
        PROFILE("profile"),
        GIFTS("gifts"),
        DIVISIONS("division"),
        MESSAGES("messages"),
        SETTINGS("settings"),
        NATIONALFEED("national_feed");

        /**
         * Map key for this button, fixed at construction.
         */
        private final String MenuButtonsName;

        MenuButtons(String name) {
            this.MenuButtonsName = name;
        }

        public String getName() {
            return MenuButtonsName;
        }
    }

    /**
     * Pairs each timed offer button with its string name, read through getName().
     */
    public enum OfferButtons {
        STARTER("starter_pack"),
        CASH100("100_cash_offer"),
        GOLD100("100_gold_offer");

        private final String OfferButtonsName;

        OfferButtons(String name) {
            this.OfferButtonsName = name;
        }

        public String getName() {
            return OfferButtonsName;
        }
    }

    /**
     * Root menu container; checkTutorial clears its background when the tutorial reaches step 6.
     */
    @BindView(R.id.menu_container)
    LinearLayout contentHolder;

    /**
     * Made INVISIBLE on every first-match emission in bind, before populateFirstMatch runs.
     */
    @BindView(R.id.match_container)
    LinearLayout matchContainerView;

    /**
     * Toggled between GONE and VISIBLE by the flicker animation while a match is live.
     */
    @BindView(R.id.live_text)
    TextView liveTextMatch;

    /**
     * Shown when the first match has already started and hidden again by
     * stopFlickeringAnimationOfLiveText.
     */
    @BindView(R.id.live_match_alert)
    RelativeLayout alertLiveMatch;

    /**
     * Hosts every promotional banner that updatePager has added to views.
     */
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Built over the same views list the fragment mutates, so a banner appears only after
     * updatePager calls notifyDataSetChanged.
     */
    private Pager pagerAdapter;

    /**
     * Attached to the pager once the views list holds more than one banner.
     */
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    /**
     * Backing list for the pager; updatePager adds each banner at most once and nothing in this
     * class removes entries, so hiding a banner only changes its visibility.
     */
    private List<View> views = new ArrayList<>();

    /**
     * Domestic super cup banner; shares superCupMatchId with the international one.
     */
    @BindView(R.id.banner_super_cup)
    BannerSuperCupView bannerSuperCup;

    @BindView(R.id.banner_int_super_cup)
    BannerIntSuperCupView bannerIntSuperCup;

    /**
     * Its play button routes through matchesBut, so it behaves exactly like a tap on the matches
     * section.
     */
    @BindView(R.id.banner_friendly_matches)
    BannerFriendlyMatchesView bannerFriendlyMatchesView;

    @BindView(R.id.banner_championship_event)
    BannerChampionshipEvent bannerChampionshipEvent;

    @BindView(R.id.banner_2photo_typed)
    Banner8StarTrainerView banner8StarTrainerView;

    @BindView(R.id.banner_new_season)
    BannerNewSeasonView bannerNewSeasonView;

    @BindView(R.id.banner_agent)
    BannerAgentContractView bannerAgentContractView;

    @BindView(R.id.banner_starter_pack)
    BannerStarterPackView bannerStarterPackView;

    @BindView(R.id.banner_100_gold)
    Banner100GoldView banner100GoldView;

    @BindView(R.id.banner_200_gold)
    Banner200GoldView banner200GoldView;

    @BindView(R.id.banner_100_cash)
    Banner100CashView banner100CashView;

    @BindView(R.id.banner_200_cash)
    Banner200CashView banner200CashView;

    @BindView(R.id.banner_2xskill)
    Banner2xSkillView banner2xSkillView;

    @BindView(R.id.banner_9_star_trainer)
    Banner9StarTrainerView banner9StarTrainerView;

    @BindView(R.id.banner_black_friday)
    BannerBlackFridayView bannerBlackFridayView;

    @BindView(R.id.banner_double_gold)
    BannerDoubleGold bannerDoubleGold;

    @BindView(R.id.banner_anniversary)
    BannerAnniversaryView bannerAnniversary;

    /**
     * Gift banner whose collect button opens anniversaryGiftDialog with the cached offer list.
     */
    @BindView(R.id.banner_anniversary_gift)
    AnniversaryBannerView anniversaryBannerView;
    /**
     * Created once in onViewCreated and reused for every collect tap; loadData refreshes its
     * content each time.
     */
    private AnniversaryGiftDialog anniversaryGiftDialog;

    @BindView(R.id.banner_anniversary_special_bundles)
    BannerAnniversarySpecialBundles bannerAnniversarySpecialBundles;

    @BindView(R.id.banner_spring_offer_special_bundles)
    BannerSpringOfferSpecialBundles bannerSpringOffer;

    @BindView(R.id.banner_anniversary_christmas)
    AnniversaryChristmasBannerView anniversaryChristmasBannerView;
    /**
     * Created in onViewCreated with the GOLD gift type.
     */
    private AnniversaryChristmasGiftDialog anniversaryChristmasGiftDialog;

    /**
     * Rewritten once per second by the Christmas countdown with the remaining time.
     */
    @BindView(R.id.bannerChristmasTimerText)
    TextView bannerChristmasTimerText;

    /**
     * Image chosen by setChristmasOfferImage from which Christmas currencies still have time left.
     */
    @BindView(R.id.image_view_christmas_gift)
    ImageView christmasOfferImage;

    @BindView(R.id.contentHolder_profile_alert)
    ImageView profileAlert;

    @BindView(R.id.training_2x)
    ImageView training2x;

    /**
     * Rate-app popup; its text and both button handlers are rewritten by popupStateAsk,
     * popupStateLiked and popupStateDisliked.
     */
    @BindView(R.id.popup_container)
    RelativeLayout popupContainer;
    @BindView(R.id.popup_stars)
    View popupStars;
    @BindView(R.id.popup_text)
    TextView popupText;
    @BindView(R.id.popup_left_but)
    Button popupLeftBut;
    @BindView(R.id.popup_right_but)
    Button popupRightBut;

    /**
     * Also triggered programmatically by the friendly-matches banner through callOnClick.
     */
    @BindView(R.id.matches_but)
    ImageButton matchesBut;
    @BindView(R.id.competitions_but)
    ImageButton competitionsBut;
    @BindView(R.id.club_but)
    ImageButton clubBut;
    /**
     * Its background drawable doubles as the blocked flag: the click handler compares it with the
     * blocked challenges drawable to decide between navigating and showing a tooltip.
     */
    @BindView(R.id.challenges_but)
    ImageButton challengesBut;
    @BindView(R.id.training_but)
    ImageButton trainingBut;
    @BindView(R.id.profile_but)
    ImageButton profileBut;
    @BindView(R.id.gifts_but)
    ImageButton giftsBut;
    @BindView(R.id.divisions_but)
    ImageButton divisionsBut;
    @BindView(R.id.bets_but)
    ImageButton betsBut;
    @BindView(R.id.bets_container)
    RelativeLayout betsContainer;
    @BindView(R.id.settings_but)
    ImageButton settingsBut;

    RelativeLayout matchesContainer;
    RelativeLayout competitionsContainer;
    RelativeLayout clubContainer;
    RelativeLayout trainingContainer;
    RelativeLayout profileContainer;
    RelativeLayout settingsContainer;

    @BindView(R.id.matches_alert)
    ImageView matchesAlert;
    @BindView(R.id.competitions_alert)
    ImageView competitionsAlert;
    @BindView(R.id.club_alert)
    ImageView clubAlert;
    @BindView(R.id.training_alert)
    ImageView trainingAlert;
    @BindView(R.id.divisions_alert)
    ImageView divisionsAlert;
    @BindView(R.id.gifts_alert)
    ImageView giftsAlert;
    @BindView(R.id.settings_alert)
    ImageView settingsAlert;
    @BindView(R.id.bets_alert)
    ImageView betsAlert;

    @BindView(R.id.matches_text)
    TextView matchesText;
    @BindView(R.id.competitions_text)
    TextView competitionsText;
    @BindView(R.id.club_text)
    TextView clubText;
    @BindView(R.id.contentHolder_profile_text)
    TextView profileText;
    @BindView(R.id.training_text)
    TextView trainingText;
    @BindView(R.id.divisions_text)
    TextView divisionsText;
    @BindView(R.id.settings_text)
    TextView settingsText;
    TextView betsText;

    /**
     * Division badge image; its click goes to the same section as divisionsBut, and
     * updateMenuButtons hides it when divisions are disabled.
     */
    @BindView(R.id.divisions_image)
    ImageButton division_image;

    /**
     * Opens the chat section; chatAlert reflects the three chat-related menu options.
     */
    @BindView(R.id.chat_container)
    RelativeLayout chatBut;
    @BindView(R.id.chat_alert)
    ImageView chatAlert;

    @BindView(R.id.challenges_container)
    RelativeLayout challengesContainer;
    @BindView(R.id.challenges_alert)
    ImageView challengesAlert;
    @BindView(R.id.challenges_text)
    TextView challengesText;

    @BindView(R.id.gold_offer)
    RelativeLayout goldOffer;
    @BindView(R.id.gold_offer_but)
    ImageButton goldOfferBut;
    @BindView(R.id.timer_gold_offer)
    TextView timerGoldOffer;
    /**
     * Remaining milliseconds handed to the gold offer dialog when goldOfferBut is tapped.
     */
    CountDownTimer goldCT;
    long goldTimerOnLastTick;

    @BindView(R.id.cash_offer)
    RelativeLayout cashOffer;
    @BindView(R.id.cash_offer_but)
    ImageButton cashOfferBut;
    @BindView(R.id.timer_cash_offer)
    TextView timerCashOffer;
    /**
     * Remaining milliseconds handed to the cash offer dialog when cashOfferBut is tapped.
     */
    CountDownTimer cashCT;
    long cashTimerOnLastTick;

    @BindView(R.id.start_offer)
    RelativeLayout startOffer;
    @BindView(R.id.start_offer_but)
    ImageButton startOfferBut;
    @BindView(R.id.timer_start_offer)
    TextView timerStartOffer;
    /**
     * Remaining milliseconds handed to StarterOfferDialog when startOfferBut is tapped.
     */
    CountDownTimer startCT;
    long startTimerOnLastTick;

    @BindView(R.id.season_offer)
    RelativeLayout seasonOffer;
    @BindView(R.id.season_offer_but)
    ImageButton seasonOfferBut;
    @BindView(R.id.timer_season_offer)
    TextView timerSeasonOffer;
    /**
     * Season sale countdown; updateSeasonSale cancels the previous timer before starting a new one
     * so two timers never write the same label.
     */
    CountDownTimer seasonCT;
    /**
     * Updated on every 200 ms tick of seasonCT so the season dialog opens with the current
     * remaining time.
     */
    long seasonTimerOnLastCick;

    /**
     * Created in onViewCreated from the application's data models; every stream bind subscribes to
     * comes from here.
     */
    private MenuFragmentViewModel viewModel;
    /**
     * Subscriptions for the current view or resume cycle; bind assigns a fresh container and
     * unbind unsubscribes it on pause.
     */
    private CompositeSubscription subscription;

    /**
     * Context saved in onAttach; used to build the cup-start popup dialog.
     */
    private Context mContext;
    /**
     * -1 means no super cup match; both super cup streams overwrite it with a non-zero id, and
     * play taps do nothing while it is -1.
     */
    private int superCupMatchId = -1;

    /**
     * Drives the LIVE text flicker; created in onViewCreated, so populateFirstMatch must not run
     * before that.
     */
    private InfiniteAnimationHelper infiniteAnimationHelper;
    /**
     * Written by the first-match stream and the first combined block; gates the 9-star trainer
     * banner (above 4) and the live indicator (2 or more), and is passed to the rate-app checks.
     */
    private int playerLevel;

    /**
     * Offer caches below are written only with non-null emissions, so a null from a stream keeps
     * the earlier value; dialogs read whatever is cached when the banner is tapped.
     */
    private NewSeasonPack newSeasonPack = null;
    private StarterPack starterPack = null;
    private Offer100 gold100Offer = null;
    private Offer100 cash100Offer = null;
    private ChristmasOffer tripleOffer = null;
    /**
     * Set only when a non-empty list arrives; the anniversary gift dialog is loaded from it.
     */
    private List<AnniversaryOffer> anniversaryOfferList;

    private SpecialItem specialItem = null;
    /**
     * Item id sent as the purchase SKU when the agent contract dialog's collect button is pressed.
     */
    private String agentContractItemId;
    /**
     * Makes the rate-app check run only on the first combined-banner emission of this fragment
     * instance, not on every resume.
     */
    private boolean firstTime = true;

    /**
     * Null when no Christmas countdown is running; startChristmasTimer only creates one while
     * null, so repeated offer emissions do not restart it.
     */
    private CountDownTimer cdTimerChristmas = null;
    private User user;

    /**
     * Latest better-pack response; both the gold and cash offer dialogs are built from it.
     */
    private BetterPackResponse receivedBetterPack;
    private StarterPackResponse receivedStarterPack;
    private SeasonPackResponse receivedSeasonPack;
    /**
     * Title from the season sale; seasonOfferBut falls back to an empty string while it is null.
     */
    String receivedSeasonPackTitle;
    private CupStartPopup cupStartPopupData;

    private TimerTask autoScrollTask;
    /**
     * Set to true on the first non-null cup popup and never reset here, so at most one cup popup
     * is handled per fragment instance.
     */
    private boolean cupPopupAlreadyOpen = false;
    private boolean isChampionshipEvent = false;
    private boolean isAnniversarySpecialBundles = false;
    private boolean isSpringOffer = false;
    private boolean hasDoubleGoldOfferBoolean;

    private SimpleTooltip simpleTooltip;
    private WarningDialog warningDialog;

    /**
     * Each flag lets its combined banner block run only once per resume: combineLatest re-emits
     * whenever any source changes, and later emissions fall through untouched until
     * clearRequestsFlag re-arms the block in onPause.
     */
    private boolean combineRequest1 = false;
    private boolean combineRequest2 = false;

    /**
     * Implemented by the host to switch sections; every section tap calls it without a null check,
     * so it must be set before the buttons are used.
     */
    public interface OnSectionClickListener {
        void onSectionClick(HomeActivity.Section section);
    }

    OnSectionClickListener onSectionClickListener;

    public void setOnSectionClickListener(OnSectionClickListener onSectionClickListener) {
        this.onSectionClickListener = onSectionClickListener;
    }

    /**
     * Keeps the attach-time context for dialogs created from Rx callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel();
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();

        // The adapter shares the views list by reference; updatePager mutates that list and then
        // notifies the adapter.
        pagerAdapter = new Pager(views, getContext());
        pager.setAdapter(pagerAdapter);

        // The cup popup subscription starts with the view, before HomeActivity fetches the menu on
        // resume: the popups stream does not replay, so an earlier popup would be lost.
        subscription = new CompositeSubscription();
        subscription.add(viewModel.getCupStartPopup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cupStartPopup -> {
                    // Null emissions are ignored, and any popup after the first is dropped because
                    // of cupPopupAlreadyOpen.
                    if (cupStartPopup != null && !cupPopupAlreadyOpen) {
                        cupPopupAlreadyOpen = true;
                        // Guards against showing a dialog after the fragment has been detached.
                        if (isAdded()) {
                            CupStartPopupDialog cupStartPopupDialog
                                    = new CupStartPopupDialog(mContext, cupStartPopup, () -> {});
                            cupStartPopupDialog.show();
                        }
                    }
                }));

        // Created before any first-match emission can reach the start and stop flicker calls.
        infiniteAnimationHelper = new InfiniteAnimationHelper();

        // Prepared ahead of time with the GOLD gift type and kept for the fragment's lifetime.
        anniversaryChristmasGiftDialog = new AnniversaryChristmasGiftDialog(getContext(),
                AnniversaryChristmasGiftDialog.GiftType.GOLD);

        anniversaryGiftDialog = new AnniversaryGiftDialog(getContext());
    }

    @Override
    protected void setupViews(View view) {
        setupButtonsAppSections();

        // Loads the current offers into the reused dialog; collecting sends the reward request,
        // and a successful response seen in bind hides this banner.
        anniversaryBannerView.setCollectListener(() -> {
            if (anniversaryGiftDialog != null) {
                anniversaryGiftDialog.loadData(anniversaryOfferList);
                anniversaryGiftDialog.setCollectListener(() -> {
                    viewModel.sendSpecialEventRewardRequest();
                });
                anniversaryGiftDialog.show();
            }
        });

        banner2xSkillView.setBanner2xskillListener(new Banner2xSkillView.Banner2xSkillListener() {
            @Override
            public void onTrainPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_banner2xSkillView", bundle);
                // Switches the host to the training section through the shared section listener.
                onSectionClickListener.onSectionClick(HomeActivity.Section.TRAINING);
            }

            @Override
            public void onTimeFinished() {
                if (banner2xSkillView != null) {
                    banner2xSkillView.setVisibility(View.GONE);
                }
            }
        });

        banner9StarTrainerView.setBanner9StarTrainerListener(new Banner9StarTrainerView.Banner9StarTrainerListener() {
            @Override
            public void onActNowPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_banner9StarTrainerView", bundle);
                Intent intent = new Intent(getContext(), ShopActivity.class);
                // The extra's key and value select which shop tab ShopActivity opens first.
                intent.putExtra("initialize_trainers_tab", ShopTabsView.Section.TRAINER);
                startActivity(intent);
            }

            @Override
            public void onTimeFinished() {
                if (banner9StarTrainerView != null) {
                    banner9StarTrainerView.setVisibility(View.GONE);
                }
            }
        });

        bannerBlackFridayView.setBannerBlackFridayListener(new BannerBlackFridayView.BannerBlackFridayListener() {
            @Override
            public void onBuyPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_bannerBlackFridayView", bundle);
                Intent intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtra("initialize_gold_tab", ShopTabsView.Section.GOLD);
                startActivity(intent);
            }

            @Override
            public void onTimeFinished() {
                if (bannerBlackFridayView != null) {
                    bannerBlackFridayView.setVisibility(View.GONE);
                }
            }
        });

        bannerFriendlyMatchesView.setBannerFriendlyMatchesListener(new BannerFriendlyMatchesView.BannerFriendlyMatchesListener() {
            @Override
            public void onPlayPressed() {
                // Reuses the matches button's handler, so friendly matches open the HOME section.
                matchesBut.callOnClick();
            }
        });

        bannerNewSeasonView.setBannerNewSeasonListener(new BannerNewSeasonView.BannerNewSeasonListener() {
            @Override
            public void onActNowBtnPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_bannerNewSeasonView", bundle);
                // Asks the view model for a fresh menu before opening the dialog, which is built
                // from the cached newSeasonPack.
                viewModel.updateMenu();
                NewSeasonDialog dialog = new NewSeasonDialog(getContext(), newSeasonPack);
                // The purchase callback checks that the activity is still attached before casting
                // it to HomeActivity.
                dialog.setPurchaseNewSeasonButtonClickListener(sku -> {
                    if (getActivity() != null) {
                        ((HomeActivity) getActivity()).sendPurchaseRequest(sku);
                    }
                });
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
            }

            @Override
            public void onTimeFinished() {
                if (bannerNewSeasonView != null) {
                    bannerNewSeasonView.setVisibility(View.GONE);
                }
            }
        });

        bannerStarterPackView.setBannerStarterPackListener(new BannerStarterPackView.BannerStarterPackListener() {
            @Override
            public void onActNowBtnPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_bannerStarterPackView", bundle);
                viewModel.updateMenu();
                // Built from the cached starterPack, which is still null if that stream has not
                // emitted yet.
                StarterPackDialog dialog = new StarterPackDialog(getContext(), starterPack);
                dialog.setPurchaseStarterPackButtonClickListener(sku -> {
                    ((HomeActivity) getActivity()).sendPurchaseRequest(sku);
                });
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
            }

            @Override
            public void onTimeFinished() {
                if (bannerStarterPackView != null) {
                    bannerStarterPackView.setVisibility(View.GONE);
                }
            }
        });

        banner100GoldView.setBanner100GoldListener(new Banner100GoldView.Banner100GoldListener() {
            @Override
            public void onActNowBtnPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_banner100GoldView", bundle);
                viewModel.updateMenu();
                // Built from the cached 100-gold offer; the chosen SKU is forwarded to
                // HomeActivity for purchase.
                Gold100OfferDialog dialog = new Gold100OfferDialog(getContext(), gold100Offer);
                dialog.setPurchase100GoldOfferListener(sku -> {
                    ((HomeActivity) getActivity()).sendPurchaseRequest(sku);
                });
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
            }

            @Override
            public void onTimeFinished() {
                if (banner100GoldView != null) {
                    banner100GoldView.setVisibility(View.GONE);
                }
            }
        });

        banner100CashView.setBanner100CashListener(new Banner100CashView.Banner100CashListener() {
            @Override
            public void onActNowBtnPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_banner100CashView", bundle);
                viewModel.updateMenu();
                // Built from the cached 100-cash offer; the selected SKU goes to HomeActivity's
                // purchase flow.
                Cash100OfferDialog dialog = new Cash100OfferDialog(getContext(), cash100Offer);
                dialog.setPurchase100GoldOfferListener(sku -> {
                    ((HomeActivity) getActivity()).sendPurchaseRequest(sku);
                });
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
            }

            @Override
            public void onTimeFinished() {
                if (banner100CashView != null) {
                    banner100CashView.setVisibility(View.GONE);
                }
            }
        });

        banner200CashView.setBanner200CashListener(new Banner200CashView.Banner200CashListener() {
            @Override
            public void onActNowBtnPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_banner200CashView", bundle);
                viewModel.updateMenu();
                // Opens the shop on its cash tab instead of a dialog.
                Intent intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtra("initialize_cash_tab", ShopTabsView.Section.CASH);
                startActivity(intent);
            }

            @Override
            public void onTimeFinished() {
                if (banner200CashView != null) {
                    banner200CashView.setVisibility(View.GONE);
                }
            }
        });

        banner200GoldView.setBanner200GoldListener(new Banner200GoldView.Banner200GoldListener() {
            @Override
            public void onActNowBtnPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_banner200GoldView", bundle);
                viewModel.updateMenu();
                Intent intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtra("initialize_gold_tab", ShopTabsView.Section.GOLD);
                startActivity(intent);
            }

            @Override
            public void onTimeFinished() {
                if (banner200GoldView != null) {
                    banner200GoldView.setVisibility(View.GONE);
                }
            }
        });

        bannerDoubleGold.setBannerDoubleGoldEventListener(new BannerDoubleGold.BannerDoubleGoldEventListener() {
            @Override
            public void onActNowBtnPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_bannerDoubleGold", bundle);
                viewModel.updateMenu();
                // Opens the shop on its gold tab.
                Intent intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtra("initialize_gold_tab", ShopTabsView.Section.GOLD);
                startActivity(intent);
            }
        });

        bannerAnniversary.setBannerAnniversaryViewEventListener(new BannerAnniversaryView.BannerAnniversaryViewEventListener() {
            @Override
            public void onActNowBtnPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_bannerAnniversary", bundle);
                viewModel.updateMenu();
                Intent intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtra("initialize_anniversary_tab", ShopTabsView.Section.ANNIVERSARY);
                startActivity(intent);
            }
        });

        bannerSuperCup.setBannerSuperCupListener(new BannerSuperCupView.BannerSuperCupListener() {
            @Override
            public void onPlayPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_bannerSuperCup", bundle);
                // Both super cup banners play whichever match id was stored last.
                if (superCupMatchId != -1) {
                    gotoMatchActivity(superCupMatchId);
                }
            }
        });

        bannerIntSuperCup.setBannerSuperCupListener(new BannerIntSuperCupView.BannerIntSuperCupListener() {
            @Override
            public void onPlayPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_bannerIntSuperCup", bundle);
                if (superCupMatchId != -1) {
                    gotoMatchActivity(superCupMatchId);
                }
            }
        });

        bannerChampionshipEvent.setBannerChampionshipEventListener(new BannerChampionshipEvent.BannerChampionshipEventListener() {
            @Override
            public void onActNowBtnPressed() {
                // Sends the user to the challenges section.
                onSectionClickListener.onSectionClick(HomeActivity.Section.CHALLENGES);
            }
        });

        bannerAnniversarySpecialBundles.setBannerAnniversarySpecialBundlesListener(new BannerAnniversarySpecialBundles.BannerAnniversarySpecialBundlesListener() {
            @Override
            public void onActNowBtnPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_bannerAnniversarySpecialBundles", bundle);
                viewModel.updateMenu();
                Intent intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtra("initialize_anniversary_tab", ShopTabsView.Section.ANNIVERSARY);
                startActivity(intent);
            }
        });

        bannerSpringOffer.setBannerSpringOfferSpecialBundlesListener(new BannerSpringOfferSpecialBundles.BannerSpringOfferSpecialBundlesListener() {
            @Override
            public void onActNowBtnPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_bannerSpringOffer", bundle);
                viewModel.updateMenu();
                // The spring offer opens the shop's anniversary tab, the same tab as the
                // anniversary bundles banner.
                Intent intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtra("initialize_anniversary_tab", ShopTabsView.Section.ANNIVERSARY);
                startActivity(intent);
            }

            @Override
            public void onTimeFinished() {
                if (bannerSpringOffer != null) {
                    bannerSpringOffer.setVisibility(View.GONE);
                }
            }
        });

        bannerAgentContractView.setBannerAgentListener(new BannerAgentContractView.BannerAgentListener() {
            @Override
            public void onActNowPressed() {
                Bundle bundle = new Bundle();
                BaseActivity.mFirebaseAnalytics.logEvent("Banner_bannerAgentContractView", bundle);
                // Shows the cached special item; collect purchases agentContractItemId, and skip
                // does nothing.
                CollectObjectiveAgentDialog dialog = new CollectObjectiveAgentDialog(getContext(), specialItem);
                dialog.setOnCollectButtonPressedListener(new CollectObjectiveAgentDialog.OnCollectButtonPressedListener() {
                    @Override
                    public void onCollectButtonPressed() {
                        ((HomeActivity) getActivity()).sendPurchaseRequest(agentContractItemId);
                    }

                    @Override
                    public void onSkipButtonPressed() {

                    }
                });
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
            }

            @Override
            public void onTimeFinished() {
                if (bannerAgentContractView != null) {
                    bannerAgentContractView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Passes the id as a String extra, for example 42 becomes "42", and starts the activity from
     * the fragment's context.
     */
    private void gotoMatchActivity(int matchId) {
        Intent intent = new Intent(getContext(), MatchActivity.class);
        intent.putExtra("match_id", matchId + "");
        getContext().startActivity(intent);
    }

    /**
     * Maps each static menu button to a host section; the division badge and button both lead to
     * DIVISIONS, matches to HOME and profile to CAREER.
     */
    void setupButtonsAppSections() {
        division_image.setOnClickListener(s -> onSectionClickListener.onSectionClick(HomeActivity.Section.DIVISIONS));

        divisionsBut.setOnClickListener(s -> onSectionClickListener.onSectionClick(HomeActivity.Section.DIVISIONS));

        giftsBut.setOnClickListener(s -> onSectionClickListener.onSectionClick(HomeActivity.Section.GIFTS));

        betsBut.setOnClickListener(s -> onSectionClickListener.onSectionClick(HomeActivity.Section.BETS));
        matchesBut.setOnClickListener(s -> onSectionClickListener.onSectionClick(HomeActivity.Section.HOME));
        clubBut.setOnClickListener(s -> onSectionClickListener.onSectionClick(HomeActivity.Section.CLUB));
        competitionsBut.setOnClickListener(s -> onSectionClickListener.onSectionClick(HomeActivity.Section.COMPETITION));
        trainingBut.setOnClickListener(s -> onSectionClickListener.onSectionClick(HomeActivity.Section.TRAINING));
        profileBut.setOnClickListener(s -> onSectionClickListener.onSectionClick(HomeActivity.Section.CAREER));
        settingsBut.setOnClickListener(s -> onSectionClickListener.onSectionClick(HomeActivity.Section.SETTINGS));

        challengesBut.setOnClickListener(v -> {
            // Compares drawable constant states to tell whether updateMenuButtons left the blocked
            // background in place; because that method re-enables the challenges button with this
            // background, blocked taps reach the else branch and show a tooltip instead of
            // navigating.
            if (!(challengesBut.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.main_but_challenges_blocked).getConstantState()))) {
                onSectionClickListener.onSectionClick(HomeActivity.Section.CHALLENGES);
            } else {
                String message = "Challenges become active while Skill Challenge is live";
                // createTooltip returns null when the fragment has no activity, hence the check
                // before show.
                simpleTooltip = createTooltip(challengesBut, message);
                if (simpleTooltip != null) {
                    simpleTooltip.show();
                }
            }
        });

        chatBut.setOnClickListener(view -> {
            onSectionClickListener.onSectionClick(HomeActivity.Section.CHAT);
        });

        // Opens the gold variant of the special offer dialog with the latest better pack and
        // remaining time; the confirm listener is only attached once a pack has been received.
        goldOfferBut.setOnClickListener(view -> {
            SpecialOfferDialog specialOfferDialog =
                    new SpecialOfferDialog(getContext(), SpecialOfferDialog.DialogType.GOLD100,
                            receivedBetterPack, goldTimerOnLastTick);
            if (specialOfferDialog.getWindow() != null) {
                specialOfferDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (receivedBetterPack != null) {
                    specialOfferDialog.setConfirmButtonClickListener(() -> {
                        ((HomeActivity) getActivity()).sendPurchaseRequest(receivedBetterPack.getProductSKU());
                    });
                }
                specialOfferDialog.setCanceledOnTouchOutside(true);
                specialOfferDialog.show();
            }
        });

        // Same dialog in its cash variant, built from the same better-pack response.
        cashOfferBut.setOnClickListener(view -> {
            SpecialOfferDialog specialOfferDialog =
                    new SpecialOfferDialog(getContext(), SpecialOfferDialog.DialogType.CASH100,
                            receivedBetterPack, cashTimerOnLastTick);
            if (specialOfferDialog.getWindow() != null) {
                specialOfferDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                specialOfferDialog.setConfirmButtonClickListener(() -> {
                    ((HomeActivity) getActivity()).sendPurchaseRequest(receivedBetterPack.getProductSKU());
                });
                specialOfferDialog.setCanceledOnTouchOutside(true);
                specialOfferDialog.show();
            }
        });

        // Starter offer dialog; confirm sends a purchase only if a starter pack response has
        // arrived.
        startOfferBut.setOnClickListener(view -> {
            StarterOfferDialog starterOfferDialog =
                    new StarterOfferDialog(getContext(), receivedStarterPack, startTimerOnLastTick);
            if (starterOfferDialog.getWindow() != null) {
                starterOfferDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                starterOfferDialog.setConfirmButtonClickListener(() -> {
                    if (receivedStarterPack != null) {
                        ((HomeActivity) getActivity()).sendPurchaseRequest(receivedStarterPack.getProductSKU());
                    }
                });
                starterOfferDialog.setCanceledOnTouchOutside(true);
                starterOfferDialog.show();
            }
        });

        seasonOfferBut.setOnClickListener(view -> {

            // Uses an empty title until a season sale with a title has been received.
            String title = receivedSeasonPackTitle == null ? "" : receivedSeasonPackTitle;
            SeasonOfferDialog seasonOfferDialog =
                    new SeasonOfferDialog(getContext(), receivedSeasonPack, title,
                            seasonTimerOnLastCick);
            if (seasonOfferDialog.getWindow() != null) {
                seasonOfferDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Each of the up to three season products gets a confirm listener only if it
                // exists, and the listener buys that product's id.
                if (receivedSeasonPack.getProduct1() != null) {
                    seasonOfferDialog.setOffer1ConfirmButtonClickListener(() -> {
                        ((HomeActivity) getActivity()).sendPurchaseRequest(receivedSeasonPack.getProduct1().id);
                    });
                }
                if (receivedSeasonPack.getProduct2() != null) {
                    seasonOfferDialog.setOffer2ConfirmButtonClickListener(() -> {
                        ((HomeActivity) getActivity()).sendPurchaseRequest(receivedSeasonPack.getProduct2().id);
                    });
                }
                if (receivedSeasonPack.getProduct3() != null) {
                    seasonOfferDialog.setOffer3ConfirmButtonClickListener(() -> {
                        ((HomeActivity) getActivity()).sendPurchaseRequest(receivedSeasonPack.getProduct3().id);
                    });
                }
                seasonOfferDialog.setCanceledOnTouchOutside(true);
                seasonOfferDialog.show();
            }
        });

    }

    /**
     * Returns a new view model on each call, wired to the application's menu, match, user and shop
     * data models; onViewCreated calls it once.
     */
    private MenuFragmentViewModel getViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();
        return new MenuFragmentViewModel(
                app.getMenuDataModel(),
                app.getMatchDataModel(),
                app.getUserDataModel(),
                app.getShopDataModel());
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.suscribeToPeriodicUpdatesAlertsChat();
        viewModel.updateSpecialItems();
        viewModel.updateSpecialBundles();
        bind();
    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
        cancelChristmasTimer();
        dismissTooltip();
        clearRequestsFlag();
    }

    /**
     * Resets both once-per-resume guards so the combined banner blocks run again after the next
     * bind.
     */
    private void clearRequestsFlag(){
        combineRequest1 = false;
        combineRequest2 = false;
    }

    /**
     * Only dismisses a tooltip that exists and is currently showing.
     */
    private void dismissTooltip(){
        if(simpleTooltip != null && simpleTooltip.isShowing()){
            simpleTooltip.dismiss();
        }
    }

    /**
     * Inflates the info layout, writes the message into it and builds a tooltip under the anchor
     * with a white arrow that closes only on an outside touch; returns null when the fragment has
     * no activity.
     */
    private SimpleTooltip createTooltip(View anchorView, String tooltipMessage) {
        if (getActivity() != null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_info_challenges, null, false);
            TextView textView = contentView.findViewById(R.id.textView);
            textView.setText(tooltipMessage);
            float arrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
            float atrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);

            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(getActivity())
                    .anchorView(anchorView)
                    .gravity(Gravity.BOTTOM)
                    .arrowColor(ContextCompat.getColor(getActivity(), R.color.whiteColor))
                    .arrowWidth(arrowWidth)
                    .arrowHeight(atrowHeight)
                    .contentView(contentView, 0)
                    .margin(-5f)
                    .transparentOverlay(false)
                    .dismissOnInsideTouch(false)
                    .dismissOnOutsideTouch(true)
                    .build();

            return simpleTooltip;
        }
        return null;
    }

    @Override
    public String getFragmentTag() {
        return SECTION.getTag();
    }

    /**
     * Replaces the subscription container and adds every stream. Most streams follow one pattern:
     * doOnError logs an analytics event named after the error message, work is subscribed on the
     * io scheduler and results arrive on the main thread. The outer catch only covers exceptions
     * raised while the chain is being set up.
     */
    private void bind() {
        subscription = new CompositeSubscription();
        try {
            subscription
                    .add(viewModel.suscribeToPeriodicUpdatesAlertsChat()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(hasAlerts -> {
                                // Each emission of the periodic alerts stream asks the view model
                                // to check pending transactions; the emitted value itself is
                                // ignored.
                                viewModel.checkForPendingTransactions();
                            }));

            subscription
                    .add(viewModel.getAnniversaryRewardResponse()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // A successful reward response means the gift was collected, so
                                // the anniversary gift banner is hidden.
                                if (response.isSuccessful()) {
                                    anniversaryBannerView.setVisibility(View.GONE);
                                }
                            }));

            subscription
                    .add(viewModel.getMenuOptionMap()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(menuOptionMap -> {
                                // If refreshing the buttons throws, for example a
                                // NullPointerException when a MenuButtons key is missing from the
                                // map, the fragment requests a new menu instead of crashing.
                                try {
                                    for(MenuOption option : menuOptionMap.values()){

                                    }
                                    updateMenuButtons(menuOptionMap);
                                }catch (Exception ex){
                                    viewModel.updateMenu();
                                }

                            }));

            subscription
                    .add(viewModel.getSeasonSales()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(storeOfferMap -> {
                                // A null map is ignored; otherwise a missing "season_sale" entry
                                // gives null, which updateSeasonSale treats as no sale and hides.
                                if (storeOfferMap == null) {
                                    return;
                                }
                                MenuSale seasonSale = storeOfferMap.get("season_sale");
                                updateSeasonSale(seasonSale);
                            }));

            // withLatestFrom pairs each first-match emission with the latest user level and drops
            // matches that arrive before any level has emitted. Both sources are moved to the main
            // thread, so the combiner can touch views; it does the UI work itself and returns null
            // to an empty subscriber.
            subscription
                    .add(viewModel.getFirstMatch()
                            .observeOn(AndroidSchedulers.mainThread())
                            .withLatestFrom(viewModel.getUserLevel()
                                            .observeOn(AndroidSchedulers.mainThread()),
                                    (match, userLevel) -> {

                                        matchContainerView.setVisibility(View.INVISIBLE);

                                        playerLevel = userLevel.getCurrentLevel();

                                        // With no match or no home club, the live alert keeps
                                        // whatever state it had.
                                        if (match == null || match.getHomeClub() == null) {
                                            return null;
                                        } else {
                                            populateFirstMatch(match);
                                        }
                                        return null;
                                    })
                            .subscribe(nothing -> {
                            }));

            subscription
                    .add(viewModel.getBetterPackResponse()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(betterPackResponse -> {
                                // Cached for the gold and cash offer buttons, which read it when
                                // tapped.
                                receivedBetterPack = betterPackResponse;
                            }));

            subscription
                    .add(viewModel.getStarterPackResponse()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(starterPackResponse -> {
                                receivedStarterPack = starterPackResponse;
                            }));

            subscription
                    .add(viewModel.getSeasonPackResponse()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(seasonPackResponse -> {
                                receivedSeasonPack = seasonPackResponse;
                            }));

            subscription
                    .add(viewModel.getUserClubLogo()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(imageUrl -> {
                                if (imageUrl != null && isAdded()) {
                                    // Strips every "/png" substring before loading, so "a/png/b"
                                    // becomes "a/b"; the image goes straight into the club button,
                                    // and isAdded keeps Glide from using a detached context.
                                    String newImageUrl = imageUrl.replace("/png", "");
                                    Glide.with(getContext())
                                            .load(newImageUrl)
                                            .into(clubBut);
                                }
                            }));

            subscription
                    .add(viewModel.getNewSeasonPack()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(newSeasonPack -> {
                                // Only a non-null pack replaces the cached one that the new-season
                                // dialog reads.
                                if (newSeasonPack != null) {
                                    this.newSeasonPack = newSeasonPack;
                                }
                            }));

            subscription
                    .add(viewModel.getStarterPack()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(starterPack -> {
                                if (starterPack != null) {
                                    this.starterPack = starterPack;
                                }
                            }));

            subscription
                    .add(viewModel.get100GoldOffer()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(gold100Offer -> {
                                if (gold100Offer != null) {
                                    this.gold100Offer = gold100Offer;
                                }
                            }));

            subscription
                    .add(viewModel.get100CashOffer()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(cash100Offer -> {
                                if (cash100Offer != null) {
                                    this.cash100Offer = cash100Offer;
                                }
                            }));

            subscription
                    .add(viewModel.getChampionshipEvent()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aBoolean -> {
                                // These boolean flags are only stored; the second combined block
                                // reads the same streams directly to decide banner visibility.
                                isChampionshipEvent = aBoolean;
                            }));

            subscription
                    .add(viewModel.getAnniversarySpecialBundles()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aBoolean -> {
                                isAnniversarySpecialBundles = aBoolean;
                            }));

            subscription
                    .add(viewModel.hasSpringOffer()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aBoolean -> {
                                isSpringOffer = aBoolean;
                            }));

            subscription
                    .add(viewModel.getTripleOffer()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(tripleOffer -> {
                                if (tripleOffer != null) {
                                    this.tripleOffer = tripleOffer;
                                }
                            }));

            subscription
                    .add(viewModel.getAnniversaryOffer()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(anniversaryOfferList -> {
                                // A non-empty list shows the gift banner and adds it to the pager;
                                // null or empty leaves the banner as it was.
                                if (anniversaryOfferList != null && anniversaryOfferList.size() > 0) {
                                    this.anniversaryOfferList = anniversaryOfferList;
                                    anniversaryBannerView.setVisibility(View.VISIBLE);
                                    updatePager(anniversaryBannerView);
                                }
                            }));

            subscription
                    .add(viewModel.getSpecialItem()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(specialItem -> {
                                // Caches the item for the agent dialog and its id as the purchase
                                // SKU.
                                this.specialItem = specialItem;
                                agentContractItemId = specialItem.getItemId();
                            }));

            subscription
                    .add(viewModel.hasBlackFridayOffer()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(hasOffer -> {
                                // Visibility follows every emission, while updatePager adds the
                                // banner to the pager only the first time.
                                if (hasOffer) {
                                    bannerBlackFridayView.setVisibility(View.VISIBLE);
                                    updatePager(bannerBlackFridayView);
                                } else {
                                    bannerBlackFridayView.setVisibility(View.GONE);
                                }
                            }));

            subscription
                    .add(viewModel.getDoubleGoldOffer()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bonusGold -> {
                                // A bonus of 0 means no double-gold offer; any other amount shows
                                // the banner.
                                if (bonusGold == 0) {
                                    bannerDoubleGold.setVisibility(View.GONE);
                                } else {
                                    bannerDoubleGold.setVisibility(View.VISIBLE);
                                    updatePager(bannerDoubleGold);
                                }
                            }));

            subscription
                    .add(viewModel.getSuperCupOffer()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(matchId -> {
                                // Match id 0 means no super cup. Both super cup streams write the
                                // same field, so the last non-zero id wins: if this one emits 10
                                // and the international one emits 20, both banners play match 20.
                                if (matchId == 0) {
                                    bannerSuperCup.setVisibility(View.GONE);
                                } else {
                                    superCupMatchId = matchId;
                                    bannerSuperCup.setVisibility(View.VISIBLE);
                                    updatePager(bannerSuperCup);
                                }
                            }));

            subscription
                    .add(viewModel.getIntSuperCupOffer()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(matchId -> {
                                if (matchId == 0) {
                                    bannerIntSuperCup.setVisibility(View.GONE);
                                } else {
                                    superCupMatchId = matchId;
                                    bannerIntSuperCup.setVisibility(View.VISIBLE);
                                    updatePager(bannerIntSuperCup);
                                }
                            }));

            // combineLatest waits until all nine sources have emitted once, then re-emits on any
            // change; each source is moved to the main thread so the combiner can change views,
            // and combineRequest1 lets only the first emission per resume do work.
            subscription
                    .add(Observable.combineLatest(
                            viewModel.getTrainingOfferRemainingTime().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.hasStarTrainerOffer().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.getUser().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.hasNewSeasonOffer().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.hasStarterPackOffer().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.has100GoldOffer().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.has100CashOffer().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.hasAgentOffer().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.hasFriendlyMatchesOffer().observeOn(AndroidSchedulers.mainThread()),
                            (hasTrainingOffer, hasStarTrainer, user, hasNewSeason, hasStarter, has100Gold
                                    , has100Cash, hasAgent, hasFriendly) -> {

                                if(!combineRequest1){

                                    combineRequest1 = true;

                                    // Stores the user for the support link and refreshes
                                    // playerLevel when the user carries a level.
                                    this.user = user;
                                    if (user.getUserLevel() != null) {
                                        playerLevel = user.getUserLevel().getCurrentLevel();
                                    }
                                    // The rate-app prompt is evaluated only on the first run of
                                    // this block for the fragment instance.
                                    if (firstTime) {
                                        firstTime = false;
                                        checkRateApp(playerLevel);
                                    }

                                    // Hides every banner this block controls, then re-shows those
                                    // whose offer is active; this also hides the 200 cash and gold
                                    // banners, which only the second block makes visible.
                                    banner8StarTrainerView.setVisibility(View.GONE);
                                    banner2xSkillView.setVisibility(View.GONE);
                                    bannerNewSeasonView.setVisibility(View.GONE);
                                    bannerStarterPackView.setVisibility(View.GONE);
                                    banner100CashView.setVisibility(View.GONE);
                                    banner100GoldView.setVisibility(View.GONE);
                                    banner200CashView.setVisibility(View.GONE);
                                    banner200GoldView.setVisibility(View.GONE);
                                    bannerAgentContractView.setVisibility(View.GONE);
                                    banner9StarTrainerView.setVisibility(View.GONE);
                                    bannerFriendlyMatchesView.setVisibility(View.GONE);

                                    // The 9-star trainer banner also needs a level above 4: level
                                    // 5 shows it, level 4 does not.
                                    if (hasStarTrainer) {
                                        if(playerLevel > 4) {
                                            banner9StarTrainerView.setVisibility(View.VISIBLE);
                                            banner9StarTrainerView.bind();
                                            updatePager(banner9StarTrainerView);
                                        }
                                    }

                                    // Active banners are bound to start their own state and then
                                    // added to the pager if not already present.
                                    if (hasAgent) {
                                        bannerAgentContractView.setVisibility(View.VISIBLE);
                                        bannerAgentContractView.bind();
                                        updatePager(bannerAgentContractView);
                                    }

                                    if (hasStarter) {
                                        bannerStarterPackView.setVisibility(View.VISIBLE);
                                        bannerStarterPackView.bind();
                                        updatePager(bannerStarterPackView);
                                    }
                                    if (has100Cash) {
                                        banner100CashView.setVisibility(View.VISIBLE);
                                        banner100CashView.bind();
                                        updatePager(banner100CashView);
                                    }
                                    if (has100Gold) {
                                        banner100GoldView.setVisibility(View.VISIBLE);
                                        banner100GoldView.bind();
                                        updatePager(banner100GoldView);
                                    }
                                    if (hasNewSeason) {
                                        bannerNewSeasonView.setVisibility(View.VISIBLE);
                                        bannerNewSeasonView.bind();
                                        updatePager(bannerNewSeasonView);
                                    }
                                    // The 2x skill banner is shown when the training-offer
                                    // stream's value is true and the view exists.
                                    if (hasTrainingOffer && banner2xSkillView != null) {
                                        banner2xSkillView.setVisibility(View.VISIBLE);
                                        banner2xSkillView.bind();
                                        updatePager(banner2xSkillView);
                                    }
                                    if(hasFriendly){
                                        bannerFriendlyMatchesView.setVisibility(View.VISIBLE);
                                        updatePager(bannerFriendlyMatchesView);
                                    }
                                    return null;
                                }
                                return null;
                            })
                            .subscribe(nothing -> {
                            }));

            // A second combineLatest over eight sources for the 200 gold and cash, championship,
            // bundle and spring banners, guarded by combineRequest2 so only its first emission per
            // resume takes effect.
            subscription
                    .add(Observable.combineLatest(
                            viewModel.has200GoldOffer().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.has200CashOffer().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.getTrainingOfferRemainingTime().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.hasFriendlyMatchesOffer().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.getChampionshipEvent().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.getAnniversarySpecialBundles().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.getSpecialBundle().observeOn(AndroidSchedulers.mainThread()),
                            viewModel.hasSpringOffer().observeOn(AndroidSchedulers.mainThread()),
                            (hasGold, hasCash, hasTrainingOffer, hasFriendlyMatches, hasChampionship, hasAnniversaryBundles,
                             hasSpecialBundle, hasSpring) -> {

                                if(!combineRequest2){

                                    combineRequest2 = true;

                                    // Resets four of this block's banners to GONE before
                                    // re-showing the active ones.
                                    banner200CashView.setVisibility(View.GONE);
                                    banner200GoldView.setVisibility(View.GONE);
                                    bannerChampionshipEvent.setVisibility(View.GONE);
                                    bannerAnniversarySpecialBundles.setVisibility(View.GONE);

                                    if (hasCash) {
                                        banner200CashView.setVisibility(View.VISIBLE);
                                        banner200CashView.bind();
                                        updatePager(banner200CashView);
                                    }
                                    if (hasGold) {
                                        banner200GoldView.setVisibility(View.VISIBLE);
                                        banner200GoldView.bind();
                                        updatePager(banner200GoldView);
                                    }
                                    if (hasChampionship) {
                                        bannerChampionshipEvent.setVisibility(View.VISIBLE);
                                        updatePager(bannerChampionshipEvent);
                                    }
                                    if(hasAnniversaryBundles){
                                        bannerAnniversarySpecialBundles.setVisibility(View.VISIBLE);
                                        updatePager(bannerAnniversarySpecialBundles);
                                    }
                                    // The special bundle flag drives bannerAnniversary, the banner
                                    // whose button opens the anniversary shop tab.
                                    if(hasSpecialBundle){
                                        bannerAnniversary.setVisibility(View.VISIBLE);
                                        updatePager(bannerAnniversary);
                                    }
                                    if(hasSpring){
                                        // Clears the helper's winter-offer flag before the spring
                                        // offer banner is shown.
                                        Helper.setWinterOffer(false);
                                        bannerSpringOffer.setVisibility(View.VISIBLE);
                                        bannerSpringOffer.bind();
                                        updatePager(bannerSpringOffer);
                                    }
                                    return null;
                                }

                                return null;

                            })
                            .subscribe(nothing -> {
                            }));

            subscription
                    .add(viewModel.getUser()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // Keeps the latest user for the support link opened from the
                                // rate-app popup.
                                user = response;
                            }));

            subscription
                    .add(viewModel.getChristmasOffer()
                            .doOnError(err -> {
                                Bundle bundle = new Bundle();
                                String message = "Error_MenuFragment_"+err.getMessage();
                                BaseActivity.mFirebaseAnalytics.logEvent(message, bundle);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(christmasOffer -> {
                                // Without an offer the Christmas banner is hidden; with one, the
                                // collect listener, countdown and image are all set from the same
                                // offer.
                                if (!christmasOffer.hasChristmasOffer()) {
                                    anniversaryChristmasBannerView.setVisibility(View.GONE);
                                } else {
                                    setChristmasOfferListener(christmasOffer);
                                    startChristmasTimer(DateUtils.toMilliseconds(christmasOffer.getChristmasOfferRemainingTime()));
                                    setChristmasOfferImage(christmasOffer);
                                }
                            }));
        } catch (Exception e) {
            Log.d("testache", "exception " + e.getMessage());
        }
    }

    /**
     * Chooses the image from the remaining times: both non-zero gives the cash and gold image,
     * only cash gives cash, and anything else, including both zero, gives gold.
     */
    private void setChristmasOfferImage(@NonNull ChristmasOffer christmasOffer) {
        if (christmasOffer.getGoldRemainingTime() != 0 && christmasOffer.getCashRemainingTime() != 0) {
            christmasOfferImage.setImageResource(R.drawable.christmas_cash_and_gold);
        } else if (christmasOffer.getCashRemainingTime() != 0) {
            christmasOfferImage.setImageResource(R.drawable.christmas_cash);
        } else {
            christmasOfferImage.setImageResource(R.drawable.christmas_gold);
        }
    }

    /**
     * On collect, registers the same listener again and opens the gold shop tab while gold time
     * remains, otherwise the cash tab.
     */
    private void setChristmasOfferListener(ChristmasOffer christmasOffer) {
        anniversaryChristmasBannerView.setCollectListener(() -> {
            setChristmasOfferListener(christmasOffer);
            if (christmasOffer.getGoldRemainingTime() != 0) {
                goToShopActivity(ShopTabsView.Section.GOLD);
            } else {
                goToShopActivity(ShopTabsView.Section.CASH);
            }
        });
    }

    /**
     * Delegates to HomeActivity, so this requires the fragment to be attached to that activity.
     */
    private void goToShopActivity(ShopTabsView.Section section) {
        ((HomeActivity) getActivity()).gotoShopActivity(section);
    }

    /**
     * Starts a one-second countdown only when none is running. Each tick shows whole seconds, so
     * 90500 ms left shows 90 s; on finish the banner is hidden and the field is cleared so a later
     * emission can start a new timer.
     */
    private void startChristmasTimer(Long time) {
        if (cdTimerChristmas == null) {
            cdTimerChristmas = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long sec = millisUntilFinished / 1000;
                    bannerChristmasTimerText.setText(DateUtils.getRemainingTimeStr(sec));
                }

                @Override
                public void onFinish() {
                    anniversaryChristmasBannerView.setVisibility(View.GONE);
                    cancelChristmasTimer();
                }
            };
            cdTimerChristmas.start();
        }
    }

    /**
     * Cancels and forgets the Christmas countdown so the next startChristmasTimer call creates a
     * fresh one.
     */
    void cancelChristmasTimer() {
        if (cdTimerChristmas != null) {
            cdTimerChristmas.cancel();
            cdTimerChristmas = null;
        }
    }

    /**
     * Stops every stream added in bind; the view model's own periodic work is outside this
     * container.
     */
    private void unbind() {
        subscription.unsubscribe();
    }

    /**
     * Applies one MenuOption to its button. The key must exist in the map, otherwise get returns
     * null and the call throws, which bind's handler answers with a menu refresh. Active options
     * get the normal background, are enabled, and show the option's alert; during the matches
     * tutorial the matches alert is forced on. Inactive options get the blocked background, lose
     * their alert and are disabled.
     */
    private void initMenuItem(Map<String, MenuOption> menuOptionMap, MenuButtons buttonName, ImageButton button, ImageView alert, int backgroundResId) {

        button.setVisibility(View.VISIBLE);

        if (menuOptionMap.get(buttonName.getName()).isActive()) {
            button.setBackgroundResource(backgroundResId);
            button.setEnabled(true);
            if (buttonName.getName().equals(MenuButtons.MATCHES.getName())) {
                if (isInTutorial()) {
                    alert.setVisibility(View.VISIBLE);
                    return;
                }
            }
            if (menuOptionMap.get(buttonName.getName()).showAlert()) {
                alert.setVisibility(View.VISIBLE);
            } else {
                alert.setVisibility(View.GONE);
            }
        } else {
            if (buttonName.getName().equals(MENU_BUTTON_CHALLENGES)) {
                button.setBackgroundResource(R.drawable.main_but_challenges_blocked);
            }
            button.setBackgroundResource(R.drawable.main_but_challenges_blocked);
            alert.setVisibility(View.GONE);
            button.setEnabled(false);
        }
    }

    /**
     * Acts only when all three chat keys exist: the chat badge shows if any of them wants an
     * alert, and the third option's active state is saved to the session as the national chat tab
     * flag.
     */
    private void initMenuChat(Map<String, MenuOption> menuOptionMap, MenuButtons firstChatButton,
                              MenuButtons secondChatButton, MenuButtons thirdChatButton) {

        if (menuOptionMap.containsKey(firstChatButton.getName()) &&
                menuOptionMap.containsKey(secondChatButton.getName()) &&
                menuOptionMap.containsKey(thirdChatButton.getName())) {
            if (menuOptionMap.get(firstChatButton.getName()).showAlert() ||
                    menuOptionMap.get(secondChatButton.getName()).showAlert() ||
                    menuOptionMap.get(thirdChatButton.getName()).showAlert()) {
                chatAlert.setVisibility(View.VISIBLE);
            } else {
                chatAlert.setVisibility(View.GONE);
            }

            SessionManager sessionManager = SessionManager.getInstance(getContext());
            sessionManager.setNationalChatTabActive(menuOptionMap.get(thirdChatButton.getName()).isActive());
        }
    }

    /**
     * Refreshes every section button from the option map, then applies overrides that depend on
     * that pass. Order matters: the overrides read the enabled states initMenuItem just set.
     */
    private void updateMenuButtons(Map<String, MenuOption> menuOptionMap) {

        initMenuItem(menuOptionMap, MenuButtons.BETS, betsBut, betsAlert, R.drawable.selector_menu_bets_but);
        initMenuItem(menuOptionMap, MenuButtons.MATCHES, matchesBut, matchesAlert, R.drawable.selector_menu_matches_but);
        initMenuItem(menuOptionMap, MenuButtons.CHALLENGES, challengesBut, challengesAlert, R.drawable.selector_menu_challenges_but);
        initMenuItem(menuOptionMap, MenuButtons.COMPETITIONS, competitionsBut, competitionsAlert, R.drawable.selector_menu_competitions_but);
        initMenuItem(menuOptionMap, MenuButtons.CLUB, clubBut, clubAlert, R.drawable.selector_menu_club_but);
        initMenuItem(menuOptionMap, MenuButtons.DIVISIONS, divisionsBut, divisionsAlert, R.drawable.selector_menu_divisions_but);
        initMenuItem(menuOptionMap, MenuButtons.GIFTS, giftsBut, giftsAlert, R.drawable.selector_menu_gifts_but);
        initMenuItem(menuOptionMap, MenuButtons.PROFILE, profileBut, profileAlert, R.drawable.selector_menu_profile_but);
        initMenuItem(menuOptionMap, MenuButtons.TRAINING, trainingBut, trainingAlert, R.drawable.selector_menu_training_but);
        initMenuItem(menuOptionMap, MenuButtons.SETTINGS, settingsBut, settingsAlert, R.drawable.selector_menu_settings_but);

        initMenuChat(menuOptionMap, MenuButtons.FEED, MenuButtons.MESSAGES, MenuButtons.NATIONALFEED);

        // The settings badge follows the support-alert flag alone and replaces whatever the
        // settings option asked for.
        if (Helper.hasZendeskAlert()) {
            settingsAlert.setVisibility(View.VISIBLE);
        } else {
            settingsAlert.setVisibility(View.GONE);
        }

        // A disabled challenges button is re-enabled with the blocked background, so taps reach
        // the tooltip branch of its click handler.
        if (!challengesBut.isEnabled()) {
            challengesBut.setEnabled(true);
            challengesBut.setBackgroundResource(R.drawable.main_but_challenges_blocked);
        }

        if (!divisionsBut.isEnabled()) {
            divisionsBut.setBackgroundResource(R.drawable.main_but);
            division_image.setVisibility(View.GONE);
        } else {
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            // Falls back to level 0 when the session has no division info, and seeds the helper's
            // current division only while it is still 0.
            int division_level = sessionManager.getDivisionInfo() != null ? sessionManager.getDivisionInfo().getLevel() : 0;
            if (Helper.getCurrent_division() == 0)
                Helper.setCurrent_division(division_level);

            int divisionImage = getImageFromIndex(Helper.getCurrent_division());
            // The badge is shown only when a drawable matches the current division index.
            if (getContext() != null && divisionImage != 0) {
                division_image.setVisibility(View.VISIBLE);
                Drawable img = ContextCompat.getDrawable(getContext(), divisionImage);
                division_image.setImageDrawable(img);
            }
        }

        // Disabled gifts get their own blocked background instead of the shared one.
        if (!giftsBut.isEnabled()) {
            giftsBut.setBackgroundResource(R.drawable.main_but_gifts_blocked);
        }

        checkTutorial();
    }

    /**
     * Returns the drawable of the division with the given index, or 0 if there is none.
     */
    public int getImageFromIndex(int index) {
        // Linear scan of the helper's division list; the first division whose index matches wins.
        List<Division> allDivisions = Helper.getAllDivisionList();
        for (int i = 0; i < allDivisions.size(); i++) {
            if (allDivisions.get(i).getIndex() == index) {
                return allDivisions.get(i).getDrawable();
            }
        }
        return 0;
    }

    /**
     * Hides the season offer first, so a null sale or a non-positive time leaves it hidden.
     * Otherwise it caches the title, shows the offer and restarts the countdown, whose ticks
     * update both the label and seasonTimerOnLastCick.
     */
    private void updateSeasonSale(MenuSale seasonSale) {

        seasonOffer.setVisibility(View.GONE);

        if (seasonSale == null) return;

        receivedSeasonPackTitle = seasonSale.getTitle();

        long timeLeftInMillis = seasonSale.getTimeLeftInMillies();

        if (timeLeftInMillis > 0) {
            seasonOffer.setVisibility(View.VISIBLE);
            if (seasonCT != null) seasonCT.cancel();
            // Ticks every 200 ms, about 15 times for 3000 ms; on finish the season offer is hidden
            // again.
            seasonCT = new CountDownTimer(timeLeftInMillis, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerSeasonOffer.setText(StringUtils.getTimerFromLong(millisUntilFinished));
                    seasonTimerOnLastCick = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    seasonOffer.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    /**
     * Does nothing below level 2. A non-positive time until kickoff means the match is live, so
     * the alert shows and the LIVE text flickers; otherwise the flicker stops and both views are
     * hidden.
     */
    private void populateFirstMatch(Match match) {
        if (playerLevel < 2) {
            return;
        } else {

            if (match.getTimeUntilStarts() <= 0) {
                alertLiveMatch.setVisibility(View.VISIBLE);
                startFlickeringAnimationOfLiveText();
            } else {
                stopFlickeringAnimationOfLiveText();
            }
        }

    }

    /**
     * The session manager decides from the level whether to ask; otherwise the popup stays hidden.
     */
    private void checkRateApp(int level) {
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        if (sessionManager.shouldShowRateApp(level)) {
            popupStateAsk();
        } else {
            popupStateHidden();
        }
    }

    private void popupStateHidden() {
        popupContainer.setVisibility(View.GONE);
    }

    /**
     * First popup state: asks whether the user enjoys the game, and the two buttons lead to the
     * disliked or liked state.
     */
    private void popupStateAsk() {
        popupContainer.setVisibility(View.VISIBLE);
        popupStars.setVisibility(View.INVISIBLE);
        popupText.setText(R.string.do_you_enjoy_lu);
        popupLeftBut.setText(R.string.not_really);
        popupRightBut.setText(R.string.yes);

        popupLeftBut.setOnClickListener(view -> popupStateDisliked());

        popupRightBut.setOnClickListener(view -> popupStateLiked());
    }

    /**
     * Liked state shows stars and asks for a rating. Declining resets the last-shown marker at the
     * current level; accepting opens the store and marks rating as done so the session stops
     * asking.
     */
    private void popupStateLiked() {
        popupContainer.setVisibility(View.VISIBLE);
        popupStars.setVisibility(View.VISIBLE);
        popupText.setText(R.string.rate_us_text);
        popupLeftBut.setText(R.string.no_thanks);
        popupRightBut.setText(R.string.sure);

        popupLeftBut.setOnClickListener(view -> {
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            sessionManager.resetLastRateAppShown(playerLevel);
            popupStateHidden();
        });

        popupRightBut.setOnClickListener(view -> {
            gotoRateGooglePlay();
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            sessionManager.doneRateApp();
            popupStateHidden();
        });
    }

    /**
     * Disliked state offers feedback: accepting opens the support screen with the cached user, and
     * both choices reset the last-shown marker at the current level.
     */
    private void popupStateDisliked() {
        popupContainer.setVisibility(View.VISIBLE);
        popupStars.setVisibility(View.INVISIBLE);
        popupText.setText(R.string.give_us_feedback);
        popupLeftBut.setText(R.string.no_thanks);
        popupRightBut.setText(R.string.sure);

        popupLeftBut.setOnClickListener(view -> {
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            sessionManager.resetLastRateAppShown(playerLevel);
            popupStateHidden();
        });

        popupRightBut.setOnClickListener(view -> {
            ZendeskUtils.gotoZendeskSupport(getActivity(), user);
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            sessionManager.resetLastRateAppShown(playerLevel);
            popupStateHidden();
        });
    }

    /**
     * Opens the store app for this package with flags that keep it out of the back stack and in
     * its own task, and falls back to the store web page when no app handles the market URI.
     */
    private void gotoRateGooglePlay() {
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_menu;
    }

    /**
     * True only while the session is in the tutorial and the matches part of it is not finished.
     */
    private boolean isInTutorial() {
        SessionManager sessionManager = SessionManager.getInstance(getContext());
        return !sessionManager.isMatchesTutorialFinished() && sessionManager.isInTutorial();
    }

    /**
     * At tutorial step 6 the container's background is removed; resource 0 clears it.
     */
    private void checkTutorial() {
        SessionManager sm = SessionManager.getInstance(getContext());
        if (sm.getTutorialStep() == 6) {
            contentHolder.setBackgroundResource(0);
        }
    }

    /**
     * Alternates the LIVE text between hidden and visible on 400 ms cycles; the started check
     * keeps repeated live emissions from stacking animations.
     */
    private void startFlickeringAnimationOfLiveText() {
        if (!infiniteAnimationHelper.isAnimationStarted()) {

            infiniteAnimationHelper.startAnimation(400, new InfiniteAnimationHelper.AnimationCycleListener() {
                @Override
                public void onStartFirstCycle() {
                    liveTextMatch.setVisibility(View.GONE);
                }

                @Override
                public void onStartSecondCycle() {
                    liveTextMatch.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Stops the flicker and hides both the LIVE text and the live alert.
     */
    private void stopFlickeringAnimationOfLiveText() {
        infiniteAnimationHelper.stopAnimation();
        liveTextMatch.setVisibility(View.GONE);
        alertLiveMatch.setVisibility(View.GONE);
    }

    /**
     * Adds a banner to the pager once. For example, with two banners already present, adding a
     * third cancels the current auto-scroll task, appends the view, schedules a new task every 5
     * seconds after a 5 second delay, reattaches the indicator and notifies the adapter; a single
     * banner gets no scrolling. Any exception is swallowed.
     */
    private void updatePager(View view) {
        try {
            if (!isViewFound(view)) {
                if (autoScrollTask != null) {
                    autoScrollTask.cancel();
                }
                // Detaches the banner from the pager's own children before the adapter takes it
                // over as a page.
                pager.removeView(view);
                views.add(view);
                if (views.size() > 1) {
                    // Rotate through the banners every 5 seconds
                    autoScrollTask = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the timer's thread, so the page change is posted
                            // to the UI thread; the modulo wraps past the last page, for example
                            // with 3 pages item 2 goes to 0.
                            pager.post(() -> pager.setCurrentItem((pager.getCurrentItem() + 1) % pagerAdapter.getCount()));
                        }
                    };

                    // Each schedule uses a new Timer; cancelling the previous task above leaves
                    // only the newest one scrolling.
                    Timer timer = new Timer();
                    timer.schedule(autoScrollTask, 5000, 5000);
                    indicator.setViewPager(pager);
                }
                pagerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Linear search with View.equals, which for views is reference identity, so the same banner
     * instance is never added twice.
     */
    private boolean isViewFound(View view) {
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i).equals(view)) {
                return true;
            }
        }
        return false;
    }
}
