/*
 * Links the gifts screen to the gift, user and menu data models. Card, gift, store, send and
 * collect requests go to the gift data model. Their results are read back through the create,
 * index and collect observables and the error stream. The user and menu models are also handed out
 * directly.
 */
package com.veldanix.ligaultras.home.viewmodel;

import com.veldanix.ligaultras.api.gifts.model.CreateModel;
import com.veldanix.ligaultras.api.gifts.model.IndexModel;
import com.veldanix.ligaultras.api.homescreen.response.TrainingCollectResponse;
import com.veldanix.ligaultras.datamodel.IGiftsDataModel;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.error.LigaUltrasError;

import rx.Observable;

public class GiftsViewModel {

    private final IGiftsDataModel giftDataModel;
    private final IUserDataModel userDataModel;
    private final IMenuDataModel menuDataModel;

    public GiftsViewModel(IGiftsDataModel giftDataModel, IUserDataModel userDataModel, IMenuDataModel menuDataModel) {
        this.giftDataModel = giftDataModel;
        this.userDataModel = userDataModel;
        this.menuDataModel = menuDataModel;
    }

    /**
     * Returns the injected model itself, not a wrapper, so callers can use any part of its
     * interface.
     */
    public IMenuDataModel getMenuDataModel() {
       return menuDataModel;
    }

    public IUserDataModel getUserModel(){
        return userDataModel;
    }

    public void updateMenu() {
        menuDataModel.updateMenu();
    }

    public Observable<LigaUltrasError> getError() {
        return giftDataModel.getError();
    }

    public Observable<CreateModel> getCreateModelResponse(){
        return giftDataModel.getCreateModel();
    }

    public Observable<IndexModel> getIndexModelResponse(){
        return giftDataModel.getIndexModel();
    }

    public Observable<TrainingCollectResponse> getCollectResponse(){
        return giftDataModel.getCollectResponse();
    }

    public void getCards() {
        giftDataModel.getCards();
    }

    public void getGifts() {
        giftDataModel.getGifts();
    }

    /**
     * Each of these only forwards to the gift data model. sendGift takes no arguments, so what it
     * sends is decided inside the gift data model.
     */
    public void storeGiftToUser(int giftId) {
        giftDataModel.storeGiftToUser(giftId);
    }

    public void sendGift() {
        giftDataModel.sendGift();
    }

    /**
     * Collection results arrive through getCollectResponse, and failures presumably through
     * getError.
     */
    public void collectGift(int giftId){
        giftDataModel.collectGift(giftId);
    }
}
