/*
 * Lazily builds and caches five API services and fifteen data models, so every caller gets the
 * same instance until it is dropped. Each data-model getter first gets its API service through the
 * matching service getter, then reads the current access token from SessionManager, so one model
 * getter call can create both. deleteDataModels clears the models but keeps the services and the
 * tracker, so after it the next getter builds a fresh model with whatever token the session holds
 * then. updateAccessTokenOfDataModels pushes a new token into the models already built. onCreate
 * also registers the notification channel on Android 8 and later.
 */
package com.veldanix.ligaultras;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.veldanix.ligaultras.api.ApiServiceFactory;
import com.veldanix.ligaultras.api.gifts.GiftsApiService;
import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.loginregister.LoginRegisterApiService;
import com.veldanix.ligaultras.api.match.MatchScreenApiService;
import com.veldanix.ligaultras.api.shop.ShoppingApiService;
import com.veldanix.ligaultras.datamodel.BetsDataModel;
import com.veldanix.ligaultras.datamodel.CareerDataModel;
import com.veldanix.ligaultras.datamodel.ChallengesDataModel;
import com.veldanix.ligaultras.datamodel.ClubDataModel;
import com.veldanix.ligaultras.datamodel.CompetitionsDataModel;
import com.veldanix.ligaultras.datamodel.DivisionsDataModel;
import com.veldanix.ligaultras.datamodel.GiftsDataModel;
import com.veldanix.ligaultras.datamodel.IBetsDataModel;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IChallengesDataModel;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.ICompetitionsDataModel;
import com.veldanix.ligaultras.datamodel.IDivisionsDataModel;
import com.veldanix.ligaultras.datamodel.IGiftsDataModel;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.datamodel.IMessagesDataModel;
import com.veldanix.ligaultras.datamodel.INewsDataModel;
import com.veldanix.ligaultras.datamodel.INewsFeedDataModel;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.datamodel.ITrainingDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.datamodel.MatchDataModel;
import com.veldanix.ligaultras.datamodel.MenuDataModel;
import com.veldanix.ligaultras.datamodel.MessagesDataModel;
import com.veldanix.ligaultras.datamodel.NewsDataModel;
import com.veldanix.ligaultras.datamodel.NewsFeedDataModel;
import com.veldanix.ligaultras.datamodel.ShopDataModel;
import com.veldanix.ligaultras.datamodel.TrainingDataModel;
import com.veldanix.ligaultras.datamodel.UserDataModel;
import com.veldanix.ligaultras.notification.NotificationService;

/**
 * Holds one of each API service and data model for the whole app, so screens share their
 * subjects. Models are built on first use with the access token stored at that moment;
 * deleteDataModels drops them so the next session builds new ones.
 */
public class LigaUltrasApp extends Application {
    /**
     * Created on the first getDefaultTracker call from the global_tracker XML config;
     * deleteDataModels leaves it in place.
     */
    private Tracker tracker;

    /**
     * API services are built once per process by ApiServiceFactory and, unlike the models, are
     * never cleared here.
     */
    private LoginRegisterApiService loginRegisterApiService;
    private HomeScreenApiService homeScreenApiService;
    private GiftsApiService giftsApiService;
    private MatchScreenApiService matchScreenApiService;
    private ShoppingApiService shoppingApiService;

    /**
     * Each model stays null until its getter first runs and goes back to null in deleteDataModels.
     */
    private IUserDataModel userDataModel;
    private IMenuDataModel menuDataModel;
    private ITrainingDataModel trainingDataModel;
    private INewsDataModel newsDataModel;
    private ICareerDataModel careerDataModel;
    private IClubDataModel clubDataModel;
    private INewsFeedDataModel newsFeedDataModel;
    private ICompetitionsDataModel competitionsDataModel;
    private IShopDataModel shopDataModel;
    private IBetsDataModel betsDataModel;
    private IMessagesDataModel messagesDataModel;
    private IChallengesDataModel challengesDataModel;
    private IMatchDataModel matchDataModel;
    private IDivisionsDataModel divisionsDataModel;
    private IGiftsDataModel giftsDataModel;

    @Override
    public void onCreate() {
        super.onCreate();
        // From sdk 26 on, a notification shows only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id comes from NotificationService.CHANNEL_ID, so notifications posted with that
            // id land on this channel, and the app name is the channel label users see in system
            // settings. Running this on every start does not add a second channel, because
            // creating a channel whose id already exists makes no new one.
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    NotificationService.CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * synchronized, so two threads asking at once both get the one tracker instead of each
     * creating their own.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    /**
     * The token is read at call time, so a model keeps the session value from the moment it is
     * first built, not any later one.
     */
    private String getAccessToken() {
        return SessionManager.getInstance(this).getAccessToken();
    }

    /**
     * This and the home screen service are public; the gifts, match and shopping services are
     * private and reached here only through their data models.
     */
    public LoginRegisterApiService getLoginRegisterApiService() {
        if (loginRegisterApiService == null) {
            loginRegisterApiService = ApiServiceFactory.createLoginRegisterApiService(this);
        }
        return loginRegisterApiService;
    }

    /**
     * Twelve of the fifteen models are built on this one service instance.
     */
    public HomeScreenApiService getHomeScreenApiService() {
        if (homeScreenApiService == null) {
            homeScreenApiService = ApiServiceFactory.createHomeScreenApiService(this);
        }
        return homeScreenApiService;
    }

    /**
     * Called only from getGiftsDataModel.
     */
    private GiftsApiService getGiftsApiService() {
        if (giftsApiService == null) {
            giftsApiService = ApiServiceFactory.createGiftsScreenApiService(this);
        }
        return giftsApiService;
    }

    private MatchScreenApiService getMatchScreenApiService() {
        if (matchScreenApiService == null) {
            matchScreenApiService = ApiServiceFactory.createMatchScreenApiService(this);
        }
        return matchScreenApiService;
    }

    private ShoppingApiService getShoppingApiService() {
        if (shoppingApiService == null) {
            shoppingApiService = ApiServiceFactory.createShoppingApiService(this);
        }
        return shoppingApiService;
    }

    /**
     * Java evaluates arguments left to right, so the home screen service is created before the
     * token is read. The application itself is passed as the context, as it is for the menu, shop
     * and challenges models.
     */
    public IUserDataModel getUserDataModel() {
        if (userDataModel == null) {
            userDataModel = new UserDataModel(getHomeScreenApiService(), getAccessToken(), this);
        }
        return userDataModel;
    }

    public IMenuDataModel getMenuDataModel() {
        if (menuDataModel == null) {
            menuDataModel = new MenuDataModel(getHomeScreenApiService(), getAccessToken(), this);
        }
        return menuDataModel;
    }

    public ITrainingDataModel getTrainingDataModel() {
        if (trainingDataModel == null) {
            trainingDataModel = new TrainingDataModel(getHomeScreenApiService(), getAccessToken());
        }
        return trainingDataModel;
    }

    /**
     * The only model given two services, so its first build can create both the home screen and
     * the login-register service.
     */
    public INewsDataModel getNewsDataModel() {
        if (newsDataModel == null) {
            newsDataModel = new NewsDataModel(getHomeScreenApiService(), getLoginRegisterApiService(), getAccessToken());
        }
        return newsDataModel;
    }

    public ICareerDataModel getCareerDataModel() {
        if (careerDataModel == null) {
            careerDataModel = new CareerDataModel(getHomeScreenApiService(), getAccessToken());
        }
        return careerDataModel;
    }

    public IClubDataModel getClubDataModel() {
        if (clubDataModel == null) {
            clubDataModel = new ClubDataModel(getHomeScreenApiService(), getAccessToken());
        }
        return clubDataModel;
    }

    public INewsFeedDataModel getNewsFeedDataModel() {
        if (newsFeedDataModel == null) {
            newsFeedDataModel = new NewsFeedDataModel(getHomeScreenApiService(), getAccessToken());
        }
        return newsFeedDataModel;
    }

    public ICompetitionsDataModel getCompetitionsDataModel() {
        if (competitionsDataModel == null) {
            competitionsDataModel = new CompetitionsDataModel(getHomeScreenApiService(), getAccessToken());
        }
        return competitionsDataModel;
    }

    /**
     * The only model on the shopping service.
     */
    public IShopDataModel getShopDataModel() {
        if (shopDataModel == null) {
            shopDataModel = new ShopDataModel(getShoppingApiService(), getAccessToken(), this);
        }
        return shopDataModel;
    }

    public IBetsDataModel getBetsDataModel() {
        if (betsDataModel == null) {
            betsDataModel = new BetsDataModel(getHomeScreenApiService(), getAccessToken());
        }
        return betsDataModel;
    }

    public IMessagesDataModel getMessagesDataModel() {
        if (messagesDataModel == null) {
            messagesDataModel = new MessagesDataModel(getHomeScreenApiService(), getAccessToken());
        }
        return messagesDataModel;
    }

    public IChallengesDataModel getChallengesDataModel() {
        if (challengesDataModel == null) {
            challengesDataModel = new ChallengesDataModel(getHomeScreenApiService(), getAccessToken(), this);
        }
        return challengesDataModel;
    }

    /**
     * The model puts the user's own picture on their row of the match players.
     */
    public IMatchDataModel getMatchDataModel() {
        // The picture URL is read from the session only at build time, so a picture changed later
        // is not passed to an existing model by this class.
        if (matchDataModel == null) {
            matchDataModel = new MatchDataModel(getMatchScreenApiService(), getAccessToken(),
                    SessionManager.getInstance(this).getUserPictureUrl());
        }
        return matchDataModel;
    }

    public IDivisionsDataModel getDivisionDataModel() {
        if (divisionsDataModel == null) {
            divisionsDataModel = new DivisionsDataModel(getHomeScreenApiService(), getAccessToken());
        }
        return divisionsDataModel;
    }

    public IGiftsDataModel getGiftsDataModel() {
        if (giftsDataModel == null) {
            giftsDataModel = new GiftsDataModel(getGiftsApiService(), getAccessToken());
        }
        return giftsDataModel;
    }

    /**
     * Only models that exist are updated; the others read the stored token when they are built.
     */
    public void updateAccessTokenOfDataModels(String accessToken) {
        // A new token reaches only the models that are already built; for example, if only the
        // user and menu models were fetched, just those two are updated and the other thirteen
        // stay null. This method does not write the token to SessionManager, so a model built
        // afterwards gets whatever token the session holds.
        if (userDataModel != null) userDataModel.updateAccessToken(accessToken);
        if (menuDataModel != null) menuDataModel.updateAccessToken(accessToken);
        if (trainingDataModel != null) trainingDataModel.updateAccessToken(accessToken);
        if (newsDataModel != null) newsDataModel.updateAccessToken(accessToken);
        if (careerDataModel != null) careerDataModel.updateAccessToken(accessToken);
        if (clubDataModel != null) clubDataModel.updateAccessToken(accessToken);
        if (newsFeedDataModel != null) newsFeedDataModel.updateAccessToken(accessToken);
        if (competitionsDataModel != null) competitionsDataModel.updateAccessToken(accessToken);
        if (shopDataModel != null) shopDataModel.updateAccessToken(accessToken);
        if (betsDataModel != null) betsDataModel.updateAccessToken(accessToken);
        if (messagesDataModel != null) messagesDataModel.updateAccessToken(accessToken);
        if (challengesDataModel != null) challengesDataModel.updateAccessToken(accessToken);
        if (matchDataModel != null) matchDataModel.updateAccessToken(accessToken);
        if (divisionsDataModel != null) divisionsDataModel.updateAccessToken(accessToken);
        if (giftsDataModel != null) giftsDataModel.updateAccessToken(accessToken);
    }

    /**
     * Only this class's references are cleared, so a screen still holding an old model keeps using
     * it. A getter called afterwards builds a new instance, reusing the existing API services.
     */
    public void deleteDataModels() {
        userDataModel = null;
        menuDataModel = null;
        trainingDataModel = null;
        newsDataModel = null;
        careerDataModel = null;
        clubDataModel = null;
        newsFeedDataModel = null;
        competitionsDataModel = null;
        shopDataModel = null;
        betsDataModel = null;
        messagesDataModel = null;
        challengesDataModel = null;
        matchDataModel = null;
        divisionsDataModel = null;
        giftsDataModel = null;
    }
}
