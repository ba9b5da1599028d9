/*
 * Request that claims a daily reward, turning the chosen RewardType into the number the server
 * reads from the "bonus" field.
 */
package com.veldanix.ligaultras.api.shop.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class CollectDailyRewardRequest extends BaseRequest{
    public enum RewardType {
        // Numeric reward codes the server expects in the "bonus" field
        CASH(4),
        GOLD(3);

        private int typeValueForApi;

        RewardType(int typeValueForApi) {
            this.typeValueForApi = typeValueForApi;
        }

        public int getTypeValueForApi() {
            return typeValueForApi;
        }
    }

    @SerializedName("bonus")
    private int rewardTypeInt;

    /**
     * Stores the enum's numeric code rather than the enum itself, so GOLD is written as bonus 3
     * and CASH as bonus 4; a null rewardType throws NullPointerException here.
     */
    public CollectDailyRewardRequest(String phpSessionCookie, RewardType rewardType) {
        super(phpSessionCookie);
        this.rewardTypeInt = rewardType.getTypeValueForApi();
    }
}
