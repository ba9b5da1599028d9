/*
 * Builds a language spinner from an expandable list that has exactly one group. The group row is
 * the closed face, showing an up or down arrow by expansion state, and its children are the
 * languages. Each child row reads a language key from languageList for its flag and takes its
 * display name from the fixed languageNamesList at the same position, so the two lists must be in
 * the same order. updateCountryList replaces the keys; the names never change.
 */
package com.veldanix.ligaultras.loginregister;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.utils.FlagUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LanguageSpinnerAdapter extends BaseExpandableListAdapter {


    Context context;
    private LayoutInflater layoutInflater;
    private List<String> languageList;
    private List<String> languageNamesList;
    private int spinnerDropdownBgColor;
    private int textViewColor;

    public LanguageSpinnerAdapter(Context context, @NonNull List<String> objects) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        languageList = objects;
        spinnerDropdownBgColor = ContextCompat.getColor(context, R.color.whiteColor);
        textViewColor = ContextCompat.getColor(context, R.color.languange_txt_color);
        this.context = context;
        // Display names matched by position to the entries of languageList; for example, child 0
        // is shown as "English".
        languageNamesList = new ArrayList<>(Arrays.asList("English", "Greek", "Macedonian", "Romanian",
                "Serbian", "Croatian", "Bosnian", "Danish", "Spanish", "Dutch", "Slovene", "Slovak", "Swedish",
                "Ukrainian", "Polish", "Portuguese", "Italian", "Hungarian", "Russian", "Georgian", "Albanian",
                "Arabic", "French", "German", "Indonesian"));
    }

    public void updateCountryList(List<String> countryList) {
        if (countryList != null) {
            this.languageList.clear();
            this.languageList.addAll(countryList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        // Exactly one header group, so every child belongs to group 0 and groupPosition is not
        // consulted for children.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return languageList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return languageList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child gets the same id 0, and hasStableIds reports false to match.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.language_spinner, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.arrow_image);
        // The arrow follows expansion: up while the language list is open, down while it is
        // closed.
        if(isExpanded){
            imageView.setImageResource(R.drawable.ic_up_arrow);
        }else{
            imageView.setImageResource(R.drawable.ic_down_arrow);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String data = (String) getChild(groupPosition, childPosition);
        // The background is set only on newly inflated rows, which recycled rows already carry;
        // text color and text are set on every bind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.register_spinner_lang_dropdown, parent, false);
            convertView.setBackgroundColor(spinnerDropdownBgColor);
        }
        ImageView imageView = convertView.findViewById(R.id.spinnerdropdown_image);
        TextView textView = convertView.findViewById(R.id.spinnerdropdown_text);
        textView.setTextColor(textViewColor);
        textView.setText(languageNamesList.get(childPosition));

        // The flag is set only when the key is in FLAG_MAP and langToFlag maps it to a resource
        // other than -1.
        if (FlagUtils.FLAG_MAP.containsKey(data) && FlagUtils.langToFlag(data) != -1) {
            imageView.setImageResource(FlagUtils.langToFlag(data));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
