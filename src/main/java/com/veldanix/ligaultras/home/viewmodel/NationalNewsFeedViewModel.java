/*
 * Supports the national team news feed. It polls that feed on a timer, sends and deletes posts of
 * the national type, and loads match data and other players' career data. Each request is a
 * fire-and-forget call on a data model, and its result arrives on a matching stream: feed data,
 * post success, post response, match success or other-user success. The online player list is read
 * from the same feed data stream.
 */
package com.veldanix.ligaultras.home.viewmodel;

import androidx.annotation.NonNull;

import com.veldanix.ligaultras.api.homescreen.model.OnlinePlayer;
import com.veldanix.ligaultras.api.homescreen.request.SendNewsFeedPostRequest;
import com.veldanix.ligaultras.api.homescreen.response.NewsFeedResponse;
import com.veldanix.ligaultras.api.homescreen.response.SendNewsFeedPostResponse;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.INewsFeedDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NationalNewsFeedViewModel {

    /**
     * The feed is polled every 15 seconds while the periodic stream has a subscriber.
     */
    private static final int NEWSFEED_WEBSERVICE_PERIOD_SEC = 15;

    @NonNull
    private final INewsFeedDataModel newsFeedDataModel;
    @NonNull
    private final IMatchDataModel matchDataModel;
    @NonNull
    private final ICareerDataModel careerDataModel;
    @NonNull
    private final IUserDataModel userDataModel;

    public NationalNewsFeedViewModel(@NonNull INewsFeedDataModel newsFeedDataModel, @NonNull IUserDataModel userDataModel,
                                     @NonNull IMatchDataModel matchDataModel, @NonNull ICareerDataModel careerDataModel) {
        this.newsFeedDataModel = newsFeedDataModel;
        this.userDataModel = userDataModel;
        this.matchDataModel = matchDataModel;
        this.careerDataModel = careerDataModel;
    }

    /**
     * Asks once for the national feed; the data arrives on getNationalNewsFeedResponse and
     * getOnlinePlayers.
     */
    public void updateNationalNewsFeed() { newsFeedDataModel.updateNationalNewsFeed(); }

    public Observable<NewsFeedResponse> getNationalNewsFeedResponse() {
        return newsFeedDataModel.getNationalNewsFeedData();
    }

    public Observable<String> getMyUserName() {
        return userDataModel.getUserName();
    }

    public Observable<Integer> getMyUserId() {
        return userDataModel.getUserId();
    }

    public Observable<Boolean> getSuccessfulMatchData() { return matchDataModel.successfulMatchResponse(); }

    /**
     * The first tick comes at once, then every 15 s (0, 15, 30 s, and so on). Polling runs only
     * while subscribed and stops on unsubscribe, and ticks a slow subscriber cannot take are
     * dropped.
     */
    public Observable<Boolean> subscribeToPeriodicUpdates() {
        return Observable
                .interval(0, NEWSFEED_WEBSERVICE_PERIOD_SEC, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(Schedulers.io())
                .map(tick -> {
                    // The map runs on the IO scheduler, so each refresh request starts off the
                    // main thread. The emitted value is null and only marks that a refresh was
                    // requested.
                    newsFeedDataModel.updateNationalNewsFeed();
                    return null;
                });
    }

    public Observable<List<OnlinePlayer>> getOnlinePlayers() {
        // Derived from the same national feed stream, so it emits once for each feed update.
        return newsFeedDataModel.getNationalNewsFeedData()
                .map(NewsFeedResponse::getOnlinePlayers);
    }

    public void getOtherUserInfo(int userId) {
        // Results are reported as a success flag on getSuccessfulOtherUserInfo, not returned here.
        careerDataModel.getOtherUserCareerData(userId);
    }

    public Observable<Boolean> getSuccessfulOtherUserInfo() {
        return careerDataModel.getSuccessfulOtherUserCareerResponse();
    }

    public void sendNewsFeedPost(@NonNull String post) {
        // Tags the post as a national team post, which keeps it apart from the club feed's posts.
        newsFeedDataModel.sendNewsFeedPost(post, SendNewsFeedPostRequest.PostType.POST_IN_NATIONAL_TEAM_NEWS);
    }

    public void sendNewsFeedDeletePost(int postId) {
        newsFeedDataModel.sendNewsFeedDeletePost(postId);
    }

    /**
     * Post success messages come from the news feed model shared with the club feed view model.
     */
    public Observable<String> getPostSuccessful() { return newsFeedDataModel.getPostSuccessFul(); }

    /**
     * Match data is reset before the new match is requested; keep this order.
     */
    public void updateMatchData(int matchId) {
        matchDataModel.restartMatchData();
        matchDataModel.updateMatch(matchId);
    }

    public Observable<SendNewsFeedPostResponse> getNewsFeedPostResponse() {
        return newsFeedDataModel.getNewsFeedPostResponse();
    }
}
