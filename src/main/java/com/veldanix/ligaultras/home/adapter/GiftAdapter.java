/*
 * Shows received gifts in a RecyclerView, one row per IndexCustomModel, with the sender's avatar
 * loaded by Glide, the username, an icon and short amount for the gift type, and a relative age
 * built from the created_at string. Tapping a row's collect button passes id, type and amount to
 * the listener and records that row's position. removeItem later deletes the recorded position
 * from the list. The constructor stores the caller's list reference, so changes made through
 * either side affect what the adapter shows.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.gifts.model.IndexCustomModel;
import com.veldanix.ligaultras.utils.NumberUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<IndexCustomModel> giftList;
    private ListAdapterListener mListener;
    /**
     * Stays -1 until a collect button is tapped, so calling removeItem before any tap makes
     * remove(-1) throw, and the catch shows the toast instead.
     */
    private int current_position = -1;
    /**
     * Unit lengths in milliseconds, ordered from largest to smallest and paired by index with
     * timesString; toDuration depends on this order so that the first non-zero quotient is the
     * largest unit. A year counts as 365 days and a month as 30 days.
     */
    private List<Long> times = Arrays.asList(
            TimeUnit.DAYS.toMillis(365),
            TimeUnit.DAYS.toMillis(30),
            TimeUnit.DAYS.toMillis(1),
            TimeUnit.HOURS.toMillis(1),
            TimeUnit.MINUTES.toMillis(1),
            TimeUnit.SECONDS.toMillis(1));
    private List<String> timesString = Arrays.asList("year","month","day","hour","minute","second");

    /**
     * Receives the tapped gift's id, type string and amount.
     */
    public interface ListAdapterListener {
        void collect(int id,String type,int amount);
    }

    public GiftAdapter(Context context, List<IndexCustomModel> list, ListAdapterListener listener) {
        mContext = context;
        this.giftList = list;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gift_player, parent, false);

        return new TicketItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketItemViewHolder ticketItemViewHolder = (TicketItemViewHolder) holder;
        ticketItemViewHolder.populateItem(position);
    }

    @Override
    public int getItemCount() {
        return giftList.size();
    }

    /**
     * Deletes the entry at the last collected position and redraws every row. Any exception from
     * remove, such as a position past the end after the list shrank, becomes a toast.
     * current_position is left unchanged, so a second call removes whatever item now sits at that
     * index.
     */
    public void removeItem() {
        try {
            giftList.remove(current_position);
            notifyDataSetChanged();
        } catch (Exception e) {
            Toast.makeText(mContext, "Could not delete gift from list", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Formatting and re-parsing both times with the same pattern drops milliseconds, so the
     * difference is in whole seconds in the device time zone. Only the largest non-zero unit is
     * reported. For example, a 90,061,000 ms difference gives "1 day ago ". Under one second, or
     * in the future, the result is "0 seconds ago".
     */
    public static String getlongtoago(long createdAt) {
        Date date = new Date(createdAt);
        SimpleDateFormat DateFor = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String fdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        String stringDate1 = DateFor.format(Calendar.getInstance().getTime());

        Date d1 = null;
        Date d2 = null;
        String lastSeenTime = null;

        try {
            d1 = DateFor.parse(fdate);
            d2 = DateFor.parse(stringDate1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = d2.getTime() - d1.getTime();
        long diffSeconds = diff / 1000;
        // Minutes and hours are remainders within the next larger unit, and each is checked only
        // when every larger unit is zero. For 3,700,000 ms, hours is 3,700,000 / 3,600,000 % 24 =
        // 1 and minutes is 61 % 60 = 1, while days is 0, so the result is "1 hour ago".
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        // 24 * 60 * 60 * 1000 = 86,400,000 fits in an int, so the divisor does not overflow before
        // diff is divided by it.
        long diffDays = diff / (24 * 60 * 60 * 1000);

        if (diffDays > 0) {
            if (diffDays == 1) {
                lastSeenTime = diffDays + " day ago ";
            } else {
                lastSeenTime = diffDays + " days ago ";
            }
        } else {
            if (diffHours > 0) {
                if (diffHours == 1) {
                    lastSeenTime = diffHours + " hour ago";
                } else {
                    lastSeenTime = diffHours + " hours ago";
                }
            } else {
                if (diffMinutes > 0) {
                    if (diffMinutes == 1) {
                        lastSeenTime = diffMinutes + " minute ago";
                    } else {
                        lastSeenTime = diffMinutes + " minutes ago";
                    }
                } else {
                    // diffSeconds is not reduced modulo 60, but this branch is reached only when
                    // days, hours and minutes are all zero, so it is below 60 here. "seconds"
                    // stays plural even for 1.
                    if (diffSeconds > 0) {
                        lastSeenTime = diffSeconds + " seconds ago";
                    } else {
                        lastSeenTime = "0 seconds ago";
                    }
                }
            }
        }

        return lastSeenTime;
    }

    /**
     * Divides by each unit from largest down and appends the first non-zero quotient, with an "s"
     * unless it is 1, then stops. For 7,200,000 ms, the year, month and day quotients are 0 and
     * the hour quotient is 2, giving "2 hours ago". A zero or negative duration leaves the buffer
     * empty and returns "0 seconds ago".
     */
    private String toDuration(long duration) {
        StringBuffer res = new StringBuffer();
        for(int i=0;i< times.size(); i++) {
            long current = duration / times.get(i);
            if(current > 0) {
                res.append(current).append(" ").append(timesString.get(i)).append(current != 1 ? "s" : "").append(" ago");
                break;
            }
        }
        if("".equals(res.toString()))
            return "0 seconds ago";
        else
            return res.toString();
    }

    private class TicketItemViewHolder extends RecyclerView.ViewHolder {
        private TextView player_name, time, txt_gift;
        private ImageView player_picture, type_gift;
        private LinearLayout btn_collect;

        private TicketItemViewHolder(View itemView) {
            super(itemView);
            player_name = itemView.findViewById(R.id.player_name);
            time = itemView.findViewById(R.id.time);
            txt_gift = itemView.findViewById(R.id.txt_gift);
            player_picture = itemView.findViewById(R.id.player_picture);
            type_gift = itemView.findViewById(R.id.type_gift);
            btn_collect = itemView.findViewById(R.id.btn_collect);
        }

        /**
         * The click listener captures the position at bind time, and that is the value later
         * stored in current_position.
         */
        public void populateItem(final int position) {
            final IndexCustomModel giftItem = giftList.get(position);

            Glide.with(mContext)
                    .load(giftItem.getAvatar()).centerCrop()
                    .placeholder(R.drawable.sample_player_picture)
                    .error(R.drawable.sample_player_picture)
                    .into(player_picture);

            // A type other than these three leaves type_gift and txt_gift untouched, so a recycled
            // row keeps the icon and amount of the gift it showed before.
            if(giftItem.getType().equals("energy")){
                type_gift.setImageResource(R.drawable.gift_btn_energy);
                txt_gift.setText("+"+NumberUtils.convertNumberToShortVersion(giftItem.getAmount()));
            }else if(giftItem.getType().equals("influence")){
                type_gift.setImageResource(R.drawable.gift_btn_influence);
                txt_gift.setText("+"+NumberUtils.convertNumberToShortVersion(giftItem.getAmount()));
            }else if(giftItem.getType().equals("skill")){
                type_gift.setImageResource(R.drawable.gift_btn_skill);
                txt_gift.setText("+"+NumberUtils.convertNumberToShortVersion(giftItem.getAmount()));
            }
            // Concatenating with "" turns a null username into the text "null" instead of
            // throwing.
            player_name.setText(""+giftItem.getUsername());

            // The pattern matches the one getlongtoago formats with, and parsing uses the device
            // time zone. If parsing fails, date1 stays null and the time field is set to empty
            // text.
            DateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = null;

            try {
                date1 = formattedDate.parse(giftItem.getCreated_at());
            } catch (ParseException e) {
                Log.d("testache","date could not be parsed "+ e.getMessage() );
            }

            time.setText(date1 != null ? ""+getlongtoago(date1.getTime()) : "");

            btn_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.collect(giftItem.getId(),giftItem.getType(),giftItem.getAmount());
                    // The position is stored only after collect returns, so a removeItem call made
                    // from inside collect would still use the previous position.
                    current_position = position;
                }
            });

        }
    }

}
