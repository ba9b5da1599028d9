/*
 * Joins menu and career data for the chat fragment. Club logo and menu options pass through
 * unchanged. A timer stream makes the menu model refresh its alerts on a fixed period. The career
 * response is narrowed to the player's country code.
 */
package com.veldanix.ligaultras.home.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.MenuOption;
import com.veldanix.ligaultras.api.homescreen.response.CareerResponse;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChatFragmentViewModel {

    private final IMenuDataModel menuDataModel;
    private final ICareerDataModel careerDataModel;

    /**
     * Period between alert refreshes. A value of 30 means ticks at 0 s, 30 s, 60 s and so on after
     * subscribing.
     */
    private static final int NEWSFEED_WEBSERVICE_PERIOD_SEC = 30;

    public ChatFragmentViewModel(IMenuDataModel menuDataModel, ICareerDataModel careerDataModel) {
        this.menuDataModel = menuDataModel;
        this.careerDataModel = careerDataModel;
    }

    public Observable<String> getUserClubLogo() {
        return menuDataModel.getClubLogo();
    }

    public Observable<Map<String, MenuOption>> getMenuOptionMap() {
        return menuDataModel.getMenuOptionMap();
    }

    public void updateMenu() {
        menuDataModel.updateMenu();
    }


    /**
     * interval(0, period) fires at once and then every 30 seconds, for as long as something is
     * subscribed. onBackpressureDrop throws away ticks that arrive while a refresh is still
     * running. observeOn moves each call to updateMenuForAlerts onto the IO scheduler, off the
     * caller's thread. The mapped value is always null, so subscribers only get a tick and no
     * data. The new alerts come from the menu data model's own streams.
     */
    public Observable<Boolean> suscribeToPeriodicUpdatesAlertsChat() {

        return Observable
                .interval(0, NEWSFEED_WEBSERVICE_PERIOD_SEC, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(Schedulers.io())
                .map(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        menuDataModel.updateMenuForAlerts();
                        return null;
                    }
                });
    }

    public Observable<String> getPlayerCountryIso() {
        // Each career response the career data model emits is reduced to its user country code.
        return careerDataModel.getUserCareerResponse().map(new Func1<CareerResponse, String>() {
            @Override
            public String call(CareerResponse careerResponse) {
                return careerResponse.getUserCountryIso();
            }
        });
    }
}
