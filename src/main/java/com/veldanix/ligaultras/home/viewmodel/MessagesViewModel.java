/*
 * Connects the messages screen to the messages data model: updateMessagesAll asks for a refresh,
 * and the new data arrives on getMessagesResponse. The user data model is stored but not read by
 * any method here.
 */
package com.veldanix.ligaultras.home.viewmodel;

import androidx.annotation.NonNull;

import com.veldanix.ligaultras.api.homescreen.response.MessagesResponse;
import com.veldanix.ligaultras.datamodel.IMessagesDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import rx.Observable;

public class MessagesViewModel {

    @NonNull
    private final IUserDataModel userDataModel;

    @NonNull
    private final IMessagesDataModel messagesDataModel;

    public MessagesViewModel(@NonNull IUserDataModel userDataModel, @NonNull IMessagesDataModel messagesDataModel) {
        this.userDataModel = userDataModel;
        this.messagesDataModel = messagesDataModel;
    }

    /**
     * Returns at once; the refreshed messages arrive later on getMessagesResponse.
     */
    public void updateMessagesAll() {
        messagesDataModel.updateMessages();
    }

    public Observable<MessagesResponse> getMessagesResponse() {
        return messagesDataModel.getMessagesUpdate();
    }

}
