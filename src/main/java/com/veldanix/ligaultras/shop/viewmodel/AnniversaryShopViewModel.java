/*
 * Drives the anniversary shop. It sends the free special bundle request, applies each bundle
 * response to the user's cash and gold, and announces the purchase through a subject. Special
 * bundle lists come from the shop data model and are delivered on the main thread.
 */
package com.veldanix.ligaultras.shop.viewmodel;

import com.veldanix.ligaultras.api.shop.response.FreeSpecialBundleResponse;
import com.veldanix.ligaultras.api.shop.response.ShopSpecialBundlesResponse;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class AnniversaryShopViewModel {

    private final IShopDataModel shopDataModel;
    private final IUserDataModel userDataModel;
    /**
     * A PublishSubject replays nothing, so only observers subscribed before a bundle response
     * arrives see its true signal.
     */
    private final PublishSubject<Boolean> itemBoughtSubject = PublishSubject.create();

    public AnniversaryShopViewModel(final IShopDataModel shopDataModel,
                                    final IUserDataModel userDataModel) {
        this.shopDataModel = shopDataModel;
        this.userDataModel = userDataModel;
    }

    public Observable<Boolean> getItemBoughtSubject() { return itemBoughtSubject; }

    public Observable<FreeSpecialBundleResponse> getFreeSpecialBundleResponse() {
        // The side effects run in doOnNext on an io thread, once per emission for each subscriber.
        // The bought signal goes out first, then cash and gold are updated and a special bundle
        // refresh is requested.
        return shopDataModel.getFreeSpecialBundleResponse()
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<FreeSpecialBundleResponse>() {
                    @Override
                    public void call(FreeSpecialBundleResponse specialBundle) {
                        itemBoughtSubject.onNext(true);
                        userDataModel.updateUserCash(specialBundle.getCash());
                        userDataModel.updateUserGold(specialBundle.getGold());
                        updateSpecialBundles();
                    }
                });
    }


    public void sendFreeSpecialBundleRequest() {
        shopDataModel.sendFreeSpecialBundleRequest();
    }
    public Observable<ShopSpecialBundlesResponse> getSpecialBundles() {
        return shopDataModel.getShopSpecialBundlesResponse()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void updateSpecialBundles() {
        shopDataModel.updateSpecialBundles();
    }

}
