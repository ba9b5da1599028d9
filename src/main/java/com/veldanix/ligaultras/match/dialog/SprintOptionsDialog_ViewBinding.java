/*
 * Connects SprintOptionsDialog to its layout. It looks up the five sprint buttons and the empty
 * view, stores the buttons in the dialog's fields, and wires each view's clicks to the matching
 * dialog method. Each looked-up view is also kept in a field of its own so unbind can detach its
 * listener later. unbind may be called only once; a second call throws IllegalStateException.
 */
package com.veldanix.ligaultras.match.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class SprintOptionsDialog_ViewBinding<T extends SprintOptionsDialog> implements Unbinder {
  protected T target;

  private View view2131363367;

  private View view2131363368;

  private View view2131363369;

  private View view2131363370;

  private View view2131363371;

  private View view2131362463;

  /**
   * findRequiredView throws if an id is missing from the source, and castView throws if the view
   * is not a RelativeLayout. A layout change therefore fails at bind time rather than showing up
   * later as a null field.
   */
  public SprintOptionsDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rl_sprint_button1, "field 'sprintButton1' and method 'clickedButton1'");
    target.sprintButton1 = finder.castView(view, R.id.rl_sprint_button1, "field 'sprintButton1'", RelativeLayout.class);
    view2131363367 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reports the choice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedButton1();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sprint_button2, "field 'sprintButton2' and method 'clickedButton2'");
    target.sprintButton2 = finder.castView(view, R.id.rl_sprint_button2, "field 'sprintButton2'", RelativeLayout.class);
    view2131363368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedButton2();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sprint_button3, "field 'sprintButton3' and method 'clickedButton3'");
    target.sprintButton3 = finder.castView(view, R.id.rl_sprint_button3, "field 'sprintButton3'", RelativeLayout.class);
    view2131363369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedButton3();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sprint_button4, "field 'sprintButton4' and method 'clickedButton4'");
    target.sprintButton4 = finder.castView(view, R.id.rl_sprint_button4, "field 'sprintButton4'", RelativeLayout.class);
    view2131363370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedButton4();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sprint_button5, "field 'sprintButton5' and method 'clickedButton5'");
    target.sprintButton5 = finder.castView(view, R.id.rl_sprint_button5, "field 'sprintButton5'", RelativeLayout.class);
    view2131363371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedButton5();
      }
    });
    // The empty view has no field on the dialog; only its listener is wired, and the view is kept
    // solely so unbind can clear that listener.
    view = finder.findRequiredView(source, R.id.empty_view, "method 'emptyViewClicked'");
    view2131362463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyViewClicked();
      }
    });
  }

  /**
   * Clears the dialog's button fields first. It then removes every listener, so the views no
   * longer hold the dialog through their anonymous listeners. Finally it drops the target, so a
   * repeated call is detected.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sprintButton1 = null;
    target.sprintButton2 = null;
    target.sprintButton3 = null;
    target.sprintButton4 = null;
    target.sprintButton5 = null;

    view2131363367.setOnClickListener(null);
    view2131363367 = null;
    view2131363368.setOnClickListener(null);
    view2131363368 = null;
    view2131363369.setOnClickListener(null);
    view2131363369 = null;
    view2131363370.setOnClickListener(null);
    view2131363370 = null;
    view2131363371.setOnClickListener(null);
    view2131363371 = null;
    view2131362463.setOnClickListener(null);
    view2131362463 = null;

    this.target = null;
  }
}
