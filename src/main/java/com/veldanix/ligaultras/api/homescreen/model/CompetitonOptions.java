/*
 * Competition picker state: the active selection key and the list of competitions, with a lookup
 * of where the selected one sits.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompetitonOptions {

    @SerializedName("active_selection")
    private String activeSelection;

    private List<Competition> competitions;

    public CompetitonOptions(String activeSelection, List<Competition> competitions) {
        this.activeSelection = activeSelection;
        this.competitions = competitions;
    }

    public String getActiveSelection() {
        return activeSelection;
    }

    public List<Competition> getCompetitions() {
        return competitions;
    }

    /**
     * Returns the first index whose type equals the selection, e.g. 1 for types league, cup with
     * selection cup; no match gives 0, like the first item.
     */
    public int getSelectedItemIndex() {

        int selectedIndex = 0;
        for (int i = 0; i < competitions.size(); i++) {
            if (competitions.get(i).getType().equals(activeSelection)) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }
}
