/*
 * Assigns each @BindView field of a MatchBottomBarView from the inflated source and wires the boot
 * container's click to onBoostInfluenceContainerPressed. All lookups happen in the constructor, so
 * the target's fields are usable as soon as it returns. unbind reverses this by nulling every
 * field and removing the click listener, and it may run only once.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

// Generated code from Butter Knife. Do not modify!
public class MatchBottomBarView_ViewBinding<T extends MatchBottomBarView> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable boot container so unbind can remove its listener after the target's field
   * has been cleared.
   */
  private View view2131362088;

  public MatchBottomBarView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, if the id is missing or the view has a
    // different type.
    target.doubleXContainer = finder.findRequiredViewAsType(source, R.id.bottombar_2x_container, "field 'doubleXContainer'", RelativeLayout.class);
    target.homeBonusContainer = finder.findRequiredViewAsType(source, R.id.bottombar_homebonus_container, "field 'homeBonusContainer'", RelativeLayout.class);
    target.lineupBonusContainer = finder.findRequiredViewAsType(source, R.id.bottombar_lineupbonus_container, "field 'lineupBonusContainer'", RelativeLayout.class);
    target.speechBonusContainer = finder.findRequiredViewAsType(source, R.id.bottombar_speechbonus_container, "field 'speechBonusContainer'", RelativeLayout.class);
    // The boot container is first looked up as a plain view because it serves both a field and a
    // click method; it is then cast for the field.
    view = finder.findRequiredView(source, R.id.bottombar_boostinfluence_container, "field 'boostInfluenceContainer' and method 'onBoostInfluenceContainerPressed'");
    target.boostInfluenceContainer = finder.castView(view, R.id.bottombar_boostinfluence_container, "field 'boostInfluenceContainer'", RelativeLayout.class);
    view2131362088 = view;
    // The debouncing listener collapses rapid repeated taps into a single call to the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBoostInfluenceContainerPressed();
      }
    });
    target.trainingBonusContainer = finder.findRequiredViewAsType(source, R.id.bottombar_trainingbonus_container, "field 'trainingBonusContainer'", RelativeLayout.class);
    target.doubleXIw = finder.findRequiredViewAsType(source, R.id.bottombar_2x_image, "field 'doubleXIw'", ImageView.class);
    target.homeBonusIw = finder.findRequiredViewAsType(source, R.id.bottombar_homebonus_image, "field 'homeBonusIw'", ImageView.class);
    target.lineupBonusIw = finder.findRequiredViewAsType(source, R.id.bottombar_lineupbonus_image, "field 'lineupBonusIw'", ImageView.class);
    target.boostInfluenceIw = finder.findRequiredViewAsType(source, R.id.bottombar_boostinfluence_image, "field 'boostInfluenceIw'", ImageView.class);
    target.trainingBonusIw = finder.findRequiredViewAsType(source, R.id.bottombar_trainingbonus_image, "field 'trainingBonusIw'", ImageView.class);
    target.bootInfluenceUpgradeAlertIw = finder.findRequiredViewAsType(source, R.id.bottombar_bootinfluence_upgrade_alert, "field 'bootInfluenceUpgradeAlertIw'", ImageView.class);
    target.bootInfluenceAlertIw = finder.findRequiredViewAsType(source, R.id.bottombar_bootinfluence_alert, "field 'bootInfluenceAlertIw'", ImageView.class);
    target.speechBonusLightningBar = finder.findRequiredViewAsType(source, R.id.bottombar_speechbonus_lightningbar, "field 'speechBonusLightningBar'", LightningBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because the target is cleared at the end
    // of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.doubleXContainer = null;
    target.homeBonusContainer = null;
    target.lineupBonusContainer = null;
    target.speechBonusContainer = null;
    target.boostInfluenceContainer = null;
    target.trainingBonusContainer = null;
    target.doubleXIw = null;
    target.homeBonusIw = null;
    target.lineupBonusIw = null;
    target.boostInfluenceIw = null;
    target.trainingBonusIw = null;
    target.bootInfluenceUpgradeAlertIw = null;
    target.bootInfluenceAlertIw = null;
    target.speechBonusLightningBar = null;

    // Removing the listener means the view no longer holds a reference back to the target.
    view2131362088.setOnClickListener(null);
    view2131362088 = null;

    this.target = null;
  }
}
