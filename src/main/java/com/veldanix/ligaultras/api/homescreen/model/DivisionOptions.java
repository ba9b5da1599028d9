/*
 * Division picker state: the active selection key and the list of divisions, with the list
 * position of the selected one.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DivisionOptions {

    @SerializedName("active_selection")
    private String activeSelection;

    private List<Division> divisions;

    public DivisionOptions(String activeSelection, List<Division> divisions) {
        this.activeSelection = activeSelection;
        this.divisions = divisions;
    }

    public String getActiveSelection() {
        return activeSelection;
    }

    public List<Division> getDivisions() {
        return divisions;
    }


    /**
     * The first division whose type equals the selection wins, so types gold, silver with
     * selection silver give 1; no match, or an empty list, gives 0.
     */
    public int getSelectedItemIndex() {

        int selectedIndex = 0;
        for (int i = 0; i < divisions.size(); i++) {
            if (divisions.get(i).getType().equals(activeSelection)) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }
}
