/*
 * Holds one received-gift row: the constructor sets all seven values once, and no setter changes
 * them.
 */
package com.veldanix.ligaultras.api.gifts.model;

/**
 * One received gift as shown in the list, built by the app from an IndexGiftsModel.
 */
public class IndexCustomModel {

    private Integer id;
    private String username;
    private String avatar;
    private Integer amount;
    /**
     * Kept as the text it was given; nothing here parses it into a date.
     */
    private String created_at;
    private String type;
    private Boolean jackpot;

    public IndexCustomModel(Integer id, String username, String avatar, Integer amount,
                            String created_at, String type, Boolean jackpot) {
        this.id = id;
        this.username = username;
        this.avatar = avatar;
        this.amount = amount;
        this.created_at = created_at;
        this.type = type;
        this.jackpot = jackpot;
    }

    public Integer getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getType() {
        return type;
    }
}
