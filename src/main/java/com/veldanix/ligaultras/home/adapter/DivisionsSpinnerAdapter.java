/*
 * Supplies the division picker spinner with rows built from a list of Division objects. The
 * collapsed spinner and its drop-down use separate layouts and holders, each setting the division
 * name and a DivisionsView type derived from the division's type. In the drop-down, the row for
 * the division given by Helper.getCurrent_division() also gets the own-club icon. That row is
 * found through getSpinnerIndexFromDivision, which maps a division index to a list position.
 */
package com.veldanix.ligaultras.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Division;
import com.veldanix.ligaultras.customviews.DivisionsView;
import com.veldanix.ligaultras.domain.DivisionType;
import com.veldanix.ligaultras.utils.Helper;

import java.util.List;

public class DivisionsSpinnerAdapter extends ArrayAdapter<Division> {

    private LayoutInflater layoutInflater;

    /**
     * Shared with the caller by reference; ArrayAdapter's own storage stays empty, so every count
     * and lookup goes through this list.
     */
    private List<Division> divisionList;

    public DivisionsSpinnerAdapter(Context context, int resource, List<Division> divisionList) {
        super(context, resource);
        layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.divisionList = divisionList;
    }

    /**
     * Redraws from divisionList; the contents of newData are not read, and it only decides whether
     * the refresh happens.
     */
    public void updateDivisionOptions(List<Division> newData) {
        if (newData != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list gives an empty spinner instead of a crash.
        if (divisionList != null) {
            return divisionList.size();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.divisions_spinner, parent, false);
            CompetitionOptionViewHolder holder = new CompetitionOptionViewHolder(convertView);
            convertView.setTag(holder);
            holder.populate(position);
        } else {
            CompetitionOptionViewHolder holder = (CompetitionOptionViewHolder) convertView.getTag();
            holder.populate(position);
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.divisions_spinner_dropdown, parent, false);
            CompetitionOptionDropdownViewHolder holder = new CompetitionOptionDropdownViewHolder(convertView);
            convertView.setTag(holder);
            holder.populate(position);
        } else {
            CompetitionOptionDropdownViewHolder holder = (CompetitionOptionDropdownViewHolder) convertView.getTag();
            holder.populate(position);
        }
        return convertView;
    }

    /**
     * Linear search that returns the first list position whose getIndex matches, or 0 when none
     * does. Example: indexes [3, 1, 2] and index 2 give position 2, while index 5 gives 0, the
     * first entry.
     */
    public int getSpinnerIndexFromDivision (int index) {
        for (int i=0; i<divisionList.size(); i++) {
            if (divisionList.get(i).getIndex() == index) {
                return i;
            }
        }
        return 0;
    }

    private class CompetitionOptionDropdownViewHolder {
        private DivisionsView competitionView;
        private TextView competitionNameTw;

        private CompetitionOptionDropdownViewHolder(View view) {
            competitionView = (DivisionsView) view.findViewById(R.id.spinnerdropdown_competitionview);
            competitionNameTw = (TextView) view.findViewById(R.id.spinnerdropdown_text);

        }

        public void populate(int position) {
            Division division = divisionList.get(position);
            competitionNameTw.setText(division.getName());
            setCompetitionType(division, competitionView);
            // Because an unmatched index yields 0, the first entry gets the own-club icon whenever
            // the current division is not in the list.
            if (position == getSpinnerIndexFromDivision(Helper.getCurrent_division())) {
                competitionView.setOwnClubIcon(division.getName());
                competitionNameTw.setVisibility(View.VISIBLE);
            }
        }
    }

    private class CompetitionOptionViewHolder {
        private DivisionsView competitionView;
        private TextView competitionNameTw;

        private CompetitionOptionViewHolder(View view) {
            competitionView = (DivisionsView) view.findViewById(R.id.spinner_competitionview);
            competitionNameTw = (TextView) view.findViewById(R.id.spinner_text);

        }

        public void populate(int position) {
            Division division = divisionList.get(position);
            competitionNameTw.setText(division.getName());
            setCompetitionType(division, competitionView);
        }
    }

    private void setCompetitionType(Division division, DivisionsView competitionView) {
        // Converts the raw type value with DivisionType.getDivisionType before passing it to the
        // view; both holders share this step.
        DivisionType divisionType = DivisionType.getDivisionType(division.getType());
        competitionView.setType(divisionType);
    }

}
