/*
 * Connects CommentView's six view fields and its two click handlers to views in source. The title
 * and the delete button each serve as both a field and a click source, so one lookup feeds both
 * the field and the listener. The view kept in a private field lets unbind remove that listener.
 * unbind nulls everything and throws if called again.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
@SuppressWarnings("ALL")
public class CommentView_ViewBinding<T extends CommentView> implements Unbinder {
  /**
   * Null after unbind, and checked there to reject a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131624154;

  private View view2131624155;

  public CommentView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.commentPictureIw = finder.findRequiredViewAsType(source, R.id.comment_picture, "field 'commentPictureIw'", ImageView.class);
    target.managerIconIw = finder.findRequiredViewAsType(source, R.id.comment_manager_icon, "field 'managerIconIw'", ImageView.class);
    // The view is looked up once, then castView checks it against TextView before assigning it;
    // the same view receives the click listener.
    view = finder.findRequiredView(source, R.id.comment_title, "field 'commentTitleTw' and method 'onCommentTitlePressed'");
    target.commentTitleTw = finder.castView(view, R.id.comment_title, "field 'commentTitleTw'", TextView.class);
    view2131624154 = view;
    // Debounced, so a rapid second tap on the title is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentTitlePressed();
      }
    });
    target.commentDateTw = finder.findRequiredViewAsType(source, R.id.comment_date, "field 'commentDateTw'", TextView.class);
    target.commentTw = finder.findRequiredViewAsType(source, R.id.comment_text, "field 'commentTw'", TextView.class);
    // As with the title, a single lookup supplies both the Button field and the delete click
    // source.
    view = finder.findRequiredView(source, R.id.comment_delete, "field 'deleteComment' and method 'onCommentDelete'");
    target.deleteComment = finder.castView(view, R.id.comment_delete, "field 'deleteComment'", Button.class);
    view2131624155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentDelete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentPictureIw = null;
    target.managerIconIw = null;
    target.commentTitleTw = null;
    target.commentDateTw = null;
    target.commentTw = null;
    target.deleteComment = null;

    // The listeners are removed before the kept references are dropped, because nothing else holds
    // those views here.
    view2131624154.setOnClickListener(null);
    view2131624154 = null;
    view2131624155.setOnClickListener(null);
    view2131624155 = null;

    this.target = null;
  }
}
