/*
 * Request body that sends an ad campaign string under ad_campaign. As in the other BaseRequest
 * bodies here, the api_secret string is passed up to the superclass.
 */
package com.veldanix.ligaultras.api.loginregister.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

@SuppressWarnings("CanBeFinal")
public class RegisterCampaignRequest extends BaseRequest {
    @SerializedName("ad_campaign")
    private String adCampaign;

    public RegisterCampaignRequest(String apiSecret, String adCampaign) {
        super(apiSecret);
        this.adCampaign = adCampaign;
    }
}
