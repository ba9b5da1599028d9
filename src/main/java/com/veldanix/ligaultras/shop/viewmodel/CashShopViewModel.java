/*
 * Backs the cash shop tab: it lists cash items, tracks the daily cash reward, and turns cash offer
 * and triple offer end times into countdown strings that tick once per second. Two AtomicLong
 * counters hold the remaining seconds. Each counter starts at -1, is set when its countdown begins
 * and is decremented on every tick. Nothing in this class sets a counter back to -1, so each
 * countdown starts at most once per instance. getCollectDailyRewardResponse applies each reward
 * response to the user's cash, gold and reward status.
 */
package com.veldanix.ligaultras.shop.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.ActiveOffers;
import com.veldanix.ligaultras.api.homescreen.model.ChristmasOffer;
import com.veldanix.ligaultras.api.homescreen.model.MenuBanners;
import com.veldanix.ligaultras.api.homescreen.model.TripleOfferPacks;
import com.veldanix.ligaultras.api.shop.model.CashItem;
import com.veldanix.ligaultras.api.shop.request.CollectDailyRewardRequest;
import com.veldanix.ligaultras.api.shop.response.CollectDailyRewardResponse;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CashShopViewModel {

    private final IShopDataModel shopDataModel;
    private final IUserDataModel userDataModel;
    private final IMenuDataModel menuDataModel;
    /**
     * Seconds left on the cash offer countdown. -1 means no countdown has started, and a finished
     * countdown leaves the counter at 0.
     */
    private AtomicLong remainingTimeSec;
    /**
     * Uses the same -1 scheme as remainingTimeSec, for the triple offer countdown.
     */
    private AtomicLong remainingTripleOfferTimeSec;

    public CashShopViewModel(final IShopDataModel shopDataModel,
                             final IUserDataModel userDataModel,
                             final IMenuDataModel menuDataModel) {
        this.shopDataModel = shopDataModel;
        this.userDataModel = userDataModel;
        this.menuDataModel = menuDataModel;
        this.remainingTimeSec = new AtomicLong(-1);
        this.remainingTripleOfferTimeSec = new AtomicLong(-1);
    }

    public Observable<List<CashItem>> getCashItems() {
        return shopDataModel.getCashItems()
                .doOnNext(new Action1<List<CashItem>>() {
                    @Override
                    public void call(List<CashItem> cashItems) {
                        // Only the first item is checked for a daily reward. An empty list makes
                        // get(0) throw and ends the stream with onError. This path only sets the
                        // status to true; getCollectDailyRewardResponse is where it is cleared.
                        CashItem cashReward = cashItems.get(0);
                        if (cashReward != null && cashReward.isDailyReward()) {
                            userDataModel.updateUserDailyRewardStatus(true);
                        }
                    }
                });
    }

    public Observable<Boolean> hasCashOffer() {
        return userDataModel.getUserActiveOffers()
                .map(new Func1<ActiveOffers, Boolean>() {
                    @Override
                    public Boolean call(ActiveOffers activeOffers) {
                        // A null offer set maps to false, so each emission yields a value.
                        if (activeOffers == null) {
                            return false;
                        } else {
                            return activeOffers.hasCashOffer();
                        }
                    }
                });
    }

    public Observable<String> getCashOfferRemainingTime() {
        return userDataModel.getUserActiveOffers()
                .filter(new Func1<ActiveOffers, Boolean>() {
                    @Override
                    public Boolean call(ActiveOffers activeOffers) {
                        return activeOffers != null && activeOffers.hasCashOffer();
                    }
                })
                .flatMap(new Func1<ActiveOffers, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(ActiveOffers activeOffers) {
                        // The end time is treated as epoch seconds and compared with the clock in
                        // whole seconds. A missing end time gives an empty inner stream, so
                        // nothing is emitted for that offer set.
                        final Long cashOfferEndTimeSec = activeOffers.getCashOfferEndTime();
                        if (cashOfferEndTimeSec == null) {
                            return Observable.empty();
                        }
                        final Long nowSec = System.currentTimeMillis() / 1000;
                        // A countdown starts only while the counter is still -1 and the end lies
                        // in the future. Later offer emissions, or an end time in the past,
                        // produce nothing. For example, end 1000 and now 940 set the counter to
                        // 60.
                        if (CashShopViewModel.this.remainingTimeSec.get() == -1 && cashOfferEndTimeSec > nowSec) {
                            CashShopViewModel.this.remainingTimeSec.set(cashOfferEndTimeSec - nowSec);
                            // interval emits its first tick after one second. take caps the ticks
                            // at the counter's starting value, narrowed by intValue, so a start of
                            // 60 yields 60, 59, … down to 1 and leaves the counter at 0. All
                            // values are emitted on io threads, not on the main thread.
                            return Observable
                                    .interval(1, TimeUnit.SECONDS)
                                    .onBackpressureDrop()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .take(remainingTimeSec.intValue())
                                    .map(new Func1<Long, Long>() {
                                        @Override
                                        public Long call(Long aLong) {
                                            // getAndDecrement returns the value before it
                                            // decrements, so the first string shows the full
                                            // remaining time.
                                            return remainingTimeSec.getAndDecrement();
                                        }
                                    });
                        } else {
                            return Observable.empty();
                        }
                    }
                })
               .map(new Func1<Long, String>() {
                   @Override
                   public String call(Long t) {
                       return DateUtils.getRemainingTimeStr(t);
                   }
               });
    }

    public Observable<Boolean> hasTripleOfferPack() {
        return menuDataModel.getTripleOfferPack()
                .onBackpressureDrop()
                .map(new Func1<TripleOfferPacks, Boolean>() {
                    @Override
                    public Boolean call(TripleOfferPacks packs) {
                        // Any non-null pack counts. Emissions from the menu model are dropped
                        // while downstream has not requested more.
                        return packs != null;
                    }
                });
    }

    public Observable<String> getTripleOfferRemainingTime() {
        return menuDataModel.getTripleOfferPack()
                .filter(new Func1<TripleOfferPacks, Boolean>() {
                    @Override
                    public Boolean call(TripleOfferPacks packs) {
                        if (packs  == null) {
                            return false;
                        }
                        return true;
                    }
                })
                .flatMap(new Func1<TripleOfferPacks, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(TripleOfferPacks packs) {

                        // Uses the same countdown scheme as getCashOfferRemainingTime, driven by
                        // the pack's countdown end time and remainingTripleOfferTimeSec.
                        final Long tripleOfferCountdown = packs.getTripleOfferCountdown();
                        if (tripleOfferCountdown == null) {
                            return Observable.empty();
                        }
                        final Long nowSec = System.currentTimeMillis() / 1000;
                        // If the pack emits again while this counter is already set, the result is
                        // an empty stream, so flatMap keeps only the first countdown.
                        if (CashShopViewModel.this.remainingTripleOfferTimeSec.get() == -1 && tripleOfferCountdown > nowSec) {
                            CashShopViewModel.this.remainingTripleOfferTimeSec.set(tripleOfferCountdown - nowSec);
                            return Observable
                                    .interval(1, TimeUnit.SECONDS)
                                    .onBackpressureDrop()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .take(remainingTripleOfferTimeSec.intValue())
                                    .doOnUnsubscribe(new Action0() {
                                        @Override
                                        public void call() {

                                        }
                                    })
                                    .doOnCompleted(new Action0() {
                                        @Override
                                        public void call() {

                                        }
                                    })
                                    .map(new Func1<Long, Long>() {
                                        @Override
                                        public Long call(Long aLong) {
                                            return remainingTripleOfferTimeSec.getAndDecrement();
                                        }
                                    });
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(Long t) {
                        return DateUtils.getRemainingTimeStr(t);
                    }
                });
    }

    public void sendCollectDailyRewardRequest() {
        // Always requests the CASH reward type; the gold tab sends GOLD.
        shopDataModel.sendCollectDailyRewardRequest(CollectDailyRewardRequest.RewardType.CASH);
    }

    public Observable<CollectDailyRewardResponse> getCollectDailyRewardResponse() {
        return shopDataModel.getCollectDailyRewardsResponse()
                .doOnNext(new Action1<CollectDailyRewardResponse>() {
                    @Override
                    public void call(CollectDailyRewardResponse collectDailyRewardResponse) {
                        // The cash reward is marked collected before hasReward is queried, so that
                        // check runs after the flag is set. The daily reward status is cleared
                        // only when hasReward reports false. Gold and cash are both taken from the
                        // response.
                        shopDataModel.setCashRewardCollected(true);
                        userDataModel.updateUserGold(collectDailyRewardResponse.getNewGoldAmount());
                        if (!shopDataModel.hasReward()) {
                            userDataModel.updateUserDailyRewardStatus(false);
                        }
                        userDataModel.updateUserCash(collectDailyRewardResponse.getNewCashAmount());
                    }
                });
    }

    /**
     * Passes on only offers whose hasChristmasOffer is true. Each element is dereferenced, so it
     * must be non-null.
     */
    public Observable<ChristmasOffer> getChristmasOffer() { return menuDataModel.getChristmasOffer()
            .onBackpressureDrop()
            .filter(new Func1<ChristmasOffer, Boolean>() {
                @Override
                public Boolean call(ChristmasOffer christmasOffer) {
                    return christmasOffer.hasChristmasOffer();
                }
            });
    }

    public void updateMenu() {menuDataModel.updateMenu();}

    public Observable<Boolean> hasChristmasOffer() {
        return menuDataModel.getMenuBannerOffers()
                .onBackpressureDrop()
                .map(new Func1<MenuBanners, Boolean>() {
                    @Override
                    public Boolean call(MenuBanners menuBanners) {
                        // Checks the cash-specific Christmas banner flag. A null banner set maps
                        // to false.
                        return menuBanners != null && menuBanners.hasCashChristmasOffer();
                    }
                });
    }
}
