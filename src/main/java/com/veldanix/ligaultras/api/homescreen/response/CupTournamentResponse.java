/*
 * Holds a cup tournament page: the competitions menu, the tournament, the frames with the current
 * frame id, and matches grouped under integer keys. Besides plain getters it derives the current
 * frame and its index, the index of the active competition, match days sorted by id, and one URL
 * per frame built from the active competition's URL. The two derived lists are built on the first
 * request and cached, so later changes to the parsed data do not reach them.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.CompetitonOptions;
import com.veldanix.ligaultras.api.homescreen.model.CupTournamentMatchDay;
import com.veldanix.ligaultras.api.homescreen.model.FrameCompetition;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.Tournament;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CupTournamentResponse extends BaseResponse {

    @SerializedName("menu")
    private CompetitonOptions competitionOptions;
    @SerializedName("tournament")
    private Tournament tournament;
    @SerializedName("current_frame")
    private int currentFrameID;
    @SerializedName("frames")
    private List<FrameCompetition> frames;
    /**
     * Each key with its match list becomes one CupTournamentMatchDay in
     * getCupTournamentMatchDayList.
     */
    @Expose
    @SerializedName(value = "matches")
    private Map<Integer, List<Match>> matches;

    /**
     * Lazy caches filled by the getters below; null means not built yet, while an empty list is
     * cached like any other.
     */
    private List<CupTournamentMatchDay> cupTournamentMatchDayList;
    private List<String> cupTournamentFramesUrlsList;
    private boolean shouldUpdate;


    @Override
    public boolean isSuccessful() { return getErrorMessage() == null; }

    public CompetitonOptions getCompetitionOptions() {
        return competitionOptions;
    }

    public Tournament getTournament() { return tournament; }

    public int getCurrentFrameID() {
        return currentFrameID;
    }

    public List<FrameCompetition> getFrames() {
        return frames;
    }

    /**
     * Searches the frames in order for the one whose id equals currentFrameID and returns null if
     * none matches; frames must be non-null.
     */
    public FrameCompetition getCurrentFrame() {
        for(int i=0; i<frames.size(); i++) {
            if(currentFrameID == frames.get(i).getId()) {
                return frames.get(i);
            }
        }

        return null;
    }

    /**
     * Returns the position of the first competition whose type equals the menu's active selection,
     * or -1 when the menu, its selection or its list is null or when nothing matches.
     */
    public int getCurrentCompetitionIndex() {
        if(competitionOptions != null && competitionOptions.getActiveSelection() != null && competitionOptions.getCompetitions() != null) {
            for(int i=0; i<competitionOptions.getCompetitions().size(); i++) {
                if(competitionOptions.getCompetitions().size() > i) {
                    if(competitionOptions.getActiveSelection().equals(competitionOptions.getCompetitions().get(i).getType())) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    public int getCurrentFrameIndex() {
        for(int i=0; i<frames.size(); i++) {
            if(currentFrameID == frames.get(i).getId()) {
                return i;
            }
        }

        return -1;
    }

    public List<CupTournamentMatchDay> getCupTournamentMatchDayList() {
        if (cupTournamentMatchDayList == null) {
            cupTournamentMatchDayList = prepareCupTournamentMatchDayListFromMap(matches);
        }

        return cupTournamentMatchDayList;
    }

    /**
     * Reads the matches field for the null test and the keys, so it relies on being called with
     * that same map. Sorting by getMatchDayId makes the result independent of the map's own key
     * order.
     */
    private List<CupTournamentMatchDay> prepareCupTournamentMatchDayListFromMap(Map<Integer, List<Match>> map) {
        List<CupTournamentMatchDay> cupTournamentMatchDayList = new ArrayList<>();

        // A null map yields an empty list, which the caller then caches, so no rebuild is tried
        // later.
        if (matches == null) {
            return cupTournamentMatchDayList;
        }

        for (Integer key : matches.keySet()) {
            CupTournamentMatchDay day = new CupTournamentMatchDay(map.get(key), key);
            cupTournamentMatchDayList.add(day);
        }

        Collections.sort(cupTournamentMatchDayList, new Comparator<CupTournamentMatchDay>() {
            @Override
            public int compare(CupTournamentMatchDay day, CupTournamentMatchDay t1) {
                return day.getMatchDayId() < t1.getMatchDayId() ? -1 : day.getMatchDayId() == t1.getMatchDayId() ? 0 : 1;
            }
        });

        return cupTournamentMatchDayList;
    }

    /**
     * Builds the URLs once. It takes the active competition's URL up to and including its last
     * slash and appends each frame id in frame order, so "x/cup/5" with frames 12 and 13 gives
     * "x/cup/12" and "x/cup/13". If no competition is active, the list stays empty and is cached
     * that way.
     */
    public List<String> getCupTournamentFramesUrlsList() {

        if(cupTournamentFramesUrlsList == null) {
            cupTournamentFramesUrlsList = new ArrayList<>();

            int currentCompetitionIndex = getCurrentCompetitionIndex();

            if(currentCompetitionIndex != -1) {

                if(competitionOptions != null && competitionOptions.getCompetitions() != null) {
                    if(competitionOptions.getCompetitions().size() > currentCompetitionIndex) {
                        String url = competitionOptions.getCompetitions().get(currentCompetitionIndex).getUrl();
                        // With no slash, lastIndex is -1, the prefix is empty, and each URL is
                        // just the frame id.
                        int lastIndex = url.lastIndexOf("/");

                        for (int i=0; i<frames.size(); i++) {
                            String frameUrl = url.substring(0, lastIndex + 1) + frames.get(i).getId();
                            cupTournamentFramesUrlsList.add(frameUrl);
                        }

                    }
                }

            }
        }

        return cupTournamentFramesUrlsList;
    }
    public void setShouldUpdate(boolean shouldUpdate) {
        this.shouldUpdate = shouldUpdate;
    }

    public boolean shouldUpdate() {
        return shouldUpdate;
    }
}
