/*
 * Looks up the register-finish layout's views from the source, assigns them to the activity's
 * package-private fields, and wires the OK button to onOkButtonPressed through a debouncing click
 * listener. unbind() reverses all of this once: it nulls the fields, removes the listener and
 * drops the target.
 */
package com.veldanix.ligaultras.loginregister;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.TopPlayerView;

public class RegisterFinishActivity_ViewBinding<T extends RegisterFinishActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the OK button so unbind() can detach its listener later.
   */
  private View view2131363253;

  public RegisterFinishActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type. The quoted description names the
    // field in the exception raised when it is missing.
    target.managerImage = finder.findRequiredViewAsType(source, R.id.register_picture_manager, "field 'managerImage'", ImageView.class);
    target.managerName = finder.findRequiredViewAsType(source, R.id.register_name_manager, "field 'managerName'", TextView.class);
    target.managerFlag = finder.findRequiredViewAsType(source, R.id.register_flag_manager, "field 'managerFlag'", ImageView.class);
    target.topPlayer1 = finder.findRequiredViewAsType(source, R.id.top_player_view_1, "field 'topPlayer1'", TopPlayerView.class);
    target.topPlayer2 = finder.findRequiredViewAsType(source, R.id.top_player_view_2, "field 'topPlayer2'", TopPlayerView.class);
    target.topPlayer3 = finder.findRequiredViewAsType(source, R.id.top_player_view_3, "field 'topPlayer3'", TopPlayerView.class);
    target.clubNameTw = finder.findRequiredViewAsType(source, R.id.registerfinish_clubname, "field 'clubNameTw'", TextView.class);
    target.clubIw = finder.findRequiredViewAsType(source, R.id.registerfinish_clubimage, "field 'clubIw'", ImageView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.registerfinish_progress, "field 'progressBar'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.registerfinish_ok_bt, "method 'onOkButtonPressed'");
    view2131363253 = view;
    // DebouncingOnClickListener ignores repeat taps until the current one has been handled, so a
    // double tap does not run gotoHomeScreen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.managerImage = null;
    target.managerName = null;
    target.managerFlag = null;
    target.topPlayer1 = null;
    target.topPlayer2 = null;
    target.topPlayer3 = null;
    target.clubNameTw = null;
    target.clubIw = null;
    target.progressBar = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous listener.
    view2131363253.setOnClickListener(null);
    view2131363253 = null;

    this.target = null;
  }
}
