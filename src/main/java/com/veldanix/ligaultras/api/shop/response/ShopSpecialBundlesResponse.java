/*
 * Holds the special bundles listed under "bundles"; the list is null when that key is absent and
 * empty for an empty array.
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.shop.model.SpecialBundle;

import java.util.ArrayList;

public class ShopSpecialBundlesResponse extends BaseResponse {
    @SerializedName("bundles")
    private ArrayList<SpecialBundle> specialBundles;

    public ShopSpecialBundlesResponse() {

    }

    public ArrayList<SpecialBundle> getSpecialBundles() {
        return specialBundles;
    }
}
