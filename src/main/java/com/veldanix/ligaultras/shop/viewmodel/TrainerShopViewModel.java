/*
 * Exposes the trainer shop to the UI: trainer item lists and user level are delivered on the
 * Android main thread, and a purchase is only forwarded to the shop data model. The purchase
 * result comes back later through the data model's buy-trainer response stream. The constructor
 * subscribes to that stream once. Each response then emits true on the bought subject, updates the
 * user's cash and refreshes training.
 */
package com.veldanix.ligaultras.shop.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.UserLevel;
import com.veldanix.ligaultras.api.shop.model.TrainerItem;
import com.veldanix.ligaultras.api.shop.response.BuyTrainerResponse;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.datamodel.ITrainingDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class TrainerShopViewModel {

    /**
     * Being a PublishSubject, it only reaches observers subscribed at the moment of emission, so a
     * screen subscribing after a purchase never sees that earlier true.
     */
    private final PublishSubject<Boolean> itemBoughtSubject = PublishSubject.create();
    private final IShopDataModel shopDataModel;
    private final IUserDataModel userDataModel;
    private final ITrainingDataModel trainingDataModel;

    public TrainerShopViewModel(IShopDataModel shopDataModel, IUserDataModel userDataModel,
                                ITrainingDataModel trainingDataModel) {
        this.shopDataModel = shopDataModel;
        this.userDataModel = userDataModel;
        this.trainingDataModel = trainingDataModel;
        // Subscribing here, not when the UI subscribes, means buy responses update cash and
        // training even if nobody observes getTrainerBoughtSubject yet.
        subscribeToBuyTrainerResponse();
    }

    public Observable<Boolean> getTrainerBoughtSubject() {
        return itemBoughtSubject;
    }

    public Observable<UserLevel> getUserLevel() {
        return userDataModel.getUserLevel()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<List<TrainerItem>>> getTrainerItemsMap() {
        return shopDataModel.getTrainerItemsList()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns immediately; the outcome is handled asynchronously by the subscription made in
     * subscribeToBuyTrainerResponse.
     */
    public void sendBuyTrainerRequest(Integer trainerItemId) {
        shopDataModel.sendBuyTrainerRequest(trainerItemId);
    }

    private void subscribeToBuyTrainerResponse() {
        shopDataModel.getBuyTrainerResponse()
                .observeOn(Schedulers.io())
                .subscribe(new Action1<BuyTrainerResponse>() {
                    @Override
                    public void call(BuyTrainerResponse buyTrainerResponse) {
                        // The bought signal is sent before cash and training are updated.
                        itemBoughtSubject.onNext(true);
                        userDataModel.updateUserCash(buyTrainerResponse.getRemainingCashAmount());
                        trainingDataModel.updateTraining();
                    }
                });
    }

}
