/*
 * Holds the values of one pickable gift card, fixed by the constructor with no setters and no Gson
 * mapping.
 */
package com.veldanix.ligaultras.api.gifts.model;

/**
 * One gift card as shown in the pick dialog, built by the app from a CreateCardsModel. id is the
 * target user's id.
 */
public class CreateCustomModel {

    private String name;
    private String avatar;
    private String club_logo;
    private Integer id;
    private Integer amount;
    private String type;
    private Boolean jackpot;
    private Boolean active;

    public CreateCustomModel(String name, String avatar, String club_logo, Integer id, Integer amount,
                             String type, Boolean jackpot, Boolean active) {
        this.name = name;
        this.avatar = avatar;
        this.club_logo = club_logo;
        this.id = id;
        this.amount = amount;
        this.type = type;
        this.jackpot = jackpot;
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClub_logo() {
        return club_logo;
    }

    public Integer getId() {
        return id;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public Boolean getJackpot() {
        return jackpot;
    }

    /**
     * Unboxes the Boolean field, so this throws NullPointerException if the card was built with a
     * null active; only this getter returns a primitive.
     */
    public boolean isActive() {
        return active;
    }
}
