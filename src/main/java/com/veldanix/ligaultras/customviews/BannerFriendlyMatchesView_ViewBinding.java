/*
 * Looks up the info icon and play button in the source, stores the icon in the target's field, and
 * attaches debouncing click listeners. The listeners call onInfoButtonPressed and
 * onTrainButtonPressed. Both views are kept so unbind can remove their listeners and clear the
 * target; calling unbind twice throws.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class BannerFriendlyMatchesView_ViewBinding<T extends BannerFriendlyMatchesView> implements Unbinder {
  protected T target;

  /**
   * Info icon, kept for listener removal in unbind.
   */
  private View view2131362024;

  /**
   * Play button, kept for the same reason.
   */
  private View view2131362025;

  public BannerFriendlyMatchesView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.banner_friendlymatches_info, "field 'bannerFriendlyMatchesIw' and method 'onInfoButtonPressed'");
    // castView checks that the already found view is an ImageView before assigning the field.
    target.bannerFriendlyMatchesIw = finder.castView(view, R.id.banner_friendlymatches_info, "field 'bannerFriendlyMatchesIw'", ImageView.class);
    view2131362024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.banner_friendlymatches_play_button, "method 'onTrainButtonPressed'");
    view2131362025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrainButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target shows unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field leaves the target with no reference to a released view.
    target.bannerFriendlyMatchesIw = null;

    view2131362024.setOnClickListener(null);
    view2131362024 = null;
    view2131362025.setOnClickListener(null);
    view2131362025 = null;

    this.target = null;
  }
}
