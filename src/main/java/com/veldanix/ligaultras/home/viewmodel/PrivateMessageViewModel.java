/*
 * Supports one private conversation with another user. fetchRequiredConversation asks the messages
 * data model to load the thread for an opponent id, and the thread arrives on getConversation.
 * sendMessage and blockUser forward their ids to the same model. Career lookups for another user
 * go through the career model, and whether they succeeded arrives on getSuccessfulOtherUserInfo.
 */
package com.veldanix.ligaultras.home.viewmodel;

import androidx.annotation.NonNull;

import com.veldanix.ligaultras.api.homescreen.response.ConversationResponse;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IMessagesDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import rx.Observable;

public class PrivateMessageViewModel {

    @NonNull
    private final IUserDataModel userDataModel;
    @NonNull
    private final IMessagesDataModel messagesDataModel;
    @NonNull
    private final ICareerDataModel careerDataModel;

    /**
     * Parameter order is user, messages, career.
     */
    public PrivateMessageViewModel(@NonNull IUserDataModel userDataModel,
                                   @NonNull IMessagesDataModel messagesDataModel, @NonNull ICareerDataModel careerDataModel) {
        this.userDataModel = userDataModel;
        this.messagesDataModel = messagesDataModel;
        this.careerDataModel = careerDataModel;
    }

    /**
     * Returns at once; the loaded conversation arrives later on getConversation.
     */
    public void fetchRequiredConversation(int opponentId) {
        messagesDataModel.updateConversation(opponentId);
    }

    /**
     * The message text is passed on as it is, with the opponent id, to the messages data model.
     */
    public void sendMessage(int opponentId, String message) {
        messagesDataModel.sendMessage(opponentId, message);
    }

    /**
     * The signed-in user's id, used to tell own messages from the opponent's.
     */
    public Observable<Integer> getMyUserId() {
        return userDataModel.getUserId();
    }

    public void blockUser(int userId) {
        messagesDataModel.blockUser(userId);
    }

    public Observable<ConversationResponse> getConversation() {
        return messagesDataModel.getConversationUpdate();
    }

    /**
     * Emits the success flag for lookups started by getOtherUserInfo.
     */
    public Observable<Boolean> getSuccessfulOtherUserInfo() {
        return careerDataModel.getSuccessfulOtherUserCareerResponse();
    }

    public void getOtherUserInfo(int userId) {
        careerDataModel.getOtherUserCareerData(userId);
    }
}
