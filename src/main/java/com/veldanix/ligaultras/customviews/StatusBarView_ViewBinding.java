/*
 * Finds each child view of a StatusBarView by resource id, stores it in the target's matching
 * field and connects seven views' clicks to the target's handler methods. The required lookups
 * throw when a view is missing or has the wrong type, and the quoted text names the affected field
 * or method in that message. unbind reverses the binding: it nulls the fields, removes the click
 * listeners and drops the target.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

/**
 * The target is held until unbind, which sets it to null to mark the bindings as cleared.
 */
public class StatusBarView_ViewBinding<T extends StatusBarView> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clicked view, so that unbind can remove its listener later.
   */
  private View view2131363699;

  private View view2131363693;

  private View view2131363707;

  private View view2131363714;

  private View view2131363706;

  private View view2131363696;

  private View view2131363711;

  public StatusBarView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step.
    target.moneyAmountTw = finder.findRequiredViewAsType(source, R.id.statusbar_dollar_amount, "field 'moneyAmountTw'", TextView.class);
    target.goldAmountTw = finder.findRequiredViewAsType(source, R.id.statusbar_gold_amount, "field 'goldAmountTw'", TextView.class);
    target.energyHasAmount = finder.findRequiredViewAsType(source, R.id.statusbar_energy_has, "field 'energyHasAmount'", TextView.class);
    target.energyMaxAmount = finder.findRequiredViewAsType(source, R.id.statusbar_energy_max, "field 'energyMaxAmount'", TextView.class);
    target.energyAlertIw = finder.findRequiredViewAsType(source, R.id.statusbar_energy_alert, "field 'energyAlertIw'", ImageView.class);
    // For views that have both a field and a click handler, the view is found once, cast
    // separately and kept so its listener can be removed.
    view = finder.findRequiredView(source, R.id.statusbar_energy_icon, "field 'energyIconIw' and method 'onEnergyIconPressed'");
    target.energyIconIw = finder.castView(view, R.id.statusbar_energy_icon, "field 'energyIconIw'", ImageView.class);
    view2131363699 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnergyIconPressed();
      }
    });
    target.promotionAlertIw = finder.findRequiredViewAsType(source, R.id.statusbar_promotion_alert, "field 'promotionAlertIw'", ImageView.class);
    target.dailyRewardAlertIw = finder.findRequiredViewAsType(source, R.id.status_bar_daily_reward_alert, "field 'dailyRewardAlertIw'", ImageView.class);
    target.levelAmountTw = finder.findRequiredViewAsType(source, R.id.statusbar_level_amount, "field 'levelAmountTw'", TextView.class);
    view = finder.findRequiredView(source, R.id.statusbar_backbutton, "field 'backButton' and method 'onBackButtonPressed'");
    target.backButton = finder.castView(view, R.id.statusbar_backbutton, "field 'backButton'", RelativeLayout.class);
    view2131363693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.statusbar_homeButton, "field 'homeButton' and method 'onLogoutButtonPressed'");
    target.homeButton = finder.castView(view, R.id.statusbar_homeButton, "field 'homeButton'", RelativeLayout.class);
    view2131363707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.statusbar_shop_container, "field 'shopContainer' and method 'onShopContainerPressed'");
    target.shopContainer = finder.castView(view, R.id.statusbar_shop_container, "field 'shopContainer'", RelativeLayout.class);
    view2131363714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopContainerPressed();
      }
    });
    // These two views are bound to fields only; they have no click handler.
    target.doubleInfluenceContainer = finder.findRequiredViewAsType(source, R.id.status_bar_double_influence_container, "field 'doubleInfluenceContainer'", LinearLayout.class);
    target.shopCartIw = finder.findRequiredViewAsType(source, R.id.status_bar_shopcart_image, "field 'shopCartIw'", ImageView.class);
    // The gold, dollar and level icons have only a click method and no field. The view is kept
    // only so that unbind can clear its listener.
    view = finder.findRequiredView(source, R.id.statusbar_gold_icon, "method 'onGoldIconPressed'");
    view2131363706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoldIconPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.statusbar_dollar_icon, "method 'onCashIconPressed'");
    view2131363696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashIconPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.statusbar_level_icon, "method 'onLevelIconPressed'");
    view2131363711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevelIconPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the target no longer refers to these views.
    target.moneyAmountTw = null;
    target.goldAmountTw = null;
    target.energyHasAmount = null;
    target.energyMaxAmount = null;
    target.energyAlertIw = null;
    target.energyIconIw = null;
    target.promotionAlertIw = null;
    target.dailyRewardAlertIw = null;
    target.levelAmountTw = null;
    target.backButton = null;
    target.homeButton = null;
    target.shopContainer = null;
    target.doubleInfluenceContainer = null;
    target.shopCartIw = null;

    // Removes each listener, since each one refers to the target and would otherwise keep it
    // reachable from its view.
    view2131363699.setOnClickListener(null);
    view2131363699 = null;
    view2131363693.setOnClickListener(null);
    view2131363693 = null;
    view2131363707.setOnClickListener(null);
    view2131363707 = null;
    view2131363714.setOnClickListener(null);
    view2131363714 = null;
    view2131363706.setOnClickListener(null);
    view2131363706 = null;
    view2131363696.setOnClickListener(null);
    view2131363696 = null;
    view2131363711.setOnClickListener(null);
    view2131363711 = null;

    this.target = null;
  }
}
