/*
 * Shows goal scorers as one text row each, holding its own list of GoalScorer objects instead of
 * using ArrayAdapter's string storage. updateGoalScorers replaces that list and triggers a redraw,
 * getCount sizes the list from it, and getView builds or reuses each row through a holder kept in
 * the view's tag.
 */
package com.veldanix.ligaultras.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.match.model.GoalScorer;

import java.util.ArrayList;
import java.util.List;

public class GoalScorersAdapter extends ArrayAdapter<String> {

    private List<GoalScorer> goalScorerList;
    private LayoutInflater inflater;

    public GoalScorersAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        inflater = LayoutInflater.from(context);
        goalScorerList = new ArrayList<>();
    }

    /**
     * A null argument is ignored and the previous rows stay on screen; otherwise the items are
     * copied into the adapter's own list, so later changes to the caller's list only show after
     * another call.
     */
    public void updateGoalScorers(List<GoalScorer> goalScorerList) {
        if (goalScorerList != null) {
            this.goalScorerList.clear();
            this.goalScorerList.addAll(goalScorerList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Row count comes from goalScorerList, so items added through ArrayAdapter's own add
        // methods would not be counted or shown.
        return goalScorerList.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view;
        GoalScorerItemViewHolder viewHolder;

        // A new row is inflated only when there is no recycled view; a recycled view already
        // carries its holder in the tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_goalscorers, parent, false);
            viewHolder = new GoalScorerItemViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (GoalScorerItemViewHolder) view.getTag();
        }
        viewHolder.populate(position);

        return view;
    }

    private class GoalScorerItemViewHolder {

        private TextView goalScorerItemTw;

        public GoalScorerItemViewHolder(View view) {
            goalScorerItemTw = view.findViewById(R.id.goalscoreritem_text);
        }

        public void populate(int position) {
            GoalScorer goalScorer = goalScorerList.get(position);
            // The row text is whatever GoalScorer.toString() returns.
            goalScorerItemTw.setText(goalScorer.toString());
        }
    }
}
