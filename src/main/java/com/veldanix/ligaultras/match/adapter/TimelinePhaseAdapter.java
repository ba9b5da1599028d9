/*
 * Drives a horizontal timeline of match phases in a RecyclerView, tracking two indexes into the
 * phase list: the selected phase and the live phase, each -1 when none. updateMatchPhaseStatusList
 * replaces the list, recomputes both indexes from the phases' own flags and reports the selection
 * to the listener as not user-chosen; a row click reports it as user-chosen and moves the
 * selection. The remaining-time text and the flicker flag only reach the live row, so calls that
 * set them are ignored until a list containing a LIVE phase has been supplied.
 */
package com.veldanix.ligaultras.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.model.TeamColors;
import com.veldanix.ligaultras.domain.MatchPhaseState;

import java.util.ArrayList;
import java.util.List;

public class TimelinePhaseAdapter extends RecyclerView.Adapter<TimelinePhaseItemViewHolder> {

    private Context context;
    private List<MatchPhaseInfo> matchPhaseInfoList;
    private int selectedPosition;
    private int livePosition;
    private boolean shouldLivePhaseFlicker;
    private TeamColors teamColors;
    private MatchPhaseInfoUpdateListener matchPhaseInfoUpdateListener;
    private String livePhaseRemainingTimeStr;

    public TimelinePhaseAdapter(Context context, MatchPhaseInfoUpdateListener matchPhaseInfoUpdateListener) {
        this.context = context;
        selectedPosition = -1;
        livePosition = -1;
        // Both teams are drawn black until updateTeamColors receives a non-null value.
        teamColors = new TeamColors("#000000", "#000000");
        matchPhaseInfoList = new ArrayList<>();
        livePhaseRemainingTimeStr = "";
        this.matchPhaseInfoUpdateListener = matchPhaseInfoUpdateListener;
        shouldLivePhaseFlicker = false;
    }

    public void updateTeamColors(TeamColors teamColors) {
        if(teamColors != null) {
            this.teamColors = teamColors;
            notifyDataSetChanged();
        }
    }

    /**
     * Only the live row is rebound; with no live phase the new text is dropped, not stored.
     */
    public void updateLivePhaseRemainingTime(String timeStr) {
        if(livePosition >= 0) {
            livePhaseRemainingTimeStr = timeStr;
            notifyItemChanged(livePosition);
        }
    }

    public void shouldLivePhaseFlicker(boolean shouldFlicker) {
        if(livePosition >= 0) {
            shouldLivePhaseFlicker = shouldFlicker;
            notifyItemChanged(livePosition);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void updateMatchPhaseStatusList(List<MatchPhaseInfo> matchPhaseInfoList) {

        if (matchPhaseInfoList != null) {
            this.matchPhaseInfoList.clear();
            this.matchPhaseInfoList.addAll(matchPhaseInfoList);

            // Selection follows the first phase flagged selected, so each list update replaces any
            // selection made by a click; with none flagged it becomes -1 and the listener is not
            // called.
            selectedPosition = getSelectedPositionFromPhaseInfoList(matchPhaseInfoList);
            if (selectedPosition >= 0 && selectedPosition < this.matchPhaseInfoList.size()) {
                matchPhaseInfoUpdateListener.onMatchPhaseInfoUpdate(this.matchPhaseInfoList.get(selectedPosition), selectedPosition, false);
            }
            // If the live phase moves, for example from index 3 to 4, the old countdown text is
            // cleared so it is not shown on the new live row; if the index stays the same the text
            // is kept.
            int newLivePosition = getLivePositionFromPhaseInfoList(matchPhaseInfoList);
            if(livePosition != newLivePosition) {
                livePhaseRemainingTimeStr = "";
            }
            livePosition = newLivePosition;

            notifyDataSetChanged();
        }
    }

    /**
     * Returns the index of the first phase whose status maps to LIVE, or -1 when none does.
     */
    private int getLivePositionFromPhaseInfoList(List<MatchPhaseInfo> matchPhaseInfoList) {
        int livePos = -1;
        for (int i = 0; i < matchPhaseInfoList.size(); i++) {
            if(MatchPhaseState.getMatchPhaseStateFromStr(matchPhaseInfoList.get(i).getStatus()) == MatchPhaseState.LIVE) {
                livePos = i;
                break;
            }
        }
        return livePos;
    }

    private int getSelectedPositionFromPhaseInfoList(List<MatchPhaseInfo> matchPhaseInfoList) {
        int selectedPos = -1;
        for (int i = 0; i < matchPhaseInfoList.size(); i++) {
            if(matchPhaseInfoList.get(i).isPhaseSelected()) {
                selectedPos = i;
                break;
            }
        }
        return selectedPos;
    }

    @Override
    public TimelinePhaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.item_timeline_phase, parent, false);

        // The holder passes its adapter position, which is -1 when it is no longer bound, and such
        // clicks are ignored. The listener is told before selectedPosition changes, then both the
        // previous and the new row are redrawn so only one shows as selected.
        return new TimelinePhaseItemViewHolder(view, clickedPosition -> {
            if (clickedPosition < 0) {
                return;
            }
            matchPhaseInfoUpdateListener.onMatchPhaseInfoUpdate(matchPhaseInfoList.get(clickedPosition), clickedPosition, true);

            final int previousSelectedPosition = selectedPosition;

            selectedPosition = clickedPosition;

            notifyItemChanged(previousSelectedPosition);
            notifyItemChanged(clickedPosition);
        });
    }

    @Override
    public void onBindViewHolder(TimelinePhaseItemViewHolder holder, int position) {
        MatchPhaseInfo matchPhaseInfo = matchPhaseInfoList.get(position);
        // Every adapter-wide value is passed in on each bind, so a row always reflects the current
        // selection, live index, colors and countdown.
        holder.populate(position, selectedPosition, matchPhaseInfo, teamColors, livePosition, livePhaseRemainingTimeStr, shouldLivePhaseFlicker);
    }

    @Override
    public int getItemCount() {
        return matchPhaseInfoList.size();
    }

    /**
     * isPositionSelectedByUser is true for row clicks and false when the selection comes from a
     * list update.
     */
    public interface MatchPhaseInfoUpdateListener {
        void onMatchPhaseInfoUpdate(MatchPhaseInfo matchPhaseInfo, int newPhasePosition, boolean isPositionSelectedByUser);
    }
}
