/*
 * Exposes the user's agent offer to the shop UI: whether one is active, how many days it has left,
 * and the current special item. Each stream comes from the user or shop data model, so this view
 * model keeps no state of its own.
 */
package com.veldanix.ligaultras.shop.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.ActiveOffers;
import com.veldanix.ligaultras.api.shop.model.SpecialItem;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.utils.DateUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AgentContractViewModel {

    private final IUserDataModel userDataModel;
    private final IShopDataModel shopDataModel;

    public AgentContractViewModel(final IUserDataModel userDataModel,
                                  final IShopDataModel shopDataModel) {
        this.userDataModel = userDataModel;
        this.shopDataModel = shopDataModel;
    }

    /**
     * A null offer set maps to false, so each emission yields a value, delivered on the Android
     * main thread.
     */
    public Observable<Boolean> hasAgentOffer() {
        return userDataModel.getUserActiveOffers()
                .map(new Func1<ActiveOffers, Boolean>() {
                    @Override
                    public Boolean call(ActiveOffers activeOffers) {
                        return activeOffers != null && activeOffers.hasAgentOffer();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Null or agent-less emissions are dropped rather than mapped. There is no observeOn, so
     * results arrive on the source's thread.
     */
    public Observable<Long> getAgentOfferRemainingDays() {
        return userDataModel.getUserActiveOffers()
                .filter(new Func1<ActiveOffers, Boolean>() {
                    @Override
                    public Boolean call(ActiveOffers activeOffers) {
                        return activeOffers != null && activeOffers.hasAgentOffer();
                    }
                })
                .map(new Func1<ActiveOffers, Long>() {
                    @Override
                    public Long call(ActiveOffers activeOffers) {
                        // A null agent offer is parsed as "0". A non-numeric string makes
                        // parseLong throw, and map turns that into onError.
                        return DateUtils.getRemainingDays(Long.parseLong(activeOffers.getAgentOffer() == null ? "0" : activeOffers.getAgentOffer()));
                    }
                });
    }

    public Observable<SpecialItem> getSpecialItem() {
        return shopDataModel.getSpecialItem()
                .observeOn(AndroidSchedulers.mainThread());
    }

}
