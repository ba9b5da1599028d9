/*
 * Wires the confirm and close buttons in the source to the dialog's two handlers through debounced
 * click listeners; no view fields are assigned. unbind removes both listeners and drops the
 * target.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class ChangeClubDialog_ViewBinding<T extends ChangeClubDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm button, and the next field holds the close button, so that unbind can detach
   * their listeners.
   */
  private View view2131362211;

  private View view2131362210;

  public ChangeClubDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if this button is not in the source, so the layout must contain it.
    view = finder.findRequiredView(source, R.id.changeclubdialog_confirm_button, "method 'onConfirmButtonPressed'");
    view2131362211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.changeclubdialog_close_button, "method 'onCloseButtonPressed'");
    view2131362210 = view;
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
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131362211.setOnClickListener(null);
    view2131362211 = null;
    view2131362210.setOnClickListener(null);
    view2131362210 = null;

    this.target = null;
  }
}
