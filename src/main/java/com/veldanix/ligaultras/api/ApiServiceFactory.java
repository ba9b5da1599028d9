/*
 * Builds Retrofit service proxies for the app's REST API. Each public create method calls
 * createRetrofit with the shared base URL and asks the resulting Retrofit for one service
 * interface. Every call builds a new OkHttpClient and Retrofit, so nothing is shared or cached
 * between services. The client uses 60-second connect, read and write timeouts, Gson for request
 * and response bodies, and RxJava call adapters.
 */
package com.veldanix.ligaultras.api;

import android.content.Context;
import android.os.Build;

import com.veldanix.ligaultras.api.gifts.GiftsApiService;
import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.loginregister.LoginRegisterApiService;
import com.veldanix.ligaultras.api.match.MatchScreenApiService;
import com.veldanix.ligaultras.api.shop.ShoppingApiService;

import java.security.Security;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.conscrypt.OpenSSLProvider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {

    public static final String LIGA_ULTRAS_BASE_URL = "https://api.football-league.example/v1.0/";

    private ApiServiceFactory() {
    }

    public static LoginRegisterApiService createLoginRegisterApiService(Context applicationContext) {
        return createRetrofit(LIGA_ULTRAS_BASE_URL, applicationContext).create(LoginRegisterApiService.class);
    }

    public static HomeScreenApiService createHomeScreenApiService(Context applicationContext) {
        return createRetrofit(LIGA_ULTRAS_BASE_URL, applicationContext).create(HomeScreenApiService.class);
    }

    public static GiftsApiService createGiftsScreenApiService(Context applicationContext) {
        return createRetrofit(LIGA_ULTRAS_BASE_URL, applicationContext).create(GiftsApiService.class);
    }

    public static MatchScreenApiService createMatchScreenApiService(Context applicationContext) {
        return createRetrofit(LIGA_ULTRAS_BASE_URL, applicationContext).create(MatchScreenApiService.class);
    }

    public static ShoppingApiService createShoppingApiService(Context applicationContext) {
        return createRetrofit(LIGA_ULTRAS_BASE_URL, applicationContext).create(ShoppingApiService.class);
    }


    private static Retrofit createRetrofit(String serviceEndoint, Context applicationContext) {
        // The interceptor is added with level NONE, so it logs no requests, headers or bodies.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);


        // On API 21 and lower, inserts the Conscrypt provider at position 1 so that security
        // lookups, including TLS, prefer it over the platform's built-in providers. This runs on
        // every createRetrofit call, before the client is built.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            Security.insertProviderAt(new OpenSSLProvider("Okhttp"), 1);
        }

        // Each timeout applies to its own phase, so a call can fail after 60 seconds spent
        // separately on connecting, reading or writing.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();

        // Retrofit requires the base URL to end with "/". The RxJava adapter lets service methods
        // return Observables. The system property ligaultras.base.url replaces the endpoint.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("ligaultras.base.url", serviceEndoint))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
