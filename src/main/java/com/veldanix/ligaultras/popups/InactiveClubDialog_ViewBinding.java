/*
 * Gives InactiveClubDialog's close button a debounced listener that calls onCloseButtonPressed.
 * unbind removes the listener and clears target, and it throws if called twice.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class InactiveClubDialog_ViewBinding<T extends InactiveClubDialog> implements Unbinder {
  protected T target;

  private View view2131362382;

  public InactiveClubDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.dialog_close_button, "method 'onCloseButtonPressed'");
    view2131362382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener releases its reference to the dialog.
    view2131362382.setOnClickListener(null);
    view2131362382 = null;

    this.target = null;
  }
}
