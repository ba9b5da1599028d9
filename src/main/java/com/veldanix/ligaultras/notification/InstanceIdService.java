/*
 * Receives FCM token refreshes and reports each new token to the login/register API together with
 * the token stored before it. The new token is saved in SessionManager only after the server
 * reports success, so the stored value is the last one the server accepted.
 */
package com.veldanix.ligaultras.notification;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.loginregister.request.UpdateDeviceTokenRequest;
import com.veldanix.ligaultras.api.loginregister.response.UpdateDeviceTokenResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstanceIdService extends FirebaseMessagingService {
    /**
     * Sends the new token only while a user is signed in (an access token is stored), with the
     * token stored before it as the old one.
     */
    @Override
    public void onNewToken(final String newFirebaseToken) {
        super.onNewToken(newFirebaseToken);
        SessionManager session = SessionManager.getInstance(getApplicationContext());
        if (!session.getAccessToken().isEmpty()) {
            sendUpdateFirebaseTokenRequest(session.getAccessToken(), session.getFirebaseToken(), newFirebaseToken);
        }
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. Errors
     * and unsuccessful responses are dropped without a retry, and the stored token stays
     * unchanged. The next refresh therefore sends that same older token as the old one.
     */
    private void sendUpdateFirebaseTokenRequest(String accessToken, String oldFirebaseToken, final String newFirebaseToken) {
        ((LigaUltrasApp) getApplication()).getLoginRegisterApiService()
                .updateFirebaseToken(new UpdateDeviceTokenRequest(accessToken, oldFirebaseToken, newFirebaseToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateDeviceTokenResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UpdateDeviceTokenResponse updateDeviceTokenResponse) {
                        if (updateDeviceTokenResponse.isSuccessful()) {
                            Log.d("InstanceIdService", "updated firebase token successfully");
                            // Saving only here keeps a failed update from replacing the token the
                            // server still holds.
                            SessionManager.getInstance(getApplicationContext()).setFirebaseToken(newFirebaseToken);
                        }
                    }
                });
    }
}
