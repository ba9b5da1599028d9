/*
 * Exposes another player's profile and a conversation with them to the UI. getOtherUserInfo asks
 * the career data model to load a player's data. Each profile getter maps that model's shared
 * career-response stream to one piece of it, so all of them update from the same emission.
 * Messaging actions go through the messages data model, but the other user's id is read from the
 * career data model's getLastOtherUserId when each action runs; it is not passed in. The signed-in
 * user's id comes straight from the user data model.
 */
package com.veldanix.ligaultras.otherplayer.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.CareerClubStats;
import com.veldanix.ligaultras.api.homescreen.model.CareerItem;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.api.homescreen.response.CareerResponse;
import com.veldanix.ligaultras.api.homescreen.response.ConversationResponse;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IMessagesDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class OtherPlayerViewModel {

    private final IMessagesDataModel messagesDataModel;

    private final ICareerDataModel careerDataModel;

    private final IUserDataModel userDataModel;

    public OtherPlayerViewModel(ICareerDataModel careerDataModel, IMessagesDataModel messagesDataModel,
                                IUserDataModel userDataModel) {
        this.careerDataModel = careerDataModel;
        this.messagesDataModel = messagesDataModel;
        this.userDataModel = userDataModel;
    }

    /**
     * Only starts the load and returns nothing; the data arrives through the observables below.
     */
    public void getOtherUserInfo(int otherUserId) {
        careerDataModel.getOtherUserCareerData(otherUserId);
    }

    /**
     * Like the other mapping getters, this subscribes to getOtherUserCareerResponse, so it emits
     * once for each career response that stream delivers.
     */
    public Observable<CareerClubStats> getClubInfo() {
        return careerDataModel.getOtherUserCareerResponse().map(new Func1<CareerResponse, CareerClubStats>() {
            @Override
            public CareerClubStats call(CareerResponse careerResponse) {
                return careerResponse.getCareerClubStats();
            }
        });
    }

    public Observable<String> getPlayerCountryIso() {
        return careerDataModel.getOtherUserCareerResponse().map(new Func1<CareerResponse, String>() {
            @Override
            public String call(CareerResponse careerResponse) {
                return careerResponse.getUserCountryIso();
            }
        });
    }

    /**
     * Emits null when the response has no player stats instead of failing the stream, so
     * subscribers must handle a null role.
     */
    public Observable<String> getPlayerRole() {
        return careerDataModel.getOtherUserCareerResponse().map((Func1<CareerResponse, String>) careerResponse -> {
            if(careerResponse.getCareerPlayerStats() != null) {
                return careerResponse.getCareerPlayerStats().getGetPlayerRole();
            }
            return null;
        });
    }

    public Observable<User> getUserInfo() {
        return careerDataModel.getOtherUserCareerResponse().map(new Func1<CareerResponse, User>() {
            @Override
            public User call(CareerResponse careerResponse) {
                return careerResponse.getUserInfo();
            }
        });
    }

    public Observable<List<CareerItem>> getCareerItemList() {
        return careerDataModel.getOtherUserCareerResponse().map(careerResponse -> careerResponse.getCareerItemList());
    }

    /**
     * Returned unchanged from the messages data model; unlike the getters above, it is not derived
     * from the career response.
     */
    public Observable<ConversationResponse> getConversation() {
        return messagesDataModel.getConversationUpdate();
    }

    /**
     * The other user is not a parameter here, nor in sendMessage or blockUser: each reads
     * careerDataModel.getLastOtherUserId at the moment of the call.
     */
    public void fetchRequiredConversation() {
        messagesDataModel.updateConversation(careerDataModel.getLastOtherUserId());
    }

    public void sendMessage(String message) {
        messagesDataModel.sendMessage(careerDataModel.getLastOtherUserId(), message);
    }

    public void blockUser() {
        messagesDataModel.blockUser(careerDataModel.getLastOtherUserId());
    }

    public Observable<Integer> getMyUserId() {
        return userDataModel.getUserId();
    }

}
