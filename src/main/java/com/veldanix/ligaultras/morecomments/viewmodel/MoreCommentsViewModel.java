/*
 * Forwards screen actions to the news-feed, match, career and club data models. Trigger methods
 * return nothing: each result comes back through a paired observable getter, for example
 * loadMoreComments through getMoreComments and updateMatchData through getSuccessfulMatchData.
 * getSuccessfulSent also adds side effects that refresh data after a comment is posted.
 */
package com.veldanix.ligaultras.morecomments.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.NewsFeedComment;
import com.veldanix.ligaultras.api.homescreen.model.NewsFeedItem;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.INewsFeedDataModel;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MoreCommentsViewModel {
    private final INewsFeedDataModel newsFeedDataModel;
    private final IMatchDataModel matchDataModel;
    private final ICareerDataModel careerDataModel;
    private final IClubDataModel clubDataModel;

    public MoreCommentsViewModel(INewsFeedDataModel newsFeedDataModel, IMatchDataModel matchDataModel,
                                 ICareerDataModel careerDataModel, IClubDataModel clubDataModel) {
        this.newsFeedDataModel = newsFeedDataModel;
        this.matchDataModel = matchDataModel;
        this.careerDataModel = careerDataModel;
        this.clubDataModel = clubDataModel;
    }

    public void loadMoreComments(final int newsFeedItemId) {
        newsFeedDataModel.loadMoreComments(newsFeedItemId);
    }

    public Observable<List<NewsFeedComment>> getMoreComments() {
        return newsFeedDataModel.getMoreComments();
    }

    public void sendNewsFeedComment(String commentStr, final int newsFeedItemId) {
        newsFeedDataModel.sendNewsFeedComment(commentStr, newsFeedItemId);
    }

    /**
     * The refresh runs only while the observable is subscribed and once per success value it
     * emits. Each successful post reloads the feed and, if an item was given, re-requests that
     * item's comments, whose new list then arrives through getMoreComments. A null item skips only
     * the comment reload.
     */
    public Observable<String> getSuccessfulSent(NewsFeedItem newsFeedItem) {
        return newsFeedDataModel.getPostSuccessFul()
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        newsFeedDataModel.updateNewsFeedData();
                        if (newsFeedItem != null) {
                            newsFeedDataModel.loadMoreComments(newsFeedItem.getNewsFeedItemId());
                        }
                    }
                });
    }

    public void updateMatchData(final int matchId) {
        matchDataModel.updateMatch(matchId);
    }

    public Observable<Boolean> getSuccessfulMatchData() {
        return matchDataModel.successfulMatchResponse();
    }

    /**
     * Despite the name it returns nothing; the outcome arrives through
     * getSuccessfulOtherPlayerData.
     */
    public void getOtherPlayerInfo(int otherUserId) {
        careerDataModel.getOtherUserCareerData(otherUserId);
    }

    public void deleteComment(int commentId) {
        newsFeedDataModel.sendNewsFeedDeleteComment(commentId);
    }

    public Observable<Boolean> getSuccessfulOtherPlayerData() {
        return careerDataModel.getSuccessfulOtherUserCareerResponse();
    }

    /**
     * The result arrives through getSuccessfulOtherClub.
     */
    public void getOtherClubInfo(int senderClubId) {
        clubDataModel.getOtherClubData(senderClubId);
    }

    public Observable<Boolean> getSuccessfulOtherClub() {
        return clubDataModel.getSuccessfulOtherClubResponse();
    }
}
