/*
 * Feeds a spinner with one entry per trainer item of a group, each showing a star icon and the
 * item's trainer level. updateStarList replaces the items. getView binds the collapsed selection
 * with one layout and getDropDownView binds the open list with another, both through the same
 * holder class.
 */
package com.veldanix.ligaultras.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.shop.model.TrainerItem;

import java.util.ArrayList;
import java.util.List;

public class TrainerStarSpinnerAdapter extends ArrayAdapter<TrainerItem> {
    /**
     * Items that spinner positions index into; ArrayAdapter's own storage is not used.
     */
    private List<TrainerItem> trainerItems;

    private LayoutInflater inflater;

    public TrainerStarSpinnerAdapter(Context context, int resource) {
        super(context, resource);
        trainerItems = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list leaves the current items; otherwise they are copied in and the spinner is
     * redrawn.
     */
    public void updateStarList(List<TrainerItem> trainerItems) {
        if (trainerItems != null) {
            this.trainerItems.clear();
            this.trainerItems.addAll(trainerItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return trainerItems.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView = view;
        StarSpinnerItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.star_spinner, parent, false);
            holder = new StarSpinnerItemViewHolder(convertView, false);
            convertView.setTag(holder);
        } else {
            holder = (StarSpinnerItemViewHolder) convertView.getTag();
        }

        holder.populate(position);

        return convertView;
    }

    /**
     * Same binding as getView but with the dropdown layout; views recycled here come from the open
     * list, so their tag holds a holder built for that layout.
     */
    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        View convertView = view;
        StarSpinnerItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.star_spinner_dropdown, parent, false);

            holder = new StarSpinnerItemViewHolder(convertView, true);
            convertView.setTag(holder);
        } else {
            holder = (StarSpinnerItemViewHolder) convertView.getTag();
        }

        holder.populate(position);

        return convertView;
    }

    /**
     * Finds the icon and level text in whichever layout it was built for and rebinds them per
     * position.
     */
    private class StarSpinnerItemViewHolder {
        private ImageView starTrainerIw;
        private TextView starNumberTw;

        public StarSpinnerItemViewHolder(View itemView, boolean isDropDown) {
            starTrainerIw = itemView.findViewById(R.id.star_trainer);
            starNumberTw = itemView.findViewById(R.id.star_number);
        }

        public void populate(int position) {
            TrainerItem trainerItem = trainerItems.get(position);

            // Level 8 or below uses the plain star icon, while 9 and 10 or more get their own;
            // e.g. level 12 shows the 10-star icon with the text "12".
            if (trainerItem.getTrainerLevel() <= 8)
                starTrainerIw.setImageResource(R.drawable.icon_star_trainer);
            else if (trainerItem.getTrainerLevel() == 9)
                starTrainerIw.setImageResource(R.drawable.icon_9_star_trainer);
            else {
                starTrainerIw.setImageResource(R.drawable.icon_10_star_trainer);
            }
            starNumberTw.setText(trainerItem.getTrainerLevel() + "");
        }
    }
}
