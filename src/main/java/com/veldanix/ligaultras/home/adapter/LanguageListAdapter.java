/*
 * Adapts a list of language codes for a dropdown. Each row shows the English display name found at
 * the same index in a fixed name list, a flag found through FlagUtils, and a highlight when its
 * index equals selectedIndex. Rows are reused through a holder kept in each view's tag.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.utils.FlagUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LanguageListAdapter extends ArrayAdapter<String> {
    private LayoutInflater layoutInflater;
    private List<String> languageList;
    private List<String> languageNamesList;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedIndex;

    public LanguageListAdapter(Context context, int resource, List<String> languageList) {
        super(context, resource, languageList);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedIndex = -1;
        this.languageList = languageList;
            // Names are matched to languageList by position only, giving 25 names in total. The
            // codes must appear in this same order, and a list longer than 25 makes get(position)
            // throw for the extra rows.
            this.languageNamesList = new ArrayList<>(Arrays.asList("English", "Greek", "Macedonian", "Romanian", "Serbian",
                    "Croatian", "Bosnian", "Danish", "Spanish", "Dutch", "Slovene", "Slovak", "Swedish", "Ukrainian",
                    "Polish", "Portuguese", "Italian", "Hungarian", "Russian", "Georgian", "Albanian", "Arabic", "French", "German", "Indonesian"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageItemViewHolder itemHolder;

        // A fresh view is inflated and given a holder only when no recycled view is offered;
        // otherwise the holder stored in the tag is reused, which avoids repeating the
        // findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.register_language_dropdown, parent, false);
            itemHolder = new LanguageItemViewHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (LanguageItemViewHolder) convertView.getTag();
        }

        itemHolder.populateItem(position);

        return convertView;
    }

    /**
     * Only stores the index and does not refresh any rows, so the highlight changes only when
     * getView runs again.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    private class LanguageItemViewHolder {
        private View rootView;
        private ImageView imageView;
        private TextView textView;
        private RelativeLayout layoutSelected;

        private LanguageItemViewHolder(View rootView) {
            this.rootView = rootView;
            this.imageView = rootView.findViewById(R.id.spinnerdropdown_image);
            this.textView = rootView.findViewById(R.id.spinnerdropdown_text);
            this.layoutSelected = rootView.findViewById(R.id.registerclubitem_layout_selected);
        }

        public void populateItem(int position) {
            String elem = languageList.get(position);
            textView.setText(languageNamesList.get(position));


            // Both branches set the visibility and the background, so a recycled view never keeps
            // the selected look of an earlier row.
            if (selectedIndex == position) {
                layoutSelected.setVisibility(View.VISIBLE);
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.selectedRegisterClubItemBg));
            } else {
                layoutSelected.setVisibility(View.GONE);
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.unselectedRegisterClubItemBg));
            }

            // The image is set only when the code is a key in FLAG_MAP and langToFlag returns
            // something other than -1. Otherwise the ImageView keeps the image it already had,
            // which in a recycled view is another language's flag.
            if (FlagUtils.FLAG_MAP.containsKey(elem)) {
                if (FlagUtils.langToFlag(elem)!=-1){
                    imageView.setImageResource(FlagUtils.langToFlag(elem));
                }
            }
        }
    }

}
