/*
 * Attaches the gift dialog's image and amount views and routes the collect button to
 * onCollectButtonPressed. unbind clears these fields and removes the listener, and it throws if
 * run a second time.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class AnniversaryChristmasGiftDialog_ViewBinding<T extends AnniversaryChristmasGiftDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the collect button's listener.
   */
  private View view2131361926;

  public AnniversaryChristmasGiftDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes binding fail with an error naming the field.
    target.giftIv = finder.findRequiredViewAsType(source, R.id.anniversary_gift_iv, "field 'giftIv'", ImageView.class);
    target.amountTv = finder.findRequiredViewAsType(source, R.id.anniversary_amount_tv, "field 'amountTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.anniversary_collect_button, "method 'onCollectButtonPressed'");
    view2131361926 = view;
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

    target.giftIv = null;
    target.amountTv = null;

    view2131361926.setOnClickListener(null);
    view2131361926 = null;

    this.target = null;
  }
}
