/*
 * Assigns the goal label, profile image, minute view and scorer-name view of a GoalAlertDialog,
 * and nulls them on unbind. Both goal layouts the dialog can inflate must contain all four IDs,
 * because every lookup here is required and throws when a view is missing or has the wrong type.
 */
package com.veldanix.ligaultras.match.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class GoalAlertDialog_ViewBinding<T extends GoalAlertDialog> implements Unbinder {
  protected T target;

  public GoalAlertDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.goalAlertTw = finder.findRequiredViewAsType(source, R.id.goalalert_text, "field 'goalAlertTw'", TextView.class);
    target.profileIw = finder.findRequiredViewAsType(source, R.id.iv_profile_img, "field 'profileIw'", ImageView.class);
    target.minuteGoalTw = finder.findRequiredViewAsType(source, R.id.minute_goal_tv, "field 'minuteGoalTw'", TextView.class);
    target.scorerNameTw = finder.findRequiredViewAsType(source, R.id.scorer_name_tv, "field 'scorerNameTw'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard lets unbind run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goalAlertTw = null;
    target.profileIw = null;
    target.minuteGoalTw = null;
    target.scorerNameTw = null;

    this.target = null;
  }
}
