/*
 * Runs the news-feed network calls and hands their results to listeners through RxJava subjects.
 * Each request method builds a request with the current access token and subscribes to the
 * matching API observable. Results are pushed into a subject that callers read through the getter
 * methods. Feed results go to BehaviorSubjects, so a late subscriber still gets the latest feed.
 * One-off outcomes (post results, success messages, errors, extra comments) go to PublishSubjects
 * and are lost if nobody is subscribed yet. Transport failures are only logged; failures that the
 * server reports inside a response become LigaUltrasError items on the error stream.
 */
package com.veldanix.ligaultras.datamodel;

import android.util.Log;

import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.model.NewsFeedComment;
import com.veldanix.ligaultras.api.homescreen.request.NewsFeedDeleteCommentRequest;
import com.veldanix.ligaultras.api.homescreen.request.NewsFeedDeletePostRequest;
import com.veldanix.ligaultras.api.homescreen.request.SendNewsFeedCommentRequest;
import com.veldanix.ligaultras.api.homescreen.request.SendNewsFeedPostRequest;
import com.veldanix.ligaultras.api.homescreen.response.NewsFeedDeleteCommentResponse;
import com.veldanix.ligaultras.api.homescreen.response.NewsFeedDeletePostResponse;
import com.veldanix.ligaultras.api.homescreen.response.NewsFeedResponse;
import com.veldanix.ligaultras.api.homescreen.response.SendNewsFeedPostResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class NewsFeedDataModel implements INewsFeedDataModel {

    private final String TAG = "NewsFeedDataModel";

    private final HomeScreenApiService homeScreenApiService;
    /**
     * Not final because updateAccessToken replaces it. Each request reads it when the request
     * object is built, so requests already in flight keep the old token.
     */
    private String accessToken;

    /**
     * A BehaviorSubject replays its most recent feed to each new subscriber, so a screen that
     * subscribes after the load finished still receives the data.
     */
    private final BehaviorSubject<NewsFeedResponse> newsFeedResponseSubject = BehaviorSubject.create();
    private final BehaviorSubject<NewsFeedResponse> nationalNewsFeedResponseSubject =
            BehaviorSubject.create();
    /**
     * These PublishSubjects emit only to subscribers present at the moment of emission and keep
     * nothing for later ones.
     */
    private final PublishSubject<SendNewsFeedPostResponse> postNewsFeedResponseSubject =
            PublishSubject.create();
    private final PublishSubject<String> postSuccessfulSubject = PublishSubject.create();
    /**
     * Receives only failures the server flags in a response body. Exceptions reaching a
     * subscriber's onError are logged and never appear here.
     */
    private final PublishSubject<LigaUltrasError> errorSubject = PublishSubject.create();
    private final PublishSubject<List<NewsFeedComment>> moreCommentsSubject = PublishSubject.create();

    /**
     * Becomes true only when a personal feed response arrives. It is written from an io thread and
     * read by initNewsFeedData. The national feed never sets it.
     */
    private boolean isNewsFeedDataInitialized;

    public NewsFeedDataModel(final HomeScreenApiService homeScreenApiService,
                             final String accessToken) {
        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        this.isNewsFeedDataInitialized = false;
    }

    @Override
    public void updateNewsFeedData() {
        // subscribeOn(io) keeps the call off the main thread. observeOn(io) means the subject also
        // emits on an io thread, so UI subscribers must switch threads themselves.
        homeScreenApiService.getNewsFeed(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<NewsFeedResponse>() {
                    @Override
                    public void onCompleted() {
                        /* ignored */
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // A failed load leaves isNewsFeedDataInitialized false, so the next
                        // initNewsFeedData call tries both feeds again.
                        Log.d(TAG, e.toString());
                    }

                    @Override
                    public void onNext(final NewsFeedResponse newsFeedResponse) {
                        // The flag is set before emitting, so a subscriber that calls
                        // initNewsFeedData from inside onNext sees true and starts no second
                        // fetch.
                        isNewsFeedDataInitialized = true;
                        newsFeedResponseSubject.onNext(newsFeedResponse);
                    }
                });
    }

    @Override
    public void updateNationalNewsFeed() {
        homeScreenApiService.getNationalNewsFeed(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<NewsFeedResponse>() {
                    @Override
                    public void onCompleted() {
                        /* ignored */
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Log.d(TAG, e.toString());
                    }

                    @Override
                    public void onNext(final NewsFeedResponse newsFeedResponse) {
                        // Success here does not touch the initialized flag. If the personal feed
                        // failed but this one succeeded, initNewsFeedData still refetches both.
                        nationalNewsFeedResponseSubject.onNext(newsFeedResponse);
                    }
                });
    }

    @Override
    public void initNewsFeedData() {
        // Example: the first call fires both requests. Once a personal feed arrives, later calls
        // return here, and neither feed is refreshed until the flag is reset.
        if (isNewsFeedDataInitialized) {
            return;
        }

        updateNewsFeedData();
        updateNationalNewsFeed();
    }

    @Override
    public void setNewsFeedDataInitialized(final boolean isNewsFeedDataInitialized) {
        // Passing false makes the next initNewsFeedData call reload both feeds. Passing true
        // suppresses the initial load entirely.
        this.isNewsFeedDataInitialized = isNewsFeedDataInitialized;
    }

    @Override
    public void sendNewsFeedPost(final String newsFeedText, final SendNewsFeedPostRequest.PostType postType) {
        final SendNewsFeedPostRequest request = new SendNewsFeedPostRequest(newsFeedText, postType, accessToken);
        homeScreenApiService.sendNewsFeedPost(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<SendNewsFeedPostResponse>() {
                    @Override
                    public void onCompleted() {
                        /* ignored */
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Log.d(TAG, e.toString());
                    }

                    @Override
                    public void onNext(final SendNewsFeedPostResponse sendNewsFeedPostResponse) {
                        // On success, the whole response goes to postNewsFeedResponseSubject.
                        // Unlike comments and deletions, this path neither refreshes a feed nor
                        // emits a success message.
                        if (sendNewsFeedPostResponse.isSuccessful()) {
                            postNewsFeedResponseSubject.onNext(sendNewsFeedPostResponse);
                        } else {
                            // The error carries the server's message, its error type and the
                            // energy refill seconds, all copied from the response.
                            errorSubject.onNext(new LigaUltrasError(sendNewsFeedPostResponse.getErrorMessage(),
                                    sendNewsFeedPostResponse.getErrorType(), sendNewsFeedPostResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    @Override
    public void sendNewsFeedDeletePost(int postId) {
        final NewsFeedDeletePostRequest request = new NewsFeedDeletePostRequest(accessToken, postId);
        homeScreenApiService.sendDeletePostRequest(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<NewsFeedDeletePostResponse>() {

                    @Override
                    public void onNext(NewsFeedDeletePostResponse newsFeedDeletePostResponse) {
                        if (newsFeedDeletePostResponse.isSuccessful()) {
                            // This only starts the refresh of both feeds, since the post may be in
                            // either. The new feeds arrive later on their subjects, separately from
                            // the success message emitted next.
                            updateNewsFeedData();
                            updateNationalNewsFeed();
                            postSuccessfulSubject.onNext(newsFeedDeletePostResponse.getSuccessMessage());
                        } else {
                            // Same failure mapping as sendNewsFeedPost: message, type and refill
                            // seconds come from the response.
                            errorSubject.onNext(new LigaUltrasError(newsFeedDeletePostResponse.getErrorMessage(),
                                    newsFeedDeletePostResponse.getErrorType(), newsFeedDeletePostResponse.getErrorEnergyRefillSec()));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, e.toString());
                    }
                });
    }

    @Override
    public void sendNewsFeedDeleteComment(int commentId) {
        final NewsFeedDeleteCommentRequest request = new NewsFeedDeleteCommentRequest(accessToken, commentId);
        homeScreenApiService.sendDeleteCommentRequest(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<NewsFeedDeleteCommentResponse>() {

                    @Override
                    public void onNext(NewsFeedDeleteCommentResponse newsFeedDeleteCommentResponse) {
                        // Deleting a comment refreshes both feeds, as deleting a post does. The
                        // success message is emitted before either refreshed feed arrives.
                        if (newsFeedDeleteCommentResponse.isSuccessful()) {
                            updateNewsFeedData();
                            updateNationalNewsFeed();
                            postSuccessfulSubject.onNext(newsFeedDeleteCommentResponse.getSuccessMessage());
                        } else {
                            errorSubject.onNext(new LigaUltrasError(newsFeedDeleteCommentResponse.getErrorMessage(),
                                    newsFeedDeleteCommentResponse.getErrorType(), newsFeedDeleteCommentResponse.getErrorEnergyRefillSec()));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, e.toString());
                    }
                });
    }

    @Override
    public void sendNewsFeedComment(final String newsFeedText, final int postId) {
        final SendNewsFeedCommentRequest request = new SendNewsFeedCommentRequest(postId, newsFeedText, accessToken);
        homeScreenApiService.sendNewsFeedComment(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<SendNewsFeedPostResponse>() {

                    @Override
                    public void onCompleted() {
                        /* ignored */
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Log.d(TAG, e.toString());
                    }

                    @Override
                    public void onNext(final SendNewsFeedPostResponse sendNewsFeedPostResponse) {
                        if (sendNewsFeedPostResponse.isSuccessful()) {
                            // A new comment refreshes only the personal feed. The national feed
                            // keeps its old copy until refreshed elsewhere.
                            updateNewsFeedData();
                            postSuccessfulSubject.onNext(sendNewsFeedPostResponse.getSuccessMessage());
                        } else {
                            errorSubject.onNext(new LigaUltrasError(sendNewsFeedPostResponse.getErrorMessage(),
                                    sendNewsFeedPostResponse.getErrorType(), sendNewsFeedPostResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    @Override
    public void loadMoreComments(int postId) {
        homeScreenApiService.getMoreComments(postId, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Subscriber<List<NewsFeedComment>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, e.toString());
                    }

                    @Override
                    public void onNext(List<NewsFeedComment> newsFeedDeleteCommentResponse) {
                        // The list is forwarded unchanged, with no post id attached. Subscribers
                        // must track which loadMoreComments call it answers, and overlapping calls
                        // for two posts can arrive in either order.
                        moreCommentsSubject.onNext(newsFeedDeleteCommentResponse);
                    }
                });
    }

    @Override
    public void updateAccessToken(final String accessToken) {
        // Only requests started after this call use the new token. Cached feeds fetched with the
        // old token stay in their subjects.
        this.accessToken = accessToken;
    }

    @Override
    public Observable<NewsFeedResponse> getNewsFeedData() {
        // Each call wraps the subject in a new onBackpressureBuffer view. Items are queued for a
        // subscriber that requests slowly instead of failing with a missing-backpressure error.
        return newsFeedResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<NewsFeedResponse> getNationalNewsFeedData() {
        return nationalNewsFeedResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<String> getPostSuccessFul() { return postSuccessfulSubject.onBackpressureBuffer(); }

    @Override
    public Observable<LigaUltrasError> getError() {
        return errorSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<List<NewsFeedComment>> getMoreComments() {
        return moreCommentsSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<SendNewsFeedPostResponse> getNewsFeedPostResponse() {
        // Emits only responses whose isSuccessful() was true. Unsuccessful post attempts appear on
        // getError instead.
        return postNewsFeedResponseSubject.onBackpressureBuffer();
    }

}
