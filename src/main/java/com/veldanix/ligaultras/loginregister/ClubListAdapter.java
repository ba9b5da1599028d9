/*
 * Shows a list of clubs as rows with a logo, name, active player count and trophy count, and
 * tracks one chosen row by index. getView inflates or reuses a row, and a holder cached in the
 * row's tag fills it from the shared club list. The selection index is set from outside, cleared
 * when the list is replaced, and read back as a Club by getSelectedClub. Rows whose position
 * equals it get the selected marker and background.
 */
package com.veldanix.ligaultras.loginregister;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.loginregister.model.Club;

import java.util.List;

public class ClubListAdapter extends ArrayAdapter<Club> {

    private LayoutInflater layoutInflater;
    private List<Club> clubList;
    /**
     * Position of the chosen club in clubList, or -1 when none is chosen.
     */
    private int selectedIndex;

    public ClubListAdapter(@NonNull Context context, int resource, @NonNull List<Club> clubList) {
        super(context, resource, clubList);

        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedIndex = -1;
        this.clubList = clubList;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ClubItemViewHolder holder;
        View view;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // stored as the tag; a recycled row brings its holder back from the tag.
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.item_register_club, parent, false);
            holder = new ClubItemViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ClubItemViewHolder)view.getTag();
        }

        holder.populateItem(position);
        return view;
    }

    /**
     * Only stores the index; no redraw is requested here, so the highlight moves when rows are
     * next bound.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void updateClubs(List<Club> clubList) {
        if (clubList == null) {
            return;
        }

        // The old index may point at a different club or past the end of the new list, so the
        // selection is cleared.
        selectedIndex = -1;

        // clubList is the same list object given to the superclass, so clearing and refilling it
        // in place also changes what the ArrayAdapter counts.
        this.clubList.clear();
        this.clubList.addAll(clubList);
        notifyDataSetChanged();
    }

    /**
     * Returns null while nothing is chosen; for example, selectedIndex 2 returns the third club in
     * the current list.
     */
    public Club getSelectedClub() {
        if (selectedIndex == -1) {
            return null;
        } else {
            return clubList.get(selectedIndex);
        }
    }

    private class ClubItemViewHolder {
        private View rootView;
        private ImageView clubLogoIw;
        private TextView clubNameTw;
        private TextView activePlayersTw;
        private TextView trophiesTw;
        private RelativeLayout layoutSelected;

        public ClubItemViewHolder(View rootView) {
            this.rootView = rootView;
            clubLogoIw = rootView.findViewById(R.id.registerclubitem_clublogo);
            clubNameTw = rootView.findViewById(R.id.registerclubitem_clubname);
            activePlayersTw = rootView.findViewById(R.id.registerclubitem_active_players_nr);
            trophiesTw = rootView.findViewById(R.id.registerclubitem_trophies_nr);
            layoutSelected = rootView.findViewById(R.id.registerclubitem_layout_selected);
        }

        public void populateItem(int position) {
            Club currentClub = clubList.get(position);

            clubNameTw.setText(currentClub.getName());
            activePlayersTw.setText(Integer.toString(currentClub.getActivePlayers()));
            trophiesTw.setText(Integer.toString(currentClub.getTrophies()));

            // Both branches set visibility and background, so a recycled row never keeps the look
            // of the row it showed before.
            if (selectedIndex == position) {
                layoutSelected.setVisibility(View.VISIBLE);
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.selectedRegisterClubItemBg));
            } else {
                layoutSelected.setVisibility(View.GONE);
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.unselectedRegisterClubItemBg));
            }

            // Every "/png" part is dropped before loading, for example "a/png/b" becomes "a/b";
            // Glide then loads the image into the logo view.
            String logoUrl = currentClub.getLogoUrl().replace("/png", "");
            Glide.with(rootView.getContext())
                    .load(logoUrl)
                    .into(clubLogoIw);
        }
    }
}
