/*
 * Connects a WarningDialog to its inflated layout. The constructor looks up each required view by
 * id, stores it in the dialog's fields and attaches debounced click handlers that call
 * onCloseButtonPressed and onFirstButtonPressed. unbind undoes all of this exactly once. The two
 * clicked views are kept in their own fields so their listeners can still be removed after the
 * dialog's fields are cleared.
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

public class WarningDialog_ViewBinding<T extends WarningDialog> implements Unbinder {
  protected T target;

  private View closeButtonView;

  private View confirmButtonView;

  public WarningDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.dialogHeaderIw = finder.findRequiredViewAsType(source, R.id.dialog_header_image, "field 'dialogHeaderIw'", ImageView.class);
    target.dialogHeaderSecondaryIw = finder.findRequiredViewAsType(source, R.id.dialog_header_secondary_image, "field 'dialogHeaderSecondaryIw'", ImageView.class);
    target.trainerIw = finder.findRequiredViewAsType(source, R.id.dialog_trainer_image, "field 'trainerIw'", ImageView.class);
    target.dialogTitleTw = finder.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitleTw'", TextView.class);
    target.dialogDetailTw = finder.findRequiredViewAsType(source, R.id.dialog_detail_text, "field 'dialogDetailTw'", TextView.class);
    target.confirmButtonTw = finder.findRequiredViewAsType(source, R.id.dialog_confirm_button_text, "field 'confirmButtonTw'", TextView.class);
    target.confirmButtonContainer = finder.findRequiredViewAsType(source, R.id.dialog_button_container, "field 'confirmButtonContainer'", LinearLayout.class);
    // One lookup serves both the closeButton field and its click handler; castView checks that the
    // view is a RelativeLayout.
    view = finder.findRequiredView(source, R.id.dialog_close_button, "field 'closeButton' and method 'onCloseButtonPressed'");
    target.closeButton = finder.castView(view, R.id.dialog_close_button, "field 'closeButton'", RelativeLayout.class);
    closeButtonView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onCloseButtonPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonPressed();
      }
    });
    // The tap target is dialog_confirm_button, not the dialog_button_container that the dialog
    // shows or hides, and it is not stored on the dialog.
    view = finder.findRequiredView(source, R.id.dialog_confirm_button, "method 'onFirstButtonPressed'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogHeaderIw = null;
    target.dialogHeaderSecondaryIw = null;
    target.trainerIw = null;
    target.dialogTitleTw = null;
    target.dialogDetailTw = null;
    target.confirmButtonTw = null;
    target.confirmButtonContainer = null;
    target.closeButton = null;

    // Removing the listeners also drops the anonymous click classes' reference to target.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    this.target = null;
  }
}
