/*
 * String constants naming error categories for network and gift operations, plus the three gift
 * type names energy, influence and skill, shared as keys across the app.
 */
package com.veldanix.ligaultras.utils;

public class Constants {

    // Network
    public static final String NETWORK_ERROR = "network_error";
    // Gifts
    public static final String GIFT_STORE_ERROR = "gift_store";
    public static final String GIFT_LIST_ERROR = "gift_list";
    public static final String GIFT_CREATE_ERROR = "gift_create";
    public static final String GIFT_SEND_ERROR = "gift_send";
    public static final String GIFT_COLLECT_ERROR = "gift_collect";
    // Gift types
    public static final String GIFT_TYPE_ENERGY = "energy";
    public static final String GIFT_TYPE_INFLUENCE = "influence";
    public static final String GIFT_TYPE_SKILL = "skill";

}
