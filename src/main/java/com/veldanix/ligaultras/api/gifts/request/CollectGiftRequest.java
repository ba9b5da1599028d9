/*
 * Body for gifts/collect. The token is handed to BaseRequest, and the gift id is serialized under
 * the key id.
 */
package com.veldanix.ligaultras.api.gifts.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class CollectGiftRequest extends BaseRequest {

    @SerializedName("id")
    private Integer giftId;

    public CollectGiftRequest(String accessToken, Integer giftId) {
        super(accessToken);
        this.giftId = giftId;
    }
}
