/*
 * Attaches debounced click listeners to the get-gold and skip buttons of GoldBigger3xPacksDialog,
 * and each listener calls the matching handler on the dialog. No view fields are bound. unbind
 * therefore only removes the two listeners and clears target, and a second call throws.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class GoldBigger3xPacksDialog_ViewBinding<T extends GoldBigger3xPacksDialog> implements Unbinder {
  protected T target;

  private View view2131362538;

  private View view2131363585;

  public GoldBigger3xPacksDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView fails and names the method in its message.
    view = finder.findRequiredView(source, R.id.get_gold_button, "method 'onGetGoldButtonPressedListener'");
    view2131362538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetGoldButtonPressedListener();
      }
    });
    view = finder.findRequiredView(source, R.id.skip_button, "method 'onSkipButtonPressed'");
    view2131363585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    // There are no dialog fields to null, so this.target is checked directly.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131362538.setOnClickListener(null);
    view2131362538 = null;
    view2131363585.setOnClickListener(null);
    view2131363585 = null;

    this.target = null;
  }
}
