/*
 * Shows message threads through an ArrayAdapter that keeps its own list instead of ArrayAdapter's
 * built-in storage. updateMessagesList sorts the incoming threads, copies them into messagesList
 * and refreshes. getCount and getView read from that list, and a tap on a row passes the sender's
 * id, name and online state to the registered MessageClickListener.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.MessageMessages;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesAdapter extends ArrayAdapter<MessageMessages> {

    private LayoutInflater layoutInflater;
    private int resource;
    private MessageClickListener onClickListener;
    /**
     * getCount is overridden to use this list, so ArrayAdapter's own storage stays empty and
     * unused.
     */
    private List<MessageMessages> messagesList;

    public interface MessageClickListener {
        void onClick(int userId, String userName, boolean online);
    }

    public MessagesAdapter(@NonNull Context context, int resource) {
        super(context, resource);
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.messagesList = new ArrayList<>();

        this.resource = resource;
    }

    /**
     * A null list is ignored and the previous rows are kept. Collections.sort reorders the
     * caller's list in place, and the comparator needs a non-null user name and date on every
     * message.
     */
    public void updateMessagesList(List<MessageMessages> messagesList) {

        if (messagesList != null) {
            // System sender first, then unread, then newest
            Collections.sort(messagesList, (messages, messages1) -> {

                // Each side scores 100 for the admin sender plus 10 if unread. Example: a read
                // admin message against an unread ordinary one gives 10 - 100 = -90, so the admin
                // message sorts first. With equal scores, only the date comparison decides.
                int sender1 = 0;
                int sender2 = 0;

                if (messages.getUserName().equals("GameAdmin")) {
                    sender1 = 100;
                }

                if (messages1.getUserName().equals("GameAdmin")) {
                    sender2 = 100;
                }

                if (messages.isUnreadFlag()) {
                    sender1 += 10;
                }

                if (messages1.isUnreadFlag()) {
                    sender2 += 10;
                }

                // A negative result puts the first message earlier. Swapping the operands of the
                // date comparison puts later dates first.
                int value = (sender2 - sender1) + (messages1.getDate().compareTo(messages.getDate()));

                return value;
            });

            this.messagesList.clear();
            this.messagesList.addAll(messagesList);
            notifyDataSetChanged();
        }

    }

    public void setClickListener(MessageClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return messagesList.size();
    }

    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MessagesItemViewHolder holder;
        // New rows are inflated once and keep their holder in the view tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(resource, parent, false);

            holder = new MessagesItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessagesItemViewHolder) convertView.getTag();
        }

        holder.populate(position);
        // The listener is set again on every call so that it reads the message at this row's
        // current position.
        convertView.setOnClickListener(view -> {
            if (onClickListener != null) {
                MessageMessages message = messagesList.get(position);
                onClickListener.onClick(message.getUserID(), message.getUserName(), message.isOnline());
            }
        });
        return convertView;
    }

    private class MessagesItemViewHolder {

        private ImageView messagePicture;
        private TextView messageSender;
        private TextView messageDate;
        private TextView messageText;
        private ImageView iconOnline;
        private RelativeLayout messageBlock;

        private MessagesItemViewHolder(View view) {
            messagePicture = view.findViewById(R.id.message_picture);
            messageSender = view.findViewById(R.id.message_sender);
            messageDate = view.findViewById(R.id.message_date);
            messageText = view.findViewById(R.id.message_text);
            iconOnline = view.findViewById(R.id.icon_online);
            messageBlock = view.findViewById(R.id.message_block);
            // The block indicator starts hidden; populate then shows or hides it for each message.
            messageBlock.setVisibility(View.GONE);
        }

        public void populate(int position) {

            MessageMessages message = messagesList.get(position);

            Glide.with(getContext())
                    .load(message.getAvatarURL())
                    .centerCrop()
                    .placeholder(R.drawable.sample_player_picture)
                    .error(R.drawable.sample_player_picture)
                    .into(messagePicture);

            messageSender.setText(message.getUserName());

            if (message.getDate() != null) {
                // The pattern gives the day, the abbreviated month name in the default locale, and
                // the four-digit year.
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                messageDate.setText(formatter.format(message.getDate()));
            }

            messageText.setText(message.getMessagePreview());

            if (message.isUnreadFlag()) {
                messageText.setTypeface(null, Typeface.BOLD);
            } else {
                messageText.setTypeface(null, Typeface.NORMAL);
            }

            // A blocked thread shows the block indicator in place of the date.
            if (message.isBlocked()) {
                messageBlock.setVisibility(View.VISIBLE);
                messageDate.setVisibility(View.GONE);
            } else {
                messageBlock.setVisibility(View.GONE);
                messageDate.setVisibility(View.VISIBLE);
            }

            if (message.isOnline()) {
                iconOnline.setVisibility(View.VISIBLE);
            } else {
                iconOnline.setVisibility(View.GONE);
            }
        }
    }
}
