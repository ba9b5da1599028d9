/*
 * Connects a super-cup banner to its inflated layout. The constructor assigns the info icon field
 * and sets debounced click handlers on the icon and the play button. These handlers call
 * onInfoButtonPressed and onTrainButtonPressed. unbind clears the field and removes both
 * listeners, and it throws on a second call.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class BannerSuperCupView_ViewBinding<T extends BannerSuperCupView> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the info icon's click listener.
   */
  private View view2131362024;

  private View view2131362025;

  public BannerSuperCupView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the description names the field and method in that error.
    view = finder.findRequiredView(source, R.id.banner_friendlymatches_info, "field 'bannerFriendlyMatchesIw' and method 'onInfoButtonPressed'");
    target.bannerFriendlyMatchesIw = finder.castView(view, R.id.banner_friendlymatches_info, "field 'bannerFriendlyMatchesIw'", ImageView.class);
    view2131362024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoButtonPressed();
      }
    });
    // Looked up only for its click handler, so no field of the target is set from it.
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
    // target is cleared at the end of the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerFriendlyMatchesIw = null;

    view2131362024.setOnClickListener(null);
    view2131362024 = null;
    view2131362025.setOnClickListener(null);
    view2131362025 = null;

    this.target = null;
  }
}
