/*
 * Connects a new-season banner to its inflated layout. The constructor looks up the info icon, the
 * timer text and the act-now button in source and assigns the target's fields. It also attaches
 * debounced click handlers that call onInfoButtonPressed and onActNowButtonPressed. unbind clears
 * the fields and removes the listeners, and it can succeed only once.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class BannerNewSeasonView_ViewBinding<T extends BannerNewSeasonView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the info icon's click listener.
   */
  private View view2131362030;

  private View view2131362028;

  public BannerNewSeasonView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the view is absent; the description string names the field and method in that
    // error.
    view = finder.findRequiredView(source, R.id.banner_newseason_info, "field 'bannerInfoIv' and method 'onInfoButtonPressed'");
    // Checks that the found view is an ImageView before storing it.
    target.bannerInfoIv = finder.castView(view, R.id.banner_newseason_info, "field 'bannerInfoIv'", ImageView.class);
    view2131362030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoButtonPressed();
      }
    });
    target.bannerTimer = finder.findRequiredViewAsType(source, R.id.banner_newseason_timer_tw, "field 'bannerTimer'", TextView.class);
    view = finder.findRequiredView(source, R.id.banner_newseason_actnow_button, "method 'onActNowButtonPressed'");
    view2131362028 = view;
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
    // A second call finds target already null and throws rather than touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerInfoIv = null;
    target.bannerTimer = null;

    view2131362030.setOnClickListener(null);
    view2131362030 = null;
    view2131362028.setOnClickListener(null);
    view2131362028 = null;

    this.target = null;
  }
}
