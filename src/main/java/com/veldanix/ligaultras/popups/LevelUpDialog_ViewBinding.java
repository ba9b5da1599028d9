/*
 * Binds LevelUpDialog's three text views from the layout and routes clicks on the collect button
 * to onCollectButtonPressed. unbind nulls those fields, detaches the listener and clears the
 * target, and throws if called a second time.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class LevelUpDialog_ViewBinding<T extends LevelUpDialog> implements Unbinder {
  protected T target;

  /**
   * Collect button view, kept so unbind can detach its listener.
   */
  private View view2131362738;

  public LevelUpDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.levelTw = finder.findRequiredViewAsType(source, R.id.levelup_level, "field 'levelTw'", TextView.class);
    target.cashRewardTw = finder.findRequiredViewAsType(source, R.id.levelup_cash_reward, "field 'cashRewardTw'", TextView.class);
    target.goldRewardTw = finder.findRequiredViewAsType(source, R.id.levelup_gold_reward, "field 'goldRewardTw'", TextView.class);
    // The button is only looked up and given a listener, because the dialog has no field for it.
    view = finder.findRequiredView(source, R.id.levelup_collect_button, "method 'onCollectButtonPressed'");
    view2131362738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.levelTw = null;
    target.cashRewardTw = null;
    target.goldRewardTw = null;

    // Clearing the listener drops the view's reference to this binding and its target.
    view2131362738.setOnClickListener(null);
    view2131362738 = null;

    this.target = null;
  }
}
