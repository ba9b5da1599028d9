/*
 * Builds the upgrades shop list and applies three kinds of purchase: energy refill, max-energy
 * increase and influence. Each send method only forwards a request to the shop data model. The
 * matching response observable applies the result to cash, gold, energy or boot status and emits
 * true on the shared bought subject. These effects happen inside doOnNext, so they run once for
 * every subscriber of that observable and not at all without one. The item list is rebuilt from
 * the latest shop response combined with the latest user energy, so energy changes alone can
 * enable or disable the refill item.
 */
package com.veldanix.ligaultras.shop.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.UserEnergy;
import com.veldanix.ligaultras.api.shop.model.BootItem;
import com.veldanix.ligaultras.api.shop.model.BootUpgrade;
import com.veldanix.ligaultras.api.shop.model.EnergyRefill;
import com.veldanix.ligaultras.api.shop.model.EnergyUpgrade;
import com.veldanix.ligaultras.api.shop.response.BuyEnergyRefillResponse;
import com.veldanix.ligaultras.api.shop.response.BuyInfluenceResponse;
import com.veldanix.ligaultras.api.shop.response.BuyMaxEnergyResponse;
import com.veldanix.ligaultras.api.shop.response.ShopUpgradesResponse;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.datamodel.UserDataModel;
import com.veldanix.ligaultras.shop.adapter.ShopUpgradesItem;
import com.veldanix.ligaultras.utils.Helper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class UpgradesShopViewModel {

    /**
     * Shared by all three response streams; it emits true once per processed refill, max-energy or
     * influence response.
     */
    private final PublishSubject<Boolean> itemBoughtSubject = PublishSubject.create();
    private final IShopDataModel shopDataModel;
    private final IUserDataModel userDataModel;
    private final IMatchDataModel matchDataModel;

    public UpgradesShopViewModel(IShopDataModel shopDataModel,
                                 IUserDataModel userDataModel,
                                 IMatchDataModel matchDataModel) {
        this.shopDataModel = shopDataModel;
        this.userDataModel = userDataModel;
        this.matchDataModel = matchDataModel;
    }

    public void sendBuyEnergyRefillRequest() {
        shopDataModel.sendBuyEnergyRefillRequest();
    }

    public Observable<Boolean> getItemBoughtSubject() {
        return itemBoughtSubject;
    }

    /**
     * With two subscribers each response would update cash, gold and energy twice and emit two
     * bought signals; with none, the response is never applied.
     */
    public Observable<BuyEnergyRefillResponse> getBuyEnergyRefillResponse() {
        return shopDataModel.getBuyEnergyRefillResponse()
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<BuyEnergyRefillResponse>() {
                    @Override
                    public void call(BuyEnergyRefillResponse buyEnergyRefillResponse) {
                        itemBoughtSubject.onNext(true);
                        userDataModel.updateUserCash(buyEnergyRefillResponse.getRemainingCashAmount());
                        userDataModel.updateUserGold(buyEnergyRefillResponse.getRemainingGoldAmount());
                        // The second argument is fixed at 600 whatever the response contains.
                        userDataModel.updateUserEnergyByAmount(buyEnergyRefillResponse.getAddedEnergyAmount(),
                                600);
                        // Runs after cash, gold and energy have been changed, so the ENERGY stat
                        // refresh sees the new values.
                        userDataModel.updateUserStat(UserDataModel.UserStatUpdateType.ENERGY);
                    }
                });
    }

    public Observable<BuyMaxEnergyResponse> getBuyMaxEnergyResponse() {
        return shopDataModel.getBuyMaxEnergyResponse()
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<BuyMaxEnergyResponse>() {
                    @Override
                    public void call(BuyMaxEnergyResponse buyMaxEnergyResponse) {
                        itemBoughtSubject.onNext(true);
                        // The same current and max energy figures go both to Helper's static
                        // fields and to updateUserMaxEnergy; changing one without the other leaves
                        // the two out of step.
                        Helper.setCurrent_energy(buyMaxEnergyResponse.getCurrentEnergyValue());
                        Helper.setCurrent_max_energy(buyMaxEnergyResponse.getMaxAmountOnEnergyBar());
                        userDataModel.updateUserCash(buyMaxEnergyResponse.getRemainingCashAmount());
                        userDataModel.updateUserGold(buyMaxEnergyResponse.getRemainingGoldAmount());
                        userDataModel.updateUserMaxEnergy(buyMaxEnergyResponse.getCurrentEnergyValue(),
                                buyMaxEnergyResponse.getMaxAmountOnEnergyBar());
                    }
                });
    }

    public void sendBuyMaxEnergyRequest() {
        shopDataModel.sendBuyMaxEnergyRequest();
    }

    public void sendBuyInfluenceRequest() {
        shopDataModel.sendBuyInfluenceRequest();
    }

    public Observable<BuyInfluenceResponse> getBuyInfluenceResponse() {
        return shopDataModel.getBuyInfluenceResponse()
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<BuyInfluenceResponse>() {
                    @Override
                    public void call(BuyInfluenceResponse buyInfluenceResponse) {
                        itemBoughtSubject.onNext(true);
                        userDataModel.updateUserCash(buyInfluenceResponse.getRemainingCashAmount());
                        userDataModel.updateUserGold(buyInfluenceResponse.getRemainingGoldAmount());
                        // Boot status is advanced locally by one step rather than read from the
                        // response.
                        matchDataModel.incrementBootStatus();
                    }
                });
    }

    public Observable<List<ShopUpgradesItem>> getShopUpgradesItemList() {
        // combineLatest emits only after both sources have emitted at least once, then rebuilds
        // the whole list on every later emission from either; a new energy value with an unchanged
        // shop response still yields a fresh list.
        return Observable.combineLatest(shopDataModel.getShopUpgradesResponse(),
                userDataModel.getUserEnergyUpdates(),
                new Func2<ShopUpgradesResponse, UserEnergy, List<ShopUpgradesItem>>() {
                    @Override
                    public List<ShopUpgradesItem> call(ShopUpgradesResponse shopUpgradesResponse,
                                                       UserEnergy userEnergy) {
                        // Full means current at or above max: 600 of 600 and 610 of 600 count as
                        // full, 599 of 600 does not.
                        boolean isEnergyFull = false;
                        if (userEnergy.getCurrentEnergy() >= userEnergy.getMaxEnergy()) {
                            isEnergyFull = true;
                        }
                        return getShopUpgradesList(shopUpgradesResponse, isEnergyFull);
                    }
                });
    }

    /**
     * Items are added in a fixed order: energy upgrade, then energy refill, then boots. Each
     * section is skipped when its part of the response is null, so a response with all parts null
     * gives an empty list.
     */
    private List<ShopUpgradesItem> getShopUpgradesList(ShopUpgradesResponse shopUpgradesResponse,
                                                       boolean isEnergyFull) {
        List<ShopUpgradesItem> shopUpgradesList = new ArrayList<>();
        if (shopUpgradesResponse.getEnergyUpgrade() != null) {
            EnergyUpgrade energyUpgrade = shopUpgradesResponse.getEnergyUpgrade();
            // The only boolean argument here that can be true comes from canUpgradeBePerformed.
            shopUpgradesList.add(new ShopUpgradesItem(ShopUpgradesItem.UpgradeType.ENERGY_UPGRADE,
                    energyUpgrade.getCurrency(),
                    0,
                    energyUpgrade.getUpgradeCost(),
                    false,
                    energyUpgrade.canUpgradeBePerformed(),
                    false));
        }
        if (shopUpgradesResponse.getEnergyRefill() != null) {
            EnergyRefill energyRefill = shopUpgradesResponse.getEnergyRefill();
            // The refill amount goes where the energy upgrade passes its cost, and the last flag
            // is true only while energy is not full.
            shopUpgradesList.add(new ShopUpgradesItem(ShopUpgradesItem.UpgradeType.ENERGY_REFILL,
                    energyRefill.getCurrency(),
                    0,
                    energyRefill.getAmount(),
                    false,
                    false,
                    !isEnergyFull));
        }
        // Entering this section depends only on bootUpgrade being present; the boots list is read
        // separately and may still be null.
        if (shopUpgradesResponse.getBootUpgrade() != null) {
            List<BootItem> bootsList = shopUpgradesResponse.getBoots();
            ShopUpgradesItem silverBootItem = null;
            ShopUpgradesItem goldenBootItem = null;
            BootUpgrade bootUpgrade = shopUpgradesResponse.getBootUpgrade();

            // With no boot, index 0 is taken as the silver boot and index 1 as the golden one;
            // fewer than two entries adds no boot items at all.
            if (bootUpgrade.getBootStatus() == BootUpgrade.BootStatus.HAS_NO_BOOT) {
                if (bootsList != null && bootsList.size() > 1) {
                    BootItem silverBoot = bootsList.get(0);
                    BootItem goldenBoot = bootsList.get(1);
                    // The silver item needs a silver price, but the golden item is built
                    // regardless, with an empty currency, amount 0 and the fifth argument true.
                    if (silverBoot.getSilverBootPrice() != null) {
                        silverBootItem = new ShopUpgradesItem(ShopUpgradesItem.UpgradeType.SILVER_BOOT,
                                silverBoot.getSilverBootPrice().getCurrency(),
                                silverBoot.getInfluencePercent(),
                                silverBoot.getSilverBootPrice().getAmount(),
                                false,
                                false,
                                false);
                    }
                    goldenBootItem = new ShopUpgradesItem(ShopUpgradesItem.UpgradeType.GOLDEN_BOOT,
                            "",
                            goldenBoot.getInfluencePercent(),
                            0,
                            true,
                            false,
                            false);
                }

                if (silverBootItem != null) {
                    shopUpgradesList.add(silverBootItem);
                }
                if (goldenBootItem != null) {
                    shopUpgradesList.add(goldenBootItem);
                }

            } else if (bootUpgrade.getBootStatus() == BootUpgrade.BootStatus.HAS_SILVER_BOOT_ONLY) {
                // In the silver-only state the first entry is taken as the golden boot, so one
                // entry is enough; any other boot status adds no boot items.
                if (bootsList != null && bootsList.size() > 0) {
                    BootItem goldenBoot = bootsList.get(0);
                    shopUpgradesList.add(new ShopUpgradesItem(ShopUpgradesItem.UpgradeType.GOLDEN_BOOT,
                            "",
                            goldenBoot.getInfluencePercent(),
                            0,
                            true,
                            false,
                            false));
                }
            }
        }
        return shopUpgradesList;
    }

    public void updateUpgradeItems() {
        // Only forwards to the shop data model; nothing in this class rebuilds the list directly.
        shopDataModel.updateUpgradeItems();
    }
}
