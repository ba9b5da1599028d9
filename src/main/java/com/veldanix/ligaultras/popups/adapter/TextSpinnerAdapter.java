/*
 * Supplies spinner rows from a list of strings, using one layout for the closed spinner and
 * another for the drop-down. getView and getDropDownView inflate a layout only when no recycled
 * view is passed in, and they attach a TextItemViewHolder as the view's tag. Both then fill the
 * holder's text from the list at the given position.
 */
package com.veldanix.ligaultras.popups.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veldanix.ligaultras.R;

import java.util.List;

/**
 * Adapter for text spinner view
 */
public class TextSpinnerAdapter extends ArrayAdapter<String> {

    private LayoutInflater layoutInflater;

    /**
     * The same list passed to ArrayAdapter. populate reads it directly, so position must be within
     * its size.
     */
    private List<String> stringList;

    public TextSpinnerAdapter(Context context, int resource, List<String> stringList) {
        super(context, resource, stringList);
        this.stringList = stringList;
        // Fetched once so each new row can be inflated without another service lookup.
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextItemViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the spinner adds the row to its parent itself.
            convertView = layoutInflater.inflate(R.layout.spinner_with_text, parent, false);
            holder = new TextItemViewHolder(convertView, false);
            convertView.setTag(holder);

        } else {
            // A recycled view already carries the holder created when it was inflated, so
            // findViewById is not repeated.
            holder = (TextItemViewHolder) convertView.getTag();
        }
        holder.populate(position);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextItemViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.spinner_dropdown_text, parent, false);
            holder = new TextItemViewHolder(convertView, true);
            convertView.setTag(holder);

        } else {
            holder = (TextItemViewHolder) convertView.getTag();
        }
        holder.populate(position);
        return convertView;
    }


    private class TextItemViewHolder {
        private TextView textView;

        /**
         * isDropDown picks which text id to look up and must match the layout the caller inflated.
         */
        public TextItemViewHolder(View convertView, boolean isDropDown) {
            if (isDropDown) {
                textView = (TextView) convertView.findViewById(R.id.spinnerdropdown_text);
            } else {
                textView = (TextView) convertView.findViewById(R.id.spinner_text);
            }
        }

        public void populate(int position) {
            textView.setText(stringList.get(position));
        }
    }
}
