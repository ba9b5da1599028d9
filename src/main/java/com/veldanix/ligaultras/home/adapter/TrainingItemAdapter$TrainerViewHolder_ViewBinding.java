/*
 * Connects the five sprint option layouts of a TrainerViewHolder to their views and releases them
 * again. The constructor looks up each one by resource id in the source view through the Finder,
 * which throws with a message naming the field when a view is missing or has another type. unbind
 * nulls the five fields and then the stored target.
 */
package com.veldanix.ligaultras.home.adapter;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class TrainingItemAdapter$TrainerViewHolder_ViewBinding<T extends TrainingItemAdapter.TrainerViewHolder> implements Unbinder {
  protected T target;

  public TrainingItemAdapter$TrainerViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.sprintButton1 = finder.findRequiredViewAsType(source, R.id.rl_sprint_button1, "field 'sprintButton1'", RelativeLayout.class);
    target.sprintButton2 = finder.findRequiredViewAsType(source, R.id.rl_sprint_button2, "field 'sprintButton2'", RelativeLayout.class);
    target.sprintButton3 = finder.findRequiredViewAsType(source, R.id.rl_sprint_button3, "field 'sprintButton3'", RelativeLayout.class);
    target.sprintButton4 = finder.findRequiredViewAsType(source, R.id.rl_sprint_button4, "field 'sprintButton4'", RelativeLayout.class);
    target.sprintButton5 = finder.findRequiredViewAsType(source, R.id.rl_sprint_button5, "field 'sprintButton5'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sprintButton1 = null;
    target.sprintButton2 = null;
    target.sprintButton3 = null;
    target.sprintButton4 = null;
    target.sprintButton5 = null;

    this.target = null;
  }
}
