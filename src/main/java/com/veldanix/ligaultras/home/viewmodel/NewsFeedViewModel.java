/*
 * Supports the club news feed. It polls the feed on a timer, sends and deletes club posts, and
 * looks up other users, other clubs and matches. Each lookup or send is a call on a data model,
 * and its outcome arrives later on a stream: feed data, post success, post response, or a success
 * flag for match, user or club. The online player list is mapped from the same feed data stream.
 */
package com.veldanix.ligaultras.home.viewmodel;

import androidx.annotation.NonNull;

import com.veldanix.ligaultras.api.homescreen.model.OnlinePlayer;
import com.veldanix.ligaultras.api.homescreen.request.SendNewsFeedPostRequest;
import com.veldanix.ligaultras.api.homescreen.response.NewsFeedResponse;
import com.veldanix.ligaultras.api.homescreen.response.SendNewsFeedPostResponse;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.INewsFeedDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NewsFeedViewModel {

    /**
     * The club feed is polled every 15 seconds while the periodic stream has a subscriber.
     */
    private static final int NEWSFEED_WEBSERVICE_PERIOD_SEC = 15;

    @NonNull
    private final INewsFeedDataModel newsFeedDataModel;
    @NonNull
    private final IMatchDataModel matchDataModel;
    @NonNull
    private final ICareerDataModel careerDataModel;
    @NonNull
    private final IClubDataModel clubDataModel;
    @NonNull
    private final IUserDataModel userDataModel;

    /**
     * Parameter order is news feed, match, career, club, user; callers must follow it.
     */
    public NewsFeedViewModel(@NonNull INewsFeedDataModel newsFeedDataModel, @NonNull IMatchDataModel matchDataModel, @NonNull ICareerDataModel careerDataModel,
                             @NonNull IClubDataModel clubDataModel, @NonNull IUserDataModel userDataModel) {
        this.newsFeedDataModel = newsFeedDataModel;
        this.matchDataModel = matchDataModel;
        this.careerDataModel = careerDataModel;
        this.clubDataModel = clubDataModel;
        this.userDataModel = userDataModel;
    }

    public Observable<NewsFeedResponse> getNewsFeedResponse() {
        return newsFeedDataModel.getNewsFeedData();
    }

    public Observable<List<OnlinePlayer>> getOnlinePlayers() {
        // Mapped from the club feed stream, so it changes whenever the feed does.
        return newsFeedDataModel.getNewsFeedData()
                .map(NewsFeedResponse::getOnlinePlayers);
    }

    public Observable<String> getPostSuccessful() {
        return newsFeedDataModel.getPostSuccessFul();
    }

    public Observable<String> getMyUserName() {
        return userDataModel.getUserName();
    }

    public Observable<Integer> getMyUserId() {
        return userDataModel.getUserId();
    }

    public void updateNewsFeed() {
        // Asks once for the club feed; the new data arrives on getNewsFeedResponse and
        // getOnlinePlayers.
        newsFeedDataModel.updateNewsFeedData();
    }

    public void sendNewsFeedPost(@NonNull String post) {
        // Tags the post as a club post; the national view model sends the same call with the
        // national type.
        newsFeedDataModel.sendNewsFeedPost(post, SendNewsFeedPostRequest.PostType.POST_IN_CLUB_NEWS);
    }

    public void getOtherUserInfo(int userId) {
        // The outcome is reported on getSuccessfulOtherUserInfo.
        careerDataModel.getOtherUserCareerData(userId);
    }

    public Observable<Boolean> getSuccessfulOtherUserInfo() {
        return careerDataModel.getSuccessfulOtherUserCareerResponse();
    }

    /**
     * Match data is reset first, then the new match is requested; keep this order.
     */
    public void updateMatchData(int matchId) {
        matchDataModel.restartMatchData();
        matchDataModel.updateMatch(matchId);
    }

    public Observable<Boolean> getSuccessfulMatchData() { return matchDataModel.successfulMatchResponse(); }

    /**
     * Requests another club's data; whether it worked is reported on getSuccessfulOtherClubData.
     */
    public void getOtherClubInfo(int clubId) {
        clubDataModel.getOtherClubData(clubId);
    }

    public Observable<Boolean> getSuccessfulOtherClubData() {
        return clubDataModel.getSuccessfulOtherClubResponse();
    }

    public void sendNewsFeedDeletePost(int postId) {
        newsFeedDataModel.sendNewsFeedDeletePost(postId);
    }

    /**
     * The first tick comes at once, then every 15 s, and ticks a busy subscriber cannot take are
     * dropped. Polling lasts only as long as the subscription does.
     */
    public Observable<Boolean> subscribeToPeriodicUpdates() {
        return Observable
                .interval(0, NEWSFEED_WEBSERVICE_PERIOD_SEC, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(Schedulers.io())
                .map(tick -> {
                    // Runs on the IO scheduler because of observeOn above; each tick requests a
                    // refresh and emits null as a signal only.
                    newsFeedDataModel.updateNewsFeedData();
                    return null;
                });
    }

    public Observable<SendNewsFeedPostResponse> getNewsFeedPostResponse() {
        return newsFeedDataModel.getNewsFeedPostResponse();
    }
}
