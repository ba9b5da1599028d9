// Stand-in for the Facebook SDK's GraphRequest: answers /me with the profile the login result carried. Not the library.
package com.facebook;

import android.os.Bundle;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Ignores the requested fields; the SDK returns only those asked for.
     */
    public void setParameters(Bundle parameters) {
    }

    /**
     * Answers at once on the calling thread without a network call.
     */
    public void executeAsync() {
        Bundle p = accessToken.profile;
        JSONObject me;
        try {
            me = new JSONObject()
                    .put("id", p.getString(LoginManager.EXTRA_USER_ID))
                    .put("email", p.getString(LoginManager.EXTRA_EMAIL))
                    .put("first_name", p.getString(LoginManager.EXTRA_FIRST_NAME))
                    .put("last_name", p.getString(LoginManager.EXTRA_LAST_NAME))
                    .put("picture", new JSONObject().put("data",
                            new JSONObject().put("url", p.getString(LoginManager.EXTRA_PICTURE_URL))));
        } catch (JSONException e) {
            me = null;
        }
        callback.onCompleted(me, new GraphResponse());
    }
}
