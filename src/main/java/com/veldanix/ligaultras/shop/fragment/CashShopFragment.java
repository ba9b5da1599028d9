/*
 * Runs the cash tab of the shop: a list of cash items whose taps either start a store purchase
 * through the host ShopActivity or collect the daily reward, plus timed offer banners. The view
 * model is created once in onViewCreated, while every stream is subscribed in onResume and dropped
 * in onPause, so updates reach the views only while the tab is resumed. Three boolean offer
 * streams are combined to decide which banner shows, and a countdown timer drives the Christmas
 * time text; the timer is also stopped on pause.
 */
package com.veldanix.ligaultras.shop.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.shop.model.CashItem;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.shop.ShopActivity;
import com.veldanix.ligaultras.shop.adapter.ShopCashAdapter;
import com.veldanix.ligaultras.shop.viewmodel.CashShopViewModel;
import com.veldanix.ligaultras.utils.DateUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Cash shop tab. It lists cash items and shows at most one offer banner. View fields are filled by
 * CashShopFragment_ViewBinding.
 */
public class CashShopFragment extends BaseFragment {

    ListView shopCashListView;
    TextView cashOfferRemainingTimeTw;
    RelativeLayout shopCashOfferContainer;
    RelativeLayout christmasOfferContainer;
    RelativeLayout shopcashTripleOfferContainer;
    TextView tripleOfferCashRemainingTimeText;
    TextView christmasOfferRemainingTime;

    private CashShopViewModel viewModel;
    private CompositeSubscription subscription;
    private ShopCashAdapter shopCashAdapter;
    private CountDownTimer cdTimerChristmas;

    /**
     * Elapsed-realtime milliseconds of the last accepted paid tap; starting at 0 lets the first
     * tap through once the device has been up more than 2 s.
     */
    private long mLastClickTime = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop_cash;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViewModel();
    }

    private void initViewModel() {
        // The cast assumes the application object is a LigaUltrasApp and that the fragment is
        // attached, since getActivity() is not checked here.
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();
        viewModel = new CashShopViewModel(app.getShopDataModel(), app.getUserDataModel(), app.getMenuDataModel());
    }

    @Override
    protected void setupViews(final View root) {
        this.setupListView();
    }

    private void setupListView() {
        shopCashAdapter = new ShopCashAdapter(getContext(), R.layout.item_shop_cash);
        shopCashListView.setAdapter(shopCashAdapter);
        shopCashAdapter.setPurchaseCashListener(new ShopCashAdapter.PurchaseCashListener() {
            @Override
            public void onPurchase(CashItem item) {
                if (!item.isDailyReward()) {
                    // Same 2000 ms throttle as the gold tab; daily reward collection is not
                    // throttled.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    // Example: with the mark at 10,000 ms, a tap at 11,500 returns above (gap
                    // 1,500), while one at 12,100 passes and moves the mark to 12,100.
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // The mark has already moved by this point, so a tap while detached still
                    // starts a new throttle window even though it sends nothing.
                    if (getActivity() != null) {
                        ((ShopActivity) getActivity()).sendPurchaseRequest(item.getItemId());
                    }
                } else {
                    viewModel.sendCollectDailyRewardRequest();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
        cancelChristmasTimer();
    }

    private void unbind() {
        subscription.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        bind();
        // Called after bind(), so the subscribers are in place before the refresh is requested.
        viewModel.updateMenu();
    }

    private void bind() {
        // In RxJava 1 an unsubscribed CompositeSubscription unsubscribes anything added to it
        // later, so every resume needs a new one.
        subscription = new CompositeSubscription();

        subscription.add(viewModel.getCashItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(cashItemList -> {
                    shopCashAdapter.updateCashList(cashItemList);
                }));
        subscription.add(viewModel.getCollectDailyRewardResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(collectDailyRewardResponse -> {
                    Toast.makeText(getContext(), "Daily reward is collected", Toast.LENGTH_SHORT).show();
                }));
        subscription.add(viewModel.getCashOfferRemainingTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remainingTime -> {
                    // An empty string hides the cash offer banner; the combined banner logic below
                    // sets its visibility again whenever one of its three flags changes.
                    if (!remainingTime.isEmpty()) {
                        cashOfferRemainingTimeTw.setText(remainingTime);
                    } else {
                        shopCashOfferContainer.setVisibility(View.GONE);
                    }
                }));

        // Only one offer banner is shown at a time: Christmas, then triple pack, then cash offer.
        subscription.add(Observable.combineLatest(viewModel.hasChristmasOffer().observeOn(AndroidSchedulers.mainThread()),
                viewModel.hasTripleOfferPack().observeOn(AndroidSchedulers.mainThread()),
                viewModel.hasCashOffer().observeOn(AndroidSchedulers.mainThread()),
                (hasChristmasOffer, hasTripleOffer, hasCashOffer) -> {
                    // combineLatest emits only after all three streams have produced a value, and
                    // again on each change; each emission first hides all three banners. Example:
                    // (false, true, true) shows only the triple banner.
                    christmasOfferContainer.setVisibility(View.GONE);
                    shopcashTripleOfferContainer.setVisibility(View.GONE);
                    shopCashOfferContainer.setVisibility(View.GONE);
                    if (hasChristmasOffer) {
                        christmasOfferContainer.setVisibility(View.VISIBLE);
                    } else if (hasTripleOffer) {
                        shopcashTripleOfferContainer.setVisibility(View.VISIBLE);
                    } else if (hasCashOffer) {
                        shopCashOfferContainer.setVisibility(View.VISIBLE);
                    }
                    // The combiner does all the work; null is its result, and the empty subscriber
                    // below is there only to keep the chain subscribed.
                    return null;
                }).subscribe(o -> {

        }));

        subscription.add(viewModel.getChristmasOffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(christmasOffer -> {
                    // A remaining time of 0 leaves the adapter flag and the timer untouched.
                    if (christmasOffer.getCashRemainingTime() != 0) {
                        shopCashAdapter.updateHasChristmasOffer(true);
                        // A later emission while a timer runs does not restart it, because
                        // startChristmasTimer checks for an existing one.
                        startChristmasTimer(DateUtils.toMilliseconds(christmasOffer.getCashRemainingTime()));
                    }
                }));
        subscription.add(viewModel.getTripleOfferRemainingTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(remainingTime -> {
                    // The string "00:00:01" is handled like an empty one: both hide the time text
                    // and the triple banner.
                    if (!remainingTime.isEmpty() && !remainingTime.equals("00:00:01")) {
                        tripleOfferCashRemainingTimeText.setText(remainingTime);
                    } else {
                        tripleOfferCashRemainingTimeText.setVisibility(View.GONE);
                        shopcashTripleOfferContainer.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Starts a countdown only if none is running; it ticks once per second.
     */
    private void startChristmasTimer(Long remainingTime) {
        // The field is cleared in cancelChristmasTimer, which onPause and onFinish call, so the
        // next resume starts a timer from a fresh offer time.
        if (cdTimerChristmas == null) {
            cdTimerChristmas = new CountDownTimer(remainingTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the partial second: 65,400 ms left gives 65.
                    long second = millisUntilFinished / 1000;
                    christmasOfferRemainingTime.setText(DateUtils.getRemainingTimeStr(second));
                }

                @Override
                public void onFinish() {
                    christmasOfferContainer.setVisibility(View.GONE);
                    // Clearing the field here lets a later offer value start a new timer.
                    cancelChristmasTimer();
                }
            }.start();
        }
    }

    /**
     * Does nothing when no timer is set, so onPause can call it every time.
     */
    void cancelChristmasTimer() {
        if (cdTimerChristmas != null) {
            cdTimerChristmas.cancel();
            cdTimerChristmas = null;
        }
    }

    @Override
    public String getFragmentTag() {
        return "CashShopFragment";
    }
}
