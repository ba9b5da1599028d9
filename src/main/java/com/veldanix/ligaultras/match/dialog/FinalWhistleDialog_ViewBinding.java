/*
 * Connects the close button in a FinalWhistleDialog's layout to the dialog's onCloseButtonPressed
 * and removes that connection on unbind. The button view is kept only so that unbind can reach it.
 */
package com.veldanix.ligaultras.match.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class FinalWhistleDialog_ViewBinding<T extends FinalWhistleDialog> implements Unbinder {
  protected T target;

  private View closeButtonView;

  public FinalWhistleDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.finalwhistledialog_closebutton, "method 'onCloseButtonPressed'");
    closeButtonView = view;
    // The debouncing listener filters out rapid repeated taps, so one burst of clicks does not run
    // the close action several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listener removes the anonymous class's reference to the dialog.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
