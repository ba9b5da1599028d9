/*
 * Spinner adapter for short role codes such as "GK" or "MC". Each row shows the localized full
 * role name and, where one exists, the role's icon. getView and getDropDownView each inflate their
 * own layout and cache a RoleItemViewHolder in the view's tag. The holder reads the code at the
 * row's position from roleList, turns it into text with getFullRole, and picks its icon from
 * ImageUtils.ROLE_MAP.
 */
package com.veldanix.ligaultras.loginregister;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.utils.ImageUtils;

import java.util.List;

public class RoleSpinnerAdapter extends ArrayAdapter<String> {

    private LayoutInflater layoutInflater;
    /**
     * The same list passed to ArrayAdapter, so holder lookups by position match the adapter's
     * count and order.
     */
    private List<String> roleList;
    private Context context;

    public RoleSpinnerAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);

        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.roleList = objects;

        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RoleItemViewHolder holder;

        // A fresh view gets a holder bound to the closed-spinner ids. A recycled view reuses the
        // holder stored in its tag, so findViewById runs once per inflated view.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.register_spinner, parent, false);
            holder = new RoleItemViewHolder(convertView, false);

            convertView.setTag(holder);
        } else {
            holder = (RoleItemViewHolder) convertView.getTag();
        }

        holder.populate(position);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        RoleItemViewHolder holder;

        // The dropdown uses its own layout, and its holder is built with isDropdown true so it
        // looks up the dropdown ids.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.register_spinner_dropdown, parent, false);
            holder = new RoleItemViewHolder(convertView, true);

            convertView.setTag(holder);
        }
        else {
            holder = (RoleItemViewHolder) convertView.getTag();
        }

        holder.populate(position);

        return convertView;
    }

    /**
     * Unknown codes map to an empty string, so a code such as "AM" shows no text.
     */
    public String getFullRole(String role) {

        switch (role) {
            case "GK":
                return context.getString(R.string.goalkeeper);
            case "DL":
                return context.getString(R.string.defender_left);
            case "DC":
                return context.getString(R.string.defender_center);
            case "DR":
                return context.getString(R.string.defender_right);
            case "ML":
                return context.getString(R.string.midfielder_left);
            case "MC":
                return context.getString(R.string.midfielder_center);
            case "MR":
                return context.getString(R.string.midfielder_right);
            case "ST":
                return context.getString(R.string.striker);
            default:
                return "";
        }
    }

    private class RoleItemViewHolder {

        private ImageView imageView;
        private TextView textView;

        /**
         * The flag has to match the inflated layout; with the wrong one, findViewById finds
         * neither view.
         */
        public RoleItemViewHolder(View view, boolean isDropdown) {

            if (isDropdown) {
                imageView = view.findViewById(R.id.spinnerdropdown_image);
                textView = view.findViewById(R.id.spinnerdropdown_text);
            }
            else {
                imageView = view.findViewById(R.id.spinner_image);
                textView = view.findViewById(R.id.spinner_text);
            }
        }

        public void populate(int position) {

            // The position must be within roleList's size, which ArrayAdapter guarantees for
            // positions it passes in.
            String role = roleList.get(position);

            textView.setText(getFullRole(role));
            // The icon is set only for roles in ROLE_MAP. Other roles clear the image.
            if (ImageUtils.ROLE_MAP.containsKey(role)) {
                imageView.setImageResource(ImageUtils.ROLE_MAP.get(role));
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }
}
