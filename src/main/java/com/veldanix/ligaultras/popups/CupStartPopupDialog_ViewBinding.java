/*
 * Connects the cup start dialog to its layout. The constructor looks up every required view,
 * stores it in the dialog's fields and sends clicks on the confirm button through a debouncing
 * listener to onConfirmButtonPressed. unbind clears those fields, removes the listener and drops
 * the target, and a second call throws.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class CupStartPopupDialog_ViewBinding<T extends CupStartPopupDialog> implements Unbinder {
  protected T target;

  /**
   * This view is kept only so that unbind can detach the click listener from it.
   */
  private View confirmButtonView;

  public CupStartPopupDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.confirmButtonFadeView = finder.findRequiredView(source, R.id.cup_start_dialog_confirm_button_fade, "field 'confirmButtonFadeView'");
    View view;
    // The confirm button is looked up once and used both as the field and as the click source;
    // castView fails if the view is not a RelativeLayout.
    view = finder.findRequiredView(source, R.id.cup_start_dialog_confirm_button, "field 'confirmButton' and method 'onConfirmButtonPressed'");
    target.confirmButton = finder.castView(view, R.id.cup_start_dialog_confirm_button, "field 'confirmButton'", RelativeLayout.class);
    confirmButtonView = view;
    // Quick repeated taps are ignored, which adds to the dialog's own disabling of the button
    // after a press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonPressed();
      }
    });
    target.cupName = finder.findRequiredViewAsType(source, R.id.cup_start_popup_name, "field 'cupName'", TextView.class);
    target.cupImage = finder.findRequiredViewAsType(source, R.id.cup_start_image, "field 'cupImage'", ImageView.class);
    target.cupReward = finder.findRequiredViewAsType(source, R.id.cup_start_popup_reward, "field 'cupReward'", TextView.class);
    target.qualificationTextRow = finder.findRequiredViewAsType(source, R.id.qualification_text_row, "field 'qualificationTextRow'", LinearLayout.class);
    target.goldRewardTextRow = finder.findRequiredViewAsType(source, R.id.gold_reward_text_row, "field 'goldRewardTextRow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirmButtonFadeView = null;
    target.confirmButton = null;
    target.cupName = null;
    target.cupImage = null;
    target.cupReward = null;
    target.qualificationTextRow = null;
    target.goldRewardTextRow = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    this.target = null;
  }
}
