/*
 * Feeds a chat list view with conversation messages, using one row layout for the signed-in user's
 * messages and another for everyone else's. updateConversation replaces the adapter's own copy of
 * the messages. getItemViewType compares each sender with myUserId, so setMyUserId needs to run
 * before rows are drawn. Both view holders show either momentsAgoText or a formatted timestamp.
 * They hide the date on a message whose previous message has the same sender, so consecutive
 * messages from one person read as a group.
 */
package com.veldanix.ligaultras.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.MessageConversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ConversationsAdapter extends ArrayAdapter<MessageConversation> {
    /**
     * Age threshold in milliseconds, 50 seconds, below which a message shows momentsAgoText
     * instead of a timestamp.
     */
    private static final int milliesForFewMomentsDate = 50000;

    /**
     * Shown for very recent messages; empty until setMomentsAgoText is called.
     */
    private String momentsAgoText = "";
    private LayoutInflater layoutInflater;
    /**
     * Adapter-owned list; the base ArrayAdapter storage is not used, so getCount and both holders
     * read only this list.
     */
    private List<MessageConversation> cMessagesList;

    private SendClickListener sendClickListener;
    private int myUserId;

    public ConversationsAdapter(Context context,int resource) {
        super(context, resource);
        layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        cMessagesList = new ArrayList<>();
    }

    public void setMyUserId(int userId) {
        this.myUserId = userId;
    }

    public void updateConversation(List<MessageConversation> newData) {
        // A null argument leaves the current messages in place; a non-null list, even an empty
        // one, replaces them by copying its elements.
        if (newData!=null) {
            cMessagesList.clear();
            cMessagesList.addAll(newData);
            notifyDataSetChanged();
        }
    }

    public void setSendClickListener(SendClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
    }

    public void setMomentsAgoText(String momentsAgoText) {
        this.momentsAgoText = momentsAgoText;
    }

    @Override
    public int getCount() {
        return cMessagesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a message from myUserId, which gets the own-message layout; 1 covers everyone
        // else and out-of-range positions. With two view types the list recycles rows only within
        // a type, which keeps the holder cast in getView valid.
        if (cMessagesList != null && cMessagesList.size() > position && cMessagesList.get(position).getSenderId() == myUserId) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView always comes from the same view type, so its tag holds the
        // matching holder class.
        if (getItemViewType(position) == 1){
            if (convertView==null) {
                convertView = layoutInflater.inflate(R.layout.item_conversation_message,parent,false);
                MessagesItemViewHolder messageItemViewHolder = new MessagesItemViewHolder(convertView);
                convertView.setTag(messageItemViewHolder);

                messageItemViewHolder.populate(position);
            } else {
                MessagesItemViewHolder messageItemViewHolder = (MessagesItemViewHolder) convertView.getTag();
                messageItemViewHolder.populate(position);
            }

        } else {
            if (convertView==null) {
                convertView = layoutInflater.inflate(R.layout.item_newsfeed_myuser,parent,false);
                MyMessageItemViewHolder myMessageItemViewHolder = new MyMessageItemViewHolder(convertView);
                convertView.setTag(myMessageItemViewHolder);

                myMessageItemViewHolder.populate(position);
            } else {
                MyMessageItemViewHolder myMessageItemViewHolder = (MyMessageItemViewHolder) convertView.getTag();
                myMessageItemViewHolder.populate(position);
            }
        }

        return convertView;
    }

    private class MyMessageItemViewHolder {
        private TextView myMsgDateTw;
        private TextView myMsgTextTw;

        private MyMessageItemViewHolder(View view) {
            myMsgDateTw = (TextView) view.findViewById(R.id.newsfeeditem_date);
            myMsgTextTw = (TextView) view.findViewById(R.id.newsfeeditem_text);
        }

        public void populate(int position) {
            MessageConversation item = cMessagesList.get(position);

            if (item!=null) {
                // Visibility is reset first because a recycled row may have had its date hidden by
                // the grouping rule below.
                myMsgDateTw.setVisibility(View.VISIBLE);
                if (item.getCreatedDate()!=null) {
                    // Example: a message created 30 seconds ago gives 30000 < 50000 and shows
                    // momentsAgoText, while one from 2 minutes ago gives 120000 and shows the
                    // formatted timestamp; a future creation time gives a negative difference and
                    // also shows momentsAgoText.
                    if (System.currentTimeMillis() - item.getCreatedDate().getTime()<milliesForFewMomentsDate) {
                        myMsgDateTw.setText(momentsAgoText);
                    }
                    else {
                        SimpleDateFormat sdf;
                        sdf = new SimpleDateFormat("HH:mm   dd MMM yyyy");
                        myMsgDateTw.setText(sdf.format(item.getCreatedDate()));
                    }
                } else {
                    myMsgDateTw.setText("");
                }
                // Index of the previous message; when it has the same sender, the date is hidden
                // so only the first message of a run shows it. Example: senders 5, 5, 7 show dates
                // on rows 0 and 2.
                int position_messageId = position - 1;
                if (position_messageId>=0 && cMessagesList.get(position_messageId).getSenderId() == item.getSenderId()) {
                    myMsgDateTw.setVisibility(View.GONE);
                }
                myMsgTextTw.setText(item.getText());

            }
        }
    }

    private class MessagesItemViewHolder {
        private ImageView cMessagePicture;
        private TextView cMessageDate;
        private TextView cMessageText;

        private MessagesItemViewHolder(View view) {
            cMessagePicture = (ImageView) view.findViewById(R.id.cmessage_picture);
            cMessageDate = (TextView) view.findViewById(R.id.cmessage_date);
            cMessageText = (TextView) view.findViewById(R.id.cmessage_text);

        }

        public void populate(int position) {
            // Any exception while binding is caught and ignored, leaving the row with whatever was
            // set before it was thrown.
            try {
                cMessageDate.setVisibility(View.VISIBLE);
                cMessagePicture.setVisibility(View.VISIBLE);
                MessageConversation item = cMessagesList.get(position);

                // A missing sender passes null to Glide, which then shows the sample player
                // picture.
                Glide.with(getContext())
                        .load(item.getSender() != null ? item.getSender().userAvatar : null)
                        .centerCrop()
                        .placeholder(R.drawable.sample_player_picture)
                        .error(R.drawable.sample_player_picture)
                        .into(cMessagePicture);

                if (item.getCreatedDate()!=null) {
                    if (System.currentTimeMillis() - item.getCreatedDate().getTime()<milliesForFewMomentsDate) {
                        cMessageDate.setText(momentsAgoText);
                    }
                    else {
                        SimpleDateFormat sdf;
                        sdf = new SimpleDateFormat("HH:mm   dd MMM yyyy");
                        cMessageDate.setText(sdf.format(item.getCreatedDate()));
                    }
                } else {
                    cMessageDate.setText("");
                }

                cMessageText.setText(item.getText());
                int position_messageId = position - 1;
                if (position_messageId >= 0 && cMessagesList.get(position_messageId).getSenderId() == item.getSenderId()) {
                    // Later rows of one sender's run hide the date and make the avatar INVISIBLE
                    // rather than GONE, so the space it takes stays reserved.
                    cMessageDate.setVisibility(View.GONE);
                    cMessagePicture.setVisibility(View.INVISIBLE);
                }
            }
            catch (Exception ex) {

            }
        }
    }

    public interface SendClickListener {
        void onClick(int conversationId, String newMessage);
    }
}
