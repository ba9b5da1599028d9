/*
 * Binds NewPurchaseDialog's views from its layout and wires the close and confirm buttons to
 * onCloseButtonPressed and onFirstButtonPressed. The two header images are optional, so a layout
 * without them binds those fields to null; every other id must exist with the expected type.
 * unbind nulls each field, detaches both click listeners and clears the target, and a second call
 * throws.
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

public class NewPurchaseDialog_ViewBinding<T extends NewPurchaseDialog> implements Unbinder {
  protected T target;

  /**
   * Close button view, kept so unbind can remove its listener.
   */
  private View view2131362382;

  /**
   * Confirm button view, kept so unbind can remove its listener.
   */
  private View view2131362383;

  public NewPurchaseDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // An optional lookup leaves the field null when the id is absent, instead of failing.
    target.dialogHeaderIw = finder.findOptionalViewAsType(source, R.id.dialog_header_image, "field 'dialogHeaderIw'", ImageView.class);
    target.dialogHeaderSecondaryIw = finder.findOptionalViewAsType(source, R.id.dialog_header_secondary_image, "field 'dialogHeaderSecondaryIw'", ImageView.class);
    target.trainerIw = finder.findRequiredViewAsType(source, R.id.dialog_trainer_image, "field 'trainerIw'", ImageView.class);
    target.dialogTitleTw = finder.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitleTw'", TextView.class);
    target.confirmButtonTw = finder.findRequiredViewAsType(source, R.id.dialog_confirm_button_text, "field 'confirmButtonTw'", TextView.class);
    target.confirmButtonContainer = finder.findRequiredViewAsType(source, R.id.dialog_button_container, "field 'confirmButtonContainer'", LinearLayout.class);
    // The close button serves both as a field and as a click target, so it is found once and cast
    // to RelativeLayout for the field.
    view = finder.findRequiredView(source, R.id.dialog_close_button, "field 'closeButton' and method 'onCloseButtonPressed'");
    target.closeButton = finder.castView(view, R.id.dialog_close_button, "field 'closeButton'", RelativeLayout.class);
    view2131362382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonPressed();
      }
    });
    // The confirm button is only a click target; the dialog stores its text view and container
    // instead.
    view = finder.findRequiredView(source, R.id.dialog_confirm_button, "method 'onFirstButtonPressed'");
    view2131362383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirstButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogHeaderIw = null;
    target.dialogHeaderSecondaryIw = null;
    target.trainerIw = null;
    target.dialogTitleTw = null;
    target.confirmButtonTw = null;
    target.confirmButtonContainer = null;
    target.closeButton = null;

    // Both listeners are cleared so that neither view keeps the target alive after unbind.
    view2131362382.setOnClickListener(null);
    view2131362382 = null;
    view2131362383.setOnClickListener(null);
    view2131362383 = null;

    this.target = null;
  }
}
