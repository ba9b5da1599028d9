/*
 * Declares the match-screen HTTP endpoints for a Retrofit client. Each method maps to one relative
 * URL, and Retrofit builds the implementation from the annotations. Path parameters such as
 * match_id and match_phase_id are substituted into the URL template. The GET calls add the
 * caller's token as the access_token query parameter. The two POST calls take no query parameter:
 * what they send is the request object serialized as the body. Every call returns an RxJava 1
 * Observable of a typed response, so the caller chooses threads and error handling when it
 * subscribes.
 */
package com.veldanix.ligaultras.api.match;

import com.veldanix.ligaultras.api.match.request.AddInfluenceRequest;
import com.veldanix.ligaultras.api.match.request.GiveSpeechPointsRequest;
import com.veldanix.ligaultras.api.match.response.AddInfluenceResponse;
import com.veldanix.ligaultras.api.match.response.EndPlayResponse;
import com.veldanix.ligaultras.api.match.response.GiveSpeechPointsResponse;
import com.veldanix.ligaultras.api.match.response.GoalScorersResponse;
import com.veldanix.ligaultras.api.match.response.MatchPhaseResponse;
import com.veldanix.ligaultras.api.match.response.MatchPlayersResponse;
import com.veldanix.ligaultras.api.match.response.MatchResponse;
import com.veldanix.ligaultras.api.match.response.MatchSalaryResponse;
import com.veldanix.ligaultras.api.match.response.TopPlayerResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Only an interface: an instance comes from a Retrofit builder. Each relative path here resolves
 * against that builder's base URL, which is why no path starts with a slash.
 */
public interface MatchScreenApiService {

    // request match phase data
    @GET("match/{match_id}/play-data/{match_phase_id}/involvedInMatch")
    Observable<MatchPhaseResponse> getMatchPhaseResponse(@Path(value = "match_id") int matchId,
                                                         @Path(value = "match_phase_id") int matchPhaseId,
                                                         @Query(value = "access_token") String accessToken);
    // request match
    @GET("match/{match_id}")
    Observable<MatchResponse> getMatch(@Path(value = "match_id") int matchId,
                                       @Query(value = "access_token") String accessToken);

    /**
     * Fetches the top players of one match. matchId fills match_id in the path, so 42 gives
     * match/42/top-players, and the token goes in the query string.
     */
    @GET("match/{match_id}/top-players")
    Observable<TopPlayerResponse> getTopPlayers(@Path(value = "match_id") int matchId,
                                                @Query(value = "access_token") String accessToken);

    // request match players data
    @GET("match/{match_id}/match-players")
    Observable<MatchPlayersResponse> getMatchPlayers(@Path(value = "match_id") int matchId,
                                                     @Query(value = "access_token") String accessToken);

    // request match salary data
    @GET("match/{match_id}/match-salary")
    Observable<MatchSalaryResponse> getMatchSalary(@Path(value = "match_id") int matchId,
                                                   @Query(value = "access_token") String accessToken);

    // send add influence
    @POST("match/add-influence")
    Observable<AddInfluenceResponse> sendAddInfluenceRequest(@Body AddInfluenceRequest addInfluenceRequest);

    // send give speech request
    @POST("match/give-speech-points")
    Observable<GiveSpeechPointsResponse> sendGiveSpeechPointsRequest(@Body GiveSpeechPointsRequest
                                                                             giveSpeechPointsRequest);

    // request match list users with goals
    @GET("match/{match_id}/scorers")
    Observable<GoalScorersResponse> getGoalScorersResponse(@Path("match_id") int matchId,
                                                           @Query(value = "access_token") String accessToken);

    // request end play
    @GET("match/end-of-play/{match_phase_id}")
    Observable<EndPlayResponse> getEndPlayResponse(@Path("match_phase_id") int matchPhaseId,
                                                   @Query(value = "access_token") String accessToken);
}
