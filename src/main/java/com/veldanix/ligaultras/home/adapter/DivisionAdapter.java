/*
 * Binds a list of division standings to RecyclerView rows, one item_division row per
 * DivisionCustomModel. Each row shows the club's logo, flag, name, position, fans and shortened
 * influence, and a tap reports the item's id to the listener passed to the constructor.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.DivisionCustomModel;
import com.veldanix.ligaultras.utils.FlagUtils;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.util.List;

public class DivisionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    /**
     * Held by reference, so changes to the caller's list show once the adapter is notified.
     */
    private List<DivisionCustomModel> divisionList;

    private int current_position = -1;

    /**
     * Called on every row tap without a null check, so it has to be non-null.
     */
    private ListAdapterListener mListener;

    public interface ListAdapterListener {
        void onTap(int clubId);
    }

    public DivisionAdapter(Context context, List<DivisionCustomModel> divisionList, ListAdapterListener mListener){
        this.mContext = context;
        this.divisionList = divisionList;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_division, parent, false);
        return new DivisionAdapter.TicketItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TicketItemViewHolder.
        DivisionAdapter.TicketItemViewHolder mHolder = (DivisionAdapter.TicketItemViewHolder) holder;
        mHolder.populateItem(position);
    }

    @Override
    public int getItemCount() {
        return divisionList.size();
    }

    private class TicketItemViewHolder extends RecyclerView.ViewHolder {

        private TextView club_name, txt_position, txt_influence, txt_fans;
        private ImageView club_logo, flag;
        private LinearLayout btn_collect, item_division;

        private TicketItemViewHolder(View view) {
            super(view);

            club_name = view.findViewById(R.id.club_name);
            club_logo = view.findViewById(R.id.club_logo);
            flag = view.findViewById(R.id.flag);
            txt_position = view.findViewById(R.id.position);
            txt_influence = view.findViewById(R.id.influence);
            txt_fans = view.findViewById(R.id.fans);

            item_division = view.findViewById(R.id.item);
        }

        public void populateItem(final int position) {
            final DivisionCustomModel item = divisionList.get(position);
            // Every "/png" substring is removed before loading, so "a/png/b" becomes "a/b"; a null
            // logo throws here.
            String url = item.getClub_logo().replace("/png", "");

            Glide.with(mContext)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.sample_club_logo)
                    .error(R.drawable.sample_club_logo)
                    .into(club_logo);

            // The flag comes from FlagUtils.FLAG_MAP keyed by ISO code; a code missing from the
            // map gives null, and Glide then shows the sample flag.
            Glide.with(mContext)
                    .load(FlagUtils.FLAG_MAP.get(item.getIso_code()))
                    .centerCrop()
                    .placeholder(R.drawable.sample_flag)
                    .error(R.drawable.sample_flag)
                    .into(flag);

            club_name.setText(item.getClub_name());
            // Concatenating with an empty string makes the number display as text instead of going
            // to the int overload of setText, which takes a string resource id.
            txt_position.setText(item.getPosition()+"");
            txt_fans.setText(item.getFans()+"");
            txt_influence.setText(NumberUtils.convertNumberToShortVersion(item.getInfluence().longValue()));

            // A new listener is set on each bind so a recycled row reports the id of the item it
            // now shows, not the one it showed before.
            item_division.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onTap(item.getId());
                }
            });
        }
    }
}
