/*
 * Holds the type-specific payload of a news feed item, parsed by Gson and also passed through
 * Android Parcels. writeToParcel and the private Parcel constructor handle the same six fields in
 * the same order, ending with the typed list of NewsFeedUser. Changing one side without the other
 * shifts every later value on read. The raw type and trophy strings are stored as parsed and
 * turned into BannerType and TrophyType on each getter call, with null or unmatched strings giving
 * NONE.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.R;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedItemData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(trophy);
        dest.writeString(trophyName);
        dest.writeInt(matchId);
        dest.writeInt(speechPoints);
        dest.writeTypedList(userList);
    }

    /**
     * Parcelable looks up this static field by name to rebuild instances through the private
     * constructor.
     */
    public static final Parcelable.Creator<NewsFeedItemData> CREATOR
            = new Parcelable.Creator<NewsFeedItemData>() {
        public NewsFeedItemData createFromParcel(Parcel in) {
            return new NewsFeedItemData(in);
        }

        public NewsFeedItemData[] newArray(int size) {
            return new NewsFeedItemData[size];
        }
    };

    private NewsFeedItemData(Parcel in) {
        type = in.readString();
        trophy = in.readString();
        trophyName = in.readString();
        matchId = in.readInt();
        speechPoints = in.readInt();
        // readTypedList fills an existing list, so one is created first.
        userList = new ArrayList<>();
        in.readTypedList(userList, NewsFeedUser.CREATOR);
    }

    public enum BannerType {

        PROMOTION("promoted"),
        WON_TROPHY("won"),
        NONE("");

        private final String bannerTypeStr;

        BannerType(String bannerTypeStr) {
            this.bannerTypeStr = bannerTypeStr;
        }

        /**
         * Exact, case-sensitive match: "won" gives WON_TROPHY but "Won" gives NONE, and an empty
         * string matches NONE's own value.
         */
        public static BannerType getBannerTypeFromStr(String bannerTypeStr) {

            if (bannerTypeStr == null) {
                return NONE;
            }

            for (BannerType bannerType : BannerType.values()) {
                if (bannerType.bannerTypeStr.equals(bannerTypeStr)) {
                    return bannerType;
                }
            }

            return NONE;
        }
    }

    public enum TrophyType {

        /**
         * Each constant pairs the server trophy key with a drawable; NONE carries 0, which is not
         * a valid resource id, so it has no icon to load.
         */
        NATIONAL_CUP("national-cup", R.drawable.news_national_cup),
        CHAMPIONSHIP("league", R.drawable.news_championship),
        CHAMPIONS_CUP("champions-cup", R.drawable.news_champions_cup),
        SUPER_CUP("super-cup", R.drawable.news_super_cup),
        CHALLENGE_TROPHY("challenge-cup", R.drawable.news_challenge_trophy),
        INTERNATIONAL_SUPERCUP("int-super-cup", R.drawable.news_international_supercup),
        INTERNATIONAL_CUP("international-cup", R.drawable.news_international_cup),
        LIGAULTRAS_CUP("ligaultras-cup", R.drawable.news_ligaultras_cup),
        WORLD_CUP("world-cup", R.drawable.news_wold_cup),
        ELITE_CUP("elite-cup", R.drawable.news_elite_cup),
        NONE("", 0);

        private final String trophyTypeVal;
        private final int trophyIconResId;

        TrophyType(String trophyTypeVal, int trophyIconResId) {
            this.trophyTypeVal = trophyTypeVal;
            this.trophyIconResId = trophyIconResId;
        }

        public int getTrophyIconResId() {
            return trophyIconResId;
        }

        /**
         * Same exact lookup as BannerType, so "league" gives CHAMPIONSHIP and null or any other
         * string gives NONE.
         */
        public static TrophyType getTrophyTypeFromVal(String trophyTypeVal) {

            if (trophyTypeVal == null) {
                return NONE;
            }

            for (TrophyType trophyType : TrophyType.values()) {
                if (trophyType.trophyTypeVal.equals(trophyTypeVal)) {
                    return trophyType;
                }
            }

            return NONE;
        }
    }

    /**
     * type and trophy have no SerializedName, so Gson reads them from keys of the same names.
     */
    private String type;

    private String trophy;

    @SerializedName("trophy_name")
    private String trophyName;

    @SerializedName("match_id")
    private int matchId;

    @SerializedName("speechpoints")
    private int speechPoints;

    @SerializedName("users")
    private List<NewsFeedUser> userList;

    public BannerType getBannerType() {
        return BannerType.getBannerTypeFromStr(type);
    }

    public TrophyType getTrophyType() {
        return TrophyType.getTrophyTypeFromVal(trophy);
    }

    public int getMatchId() {
        return matchId;
    }

    public int getSpeechPoints() {
        return speechPoints;
    }

    public String getTrophyName() {
        return trophyName;
    }

    public List<NewsFeedUser> getUserList() {
        return userList;
    }
}
