/*
 * Bundles one news feed reply: the feed items, the club statistics, the players online and a
 * last-item entry. Gson reads each from its key, and plain getters expose them.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.CareerClubStats;
import com.veldanix.ligaultras.api.homescreen.model.NewsFeedItem;
import com.veldanix.ligaultras.api.homescreen.model.OnlinePlayer;

import java.util.List;

public class NewsFeedResponse extends BaseResponse {

    @SerializedName("items")
    private List<NewsFeedItem> newsFeedItemList;

    @SerializedName("club")
    private CareerClubStats clubInfo;

    @SerializedName("online_players")
    private List<OnlinePlayer> onlinePlayers;

    /**
     * The last_news_item_id key is read as a NewsFeedItem, so Gson expects a JSON object under it.
     */
    @SerializedName("last_news_item_id")
    private NewsFeedItem lastNewsItem;

    public List<NewsFeedItem> getNewsFeedItemList() {
        return newsFeedItemList;
    }

    public CareerClubStats getClubInfo() {
        return clubInfo;
    }

    public List<OnlinePlayer> getOnlinePlayers() {
        return onlinePlayers;
    }

    public NewsFeedItem getLastNewsItem() {
        return lastNewsItem;
    }

}
