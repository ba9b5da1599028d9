/*
 * Binds the sixteen view fields of a SpeechBonusOptionsDialog, connects the empty view's click to
 * emptyViewClicked, and undoes both on unbind. The buttons, icons and texts come in five parallel
 * groups that the dialog indexes by option number, so the ID for option n must go to the field
 * ending in n. If two IDs were swapped, a tap on one option would report another option's number,
 * or the wrong icon would be dimmed.
 */
package com.veldanix.ligaultras.match.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class SpeechBonusOptionsDialog_ViewBinding<T extends SpeechBonusOptionsDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener installed here.
   */
  private View emptyView;

  public SpeechBonusOptionsDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup is required, and ButterKnife throws if an ID is missing from the layout or the
    // view is not of the requested type, so the dialog's layout must contain all these views.
    target.speechButton1 = finder.findRequiredViewAsType(source, R.id.rl_speech_button1, "field 'speechButton1'", RelativeLayout.class);
    target.speechButton2 = finder.findRequiredViewAsType(source, R.id.rl_speech_button2, "field 'speechButton2'", RelativeLayout.class);
    target.speechButton3 = finder.findRequiredViewAsType(source, R.id.rl_speech_button3, "field 'speechButton3'", RelativeLayout.class);
    target.speechButton4 = finder.findRequiredViewAsType(source, R.id.rl_speech_button4, "field 'speechButton4'", RelativeLayout.class);
    target.speechButton5 = finder.findRequiredViewAsType(source, R.id.rl_speech_button5, "field 'speechButton5'", RelativeLayout.class);
    target.speech1Icon = finder.findRequiredViewAsType(source, R.id.speech1_icon, "field 'speech1Icon'", ImageView.class);
    target.speech2Icon = finder.findRequiredViewAsType(source, R.id.speech2_icon, "field 'speech2Icon'", ImageView.class);
    target.speech3Icon = finder.findRequiredViewAsType(source, R.id.speech3_icon, "field 'speech3Icon'", ImageView.class);
    target.speech4Icon = finder.findRequiredViewAsType(source, R.id.speech4_icon, "field 'speech4Icon'", ImageView.class);
    target.speech5Icon = finder.findRequiredViewAsType(source, R.id.speech5_icon, "field 'speech5Icon'", ImageView.class);
    target.speech1Text = finder.findRequiredViewAsType(source, R.id.speech1_text, "field 'speech1Text'", TextView.class);
    target.speech2Text = finder.findRequiredViewAsType(source, R.id.speech2_text, "field 'speech2Text'", TextView.class);
    target.speech3Text = finder.findRequiredViewAsType(source, R.id.speech3_text, "field 'speech3Text'", TextView.class);
    target.speech4Text = finder.findRequiredViewAsType(source, R.id.speech4_text, "field 'speech4Text'", TextView.class);
    target.speech5Text = finder.findRequiredViewAsType(source, R.id.speech5_text, "field 'speech5Text'", TextView.class);
    // This is the label that the dialog's constructor fills with the available points.
    target.speechPointsText = finder.findRequiredViewAsType(source, R.id.tv_speech_point_value, "field 'speechPointsText'", TextView.class);

    // Only the empty view gets a listener here; the dialog itself wires the five option buttons to
    // its own onClick.
    view = finder.findRequiredView(source, R.id.empty_view, "method 'emptyViewClicked'");
    emptyView = view;
    // The debouncing listener filters out rapid repeated taps on the empty area while the dialog
    // closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.speechButton1 = null;
    target.speechButton2 = null;
    target.speechButton3 = null;
    target.speechButton4 = null;
    target.speechButton5 = null;
    target.speech1Icon = null;
    target.speech2Icon = null;
    target.speech3Icon = null;
    target.speech4Icon = null;
    target.speech5Icon = null;
    target.speech1Text = null;
    target.speech2Text = null;
    target.speech3Text = null;
    target.speech4Text = null;
    target.speech5Text = null;
    target.speechPointsText = null;

    // The listener is removed before emptyView is nulled, because the reference is still needed
    // for this call; removing it also drops the anonymous class's hold on the dialog.
    emptyView.setOnClickListener(null);
    emptyView = null;

    this.target = null;
  }
}
