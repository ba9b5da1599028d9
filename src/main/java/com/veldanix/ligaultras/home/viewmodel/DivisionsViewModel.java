/*
 * Forwards division requests to the divisions data model and exposes its list, index and options
 * responses as observables. It also maps a selected list position to that division's own index
 * value.
 */
package com.veldanix.ligaultras.home.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Division;
import com.veldanix.ligaultras.api.homescreen.model.DivisionOptions;
import com.veldanix.ligaultras.api.homescreen.response.DivisionsIndexResponse;
import com.veldanix.ligaultras.api.homescreen.response.DivisionsListResponse;
import com.veldanix.ligaultras.datamodel.IDivisionsDataModel;

import java.util.List;

import rx.Observable;

public class DivisionsViewModel {

    private final IDivisionsDataModel divisionsDataModel;


    public DivisionsViewModel(IDivisionsDataModel divisionsDataModel) {
        this.divisionsDataModel = divisionsDataModel;
    }

    /**
     * The numeric index is sent as its decimal string, so 2 becomes "2", which the data model
     * receives in place of a URL.
     */
    public void getDivisionByUrl(int divisionIndex) {
        divisionsDataModel.getDivisionByUrl(String.valueOf(divisionIndex));
    }

    public void getIndex(){
        divisionsDataModel.getIndex();
    }

    public Observable<DivisionsListResponse> getDivisionsResponse() {
        return divisionsDataModel.getDivisionsResponse();
    }

    public Observable<DivisionsIndexResponse> getIndexResponse(){
        return divisionsDataModel.getIndexResponse();
    }

    /**
     * The loop only reaches its body when currentlySelectedIndex is a valid position. It then
     * returns that division's getIndex(), otherwise 0. For example, position 1 in a list whose
     * second entry has index 7 gives 7, while position 5 in a 3-item list gives 0.
     */
    public int getSelectedItemIndex(int currentlySelectedIndex, List<Division> divisions){

        int index = 0;
        for (int i = 0; i < divisions.size(); i++) {
            if (i == currentlySelectedIndex) {
                index = divisions.get(i).getIndex();
                break;
            }
        }

        return index;
    }

    public Observable<DivisionOptions> getDivisionOptions() {
        return divisionsDataModel.getDivisionOptions();
    }
}
