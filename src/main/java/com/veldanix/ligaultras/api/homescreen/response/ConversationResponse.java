/*
 * Carries one message conversation: the list of messages and three flags the server reports,
 * "blocked", "toBlock" and "link_detected". The flags are primitive, so a missing key reads as
 * false, while the list stays null if "messages" is absent.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.MessageConversation;

import java.util.List;

public class ConversationResponse extends BaseResponse {

    @SerializedName("messages")
    private List<MessageConversation> conversation;

    @SerializedName("blocked")
    private boolean blocked;

    /**
     * Unlike the other keys here, this one is camel case, so it must match the server's spelling
     * exactly.
     */
    @SerializedName("toBlock")
    private boolean toBlock;

    @SerializedName("link_detected")
    private boolean linkDetected;

    public ConversationResponse(List<MessageConversation> conversation, boolean blocked, boolean toBlock, boolean linkDetected) {
        this.conversation = conversation;
        this.blocked = blocked;
        this.toBlock = toBlock;
        this.linkDetected = linkDetected;
    }

    public List<MessageConversation> getConversation() {
        return conversation;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isToBlock() {
        return toBlock;
    }

    public boolean isLinkDetected() {
        return linkDetected;
    }
}
