/*
 * Gives the chat activity a menu data model to work with. Menu options and errors are read as
 * observables straight from the model. updateMenu only forwards a refresh request, and the class
 * holds no state beyond the injected model.
 */
package com.veldanix.ligaultras.home.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.MenuOption;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.Map;

import rx.Observable;

public class ChatActivityViewModel {

    private final IMenuDataModel menuDataModel;

    public ChatActivityViewModel(IMenuDataModel menuDataModel) {
        this.menuDataModel = menuDataModel;
    }

    public Observable<Map<String, MenuOption>> getMenuOptionMap() {
        return menuDataModel.getMenuOptionMap();
    }

    public void updateMenu() {
        menuDataModel.updateMenu();
    }

    public Observable<LigaUltrasError> getError() {
        return menuDataModel.getError();
    }
}
