/*
 * Keeps the inbox and the open conversation as RxJava subjects, fed by HomeScreenApiService calls
 * made on the io scheduler. The inbox subject replays its latest response to new subscribers,
 * while conversation updates reach only current subscribers. A successful send refetches that
 * player's conversation and a successful block refetches the inbox, so screens see the effect
 * through the same streams. Request failures are only logged. The access token current at call
 * time is read when each request is built.
 */
package com.veldanix.ligaultras.datamodel;

import android.util.Log;

import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.request.MessagesBlockRequest;
import com.veldanix.ligaultras.api.homescreen.request.MessagesSubmitRequest;
import com.veldanix.ligaultras.api.homescreen.response.ConversationResponse;
import com.veldanix.ligaultras.api.homescreen.response.MessagesBlockResponse;
import com.veldanix.ligaultras.api.homescreen.response.MessagesResponse;
import com.veldanix.ligaultras.api.homescreen.response.MessagesSendResponse;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class MessagesDataModel implements IMessagesDataModel {

    private final BehaviorSubject<MessagesResponse> messagesResponseSubject = BehaviorSubject.create();
    private final PublishSubject<ConversationResponse> conversationResponseSubject = PublishSubject.create();

    private final HomeScreenApiService homeScreenApiService;

    /**
     * Set by any inbox response that reaches onNext, successful or not; initializeMessages skips
     * its fetch while it is true.
     */
    private boolean isMessagesDataInitialized;
    private String accessToken;

    public MessagesDataModel(HomeScreenApiService homeScreenApiService, String accessToken) {
        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        isMessagesDataInitialized = false;
    }

    /**
     * A late subscriber immediately gets the last inbox response, if one has arrived.
     */
    @Override
    public Observable<MessagesResponse> getMessagesUpdate() {
        return messagesResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<ConversationResponse> getConversationUpdate() {
        // Conversation updates are not replayed, so a screen must subscribe before calling
        // updateConversation to see the result.
        return conversationResponseSubject.onBackpressureBuffer();
    }

    @Override
    public void updateMessages() {
        homeScreenApiService.getMessages(accessToken).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<MessagesResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("MessagesDataModel", e.toString());

            }

            @Override
            public void onNext(MessagesResponse messagesResponse) {
                // There is no isSuccessful check here: any delivered response marks the inbox as
                // loaded and is passed to subscribers as is.
                isMessagesDataInitialized = true;
                messagesResponseSubject.onNext(messagesResponse);

            }
        });
    }

    @Override
    public void updateConversation(int opponentId) {
        homeScreenApiService.getConversation(opponentId, accessToken).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<ConversationResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("MessagesDataModel", e.toString());

            }

            @Override
            public void onNext(ConversationResponse conversationResponse) {
                // Null responses are dropped, so subscribers never receive null.
                if (conversationResponse != null) {
                    conversationResponseSubject.onNext(conversationResponse);
                }

            }
        });
    }

    @Override
    public void sendMessage(int playerId, String messageContent) {
        homeScreenApiService.submitMessage(new MessagesSubmitRequest(accessToken, playerId, messageContent)).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<MessagesSendResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("MessagesDataModel", e.toString());

            }

            @Override
            public void onNext(MessagesSendResponse messagesResponse) {
                if (messagesResponse != null) {
                    if (messagesResponse.isSuccessful()) {
                        // On success the conversation with the recipient is fetched again and
                        // arrives on conversationResponseSubject; an unsuccessful or null response
                        // triggers nothing.
                        updateConversation(playerId);
                    }
                }

            }
        });
    }

    @Override
    public void blockUser(int playerId) {
        homeScreenApiService.blockUser(new MessagesBlockRequest(accessToken, playerId)).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<MessagesBlockResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("MessagesDataModel", e.toString());
            }

            @Override
            public void onNext(MessagesBlockResponse messagesBlockResponse) {
                if (messagesBlockResponse != null) {
                    if (messagesBlockResponse.isSuccessful()) {
                        // After a successful block the inbox is fetched again, so subscribers of
                        // getMessagesUpdate receive a fresh list.
                        updateMessages();
                    }
                }

            }
        });
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void initializeMessages() {
        // After the first delivered inbox response, repeated calls send nothing until
        // setMessagesInitialised(false) clears the flag.
        if (isMessagesDataInitialized){
            return;
        }
        updateMessages();
    }

    @Override
    public void setMessagesInitialised(boolean isMessagesDataInitialised) {
        isMessagesDataInitialized = isMessagesDataInitialised;
    }
}
