/*
 * Attaches both reward images, both amount texts and the second reward row to an
 * AnniversaryGiftDialog, and routes the collect button to onCollectButtonPressed. unbind clears
 * these fields and detaches the listener, and it throws if called a second time.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class AnniversaryGiftDialog_ViewBinding<T extends AnniversaryGiftDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the collect button's listener.
   */
  private View view2131361926;

  public AnniversaryGiftDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails binding with an error naming the field. The layout
    // must therefore contain both reward slots, even when the second one is hidden.
    target.gift1Iv = finder.findRequiredViewAsType(source, R.id.anniversary_gift1_iv, "field 'gift1Iv'", ImageView.class);
    target.gift2Iv = finder.findRequiredViewAsType(source, R.id.anniversary_gift2_iv, "field 'gift2Iv'", ImageView.class);
    target.amount1Tv = finder.findRequiredViewAsType(source, R.id.anniversary_amount1_tv, "field 'amount1Tv'", TextView.class);
    target.amount2Tv = finder.findRequiredViewAsType(source, R.id.anniversary_amount2_tv, "field 'amount2Tv'", TextView.class);
    target.secondRewardItem = finder.findRequiredViewAsType(source, R.id.reward_second_item_rl, "field 'secondRewardItem'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.anniversary_collect_button, "method 'onCollectButtonPressed'");
    view2131361926 = view;
    // Debouncing drops rapid repeated taps on collect, so the listener is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCollectButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gift1Iv = null;
    target.gift2Iv = null;
    target.amount1Tv = null;
    target.amount2Tv = null;
    target.secondRewardItem = null;

    view2131361926.setOnClickListener(null);
    view2131361926 = null;

    this.target = null;
  }
}
