/*
 * Fills KickUserDialog's avatar image, question text and reason field from the layout. It sends
 * debounced clicks from the confirm and close buttons to the dialog's handlers. The dialog's
 * constructor reads these fields in setFields, so they must be bound by then. unbind nulls the
 * three fields, removes both listeners and can succeed only once.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class KickUserDialog_ViewBinding<T extends KickUserDialog> implements Unbinder {
  protected T target;

  private View view2131362333;

  private View view2131363372;

  public KickUserDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.userIw = finder.findRequiredViewAsType(source, R.id.user_image, "field 'userIw'", ImageView.class);
    target.kickOutQuestionTw = finder.findRequiredViewAsType(source, R.id.kickout_question_tw, "field 'kickOutQuestionTw'", TextView.class);
    // The dialog reads the typed reason from this field when confirm is pressed.
    target.reasonEt = finder.findRequiredViewAsType(source, R.id.reason_et, "field 'reasonEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'onConfirmButtonPressed'");
    view2131362333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmButtonPressed();
      }
    });
    // Close uses the rolenamedialog_close_button id, not the dialog_close_button id used by the
    // other popups here.
    view = finder.findRequiredView(source, R.id.rolenamedialog_close_button, "method 'onCloseButtonPressed'");
    view2131363372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userIw = null;
    target.kickOutQuestionTw = null;
    target.reasonEt = null;

    view2131362333.setOnClickListener(null);
    view2131362333 = null;
    view2131363372.setOnClickListener(null);
    view2131363372 = null;

    this.target = null;
  }
}
