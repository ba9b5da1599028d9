/*
 * Connects a starter-pack banner to its inflated layout. The constructor looks up the info icon,
 * the timer text and the open button, and assigns the target's two fields. It also sets debounced
 * click handlers that call onInfoButtonPressed and onActNowButtonPressed. unbind clears the fields
 * and removes the listeners, and it works only once.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class BannerStarterPackView_ViewBinding<T extends BannerStarterPackView> implements Unbinder {
  protected T target;

  /**
   * Retained so unbind can detach the info icon's click listener.
   */
  private View view2131362038;

  private View view2131362039;

  public BannerStarterPackView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the description names the field and method in that error.
    view = finder.findRequiredView(source, R.id.banner_starter_pack_info, "field 'bannerInfoIv' and method 'onInfoButtonPressed'");
    // Checks that the view is an ImageView before assigning it.
    target.bannerInfoIv = finder.castView(view, R.id.banner_starter_pack_info, "field 'bannerInfoIv'", ImageView.class);
    view2131362038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoButtonPressed();
      }
    });
    target.bannerTimer = finder.findRequiredViewAsType(source, R.id.banner_starter_pack_timer_tw, "field 'bannerTimer'", TextView.class);
    // Needed only for its click handler, so no field of the target is set from it.
    view = finder.findRequiredView(source, R.id.banner_starter_pack_open_button, "method 'onActNowButtonPressed'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActNowButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerInfoIv = null;
    target.bannerTimer = null;

    view2131362038.setOnClickListener(null);
    view2131362038 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;

    this.target = null;
  }
}
