/*
 * Backs the gold shop tab: gold items, golden boot availability, gold offer and daily reward
 * state, and countdown strings for the gold offer, the triple offer pack and the Black Friday
 * banner. Each countdown has its own AtomicLong counter. The counter starts at -1, is set to the
 * remaining seconds when the first qualifying emission arrives, and is decremented once per second
 * on an io thread. Nothing in this class resets a counter to -1, so each countdown starts at most
 * once per instance. sendCollectDailyRewardRequest asks for the GOLD reward, and
 * getCollectDailyRewardResponse applies each response to the user's gold, cash and reward status.
 */
package com.veldanix.ligaultras.shop.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.ActiveOffers;
import com.veldanix.ligaultras.api.homescreen.model.ChristmasOffer;
import com.veldanix.ligaultras.api.homescreen.model.MenuBanners;
import com.veldanix.ligaultras.api.homescreen.model.TripleOfferPacks;
import com.veldanix.ligaultras.api.shop.model.BootUpgrade;
import com.veldanix.ligaultras.api.shop.model.GoldItem;
import com.veldanix.ligaultras.api.shop.request.CollectDailyRewardRequest;
import com.veldanix.ligaultras.api.shop.response.CollectDailyRewardResponse;
import com.veldanix.ligaultras.api.shop.response.ShopUpgradesResponse;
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

public class GoldShopViewModel {

    private final IShopDataModel shopDataModel;
    private final IUserDataModel userDataModel;
    private final IMenuDataModel menuDataModel;
    /**
     * Seconds left on the gold offer countdown; -1 means it has not started.
     */
    private AtomicLong remainingTimeSec;
    private AtomicLong remainingDoubleInfluenceTimeSec;
    /**
     * Seconds left on the Black Friday countdown, using the same -1 scheme.
     */
    private AtomicLong remainingBlackFridayOffer;
    /**
     * Seconds left on the triple offer countdown, using the same -1 scheme.
     */
    private AtomicLong remainingTripleOfferTimeSec;

    public GoldShopViewModel(final IShopDataModel shopDataModel,
                             final IUserDataModel userDataModel,
                             final IMenuDataModel menuDataModel) {
        this.shopDataModel = shopDataModel;
        this.userDataModel = userDataModel;
        this.menuDataModel = menuDataModel;
        this.remainingTimeSec = new AtomicLong(-1);
        this.remainingDoubleInfluenceTimeSec = new AtomicLong(-1);
        this.remainingBlackFridayOffer = new AtomicLong(-1);
        this.remainingTripleOfferTimeSec = new AtomicLong(-1);
    }

    public Observable<List<GoldItem>> getGoldItems() {
        return shopDataModel.getGoldItems();
    }

    public Observable<Boolean> hasNoGoldenBoot() {
        return shopDataModel.getShopUpgradesResponse()
                .map(new Func1<ShopUpgradesResponse, Boolean>() {
                    @Override
                    public Boolean call(ShopUpgradesResponse upgradesResponse) {
                        // True unless the boot status is HAS_BOTH_BOOTS. getBootUpgrade() must be
                        // non-null, otherwise map throws and the stream ends with onError.
                        return upgradesResponse.getBootUpgrade().getBootStatus() != BootUpgrade.BootStatus.HAS_BOTH_BOOTS;
                    }
                });
    }

    public Observable<Boolean> hasGoldOffer() {
        return userDataModel.getUserActiveOffers()
                .map(new Func1<ActiveOffers, Boolean>() {
                    @Override
                    public Boolean call(ActiveOffers activeOffers) {
                        // A null offer set maps to false, so each emission yields a value.
                        if (activeOffers == null) {
                            return false;
                        } else {
                            return activeOffers.hasGoldOffer();
                        }
                    }
                });
    }

    public Observable<Boolean> hasTripleOfferPack() {
        return menuDataModel.getTripleOfferPack()
                .onBackpressureDrop()
                .map(new Func1<TripleOfferPacks, Boolean>() {
                    @Override
                    public Boolean call(TripleOfferPacks packs) {
                        // Any non-null pack counts. Menu emissions are dropped while downstream
                        // has not requested more.
                        return packs != null;
                    }
                });
    }

    public void sendCollectDailyRewardRequest() {
        // Always requests the GOLD reward type; the cash tab sends CASH.
        shopDataModel.sendCollectDailyRewardRequest(CollectDailyRewardRequest.RewardType.GOLD);
    }

    public Observable<CollectDailyRewardResponse> getCollectDailyRewardResponse() {
        return shopDataModel.getCollectDailyRewardsResponse()
                .doOnNext(new Action1<CollectDailyRewardResponse>() {
                    @Override
                    public void call(CollectDailyRewardResponse collectDailyRewardResponse) {
                        // The gold reward is marked collected before hasReward is queried, so that
                        // check runs after the flag is set. The daily reward status is cleared
                        // only when hasReward reports false. This is the same order the cash tab
                        // uses, with the gold flag.
                        shopDataModel.setGoldRewardCollected(true);
                        userDataModel.updateUserGold(collectDailyRewardResponse.getNewGoldAmount());
                        if (!shopDataModel.hasReward()) {
                            userDataModel.updateUserDailyRewardStatus(false);
                        }
                        userDataModel.updateUserCash(collectDailyRewardResponse.getNewCashAmount());
                    }
                });
    }

    public Observable<String> getGoldOfferRemainingTime() {
        return userDataModel.getUserActiveOffers()
                .filter(new Func1<ActiveOffers, Boolean>() {
                    @Override
                    public Boolean call(ActiveOffers activeOffers) {
                        if (activeOffers == null) {
                            return false;
                        } else {
                            return activeOffers.hasGoldOffer();
                        }
                    }
                })
                .flatMap(new Func1<ActiveOffers, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(ActiveOffers activeOffers) {
                        // The end time is compared as epoch seconds against the clock in whole
                        // seconds, where the milliseconds are divided by 1000 and truncated. A
                        // null end time produces no countdown.
                        final Long goldOfferEndTimeSec = activeOffers.getGoldOfferEndTime();
                        if (goldOfferEndTimeSec == null) {
                            return Observable.empty();
                        }
                        final Long nowSec = System.currentTimeMillis() / 1000;
                        // Starts a countdown only while the counter is -1 and the end lies in the
                        // future. For example, end 5000 and now 1400 set 3600, and the strings
                        // then count from 3600 down to 1, one per second.
                        if (GoldShopViewModel.this.remainingTimeSec.get() == -1 && goldOfferEndTimeSec > nowSec) {
                            GoldShopViewModel.this.remainingTimeSec.set(goldOfferEndTimeSec - nowSec);
                            // interval's first tick comes after one second. take caps the ticks at
                            // the counter's initial value, narrowed by intValue. The countdown
                            // runs and emits on io threads.
                            return Observable
                                    .interval(1, TimeUnit.SECONDS)
                                    .onBackpressureDrop()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .take(remainingTimeSec.intValue())
                                    .map(new Func1<Long, Long>() {
                                        @Override
                                        public Long call(Long aLong) {
                                            // Returns the value before it decrements, so after the
                                            // last tick the counter sits at 0, not -1, and the
                                            // countdown cannot start again.
                                            return remainingTimeSec.getAndDecrement();
                                        }
                                    });
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .map(DateUtils::getRemainingTimeStr);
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

                        // Uses the same countdown scheme as the gold offer, keyed on the pack's
                        // countdown end time and remainingTripleOfferTimeSec.
                        final Long tripleOfferCountdown = packs.getTripleOfferCountdown();
                        if (tripleOfferCountdown == null) {
                            return Observable.empty();
                        }
                        final Long nowSec = System.currentTimeMillis() / 1000;
                        // If the pack emits again while this counter is already set, the result is
                        // an empty stream, so flatMap keeps only the first countdown.
                        if (GoldShopViewModel.this.remainingTripleOfferTimeSec.get() == -1 && tripleOfferCountdown > nowSec) {
                            GoldShopViewModel.this.remainingTripleOfferTimeSec.set(tripleOfferCountdown - nowSec);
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
                .map(DateUtils::getRemainingTimeStr);
    }

    public Observable<Boolean> hasDoubleInfluenceOffer() {
        // Passes the shop model's double influence flag through unchanged.
        return shopDataModel.hasDoubleInfluence();
    }

    public Observable<String> getBlackFridayTimeSecRemainingTime() {
        return menuDataModel.getMenuBannerOffers()
                .filter(new Func1<MenuBanners, Boolean>() {
                    @Override
                    public Boolean call(MenuBanners menuBanners) {
                        // Only non-null banners that report a Black Friday offer reach the
                        // countdown.
                        if (menuBanners == null) {
                            return false;
                        } else {
                            return menuBanners.hasBlackFridayOffer();
                        }
                    }
                })
                .flatMap(new Func1<MenuBanners, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(MenuBanners menuBanners) {
                        // A missing countdown end gives an empty stream for that emission.
                        final Long blackFridayOfferCountdown = menuBanners.getBlackFridayOfferCountdown();
                        if (blackFridayOfferCountdown == null) {
                            return Observable.empty();
                        }
                        final Long nowSec = System.currentTimeMillis() / 1000;
                        // As with the other countdowns, the counter must still be -1. For example,
                        // a countdown end of 2000 with now at 1990 sets 10, which gives ten
                        // strings from 10 down to 1.
                        if (GoldShopViewModel.this.remainingBlackFridayOffer.get() == -1 &&
                                blackFridayOfferCountdown > nowSec) {
                            GoldShopViewModel.this.remainingBlackFridayOffer.set(blackFridayOfferCountdown - nowSec);
                            return Observable
                                    .interval(1, TimeUnit.SECONDS)
                                    .onBackpressureDrop()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .take(remainingBlackFridayOffer.intValue())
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
                                            // Emits the value before the decrement and leaves the
                                            // counter at 0 once take completes.
                                            return remainingBlackFridayOffer.getAndDecrement();
                                        }
                                    });
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .map(DateUtils::getRemainingTimeStr);
    }

    public Observable<ChristmasOffer> getChristmasOffer() { return menuDataModel.getChristmasOffer()
            .onBackpressureDrop()
            .filter(new Func1<ChristmasOffer, Boolean>() {
                @Override
                public Boolean call(ChristmasOffer christmasOffer) {
                    // Only offers whose hasChristmasOffer is true pass. Each element is
                    // dereferenced, so it must be non-null.
                    return christmasOffer.hasChristmasOffer();
                }
            });
    }

    public void updateMenu() {menuDataModel.updateMenu();}

    public Observable<Boolean> hasBlackFridayOffer() {
        return menuDataModel.getMenuBannerOffers()
                .onBackpressureDrop()
                .map(new Func1<MenuBanners, Boolean>() {
                    @Override
                    public Boolean call(MenuBanners menuBanners) {
                        // A null banner set maps to false. Unlike the countdown, this emits a
                        // value for every banner emission.
                        return menuBanners != null && menuBanners.hasBlackFridayOffer();
                    }
                });
    }

    public Observable<Boolean> hasChristmasOffer() {
        return menuDataModel.getMenuBannerOffers()
                .onBackpressureDrop()
                .map(new Func1<MenuBanners, Boolean>() {
                    @Override
                    public Boolean call(MenuBanners menuBanners) {
                        // Uses the gold-specific Christmas banner flag, where the cash tab checks
                        // hasCashChristmasOffer.
                        return menuBanners != null && menuBanners.hasGoldChristmasOffer();
                    }
                });
    }
}
