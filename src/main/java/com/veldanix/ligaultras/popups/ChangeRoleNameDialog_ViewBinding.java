/*
 * Fills ChangeRoleNameDialog's view fields from the source by id and wires the confirm and close
 * views to onConfirmButtonPressed and onCloseButtonPressed. unbind nulls those fields and detaches
 * both listeners, and it may run only once; a repeated call throws because the target is already
 * gone.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class ChangeRoleNameDialog_ViewBinding<T extends ChangeRoleNameDialog> implements Unbinder {
  protected T target;

  /**
   * This field and the next keep the two clickable views so unbind can remove their listeners.
   */
  private View view2131363373;

  private View view2131363372;

  public ChangeRoleNameDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Any id missing from the layout makes its lookup fail with an error naming the quoted field,
    // so construction stops rather than leaving that field null.
    target.titleTw = finder.findRequiredViewAsType(source, R.id.rolenamedialog_title, "field 'titleTw'", TextView.class);
    target.confirmButtonTw = finder.findRequiredViewAsType(source, R.id.rolenamedialog_confirm_button_text, "field 'confirmButtonTw'", TextView.class);
    target.nameEt = finder.findRequiredViewAsType(source, R.id.rolenamedialog_name_et, "field 'nameEt'", EditText.class);
    target.roleSpinner = finder.findRequiredViewAsType(source, R.id.rolenamedialog_role_sp, "field 'roleSpinner'", Spinner.class);
    target.userIw = finder.findRequiredViewAsType(source, R.id.rolenamedialog_user_image, "field 'userIw'", ImageView.class);
    target.buttonFadeView = finder.findRequiredView(source, R.id.rolenamedialog_confirm_button_fade, "field 'buttonFadeView'");
    // The confirm view serves both as a click source and, after the cast to RelativeLayout, as the
    // field the dialog enables and disables.
    view = finder.findRequiredView(source, R.id.rolenamedialog_confirm_button, "field 'confirmButton' and method 'onConfirmButtonPressed'");
    target.confirmButton = finder.castView(view, R.id.rolenamedialog_confirm_button, "field 'confirmButton'", RelativeLayout.class);
    view2131363373 = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.rolenamedialog_close_button, "method 'onCloseButtonPressed'");
    view2131363372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call, so repeated unbinding is caught before it touches fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTw = null;
    target.confirmButtonTw = null;
    target.nameEt = null;
    target.roleSpinner = null;
    target.userIw = null;
    target.buttonFadeView = null;
    target.confirmButton = null;

    view2131363373.setOnClickListener(null);
    view2131363373 = null;
    view2131363372.setOnClickListener(null);
    view2131363372 = null;

    this.target = null;
  }
}
