/*
 * Holds seven time-limited shop offers read from JSON as strings, where "0" or a missing key means
 * no offer. The has… checks treat null and "0" as absent. Most getters substitute "0" for null,
 * but getAgentOffer and getBootOffer return the raw field. Four end-time getters parse their offer
 * as remaining seconds, add the current epoch second on the first call, and cache the result so a
 * countdown keeps a stable deadline. The copy constructor rebuilds an instance from another one's
 * active offers only.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class ActiveOffers {

    @SerializedName("33_cash_offer")
    private String cash33Offer;

    @SerializedName("33_gold_offer")
    private String gold33Offer;

    @SerializedName("100_cash_offer")
    private String cash100Offer;

    @SerializedName("100_gold_offer")
    private String gold100Offer;

    @SerializedName("agent")
    private String agentOffer;

    @SerializedName("boot")
    private String bootOffer;

    @SerializedName("double_skill")
    private String doubleSkillOffer;

    /**
     * Deadlines in epoch seconds. Only four offers get one, and each stays null, and its getter
     * returns null, while that offer is inactive.
     */
    private Long goldOfferEndTime, cashOfferEndTime, doubleSkillOfferEndTime, agentOfferEndTime;

    public ActiveOffers(String cash33Offer, String gold33Offer, String cash100Offer, String gold100Offer, String agentOffer, String bootOffer, String doubleSkillOffer) {
        this.cash33Offer = cash33Offer;
        this.gold33Offer = gold33Offer;
        this.cash100Offer = cash100Offer;
        this.gold100Offer = gold100Offer;
        this.agentOffer = agentOffer;
        this.bootOffer = bootOffer;
        this.doubleSkillOffer = doubleSkillOffer;
    }

    /**
     * Offers that are inactive in the source stay null here, which the getters then report as "0"
     * or null. A null source yields an instance with every offer null. Cached deadlines are not
     * copied, so the copy computes fresh ones from the time of its own first end-time call.
     */
    public ActiveOffers(ActiveOffers inputActiveOffers) { // Used to Clone the Object.
        // 0 == No offer is Active
        if (inputActiveOffers != null) {
            if (inputActiveOffers.hasCashOffer()) {
                cash33Offer = inputActiveOffers.getCashOffer33();
            }
            if (inputActiveOffers.hasGoldOffer()) {
                gold33Offer = inputActiveOffers.getGoldOffer33();
            }
            if (inputActiveOffers.hasCashOffer100()) {
                cash100Offer = inputActiveOffers.getCashOffer100();
            }
            if (inputActiveOffers.hasGoldOffer100()) {
                gold100Offer = inputActiveOffers.getGoldOffer100();
            }
            if (inputActiveOffers.hasAgentOffer()) {
                agentOffer = inputActiveOffers.getAgentOffer();
            }
            if (inputActiveOffers.hasBootOffer()) {
                bootOffer = inputActiveOffers.getBootOffer();
            }
            if (inputActiveOffers.hasDoubleSkillOffer()) {
                doubleSkillOffer = inputActiveOffers.getDoubleSkillOffer();
            }
        }
    }

    public boolean hasGoldOffer() {
        // Null and "0" both mean no offer; any other string, even a non-numeric one, counts as
        // active.
        return getGoldOffer33() != null && !getGoldOffer33().equals("0");
    }

    public boolean hasGoldOffer100() {
        return getGoldOffer100() != null && !getGoldOffer100().equals("0");
    }

    public boolean hasCashOffer() {
        return getCashOffer33() != null && !getCashOffer33().equals("0");
    }

    public boolean hasCashOffer100() {
        return getCashOffer100() != null && !getCashOffer100().equals("0");
    }

    public boolean hasAgentOffer() {
        return getAgentOffer() != null && !getAgentOffer().equals("0");
    }

    public boolean hasBootOffer() {
        return getBootOffer() != null && !getBootOffer().equals("0");
    }

    public boolean hasDoubleSkillOffer() {
        return getDoubleSkillOffer() != null && !getDoubleSkillOffer().equals("0");
    }

    public String getCashOffer33() {
        // Null is reported as "0", so callers see the same inactive value either way.
        return cash33Offer == null? "0" : cash33Offer;
    }

    public String getGoldOffer33() {
        return gold33Offer == null? "0" : gold33Offer;
    }

    public String getCashOffer100() {
        return cash100Offer == null? "0" : cash100Offer;
    }

    public String getGoldOffer100() {
        return gold100Offer == null? "0" : gold100Offer;
    }

    public String getAgentOffer() {
        // Unlike most getters, this one may return null when the JSON lacked the key.
        return agentOffer;
    }

    public String getBootOffer() {
        return bootOffer;
    }

    public String getDoubleSkillOffer() {
        return doubleSkillOffer == null? "0" : doubleSkillOffer;
    }

    public Long getGoldOfferEndTime() {
        if (goldOfferEndTime == null && hasGoldOffer()) {
            // For example, "7200" read at 1000 s caches 8200. Integer.parseInt throws
            // NumberFormatException if an active value is not a whole number.
            goldOfferEndTime = Integer.parseInt(getGoldOffer33()) + System.currentTimeMillis() / 1000;
        }
        return goldOfferEndTime;
    }

    public Long getCashOfferEndTime() {
        if (cashOfferEndTime == null && hasCashOffer()) {
            cashOfferEndTime = Integer.parseInt(getCashOffer33()) + System.currentTimeMillis() / 1000;
        }
        return cashOfferEndTime;
    }

    /**
     * Returns an absolute epoch-second deadline like the other end-time getters, not a remaining
     * duration.
     */
    public Long getDoubleSkillOfferRemainingTime() {
        if (doubleSkillOfferEndTime == null && hasDoubleSkillOffer()) {
            doubleSkillOfferEndTime = Integer.parseInt(getDoubleSkillOffer()) + System.currentTimeMillis() / 1000;
        }

        return doubleSkillOfferEndTime;
    }

    public Long getAgentOfferEndTime() {
        if (agentOfferEndTime == null && hasAgentOffer()) {
            agentOfferEndTime = Integer.parseInt(getAgentOffer()) + System.currentTimeMillis() / 1000;
        }
        return agentOfferEndTime;
    }
}
