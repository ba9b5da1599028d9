/*
 * Declares the news-feed data source: RxJava Observables for the club and national feeds, post
 * results, extra comments and errors, fed by void calls that post, comment, load and delete.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.homescreen.model.NewsFeedComment;
import com.veldanix.ligaultras.api.homescreen.request.SendNewsFeedPostRequest;
import com.veldanix.ligaultras.api.homescreen.response.NewsFeedResponse;
import com.veldanix.ligaultras.api.homescreen.response.SendNewsFeedPostResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.List;

import rx.Observable;

@SuppressWarnings("unused")
public interface INewsFeedDataModel {
    Observable<NewsFeedResponse> getNewsFeedData();

    Observable<NewsFeedResponse> getNationalNewsFeedData();

    Observable<SendNewsFeedPostResponse> getNewsFeedPostResponse();

    Observable<LigaUltrasError> getError();

    void initNewsFeedData();

    void updateNewsFeedData();

    void updateNationalNewsFeed();

    void setNewsFeedDataInitialized(boolean initialized);

    void updateAccessToken(String accessToken);

    /**
     * Emits the comments fetched by the void loadMoreComments call for a given post id.
     */
    Observable<List<NewsFeedComment>> getMoreComments();

    void sendNewsFeedPost(String message, SendNewsFeedPostRequest.PostType postType);

    void sendNewsFeedComment(String comment, int postId);

    void loadMoreComments(int postId);

    Observable<String> getPostSuccessFul();

    /**
     * Comment and post deletion have no response Observable of their own in this interface, so
     * their outcome is not exposed through a dedicated stream.
     */
    void sendNewsFeedDeleteComment(int commentId);

    void sendNewsFeedDeletePost(int postId);
}
