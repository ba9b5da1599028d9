package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.homescreen.response.ConversationResponse;
import com.veldanix.ligaultras.api.homescreen.response.MessagesResponse;

import rx.Observable;

/**
 * The send, update and block calls all return nothing, so callers read their outcomes from the two
 * observables below.
 */
public interface IMessagesDataModel {
    Observable<MessagesResponse> getMessagesUpdate();

    Observable<ConversationResponse> getConversationUpdate();

    void initializeMessages();

    /**
     * Forces an update from the server.
     */
    void updateMessages();

    /**
     * Forces an update from the server for the given conversation.
     */
    void updateConversation(int userId);

    /**
     * Sends a message to the given user.
     */
    void sendMessage(int userId, String message);

    /**
     * Blocks messages from a user.
     */
    void blockUser(int userId);

    void setMessagesInitialised(boolean initialised);

    /**
     * Every data model interface declares this method on its own, so a new token has to be passed
     * to each model that needs it.
     */
    void updateAccessToken(String accessToken);
}
