/*
 * Fills a BetOptionsView's view fields by looking up each ID in the source and casting it. It also
 * wires the three bet buttons and the bonus container to the view's press handlers through
 * debouncing click listeners. The clickable views are kept in their own fields so unbind can
 * remove their listeners later. unbind clears every view field on the target, removes the
 * listeners and forgets the target; a second call throws IllegalStateException.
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

public class BetOptionsView_ViewBinding<T extends BetOptionsView> implements Unbinder {
  protected T target;

  /**
   * view2131362815, view2131362814, view2131362813 and view2131362810 keep the home, equal, away
   * and bonus views, so unbind can still reach them after the target's fields are nulled.
   */
  private View view2131362815;

  private View view2131362814;

  private View view2131362813;

  private View view2131362810;

  public BetOptionsView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail during construction if the layout lacks an ID, so each field assigned
    // here is non-null once construction returns.
    target.betOptionsContainer = finder.findRequiredViewAsType(source, R.id.bet_options_container, "field 'betOptionsContainer'", LinearLayout.class);
    View view;
    // One lookup serves both the field and its click handler: the view is cast for the field and
    // also given a listener.
    view = finder.findRequiredView(source, R.id.matchbet_iw_home, "field 'matchBetHomeIw' and method 'onHomeOptionPressed'");
    target.matchBetHomeIw = finder.castView(view, R.id.matchbet_iw_home, "field 'matchBetHomeIw'", ImageView.class);
    view2131362815 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeOptionPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.matchbet_iw_equal, "field 'matchBetEqualIw' and method 'onEqualOptionPressed'");
    target.matchBetEqualIw = finder.castView(view, R.id.matchbet_iw_equal, "field 'matchBetEqualIw'", ImageView.class);
    view2131362814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEqualOptionPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.matchbet_iw_away, "field 'matchBetAwayIw' and method 'onAwayOptionPressed'");
    target.matchBetAwayIw = finder.castView(view, R.id.matchbet_iw_away, "field 'matchBetAwayIw'", ImageView.class);
    view2131362813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAwayOptionPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.matchbet_bonus_container, "field 'betBonusContainer' and method 'onBonusPressed'");
    target.betBonusContainer = finder.castView(view, R.id.matchbet_bonus_container, "field 'betBonusContainer'", RelativeLayout.class);
    view2131362810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBonusPressed();
      }
    });
    target.betGoldAmountTw = finder.findRequiredViewAsType(source, R.id.matchbet_gold_amount, "field 'betGoldAmountTw'", TextView.class);
    target.betCashAmountTw = finder.findRequiredViewAsType(source, R.id.matchbet_cash_amount, "field 'betCashAmountTw'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second call, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.betOptionsContainer = null;
    target.matchBetHomeIw = null;
    target.matchBetEqualIw = null;
    target.matchBetAwayIw = null;
    target.betBonusContainer = null;
    target.betGoldAmountTw = null;
    target.betCashAmountTw = null;

    // Removing the listeners drops the anonymous classes' references to target.
    view2131362815.setOnClickListener(null);
    view2131362815 = null;
    view2131362814.setOnClickListener(null);
    view2131362814 = null;
    view2131362813.setOnClickListener(null);
    view2131362813 = null;
    view2131362810.setOnClickListener(null);
    view2131362810 = null;
    this.target = null;
  }
}
