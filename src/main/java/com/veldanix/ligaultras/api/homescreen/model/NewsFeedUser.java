/*
 * Holds a user id and name listed in a news item's payload, parsed by Gson and carried in Parcels
 * inside NewsFeedItemData's typed list. writeToParcel writes the int before the string, and the
 * private constructor reads them back in that same order. Changing one side without the other
 * corrupts the read.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsFeedUser implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(userName);
    }

    public static final Parcelable.Creator<NewsFeedUser> CREATOR
            = new Parcelable.Creator<NewsFeedUser>() {
        public NewsFeedUser createFromParcel(Parcel in) {
            return new NewsFeedUser(in);
        }

        public NewsFeedUser[] newArray(int size) {
            return new NewsFeedUser[size];
        }
    };

    private NewsFeedUser(Parcel in) {
        userId = in.readInt();
        userName = in.readString();
    }

    @SerializedName("id")
    private int userId;

    @SerializedName("name")
    private String userName;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
