/*
 * Displays one comment with a picture, title, date and text, plus an optional manager icon and
 * delete button. Construction binds the layout, hides the manager icon and sets the delete
 * button's visibility from isDeletable. A tap on the title goes to the title listener. A tap on
 * delete opens a WarningDialog and calls the delete listener only after the user confirms. Both
 * listeners are optional, and taps do nothing while they are unset.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.popups.WarningDialog;

public class CommentView extends RelativeLayout {

	@BindView(R.id.comment_picture)
	ImageView commentPictureIw;
	@BindView(R.id.comment_manager_icon)
	ImageView managerIconIw;
	@BindView(R.id.comment_title)
	TextView commentTitleTw;
	@BindView(R.id.comment_date)
	TextView commentDateTw;
	@BindView(R.id.comment_text)
	TextView commentTw;
	@BindView(R.id.comment_delete)
	Button deleteComment;

	private CommentTitlePressedListener commentTitlePressedListener;

	private CommentDeleteListener commentDeleteListener;

	public void setCommentTitlePressedListener(CommentTitlePressedListener commentTitlePressedListener) {
		this.commentTitlePressedListener = commentTitlePressedListener;
	}

	public void setCommentDeleteListener(CommentDeleteListener commentDeleteListener) {
		this.commentDeleteListener = commentDeleteListener;
	}

	/**
	 * isDeletable only sets the delete button's starting visibility; setDeletableBut can change it
	 * later.
	 */
	public CommentView(final Context context, final boolean isDeletable) {
		super(context);

		initView(context, isDeletable);

	}

	public CommentView(final Context context, final AttributeSet attrs, final boolean isDeletable) {
		super(context, attrs);

		initView(context, isDeletable);

	}

	/**
	 * Binding must happen before the two visibility calls, because they use the bound views.
	 */
	private void initView(final Context context, final boolean isDeletable) {
		ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_comment, this));

		showManagerIcon(false);
		setDeletableBut(isDeletable);

	}

	public void setDeletableBut(final boolean isDeletable) {
		if (isDeletable) {
			deleteComment.setVisibility(VISIBLE);
		} else {
			deleteComment.setVisibility(GONE);
		}
	}

	public void showManagerIcon(final boolean show) {
		if (show) {
			managerIconIw.setVisibility(VISIBLE);
		} else {
			managerIconIw.setVisibility(GONE);
		}
	}

	@OnClick(R.id.comment_title)
	public void onCommentTitlePressed() {
		if (commentTitlePressedListener != null) {
			commentTitlePressedListener.onCommentTitlePressed();
		}
	}

	/**
	 * With no delete listener set, no dialog appears. The listener field is read again when the
	 * user confirms, so the value current at that moment is the one called.
	 */
	@OnClick(R.id.comment_delete)
	public void onCommentDelete() {
		if (commentDeleteListener != null) {
			// The dialog type selects the delete-comment warning; confirming is the only path that
			// deletes.
			final WarningDialog warningDialog = new WarningDialog(getContext(), WarningDialog.DialogType.DELETE_COMMENT);
			warningDialog.setConfirmButtonClickListener(() -> {
				commentDeleteListener.onCommentDeletePressed();
			});
			warningDialog.show();
		}
	}

	public interface CommentTitlePressedListener {
		void onCommentTitlePressed();
	}

	public interface CommentDeleteListener {
		void onCommentDeletePressed();
	}

}
