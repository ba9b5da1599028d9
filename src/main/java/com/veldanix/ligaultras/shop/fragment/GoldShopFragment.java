/*
 * Shows the gold shop: a list of gold items plus promotional banners (Christmas, triple pack,
 * Black Friday, gold offer), all fed by a GoldShopViewModel built from the application's shop,
 * user and menu data models. The adapter is attached in setupViews. onResume subscribes to the
 * view model's streams inside one CompositeSubscription; onPause drops them and stops the
 * Christmas countdown. Taps on paid items pass a two-second debounce and go to the hosting
 * ShopActivity, while daily rewards are collected through the view model. Tapping an item's info
 * shows a tooltip anchored above it.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.shop.model.GoldItem;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.shop.ShopActivity;
import com.veldanix.ligaultras.shop.adapter.ShopGoldAdapter;
import com.veldanix.ligaultras.shop.viewmodel.GoldShopViewModel;
import com.veldanix.ligaultras.utils.DateUtils;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GoldShopFragment extends BaseFragment {

    /**
     * These view fields are set by GoldShopFragment_ViewBinding from the layout and set back to
     * null by its unbind.
     */
    ListView shopGoldListView;
    TextView goldOfferRemainingTimeTw;
    RelativeLayout specialPromotionContainer;
    TextView specialPromotionRemainigTimeTw;
    RelativeLayout shopGoldOfferContainer;
    RelativeLayout blackFridayOfferContainer;
    RelativeLayout christmasOfferContainer;
    RelativeLayout shopgoldTripleOfferContainer;
    TextView blackFridayOfferRemainingTime;
    TextView tripleOfferGoldRemainingTimeText;
    TextView christmasOfferRemainingTime;

    private GoldShopViewModel viewModel;
    /**
     * A new instance is created in each bind and unsubscribed in unbind, so each resume gets its
     * own set of subscriptions.
     */
    private CompositeSubscription subscription;
    private ShopGoldAdapter shopGoldAdapter;
    /**
     * Non-null only while a Christmas countdown exists; startChristmasTimer and
     * cancelChristmasTimer use null to mean no timer.
     */
    private CountDownTimer cdTimerChristmas;
    View anchorView = null;
    String message = null;

    /**
     * Holds the SystemClock.elapsedRealtime of the last accepted purchase tap, which keeps
     * counting in deep sleep and ignores wall-clock changes; the start value 0 lets any tap after
     * two seconds of uptime through.
     */
    private long mLastClickTime = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop_gold;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViewModel();
    }

    /**
     * Casts the host's application to LigaUltrasApp to reach its shared data models, so
     * getActivity must be non-null when this runs.
     */
    private void initViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();
        viewModel = new GoldShopViewModel(app.getShopDataModel(), app.getUserDataModel(), app.getMenuDataModel());
    }

    @Override
    protected void setupViews(final View root) {
        this.setupListView();
    }

    private void setupListView() {
        // Each row's buttons report back through the listener set below, so the adapter itself
        // never sends requests.
        shopGoldAdapter = new ShopGoldAdapter(getContext(), R.layout.item_shop_gold);
        shopGoldListView.setAdapter(shopGoldAdapter);
        shopGoldAdapter.setGoldItemListener(new ShopGoldAdapter.GoldItemListener() {
            @Override
            public void onPurchaseButtonPressed(GoldItem item) {
                // Daily reward rows skip the debounce and go straight to the view model; only paid
                // items are throttled and sent to ShopActivity.
                if (!item.isDailyReward()) {
                    // Ignores taps within 2000 ms of the last accepted one: a tap accepted at
                    // 10000 ms blocks one at 11500 ms (difference 1500) but allows one at 12100
                    // ms.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Skipped when the fragment is detached; otherwise the host is assumed to be
                    // ShopActivity, as the cast requires.
                    if (getActivity() != null) {
                        ((ShopActivity) getActivity()).sendPurchaseRequest(item.getItemId());
                    }
                } else {
                    viewModel.sendCollectDailyRewardRequest();
                }
            }

            @Override
            public void onClickPressed(boolean hasDoubleInfluence, boolean hasBoot, View currentView) {
                createShopGoldTooltip(currentView, hasDoubleInfluence, hasBoot);
            }
        });
    }

    /**
     * Builds a fresh tooltip on each tap: the two content sections follow the item's flags, and
     * the tooltip is anchored above the tapped view.
     */
    private void createShopGoldTooltip(View currentView, boolean hasDoubleInfluence, boolean hasBoot) {
        View tooltipView = LayoutInflater.from(getContext()).inflate(R.layout.tooltip_gold_shop, null, false);
        RelativeLayout doubleInfluenceContainer = (RelativeLayout) tooltipView.findViewById(R.id.tooltip_double_influence_rv);
        RelativeLayout bootContainer = (RelativeLayout) tooltipView.findViewById(R.id.tooltip_boot_rv);

        if (!hasDoubleInfluence) {
            doubleInfluenceContainer.setVisibility(View.GONE);
        } else {
            doubleInfluenceContainer.setVisibility(View.VISIBLE);
        }

        if (!hasBoot) {
            bootContainer.setVisibility(View.GONE);
        } else {
            bootContainer.setVisibility(View.VISIBLE);
        }

        // getDimension returns these sizes already converted to pixels, as floats.
        final float tooltipArrowWidth = getContext().getResources().getDimension(R.dimen.tooltip_arrow_width);
        final float tooltipArrowHeight = getContext().getResources().getDimension(R.dimen.tooltip_arrow_height);

        // Touches inside the tooltip keep it open, a touch outside dismisses it, and the overlay
        // stays transparent without filling the parent.
        SimpleTooltip tooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(currentView)
                .gravity(Gravity.TOP)
                .arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
                .arrowWidth(tooltipArrowWidth)
                .arrowHeight(tooltipArrowHeight)
                .contentView(tooltipView, 0)
                .maxWidth(R.dimen.tooltip_gold_shop_width)
                .margin(R.dimen.playbutton_marginbottom)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .overlayMatchParent(false)
                .build();

        tooltip.show();
    }

    @Override
    public void onPause() {
        // Stops all streams and the countdown so no callback updates views while paused; onResume
        // builds new subscriptions, and the timer starts again when the Christmas offer emits.
        super.onPause();
        unbind();
        cancelChristmasTimer();
    }

    @SuppressWarnings("ConstantConditions")
    private void unbind() {
        // Unsubscribing the composite ends every subscription added in bind in one call.
        subscription.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing comes before updateMenu so anything that refresh emits reaches the new
        // subscribers.
        bind();
        viewModel.updateMenu();
    }

    private void bind() {
        // A new composite is needed because an unsubscribed CompositeSubscription immediately
        // unsubscribes anything added to it later.
        subscription = new CompositeSubscription();

        // Each stream does its work on the io scheduler and delivers on the main thread, where the
        // adapter and views may be touched.
        subscription.add(viewModel.getGoldItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(goldItemList -> {
                    shopGoldAdapter.updateGoldList(goldItemList);
                }));
        subscription.add(viewModel.getCollectDailyRewardResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(collectDailyRewardResponse -> {
                    Toast.makeText(getContext(), "Daily reward is collected", Toast.LENGTH_SHORT).show();
                }));
        subscription.add(viewModel.hasNoGoldenBoot()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(hasNoGoldenBoot -> {
                    shopGoldAdapter.updateHasNoGoldenBoot(hasNoGoldenBoot);
                }));
        subscription.add(viewModel.hasDoubleInfluenceOffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(hasDoubleInfluenceOffer -> {
                    shopGoldAdapter.updateHasDoubleInfluence(hasDoubleInfluenceOffer);
                }));
        subscription.add(viewModel.getBlackFridayTimeSecRemainingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(remainingTime -> {
                    // An empty string or exactly "00:00:01" is treated as expired and hides the
                    // banner; "00:00:02" would still be shown as text.
                    if (!remainingTime.isEmpty() && !remainingTime.equals("00:00:01")) {
                        blackFridayOfferRemainingTime.setText(remainingTime);
                    } else {
                        blackFridayOfferContainer.setVisibility(View.GONE);
                    }
                }));
        subscription.add(viewModel.getGoldOfferRemainingTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remainingTime -> {
                    // Unlike the Black Friday and triple timers, only an empty string hides the
                    // gold offer banner.
                    if (!remainingTime.isEmpty()) {
                        goldOfferRemainingTimeTw.setText(remainingTime);
                    } else {
                        shopGoldOfferContainer.setVisibility(View.GONE);
                    }
                }));

        // Only one offer banner is shown at a time, in order of priority
        subscription.add(Observable.combineLatest(viewModel.hasChristmasOffer().observeOn(AndroidSchedulers.mainThread()),
                viewModel.hasTripleOfferPack().observeOn(AndroidSchedulers.mainThread()),
                viewModel.hasGoldOffer().observeOn(AndroidSchedulers.mainThread()),
                viewModel.hasBlackFridayOffer().observeOn(AndroidSchedulers.mainThread()),
                (hasChristmasOffer, hasTripleOffer, hasGoldOffer, hasBlackFridayOffer) -> {
                    // Each emission of any of the four flags first hides all four banners and then
                    // shows the first true one in the order Christmas, triple pack, Black Friday,
                    // gold offer; with Christmas, triple and Black Friday all false and gold true,
                    // only the gold offer banner shows.
                    christmasOfferContainer.setVisibility(View.GONE);
                    shopgoldTripleOfferContainer.setVisibility(View.GONE);
                    blackFridayOfferContainer.setVisibility(View.GONE);
                    shopGoldOfferContainer.setVisibility(View.GONE);
                    if (hasChristmasOffer) {
                        christmasOfferContainer.setVisibility(View.VISIBLE);
                    } else if (hasTripleOffer) {
                        shopgoldTripleOfferContainer.setVisibility(View.VISIBLE);
                    } else {
                        // The adapter learns the Black Friday flag only on emissions where neither
                        // Christmas nor the triple pack takes the banner.
                        shopGoldAdapter.updateHasBlackFridayOffer(hasBlackFridayOffer);
                        if (hasBlackFridayOffer) {
                            blackFridayOfferContainer.setVisibility(View.VISIBLE);
                        } else if (hasGoldOffer) {
                            shopGoldOfferContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    // combineLatest requires a combined value; the null result is ignored by the
                    // empty subscriber, since all the work happens in the combiner.
                    return null;
                }).subscribe(o -> {

        }));

        subscription.add(viewModel.getChristmasOffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(christmasOffer -> {
                    // A remaining time of 0 leaves the adapter and timer untouched; any other
                    // value marks Christmas pricing in the adapter and starts a countdown from
                    // that time after DateUtils.toMilliseconds converts it.
                    if (christmasOffer.getGoldRemainingTime() != 0) {
                        shopGoldAdapter.updateHasChristmasOffer(true);
                        startChristmasTimer(DateUtils.toMilliseconds(christmasOffer.getGoldRemainingTime()));
                    }
                }));
        subscription.add(viewModel.hasTripleOfferPack()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(hasTripleOffer -> {
                    // This subscription also sets the triple banner's visibility directly from the
                    // same flag, independent of the combined banner choice above.
                    if (hasTripleOffer) {
                        shopgoldTripleOfferContainer.setVisibility(View.VISIBLE);
                    } else {
                        shopgoldTripleOfferContainer.setVisibility(View.GONE);
                    }
                }));
        subscription.add(viewModel.getTripleOfferRemainingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(remainingTime -> {
                    // Same expiry rule as Black Friday, but it hides both the time text and the
                    // triple offer container.
                    if (!remainingTime.isEmpty() && !remainingTime.equals("00:00:01")) {
                        tripleOfferGoldRemainingTimeText.setText(remainingTime);
                    } else {
                        tripleOfferGoldRemainingTimeText.setVisibility(View.GONE);
                        shopgoldTripleOfferContainer.setVisibility(View.GONE);
                    }
                }));

    }

    /**
     * Creates a timer only when none exists, so repeated Christmas offer emissions neither restart
     * nor stack countdowns; ticks arrive every 1000 ms.
     */
    private void startChristmasTimer(Long remainingTime) {
        if (cdTimerChristmas == null) {
            cdTimerChristmas = new CountDownTimer(remainingTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds, rounded down: 90500 ms left gives 90, which
                    // DateUtils.getRemainingTimeStr formats for display.
                    long second = millisUntilFinished / 1000;
                    christmasOfferRemainingTime.setText(DateUtils.getRemainingTimeStr(second));
                }

                @Override
                public void onFinish() {
                    // Hides the banner and clears the field so a later offer emission can start a
                    // new timer.
                    christmasOfferContainer.setVisibility(View.GONE);
                    cancelChristmasTimer();
                }
            }.start();
        }
    }

    /**
     * Does nothing when no timer exists; otherwise stops it and clears the field so
     * startChristmasTimer can create another.
     */
    void cancelChristmasTimer() {
        if (cdTimerChristmas != null) {
            cdTimerChristmas.cancel();
            cdTimerChristmas = null;
        }
    }

    @Override
    public String getFragmentTag() {
        return "GoldShopFragment";
    }
}
