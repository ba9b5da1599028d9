/*
 * Displays news-feed comments as list rows built from the view_comment layout. The adapter keeps
 * its own comment list rather than the ArrayAdapter's storage, and getCount reports that list's
 * size. updateCommentList replaces the list and triggers a redraw. getView reuses row views
 * through a holder kept in the view tag, and the holder's populate binds the comment at that
 * position. Taps on a row's title or delete button go to listeners supplied through the two
 * setters.
 */
package com.veldanix.ligaultras.morecomments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.NewsFeedComment;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends ArrayAdapter<NewsFeedComment> {
    private DeleteCommentClickListener deleteCommentClickListener;
    private CommentTitleClickListener commentTitleClickListener;

    private LayoutInflater layoutInflater;
    /**
     * Backing data for every row; updateCommentList fills it and getCount reads it.
     */
    private List<NewsFeedComment> newsFeedCommentList;

    public CommentsAdapter(Context context, int resource) {
        super(context, resource);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        newsFeedCommentList = new ArrayList<>();
    }

    /**
     * A null argument leaves the current rows and skips the notify. An empty list clears every
     * row. Elements are copied, so later changes to the caller's list do not show until the next
     * call.
     */
    public void updateCommentList(List<NewsFeedComment> newCommentsList) {
        if (newCommentsList != null) {
            newsFeedCommentList.clear();
            newsFeedCommentList.addAll(newCommentsList);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;

        // A new row view is inflated with attachToRoot false because the list attaches it itself.
        // Its holder is kept in the tag so the findViewById lookups run once per row view, not
        // once per bind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.view_comment, parent, false);
            holder = new CommentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // Reused rows still hold the previous comment's text, icon and listeners, so populate must
        // set every one of them again.
        holder.populate(position);

        return convertView;
    }

    @Override
    public int getCount() {
        return newsFeedCommentList.size();
    }

    public void setCommentTitleClickListener(CommentTitleClickListener commentTitleClickListener) {
        this.commentTitleClickListener = commentTitleClickListener;
    }

    public void setDeleteCommentListener(DeleteCommentClickListener listener) {
        this.deleteCommentClickListener = listener;
    }

    /**
     * Non-static so populate can read the adapter's comment list, both listener fields and
     * getContext.
     */
    private class CommentViewHolder {
        private ImageView commentIw;
        private ImageView managerIconIw;
        private TextView commentTitleTw;
        private TextView commentDateTw;
        private TextView commentTextTw;
        private Button deleteCommentB;

        public CommentViewHolder(View v) {
            commentIw = v.findViewById(R.id.comment_picture);
            managerIconIw = v.findViewById(R.id.comment_manager_icon);
            commentTitleTw = v.findViewById(R.id.comment_title);
            commentDateTw = v.findViewById(R.id.comment_date);
            commentTextTw = v.findViewById(R.id.comment_text);
            deleteCommentB = v.findViewById(R.id.comment_delete);
        }

        public void populate(final int position) {
            final NewsFeedComment newsFeedComment = newsFeedCommentList.get(position);
            // Hidden first because a reused row may still show the icon from an earlier manager
            // comment.
            managerIconIw.setVisibility(View.GONE);

            // The sample picture shows while the image loads and stays if the load fails.
            Glide.with(commentIw.getContext()).load(newsFeedComment.getSenderImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.sample_player_picture)
                    .error(R.drawable.sample_player_picture)
                    .into(commentIw);

            if (newsFeedComment.isSenderManager()) {
                String manager = getContext().getString(R.string.manager);

                managerIconIw.setVisibility(View.VISIBLE);
                commentTitleTw.setText(newsFeedComment.getSenderUserName() + " (" + manager + ")");
            } else {
                commentTitleTw.setText(newsFeedComment.getSenderUserName());
            }

            // A new listener per bind captures this row's comment. The listener field is read at
            // tap time, so one set after binding still gets the call; while it is null the tap is
            // ignored.
            commentTitleTw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commentTitleClickListener != null) {
                        commentTitleClickListener.onCommentTitleClicked(newsFeedComment.getSenderUserId());
                    }
                }
            });

            deleteCommentB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteCommentClickListener != null) {
                        deleteCommentClickListener.onCommentDeleteClick(newsFeedComment.getCommentId());
                    }
                }
            });

            // Shows the time since the comment as formatted by DateUtils, not the raw timestamp.
            commentDateTw.setText(DateUtils.getNewsFeedElapsedTime(newsFeedComment.getCommentTimestamp(),
                    getContext()));
            commentTextTw.setText(newsFeedComment.getCommentStr());
        }
    }

    public interface CommentTitleClickListener {
        void onCommentTitleClicked(int userId);
    }

    public interface DeleteCommentClickListener {
        void onCommentDeleteClick(int commentId);
    }
}
