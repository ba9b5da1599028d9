/*
 * Connects an EnergyDialog to its layout through Butter Knife. The constructor finds the
 * remaining-time text and the energy layout and stores them in the dialog's fields. It also
 * attaches debounced click listeners that send the purchase and close buttons to the dialog's
 * handlers. unbind reverses every step and can succeed only once.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class EnergyDialog_ViewBinding<T extends EnergyDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the purchase button's listener later.
   */
  private View view2131362479;

  private View view2131362382;

  public EnergyDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, quoting the field name, if the id is missing or the view has
    // another type, so the layout must contain both views.
    target.tvRemainingTime = finder.findRequiredViewAsType(source, R.id.energy_remainingtime, "field 'tvRemainingTime'", TextView.class);
    target.layoutEnergy100 = finder.findRequiredViewAsType(source, R.id.layout_energy_100, "field 'layoutEnergy100'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.energy_purchase_btn, "method 'onEnergyPurchaseBtnPressed'");
    view2131362479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnergyPurchaseBtnPressed();
      }
    });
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
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemainingTime = null;
    target.layoutEnergy100 = null;

    // Removing each listener drops the anonymous class's reference to target.
    view2131362479.setOnClickListener(null);
    view2131362479 = null;
    view2131362382.setOnClickListener(null);
    view2131362382 = null;

    this.target = null;
  }
}
