/*
 * Supplies country rows, each a flag and a name, to a spinner: getView builds the closed spinner
 * face and getDropDownView builds each row of the open list, each from its own layout. Both paths
 * reuse rows through a holder kept in the view tag and fill it from the shared country list. The
 * background drawable, dropdown color and text color are read in the constructor and can be
 * replaced by the setters. They are applied only when a row is inflated, so a setter takes effect
 * on rows created after it.
 */
package com.veldanix.ligaultras.loginregister;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.loginregister.model.Country;
import com.veldanix.ligaultras.utils.FlagUtils;

import java.util.List;

public class CountrySpinnerAdapter extends ArrayAdapter<Country> {

    private LayoutInflater layoutInflater;
    private Drawable spinnerBgDrawable;
    private int spinnerDropdownBgColor;
    private int textViewColor;
    /**
     * Same list object passed to the superclass, so in-place edits change the adapter's count too.
     */
    private List<Country> countryList;

    public CountrySpinnerAdapter(@NonNull Context context, int resource, @NonNull List<Country> objects) {
        super(context, resource, objects);

        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        countryList = objects;

        spinnerBgDrawable = ContextCompat.getDrawable(context, R.drawable.white_rounded_rectangle);
        spinnerDropdownBgColor = ContextCompat.getColor(context, R.color.whiteColor);
        textViewColor = ContextCompat.getColor(context, R.color.blackColor);
    }

    /**
     * Spinner faces inflated later use the new drawable; faces already built keep the old one.
     */
    public void setSpinnerBackgroundDrawable(Context context, int drawableId) {
        spinnerBgDrawable = ContextCompat.getDrawable(context, drawableId);
    }

    public void setSpinnerDropdownBgColor(Context context, int colorId) {
        spinnerDropdownBgColor = ContextCompat.getColor(context, colorId);
    }

    /**
     * The text color is applied in the holder constructor and only to the spinner face, not to
     * dropdown rows.
     */
    public void setTextColor(Context context, int colorId) {
        textViewColor = ContextCompat.getColor(context, colorId);
    }

    /**
     * A null list is ignored; otherwise the contents are swapped in place and the views are told
     * to rebind.
     */
    public void updateCountryList(List<Country> countryList) {
        if (countryList != null) {
            this.countryList.clear();
            this.countryList.addAll(countryList);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        CountryItemViewHolder viewHolder;
        View view;
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.register_spinner, parent, false);
            view.setBackground(spinnerBgDrawable);
            viewHolder = new CountryItemViewHolder(view, false);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (CountryItemViewHolder)view.getTag();
        }

        viewHolder.populate(position);
        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        CountryItemViewHolder viewHolder;
        View view;
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.register_spinner_dropdown, parent, false);
            view.setBackgroundColor(spinnerDropdownBgColor);
            viewHolder = new CountryItemViewHolder(view, true);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (CountryItemViewHolder)view.getTag();
        }
        viewHolder.populate(position);
        return view;
    }

    private class CountryItemViewHolder {
        private ImageView imageView;
        private TextView textView;

        /**
         * isDropdown picks which layout's view ids to look up, since the face and dropdown layouts
         * use different ids.
         */
        public CountryItemViewHolder(View view, boolean isDropdown) {
            if (isDropdown) {
                imageView = view.findViewById(R.id.spinnerdropdown_image);
                textView = view.findViewById(R.id.spinnerdropdown_text);
            } else {
                imageView = view.findViewById(R.id.spinner_image);
                textView = view.findViewById(R.id.spinner_text);
                textView.setTextColor(textViewColor);
            }
        }

        public void populate(int position) {
            Country currentCountry = countryList.get(position);

            textView.setText(currentCountry.getName());

            // A flag is set only when the ISO code has an entry in FLAG_MAP; otherwise no image
            // call is made.
            if (FlagUtils.FLAG_MAP.containsKey(currentCountry.getIsoCode())) {
                imageView.setImageResource(FlagUtils.FLAG_MAP.get(currentCountry.getIsoCode()));
            }
        }
    }
}
