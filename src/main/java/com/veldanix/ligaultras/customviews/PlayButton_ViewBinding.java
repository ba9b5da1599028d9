/*
 * Generated binding that looks up the PlayButton views by id, assigns them to its fields and wires
 * three of them to click handlers. The three clickable views are kept in fields so unbind can
 * remove their listeners after clearing the target's fields. Each handler is Butter Knife's
 * debouncing listener, which drops a click that follows another too closely.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

// Generated code from Butter Knife. Do not modify!
public class PlayButton_ViewBinding<T extends PlayButton> implements Unbinder {
  protected T target;

  /**
   * The sprint button view, kept so unbind can detach its listener.
   */
  private View view2131362132;

  /**
   * The play button view, kept for the same reason.
   */
  private View view2131362131;

  /**
   * The first play container view, kept for the same reason.
   */
  private View view2131363168;

  public PlayButton_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and castView then checks the type; the view is
    // kept so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.button_sprint, "field 'sprintButton' and method 'onSprintButtonPressed'");
    target.sprintButton = finder.castView(view, R.id.button_sprint, "field 'sprintButton'", RelativeLayout.class);
    view2131362132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Sprint taps call onSprintButtonPressed, which hands the sprint state and level to the
        // sprint listener.
        target.onSprintButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.button_play, "field 'playButton' and method 'onPlayButtonPressed'");
    target.playButton = finder.castView(view, R.id.button_play, "field 'playButton'", RelativeLayout.class);
    view2131362131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Play taps send the influence request through onPlayButtonPressed.
        target.onPlayButtonPressed();
      }
    });
    target.sprintIw = finder.findRequiredViewAsType(source, R.id.image_sprint, "field 'sprintIw'", ImageView.class);
    target.playButtonIw = finder.findRequiredViewAsType(source, R.id.image_playbutton, "field 'playButtonIw'", ImageView.class);
    target.playButtonTw = finder.findRequiredViewAsType(source, R.id.text_playbutton, "field 'playButtonTw'", TextView.class);
    view = finder.findRequiredView(source, R.id.playBtnContainer1, "field 'playBtnContainer1' and method 'onLockClickButtonPressed'");
    target.playBtnContainer1 = finder.castView(view, R.id.playBtnContainer1, "field 'playBtnContainer1'", LinearLayout.class);
    view2131363168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Taps on the locked container reach the lock listener through onLockClickButtonPressed.
        target.onLockClickButtonPressed();
      }
    });
    target.playBtnContainer2 = finder.findRequiredViewAsType(source, R.id.playBtnContainer2, "field 'playBtnContainer2'", LinearLayout.class);
    // The disabled overlay only needs to be a View, so no type check is made.
    target.disabledView = finder.findRequiredView(source, R.id.button_disabledview, "field 'disabledView'");
    target.tipIncreaseLvlTw = finder.findRequiredViewAsType(source, R.id.tip_increase_lvl_tv, "field 'tipIncreaseLvlTw'", TextView.class);
    target.lockIw = finder.findRequiredViewAsType(source, R.id.lock_iv, "field 'lockIw'", ImageView.class);
    target.tvSprint = finder.findRequiredViewAsType(source, R.id.tv_sprint, "field 'tvSprint'", TextView.class);
    target.statusbar_level = finder.findRequiredViewAsType(source, R.id.statusbar_level, "field 'statusbar_level'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sprintButton = null;
    target.playButton = null;
    target.sprintIw = null;
    target.playButtonIw = null;
    target.playButtonTw = null;
    target.playBtnContainer1 = null;
    target.playBtnContainer2 = null;
    target.disabledView = null;
    target.tipIncreaseLvlTw = null;
    target.lockIw = null;
    target.tvSprint = null;
    target.statusbar_level = null;

    // Listeners are removed after the target's fields are cleared, so the saved views supply them
    // rather than the target.
    view2131362132.setOnClickListener(null);
    view2131362132 = null;
    view2131362131.setOnClickListener(null);
    view2131362131 = null;
    view2131363168.setOnClickListener(null);
    view2131363168 = null;

    this.target = null;
  }
}
