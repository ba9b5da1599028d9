package com.veldanix.ligaultras.api.loginregister;

import com.veldanix.ligaultras.api.BaseRequest;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.loginregister.model.Club;
import com.veldanix.ligaultras.api.loginregister.request.LoginRequest;
import com.veldanix.ligaultras.api.loginregister.request.PlayerInfoSendRequest;
import com.veldanix.ligaultras.api.loginregister.request.RegisterCampaignRequest;
import com.veldanix.ligaultras.api.loginregister.request.RegisterDeviceTokenRequest;
import com.veldanix.ligaultras.api.loginregister.request.SaveClubRequest;
import com.veldanix.ligaultras.api.loginregister.request.UpdateDeviceTokenRequest;
import com.veldanix.ligaultras.api.loginregister.request.VerifyUsernameRequest;
import com.veldanix.ligaultras.api.loginregister.response.ChooseClubResponse;
import com.veldanix.ligaultras.api.loginregister.response.ChooseNameResponse;
import com.veldanix.ligaultras.api.loginregister.response.LoginResponse;
import com.veldanix.ligaultras.api.loginregister.response.RegisterCampaignResponse;
import com.veldanix.ligaultras.api.loginregister.response.RegisterClubResponse;
import com.veldanix.ligaultras.api.loginregister.response.RegisterDeviceTokenResponse;
import com.veldanix.ligaultras.api.loginregister.response.RegisterSuccessResponse;
import com.veldanix.ligaultras.api.loginregister.response.RequiredVersionResponse;
import com.veldanix.ligaultras.api.loginregister.response.UpdateDeviceTokenResponse;
import com.veldanix.ligaultras.api.loginregister.response.VerifyUsernameResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * API service for the login and registration requests.
 */
public interface LoginRegisterApiService {

    /**
     * To send a login request
     */
    @POST("login")
    Observable<LoginResponse> doLogin(@Body LoginRequest request);

    /**
     * To register the firebase token
     */
    @POST("register-device-token")
    Observable<RegisterDeviceTokenResponse> registerFirebaseToken(
            @Body RegisterDeviceTokenRequest request);

    /**
     * To register the ad campaign
     */
    @POST("register-ad-campaign")
    Observable<RegisterCampaignResponse> registerAdCampaign(
            @Body RegisterCampaignRequest request);

    /**
     * To verify a username
     */
    @POST("user/verify-username")
    Observable<VerifyUsernameResponse> verifyUserName(
            @Body VerifyUsernameRequest verifyUsernameRequest);

    /**
     * Fetches the recommended clubs for a country
     */
    @GET("recommended-clubs")
    Observable<List<Club>> recommendedClub(@Query("access_token") String apiToken,
                                           @Query("country") int countryNumber);

    /**
     * Fetches the club registration data
     */
    @GET("register/club")
    Observable<RegisterClubResponse> registerClub(@Query("access_token") String apiToken);

    /**
     * Saves the chosen club
     */
    @POST("choose-club")
    Observable<BaseResponse> saveClub(@Body SaveClubRequest saveClubRequest);

    /**
     * Fetches the choose-username data
     */
    @GET("choose-username")
    Observable<ChooseNameResponse> chooseUserName(@Query("access_token") String apiToken);

    /**
     * Sends user info to the backend
     */
    @POST("choose-username")
    Observable<BaseResponse> sendPlayerInfo(@Body PlayerInfoSendRequest sendRequest);

    /**
     * Fetches the choose-club data
     */
    @GET("choose-club")
    Observable<ChooseClubResponse> chooseClub(@Query("access_token") String apiToken);

    /**
     * Sets the user age consent
     */
    @POST("user/age-consent")
    Observable<BaseResponse> setAgeConsent(@Body BaseRequest baseRequest);

    /**
     * Fetches the register success popup data
     */
    @GET("user/register-success-popup")
    Observable<RegisterSuccessResponse> registerSuccess(@Query("access_token") String apiToken);

    /**
     * Fetches the required app version
     */
    @GET("required-version")
    Observable<RequiredVersionResponse> getRequiredVersion(@Query("api_secret") String apiToken);

    /**
     * Update Firebase token
     */
    @POST("update-device-token")
    Observable<UpdateDeviceTokenResponse> updateFirebaseToken(
            @Body UpdateDeviceTokenRequest request);
}
