/*
 * Carries the competitions menu, read from the "menu" key, and a tournament read under the field's
 * own name.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.CompetitonOptions;
import com.veldanix.ligaultras.api.homescreen.model.Tournament;

public class CompetitionsResponse extends BaseResponse {

    /**
     * Set by callers through setShouldUpdate and read back with shouldUpdate; the constructor does
     * not touch it.
     */
    private boolean shouldUpdate = false;

    @SerializedName("menu")
    private CompetitonOptions competitonOptions;
    private Tournament tournament;

    public CompetitionsResponse(CompetitonOptions competitonOptions, Tournament tournament) {
        this.competitonOptions = competitonOptions;
        this.tournament = tournament;
    }


    /**
     * Success means the inherited error message is null; the flag and the parsed contents play no
     * part in it.
     */
    @Override
    public boolean isSuccessful() { return getErrorMessage() == null; }


    public CompetitonOptions getCompetitionOptions() { return competitonOptions; }

    public Tournament getTournament() { return tournament; }

    public void setShouldUpdate(boolean shouldUpdate) {
        this.shouldUpdate = shouldUpdate;
    }

    public boolean shouldUpdate() {
        return shouldUpdate;
    }
}
