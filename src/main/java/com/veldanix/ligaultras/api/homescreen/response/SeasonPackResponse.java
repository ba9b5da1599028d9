/*
 * Holds the sale packs on offer and the time left, with accessors that pick the first three packs
 * by position in the list.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

import java.util.ArrayList;

public class SeasonPackResponse extends BaseResponse {

    /**
     * One pack entry: its id, price, cash bonus, gold and gold bonus, each filled from its own
     * key.
     */
    public class SalePack {
        @SerializedName("id")
        public String id;

        @SerializedName("price")
        public float price;

        @SerializedName("cash_bonus")
        public int cashBonus;

        @SerializedName("gold")
        public int gold;

        @SerializedName("gold_bonus")
        public int goldBonus;
    }

    @SerializedName("sale_packs")
    private ArrayList<SalePack> products;

    /**
     * This is a primitive, so it reads as 0 when the key is missing.
     */
    @SerializedName("time_left")
    private int timeLeft;

    public SeasonPackResponse(ArrayList<SalePack> products, int timeLeft) {
        this.products = products;
        this.timeLeft = timeLeft;
    }

    public ArrayList<SalePack> getProducts() {
        return products;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    /**
     * Returns the pack at index 0, or null when the list is empty. getProduct2 and getProduct3 do
     * the same for indexes 1 and 2, so with two packs getProduct3 gives null.
     */
    public SalePack getProduct1() {
        if (products.size() > 0) {
            return products.get(0);
        }
        return null;
    }

    public SalePack getProduct2() {
        if (products.size() > 1) {
            return products.get(1);
        }
        return null;
    }

    public SalePack getProduct3() {
        if (products.size() > 2) {
            return products.get(2);
        }
        return null;
    }
}
