/*
 * Feeds a competition spinner from its own list of Competition objects, with separate holders for
 * the closed view and the dropdown rows. Both holders show a localized name and set a
 * CompetitionView badge from the competition type, with a division number for championships and a
 * host flag for international cups.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Competition;
import com.veldanix.ligaultras.customviews.CompetitionView;
import com.veldanix.ligaultras.domain.TournamentType;

import java.util.ArrayList;
import java.util.List;

public class CompetitionSpinnerAdapter extends ArrayAdapter<Competition> {

    /**
     * getCount and getItem read this list rather than the items kept by ArrayAdapter itself.
     */
    private List<Competition> competitionList;
    private LayoutInflater layoutInflater;
    private String internationalCupHostCountry;

    public CompetitionSpinnerAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        competitionList = new ArrayList<>();
    }

    /**
     * A null argument is ignored and the current options stay.
     */
    public void updateCompetitionOptions(List<Competition> competitionList) {
        if (competitionList != null) {
            this.competitionList.clear();
            this.competitionList.addAll(competitionList);
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument is ignored. The stored country is used only for international cup badges.
     */
    public void updateInternationalCupHostCountry(String internationalCupHostCountry) {
        if (internationalCupHostCountry != null) {
            this.internationalCupHostCountry = internationalCupHostCountry;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return competitionList.size();
    }

    @Override
    public Competition getItem(int position) {
        return competitionList.get(position);
    }


    /**
     * A recycled convertView carries its holder in its tag, so inflation and view lookups happen
     * once per view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CompetitionOptionViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.competition_spinner,
                    parent, false);
            holder = new CompetitionOptionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompetitionOptionViewHolder) convertView.getTag();

        }

        holder.populate(position);

        return convertView;
    }

    /**
     * Same reuse pattern as getView, with the dropdown layout and holder.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        CompetitionOptionDropdownViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.competiton_spinner_dropdown,
                    parent, false);
            holder = new CompetitionOptionDropdownViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompetitionOptionDropdownViewHolder) convertView.getTag();

        }

        holder.populate(position);

        return convertView;
    }

    /**
     * Only championships get a division number and only international cups get the host flag.
     * Other types just get the type set.
     */
    private void setCompetitionType(Competition competition, CompetitionView competitionView) {
        TournamentType tournamentType = TournamentType.getTournamentType(competition.getType());
        competitionView.setType(tournamentType);
        if (tournamentType == TournamentType.CHAMPIONSHIP) {
            competitionView.setDivisionNumber(competition.getLevel());
        }
        if (tournamentType == TournamentType.INTERNATIONAL_CUP) {
            competitionView.setFlagIcon(internationalCupHostCountry);
        }
    }

    /**
     * Looks up a string resource named by langKey. getIdentifier returns 0 when no such resource
     * exists, and then the name from the model is shown as is.
     */
    private String getLangCompetitionName(String langKey, String competitionName) {
        String packageName = getContext().getPackageName();
        int competitionNameKeyResId = getContext().getResources().getIdentifier(langKey, "string", packageName);
        if (competitionNameKeyResId == 0) {
            return competitionName;
        } else {
            return getContext().getString(competitionNameKeyResId);
        }
    }

    /**
     * Dropdown row holder. It binds the same data as the closed view but uses the dropdown
     * layout's views.
     */
    private class CompetitionOptionDropdownViewHolder {

        private CompetitionView competitionView;
        private TextView competitionNameTw;

        private CompetitionOptionDropdownViewHolder(View view) {
            competitionView = view.findViewById(R.id.spinnerdropdown_competitionview);
            competitionNameTw = view.findViewById(R.id.spinnerdropdown_text);
        }

        public void populate(int position) {
            Competition competition = competitionList.get(position);
            String langKey = competition.getLangKey();
            competitionNameTw.setText(getLangCompetitionName(langKey, competition.getName()));
            setCompetitionType(competition, competitionView);
        }
    }

    /**
     * Holder for the spinner's closed view, showing the selected competition.
     */
    private class CompetitionOptionViewHolder {

        private CompetitionView competitionView;
        private TextView competitionNameTw;

        private CompetitionOptionViewHolder(View view) {
            competitionView = view.findViewById(R.id.spinner_competitionview);
            competitionNameTw = view.findViewById(R.id.spinner_text);
        }

        public void populate(int position) {
            Competition competition = competitionList.get(position);
            String langKey = competition.getLangKey();
            competitionNameTw.setText(getLangCompetitionName(langKey, competition.getName()));
            setCompetitionType(competition, competitionView);
        }
    }
}
