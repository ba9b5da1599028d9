/*
 * Parses the conversations object into a map from string keys to message groups; the constructor
 * lets callers build one directly.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.MessageMessages;

import java.util.Map;

public class MessagesResponse extends BaseResponse {

    /**
     * Null when the reply lacks the conversations key.
     */
    @SerializedName("conversations")
    private Map<String, MessageMessages> conversationsMap;

    public MessagesResponse(Map<String, MessageMessages> conversationsMap) {
        this.conversationsMap = conversationsMap;
    }

    public Map<String, MessageMessages> getConversationsMap() {
        return conversationsMap;
    }
}
