/*
 * Connects a ShopTabsView to its inflated layout. The constructor fills the highlight field and
 * the two alert image fields, then puts debounced click listeners on six tab containers, each
 * calling the matching press handler on the view. unbind nulls those fields, removes the listeners
 * and then clears the target, so it can run only once.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

/**
 * Generic in T, so subclasses of ShopTabsView bind through this class as well.
 */
public class ShopTabsView_ViewBinding<T extends ShopTabsView> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds one tab container solely so unbind can remove its listener
   * later.
   */
  private View view2131363537;

  private View view2131363535;

  private View view2131363539;

  private View view2131363547;

  private View view2131363540;

  private View view2131363534;

  public ShopTabsView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id, or a view of another class, fails here with the
    // quoted field name in the message.
    target.selectedTabIw = finder.findRequiredViewAsType(source, R.id.shoptabs_selectedtab_bg, "field 'selectedTabIw'", ImageView.class);
    target.dailyCashAlertIw = finder.findRequiredViewAsType(source, R.id.shoptabs_alert_dailycash, "field 'dailyCashAlertIw'", ImageView.class);
    target.dailyGoldAlertIw = finder.findRequiredViewAsType(source, R.id.shoptabs_alert_dailygold, "field 'dailyGoldAlertIw'", ImageView.class);
    // The local view is reused for every container, and each value is saved to its field before
    // the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.shoptabs_gold, "method 'onGoldContainerPressed'");
    view2131363537 = view;
    // The debounced listener ignores quick repeat clicks, so one burst of taps moves the highlight
    // and notifies the listener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGoldContainerPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.shoptabs_cash, "method 'onCashContainerPressed'");
    view2131363535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCashContainerPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.shoptabs_special, "method 'onSpecialContainerPressed'");
    view2131363539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSpecialContainerPressed();
      }
    });
    // The upgrades container calls onEnergyContainerPressed, which selects Section.UPGRADES.
    view = finder.findRequiredView(source, R.id.shoptabs_upgrades, "method 'onEnergyContainerPressed'");
    view2131363547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEnergyContainerPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.shoptabs_trainer, "method 'onTrainerContainerPressed'");
    view2131363540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTrainerContainerPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.shoptabs_anniversary, "method 'onAnniversaryContainerPressed'");
    view2131363534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAnniversaryContainerPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectedTabIw = null;
    target.dailyCashAlertIw = null;
    target.dailyGoldAlertIw = null;

    // Removing each listener drops the anonymous class that captures target, before the field
    // itself is cleared.
    view2131363537.setOnClickListener(null);
    view2131363537 = null;
    view2131363535.setOnClickListener(null);
    view2131363535 = null;
    view2131363539.setOnClickListener(null);
    view2131363539 = null;
    view2131363547.setOnClickListener(null);
    view2131363547 = null;
    view2131363540.setOnClickListener(null);
    view2131363540 = null;
    view2131363534.setOnClickListener(null);
    view2131363534 = null;

    this.target = null;
  }
}
