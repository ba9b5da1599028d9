/*
 * Wires an AchievementDialog to its layout. The constructor looks up each required view by id in
 * source, casts it, and stores it in the dialog's package-visible fields; it also routes the
 * collect button to onCollectButtonClicked. unbind reverses all of this and may run only once.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class AchievementDialog_ViewBinding<T extends AchievementDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from the collect button.
   */
  private View view2131361843;

  public AchievementDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type, so a layout without one of these views cannot be bound.
    target.headerIw = finder.findRequiredViewAsType(source, R.id.achievementpopup_header_image, "field 'headerIw'", ImageView.class);
    target.goldRewardTw = finder.findRequiredViewAsType(source, R.id.achievementpopup_gold_reward, "field 'goldRewardTw'", TextView.class);
    target.popupHeader = finder.findRequiredViewAsType(source, R.id.dialog_achievement_header, "field 'popupHeader'", TextView.class);
    target.bronzeIv = finder.findRequiredViewAsType(source, R.id.bronze_medal, "field 'bronzeIv'", ImageView.class);
    target.bronzeTv = finder.findRequiredViewAsType(source, R.id.bronze_text, "field 'bronzeTv'", TextView.class);
    target.emptyBronzeIv = finder.findRequiredViewAsType(source, R.id.empty_bronze_medal, "field 'emptyBronzeIv'", ImageView.class);
    target.silverIv = finder.findRequiredViewAsType(source, R.id.silver_medal, "field 'silverIv'", ImageView.class);
    target.silverTv = finder.findRequiredViewAsType(source, R.id.silver_text, "field 'silverTv'", TextView.class);
    target.emptySilverIv = finder.findRequiredViewAsType(source, R.id.empty_silver_medal, "field 'emptySilverIv'", ImageView.class);
    target.goldIv = finder.findRequiredViewAsType(source, R.id.gold_medal, "field 'goldIv'", ImageView.class);
    target.goldTv = finder.findRequiredViewAsType(source, R.id.gold_text, "field 'goldTv'", TextView.class);
    target.emptyGoldIv = finder.findRequiredViewAsType(source, R.id.empty_gold_medal, "field 'emptyGoldIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.achievementpopup_collectbutton, "method 'onCollectButtonClicked'");
    view2131361843 = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap does not fire
    // collect twice before the dialog closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCollectButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerIw = null;
    target.goldRewardTw = null;
    target.popupHeader = null;
    target.bronzeIv = null;
    target.bronzeTv = null;
    target.emptyBronzeIv = null;
    target.silverIv = null;
    target.silverTv = null;
    target.emptySilverIv = null;
    target.goldIv = null;
    target.goldTv = null;
    target.emptyGoldIv = null;

    // Detaching the listener drops the anonymous class's reference to the dialog.
    view2131361843.setOnClickListener(null);
    view2131361843 = null;

    this.target = null;
  }
}
