/*
 * Carries the menu's banner flags and offers as read from JSON. Most offers arrive as a plain int
 * that is positive only while the offer runs. The int offers act as remaining seconds: each
 * countdown getter turns one into an absolute end time in epoch seconds on its first call and
 * caches it, so the end time stays fixed as the object ages. Object-valued offers count as present
 * when not null. The Christmas checks read christmasOffer directly, while getChristmasOffer
 * substitutes a zero offer.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuBanners {
    /**
     * special_bundles is a boolean flag, while special_bundle is an int that counts as present
     * when positive.
     */
    @SerializedName("special_bundles")
    private boolean specialBundles;
    @SerializedName("special_bundle")
    private int specialBundle;
    /**
     * The spring_bundles key fills springOffer.
     */
    @SerializedName("spring_bundles")
    private int springOffer;
    @SerializedName("black_friday_offer")
    private int blackFriday;
    @SerializedName("trainer_offer")
    private int trainerOffer;
    @SerializedName("agent_offer")
    private int agentOffer;
    @SerializedName("friendlies_event")
    private boolean friendlyMatchEvent;
    @SerializedName("championship_event")
    private int championshipEvent;

    /**
     * End-time caches in epoch seconds, null until the matching countdown getter runs while its
     * offer is positive.
     */
    private Long trainOfferEndTime;
    private Long blackFridayOfferEndTime;
    private Long springOfferEndTime;
    private Long agentOfferEndTime;

    @SerializedName("supercup_event")
    private int supercup_event;
    @SerializedName("int_supercup_event")
    private int int_supercup_event;

    @SerializedName("anniversary_event")
    private List<AnniversaryOffer> anniversaryOfferList;

    @SerializedName("christmas_offer")
    private ChristmasOffer christmasOffer;

    @SerializedName("100_gold_offer")
    private Offer100 gold100offer;

    @SerializedName("100_cash_offer")
    private Offer100 cash100offer;

    @SerializedName("new_season_pack")
    private NewSeasonPack newSeasonPack;

    @SerializedName("double_gold_pack")
    private int doubleGoldPack;

    @SerializedName("starter_pack")
    private StarterPack starterPack;

    public MenuBanners() {
    }

    /**
     * Only christmasOffer is set; every int offer stays 0, so all int-based offer checks report
     * false.
     */
    public MenuBanners(ChristmasOffer christmasOffer) {
        this.christmasOffer = christmasOffer;
    }

    /**
     * Sets the three countdown sources; each must be positive for its countdown getter to return a
     * value.
     */
    public MenuBanners(final int blackFriday, final int trainerOffer, final int springOffer) {
        this.blackFriday = blackFriday;
        this.trainerOffer = trainerOffer;
        this.springOffer = springOffer;
    }

    /**
     * Returns the raw black_friday_offer value, unlike getBlackFridayOfferCountdown, which returns
     * an absolute end time.
     */
    public int getBlackFridayCountdown() {
        return blackFriday;
    }

    public Long getTrainerOfferCountdown() {
        // Example: trainer_offer 3600 read when the clock is at 1000000 seconds gives 1003600, and
        // later calls return that same value; returns null while the offer is 0 or negative.
        if (trainOfferEndTime == null && hasStarTrainerOffer()) {
            trainOfferEndTime = trainerOffer + System.currentTimeMillis() / 1000;
        }
        return trainOfferEndTime;
    }

    /**
     * Same scheme as the trainer countdown, keyed on black_friday_offer.
     */
    public Long getBlackFridayOfferCountdown() {
        if (blackFridayOfferEndTime == null && hasBlackFridayOffer()) {
            blackFridayOfferEndTime = blackFriday + System.currentTimeMillis() / 1000;
        }
        return blackFridayOfferEndTime;
    }

    public Long getSpringOfferCountdown() {
        if (springOfferEndTime == null && hasSpringOffer()) {
            springOfferEndTime = springOffer + System.currentTimeMillis() / 1000;
        }
        return springOfferEndTime;
    }

    public Long getAgentOfferCountdown() {
        if (agentOfferEndTime == null && hasAgentOffer()) {
            agentOfferEndTime = agentOffer + System.currentTimeMillis() / 1000;
        }
        return agentOfferEndTime;
    }

    public NewSeasonPack getNewSeasonPack() {
        return newSeasonPack;
    }

    public StarterPack getStarterPack() {
        return starterPack;
    }

    public Offer100 getGold100offer() {
        return gold100offer;
    }

    public Offer100 getCash100offer() {
        return cash100offer;
    }

    /**
     * Returns the raw field, which may be null, unlike getChristmasOffer.
     */
    public ChristmasOffer getTripleOffer() {
        return christmasOffer;
    }

    public boolean hasAgentOffer() {
        return agentOffer > 0;
    }

    public boolean hasStarTrainerOffer() {
        return trainerOffer > 0;
    }

    public boolean hasBlackFridayOffer() {
        return blackFriday > 0;
    }

    public boolean hasSpringOffer() {
        return springOffer > 0;
    }

    public boolean hasSpecialBundle() {
        return specialBundle > 0;
    }

    public boolean hasNewSeasonOffer() {
        return newSeasonPack != null;
    }

    public boolean hasStarterPackOffer() {
        return starterPack != null;
    }

    public int getDoubleGoldOffer() {
        return doubleGoldPack;
    }

    public int getSuperCupOffer() {
        return supercup_event;
    }

    public int getIntSuperCupOffer() {
        return int_supercup_event;
    }

    public boolean has100GoldOffer() {
        return gold100offer != null;
    }

    public boolean has100CashOffer() {
        return cash100offer != null;
    }

    /**
     * Reads christmasOffer directly, so christmas_offer must be present; any nonzero remaining
     * time counts, negative values included.
     */
    public boolean has200CashOffer() {
        return christmasOffer.getCashRemainingTime() != 0;
    }

    public boolean has200GoldOffer() {
        return christmasOffer.getGoldRemainingTime() != 0;
    }

    public List<AnniversaryOffer> getAnniversaryOfferList() {
        return anniversaryOfferList;
    }

    /**
     * Never returns null: a missing christmas_offer yields a new ChristmasOffer(0, 0) on each
     * call.
     */
    public ChristmasOffer getChristmasOffer() {
        if (christmasOffer == null) {
            return new ChristmasOffer(0, 0);
        }
        return christmasOffer;
    }

    /**
     * Like has200CashOffer, these read the raw field and need christmas_offer to be present.
     */
    public boolean hasChristmasOffer() {
        return christmasOffer.hasXmasGoldOffer() || christmasOffer.hasXmasCashOffer();
    }

    public boolean hasGoldChristmasOffer() {
        return christmasOffer.hasXmasGoldOffer();
    }

    public boolean hasCashChristmasOffer() {
        return christmasOffer.hasXmasCashOffer();
    }

    public boolean isFriendlyMatchEvent() {
        return friendlyMatchEvent;
    }

    /**
     * Only the value 1 counts; any other int, 2 included, gives false.
     */
    public boolean isChampionshipEvent() {
        return championshipEvent == 1;
    }

    public boolean isSpecialBundles() {
        return specialBundles;
    }

    /**
     * Alias of hasSpecialBundle; it does not read the boolean special_bundles that
     * isSpecialBundles returns.
     */
    public boolean isSpecialBundle() {
        return hasSpecialBundle();
    }
}
