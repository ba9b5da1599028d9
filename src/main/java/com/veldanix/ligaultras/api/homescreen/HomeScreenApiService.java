/*
 * Declares the Retrofit endpoints used from the home screen: training, news feed and comments,
 * club lineup and squad, messages, bets, divisions, competitions, world cup, profile changes and
 * reward collection. Every method returns an RxJava Observable that sends its request once
 * subscribed. Relative paths resolve against the client's base URL. Every GET, plus three POSTs,
 * sends the token as an access_token query parameter. The remaining POSTs send a request object as
 * the body. Several endpoints share a request or response class, so editing one such class alters
 * each endpoint that uses it.
 */
package com.veldanix.ligaultras.api.homescreen;

import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.Challenges;
import com.veldanix.ligaultras.api.homescreen.model.MenuConfig;
import com.veldanix.ligaultras.api.homescreen.model.NewsFeedComment;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.api.homescreen.request.AchievementPopupParamsRequest;
import com.veldanix.ligaultras.api.homescreen.request.AddToSquadRequest;
import com.veldanix.ligaultras.api.homescreen.request.ChangeClubStatusRequest;
import com.veldanix.ligaultras.api.homescreen.request.ChangeLanguageRequest;
import com.veldanix.ligaultras.api.homescreen.request.ChangeNameRequest;
import com.veldanix.ligaultras.api.homescreen.request.ChangeNationalityRequest;
import com.veldanix.ligaultras.api.homescreen.request.ChangeRoleRequest;
import com.veldanix.ligaultras.api.homescreen.request.CloseBetTicketRequest;
import com.veldanix.ligaultras.api.homescreen.request.CollectBetGoldRequest;
import com.veldanix.ligaultras.api.homescreen.request.CollectBetRequest;
import com.veldanix.ligaultras.api.homescreen.request.CollectBonusRequest;
import com.veldanix.ligaultras.api.homescreen.request.CollectCompetitionRewardRequest;
import com.veldanix.ligaultras.api.homescreen.request.FireTrainerRequest;
import com.veldanix.ligaultras.api.homescreen.request.KickUserRequest;
import com.veldanix.ligaultras.api.homescreen.request.MessagesBlockRequest;
import com.veldanix.ligaultras.api.homescreen.request.MessagesSubmitRequest;
import com.veldanix.ligaultras.api.homescreen.request.NewsFeedDeleteCommentRequest;
import com.veldanix.ligaultras.api.homescreen.request.NewsFeedDeletePostRequest;
import com.veldanix.ligaultras.api.homescreen.request.PlaceBetRequest;
import com.veldanix.ligaultras.api.homescreen.request.ReadTutorialRequest;
import com.veldanix.ligaultras.api.homescreen.request.RejectTransferRequest;
import com.veldanix.ligaultras.api.homescreen.request.Remove3xOfferPopupRequest;
import com.veldanix.ligaultras.api.homescreen.request.RemoveFromLineupRequest;
import com.veldanix.ligaultras.api.homescreen.request.SendNewsFeedCommentRequest;
import com.veldanix.ligaultras.api.homescreen.request.SendNewsFeedPostRequest;
import com.veldanix.ligaultras.api.homescreen.request.SpecialEventRewardRequest;
import com.veldanix.ligaultras.api.homescreen.request.ToggleSprintRequest;
import com.veldanix.ligaultras.api.homescreen.request.TrainingCollectRequest;
import com.veldanix.ligaultras.api.homescreen.request.TrainingHurryRequest;
import com.veldanix.ligaultras.api.homescreen.request.TrainingSprintRequest;
import com.veldanix.ligaultras.api.homescreen.request.TrainingStartRequest;
import com.veldanix.ligaultras.api.homescreen.response.AchievementPopupCollectedResponse;
import com.veldanix.ligaultras.api.homescreen.response.BetsResponse;
import com.veldanix.ligaultras.api.homescreen.response.BetterPackResponse;
import com.veldanix.ligaultras.api.homescreen.response.BonusDetailsResponse;
import com.veldanix.ligaultras.api.homescreen.response.CareerResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChampionshipMatchesResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChampionshipTopClubResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChampionshipTopLeagueResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChangeClubStatusResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChangeNameResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChangeNationalityParamsResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChangeNationalityResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChangeRoleParamsResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChangeRoleResponse;
import com.veldanix.ligaultras.api.homescreen.response.CloseBetTicketResponse;
import com.veldanix.ligaultras.api.homescreen.response.ClubResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectBetGoldResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectBetResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectBonusResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectChampionshipEventResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectCompetitionRewardResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectSkillChallengeRewardsResponse;
import com.veldanix.ligaultras.api.homescreen.response.CompetitionsResponse;
import com.veldanix.ligaultras.api.homescreen.response.ConversationResponse;
import com.veldanix.ligaultras.api.homescreen.response.CupTournamentResponse;
import com.veldanix.ligaultras.api.homescreen.response.DivisionsIndexResponse;
import com.veldanix.ligaultras.api.homescreen.response.DivisionsListResponse;
import com.veldanix.ligaultras.api.homescreen.response.FireTrainerResponse;
import com.veldanix.ligaultras.api.homescreen.response.LogoutResponse;
import com.veldanix.ligaultras.api.homescreen.response.MessagesBlockResponse;
import com.veldanix.ligaultras.api.homescreen.response.MessagesResponse;
import com.veldanix.ligaultras.api.homescreen.response.MessagesSendResponse;
import com.veldanix.ligaultras.api.homescreen.response.NewsFeedDeleteCommentResponse;
import com.veldanix.ligaultras.api.homescreen.response.NewsFeedDeletePostResponse;
import com.veldanix.ligaultras.api.homescreen.response.NewsFeedResponse;
import com.veldanix.ligaultras.api.homescreen.response.NewsResponse;
import com.veldanix.ligaultras.api.homescreen.response.PlaceBetResponse;
import com.veldanix.ligaultras.api.homescreen.response.ReadTutorialResponse;
import com.veldanix.ligaultras.api.homescreen.response.RejectTransferResponse;
import com.veldanix.ligaultras.api.homescreen.response.SeasonPackResponse;
import com.veldanix.ligaultras.api.homescreen.response.SendNewsFeedPostResponse;
import com.veldanix.ligaultras.api.homescreen.response.SpecialEventRewardResponse;
import com.veldanix.ligaultras.api.homescreen.response.StarterPackResponse;
import com.veldanix.ligaultras.api.homescreen.response.ToggleSprintResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingCollectResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingHurryResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingSprintResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingStartResponse;
import com.veldanix.ligaultras.api.homescreen.response.WorldCupMatchesResponse;
import com.veldanix.ligaultras.api.homescreen.response.WorldCupRankingsResponse;
import com.veldanix.ligaultras.api.homescreen.response.WorldCupTopPlayersResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface HomeScreenApiService {

    /**
     * Sends a body object, unlike hideTripleOfferPopup, and both replies parse into the shared
     * BaseResponse.
     */
    @POST("remove-popup-cache")
    Observable<BaseResponse> remove3xOfferPopupCache(@Body Remove3xOfferPopupRequest removeOfferCacheRequest);

    /**
     * The android segment is part of the literal path, as is training/android for getTraining
     * below.
     */
    @POST("training/start/android")
    Observable<TrainingStartResponse> sendTrainingStartRequest(@Body TrainingStartRequest trainingStartRequest);

    /**
     * Sprint start has its own path and response type, separate from the plain start call and from
     * toggle-sprint.
     */
    @POST("training/start-sprint-training")
    Observable<TrainingSprintResponse> sendTrainingSprintRequest(@Body TrainingSprintRequest trainingSprintRequest);

    /**
     * TrainingCollectResponse is also the result type of GiftsApiService.collectGift, so its
     * fields must fit both replies.
     */
    @POST("training/collect")
    Observable<TrainingCollectResponse> sendTrainingCollectRequest(@Body TrainingCollectRequest trainingCollectRequest);

    @POST("training/hurry")
    Observable<TrainingHurryResponse> sendTrainingHurryRequest(@Body TrainingHurryRequest trainingHurryRequest);

    @POST("training/toggle-sprint")
    Observable<ToggleSprintResponse> sendToggleSprintRequest(@Body ToggleSprintRequest toggleSprintRequest);

    @POST("news/submit")
    Observable<SendNewsFeedPostResponse> sendNewsFeedPost(@Body SendNewsFeedPostRequest sendPostRequest);

    /**
     * A POST with no body: the token travels only as a query parameter on the URL.
     */
    @POST("hide-triple-offer-popup")
    Observable<BaseResponse> hideTripleOfferPopup(@Query("access_token") String paramToken);

    @GET("news")
    Observable<NewsResponse> getNews(@Query("access_token") String paramToken);

    /**
     * user/account is a fixed path, while getUserCareer fills user/{id}, so a career id of account
     * would request this same URL.
     */
    @GET("user/account")
    Observable<User> getUser(@Query("access_token") String paramToken);

    /**
     * With id 12 the query gets id=12 after access_token, and a null id is left out of the query.
     */
    @GET("club")
    Observable<ClubResponse> getClub(@Query("access_token") String paramToken, @Query("id") Integer id);

    /**
     * The season, better and starter pack lookups hit sibling user/ paths and each parses into its
     * own response type.
     */
    @GET("user/season-sale")
    Observable<SeasonPackResponse> getMenuSeasonPack(@Query("access_token") String paramToken);

    @GET("user/better-pack")
    Observable<BetterPackResponse> getMenuBetterPack(@Query("access_token") String paramToken);

    @GET("user/starter-pack")
    Observable<StarterPackResponse> getMenuStarterPack(@Query("access_token") String paramToken);

    @GET("challenges")
    Observable<Challenges> getChallenges(@Query("access_token") String paramToken);

    /**
     * tournamentId fills the path slot, so tournament 7 requests league/7/matches with the token
     * as a query.
     */
    @GET("league/{tournament_id}/matches")
    Observable<ChampionshipMatchesResponse> getChampionshipMatches(@Path("tournament_id") int tournamentId, @Query("access_token") String paramToken);

    /**
     * Uses the same tournament_id slot, so tournament 7 requests league/7/top-players.
     */
    @GET("league/{tournament_id}/top-players")
    Observable<ChampionshipTopLeagueResponse> getChampionshipTopLeague(@Path("tournament_id") int tournamentId, @Query("access_token") String paramToken);

    /**
     * Takes no club or tournament id, so only the token is sent.
     */
    @GET("club/top-players")
    Observable<ChampionshipTopClubResponse> getChampionshipTopClub(@Query("access_token") String paramToken);

    @GET("training/android")
    Observable<TrainingResponse> getTraining(@Query("access_token") String paramToken);

    @GET("menu")
    Observable<MenuConfig> getMenuConfig(@Query("access_token") String paramToken);

    /**
     * Lineup removal, squad removal and lineup addition all send a RemoveFromLineupRequest body
     * and differ only in path, while squad addition uses AddToSquadRequest.
     */
    @POST("club/remove-from-lineup")
    Observable<BaseResponse> removeFromLineUp(@Body RemoveFromLineupRequest removePlayerRequest);

    @POST("club/remove-from-squad")
    Observable<BaseResponse> removeFromSquad(@Body RemoveFromLineupRequest removePlayerRequest);

    /**
     * Despite the request class name, this path adds to the lineup, because the path alone selects
     * the action.
     */
    @POST("club/add-to-lineup")
    Observable<BaseResponse> addToLineUp(@Body RemoveFromLineupRequest removePlayerRequest);

    @POST("club/add-to-squad")
    Observable<BaseResponse> addToSquad(@Body AddToSquadRequest addToSquadRequest);

    /**
     * Logout is a GET with the token in the query, not a POST with a body.
     */
    @GET("logout")
    Observable<LogoutResponse> sendLogoutRequest(@Query("access_token") String paramToken);

    @GET("messages")
    Observable<MessagesResponse> getMessages(@Query("access_token") String paramToken);

    @GET("division/index")
    Observable<DivisionsIndexResponse> getIndex(@Query("access_token") String paramToken);

    /**
     * id is a String inserted into one path segment and URL-encoded, so a slash inside it becomes
     * %2F rather than a new segment.
     */
    @GET("division/list/{id}")
    Observable<DivisionsListResponse> getDivisionById(@Path("id") String id, @Query("access_token") String paramToken);

    @GET("world-cup/matches")
    Observable<WorldCupMatchesResponse> getWorldCupMatches(@Query("access_token") String paramToken);

    @GET("world-cup/top-players")
    Observable<WorldCupTopPlayersResponse> getWorldCupTopPlayers(@Query("access_token") String paramToken);

    /**
     * The trailing slash in world-cup/ belongs to the path and is sent as written.
     */
    @GET("world-cup/")
    Observable<WorldCupRankingsResponse> getWorldCupRankings(@Query("access_token") String paramToken);

    /**
     * The club and national feeds share NewsFeedResponse and differ only in path.
     */
    @GET("news/feed")
    Observable<NewsFeedResponse> getNewsFeed(@Query("access_token") String paramToken);

    @GET("news/national-feed")
    Observable<NewsFeedResponse> getNationalNewsFeed(@Query("access_token") String paramToken);

    /**
     * The reply is parsed straight into a list of comments with no wrapper type, and item 5
     * requests news/comments/5.
     */
    @GET("news/comments/{news_item_id}")
    Observable<List<NewsFeedComment>> getMoreComments(@Path("news_item_id") int newsItemID, @Query("access_token") String paramToken);

    /**
     * GET and POST on user/change-role are separate calls: this one returns
     * ChangeRoleParamsResponse, and sendChangeRoleRequest posts a ChangeRoleRequest.
     */
    @GET("user/change-role")
    Observable<ChangeRoleParamsResponse> getChangeRoleParams(@Query("access_token") String paramToken);

    /**
     * Pairs with sendChangeNationalityRequest on the same path in the same GET and POST split as
     * change-role.
     */
    @GET("user/change-nationality")
    Observable<ChangeNationalityParamsResponse> getChangeNationalityParams(@Query("access_token") String paramToken);

    /**
     * userId 3 requests messages/3/conversation.
     */
    @GET("messages/{user_id}/conversation")
    Observable<ConversationResponse> getConversation(@Path("user_id") int userId, @Query("access_token") String paramToken);

    /**
     * The path is news/match-report while the result is BonusDetailsResponse, and a null bonusId
     * is dropped from the query.
     */
    @GET("news/match-report")
    Observable<BonusDetailsResponse> getBonusDetails(@Query("access_token") String paramToken, @Query("bonus_id") Integer bonusId);

    @GET
    Observable<CompetitionsResponse> getCompetition(@Url String url, @Query("access_token") String paramToken);

    /**
     * Same dynamic-URL form as getCompetition, parsed as CupTournamentResponse instead.
     */
    @GET
    Observable<CupTournamentResponse> getCupTournament(@Url String url, @Query("access_token") String paramToken);

    /**
     * Fixed-path counterpart of getCompetition, parsed into the same CompetitionsResponse.
     */
    @GET("competitions")
    Observable<CompetitionsResponse> getCompetitions(@Query("access_token") String paramToken);

    @GET("bets")
    Observable<BetsResponse> getBets(@Query("access_token") String paramToken);

    /**
     * id 42 requests user/42 under the same user/ prefix as the fixed user/account path of
     * getUser.
     */
    @GET("user/{id}")
    Observable<CareerResponse> getUserCareer(@Path("id") String id, @Query("access_token") String paramToken);

    @POST("club/change-status")
    Observable<ChangeClubStatusResponse> sendChangeClubStatusRequest(@Body ChangeClubStatusRequest changeClubStatusRequest);

    @POST("training/fire-trainer")
    Observable<FireTrainerResponse> sendFireTrainerRequest(@Body FireTrainerRequest fireTrainerRequest);

    /**
     * change_name has an underscore where sibling user paths use hyphens, and the path is sent
     * literally as written.
     */
    @POST("user/change_name")
    Observable<ChangeNameResponse> sendChangeNameRequest(@Body ChangeNameRequest changeNameRequest);

    @POST("messages/block")
    Observable<MessagesBlockResponse> blockUser(@Body MessagesBlockRequest blockRequest);

    /**
     * The language change replies with the generic BaseResponse rather than a dedicated type.
     */
    @POST("user/change-lang")
    Observable<BaseResponse> sendChangeLanguageRequest(@Body ChangeLanguageRequest changeLanguageRequest);

    @POST("user/change-role")
    Observable<ChangeRoleResponse> sendChangeRoleRequest(@Body ChangeRoleRequest changeRoleRequest);

    @POST("user/change-nationality")
    Observable<ChangeNationalityResponse> sendChangeNationalityRequest(@Body ChangeNationalityRequest changeNationalityRequest);

    @POST("messages/submit")
    Observable<MessagesSendResponse> submitMessage(@Body MessagesSubmitRequest sendRequest);

    /**
     * A GET with the user id in the path, while kickUser posts to kick-player with no path id and
     * a KickUserRequest body.
     */
    @GET("club/kick-player/{userID}")
    Observable<BaseResponse> getKickUserInfo(@Path("userID") int userId, @Query("access_token") String paramToken);

    @POST("club/kick-player")
    Observable<BaseResponse> kickUser(@Body KickUserRequest kickUserRequest);

    @POST("news/club-transfer-decline")
    Observable<RejectTransferResponse> sendRejectTransferRequest(@Body RejectTransferRequest rejectTransferRequest);

    @POST("bet/place")
    Observable<PlaceBetResponse> placeBet(@Body PlaceBetRequest placeBetRequest);

    @POST("bet/collect")
    Observable<CollectBetResponse> collectBet(@Body CollectBetRequest collectBetRequest);

    /**
     * The path says collect-bonus while the request and response classes say gold. Both refer to
     * this same endpoint.
     */
    @POST("bet/collect-bonus")
    Observable<CollectBetGoldResponse> collectBetGold(@Body CollectBetGoldRequest collectBetGoldRequest);

    /**
     * The prefix here is plural bets/, while placing and collecting use bet/, and each is a
     * literal path.
     */
    @POST("bets/close-ticket")
    Observable<CloseBetTicketResponse> closeBetTicket(@Body CloseBetTicketRequest collectBetRequest);

    @POST("news/delete")
    Observable<NewsFeedDeletePostResponse> sendDeletePostRequest(@Body NewsFeedDeletePostRequest deletePostRequest);

    @POST("news/delete-comment")
    Observable<NewsFeedDeleteCommentResponse> sendDeleteCommentRequest(@Body NewsFeedDeleteCommentRequest deleteCommentRequest);

    /**
     * Comment sending reuses SendNewsFeedPostResponse, and its path new_comment sits outside the
     * news/ prefix with an underscore.
     */
    @POST("new_comment")
    Observable<SendNewsFeedPostResponse> sendNewsFeedComment(@Body SendNewsFeedCommentRequest newsFeedCommentRequest);

    /**
     * Collects through a body request, whereas getBonusDetails reads by a bonus_id query on
     * news/match-report.
     */
    @POST("news/match-bonus")
    Observable<CollectBonusResponse> sendCollectBonusRequest(@Body CollectBonusRequest collectRequest);

    @POST("news/collect-competition-reward")
    Observable<CollectCompetitionRewardResponse> sendCollectCompetitionRewardRequest(@Body CollectCompetitionRewardRequest collectRequest);

    /**
     * This call and collectSkillChallengeRewards are POSTs with no body and send only the token
     * query.
     */
    @POST("collect_championship_event")
    Observable<CollectChampionshipEventResponse> collectChampionshipEventRewards(@Query("access_token") String paramToken);

    @POST("user/challenge_winner")
    Observable<CollectSkillChallengeRewardsResponse> collectSkillChallengeRewards(@Query("access_token") String paramToken);

    @POST("user/special-event-reward")
    Observable<SpecialEventRewardResponse> sendSpecialEventRewardRequest(@Body SpecialEventRewardRequest collectRequest);

    /**
     * user-web-tutorials is one hyphenated segment, not user/ followed by a subpath.
     */
    @POST("user-web-tutorials")
    Observable<ReadTutorialResponse> sendDoneTutorial(@Body ReadTutorialRequest doneTutorialRequest);

    /**
     * Despite its get prefix this is a POST, with its parameters sent in the
     * AchievementPopupParamsRequest body.
     */
    @POST("user/achievement")
    Observable<AchievementPopupCollectedResponse> getAchievementPopupReward(@Body AchievementPopupParamsRequest paramsRequest);

}
