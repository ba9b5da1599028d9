/*
 * Looks up each view of InfluenceBonusFragment in the source through the Finder and assigns it to
 * the matching field. It also attaches debounced click listeners to the form and boot containers,
 * which call the fragment's handlers. unbind reverses this: it nulls every field, removes both
 * listeners and drops the target, so a second call throws.
 */
package com.veldanix.ligaultras.match.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.LightningBarView;
import com.veldanix.ligaultras.customviews.MatchBonusView;

public class InfluenceBonusFragment_ViewBinding<T extends InfluenceBonusFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the form container's click listener.
   */
  private View view2131362522;

  /**
   * Kept so unbind can remove the boot container's click listener.
   */
  private View view2131362078;

  /**
   * All views are bound in the constructor. A missing required view throws from here and leaves
   * the later fields unset.
   */
  public InfluenceBonusFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type.
    target.homeBonusIw = finder.findRequiredViewAsType(source, R.id.iv_home_bonus, "field 'homeBonusIw'", ImageView.class);
    target.influenceHomeBonus = finder.findRequiredViewAsType(source, R.id.influence_home_bonus, "field 'influenceHomeBonus'", MatchBonusView.class);
    target.lineupBonusIw = finder.findRequiredViewAsType(source, R.id.iv_lineup_bonus, "field 'lineupBonusIw'", ImageView.class);
    target.influenceLineUpBonus = finder.findRequiredViewAsType(source, R.id.influence_lineup_bonus, "field 'influenceLineUpBonus'", MatchBonusView.class);
    target.speechBonusLightningBar = finder.findRequiredViewAsType(source, R.id.speechbonus_lightningbar, "field 'speechBonusLightningBar'", LightningBarView.class);
    target.influenceSpeechBonus = finder.findRequiredViewAsType(source, R.id.influence_speech_bonus, "field 'influenceSpeechBonus'", MatchBonusView.class);
    target.doubleXIw = finder.findRequiredViewAsType(source, R.id.iv_double_influence, "field 'doubleXIw'", ImageView.class);
    target.influenceDoubleBonus = finder.findRequiredViewAsType(source, R.id.influence_double_bonus, "field 'influenceDoubleBonus'", MatchBonusView.class);
    // Found as a plain View first because it backs both a field and a click method. castView then
    // produces the RelativeLayout field.
    view = finder.findRequiredView(source, R.id.formbonus_container, "field 'formBonusContainer' and method 'onFormBonusClicked'");
    target.formBonusContainer = finder.castView(view, R.id.formbonus_container, "field 'formBonusContainer'", RelativeLayout.class);
    view2131362522 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // quick double tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormBonusClicked();
      }
    });
    target.trainingBonusIw = finder.findRequiredViewAsType(source, R.id.iv_form_bonus, "field 'trainingBonusIw'", ImageView.class);
    target.alertFormIw = finder.findRequiredViewAsType(source, R.id.iv_alert_form, "field 'alertFormIw'", ImageView.class);
    target.influenceFormBonus = finder.findRequiredViewAsType(source, R.id.influence_form_bonus, "field 'influenceFormBonus'", MatchBonusView.class);
    // Handled the same way as the form container, for the boot field and onBootBonusClicked.
    view = finder.findRequiredView(source, R.id.bootbonus_container, "field 'bootBonusContainer' and method 'onBootBonusClicked'");
    target.bootBonusContainer = finder.castView(view, R.id.bootbonus_container, "field 'bootBonusContainer'", RelativeLayout.class);
    view2131362078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBootBonusClicked();
      }
    });
    target.boostInfluenceIw = finder.findRequiredViewAsType(source, R.id.iv_boot_bonus, "field 'boostInfluenceIw'", ImageView.class);
    target.bootInfluenceUpgradeAlertIw = finder.findRequiredViewAsType(source, R.id.bootinfluence_upgrade_alert, "field 'bootInfluenceUpgradeAlertIw'", ImageView.class);
    target.bootInfluenceAlertIw = finder.findRequiredViewAsType(source, R.id.iv_alert_boot, "field 'bootInfluenceAlertIw'", ImageView.class);
    target.influenceBootBonus = finder.findRequiredViewAsType(source, R.id.influence_boot_bonus, "field 'influenceBootBonus'", MatchBonusView.class);
    target.totalBonusTw = finder.findRequiredViewAsType(source, R.id.tv_total_bonus, "field 'totalBonusTw'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.homeBonusIw = null;
    target.influenceHomeBonus = null;
    target.lineupBonusIw = null;
    target.influenceLineUpBonus = null;
    target.speechBonusLightningBar = null;
    target.influenceSpeechBonus = null;
    target.doubleXIw = null;
    target.influenceDoubleBonus = null;
    target.formBonusContainer = null;
    target.trainingBonusIw = null;
    target.alertFormIw = null;
    target.influenceFormBonus = null;
    target.bootBonusContainer = null;
    target.boostInfluenceIw = null;
    target.bootInfluenceUpgradeAlertIw = null;
    target.bootInfluenceAlertIw = null;
    target.influenceBootBonus = null;
    target.totalBonusTw = null;

    // The listeners are cleared so these views no longer call into a fragment whose fields are now
    // null.
    view2131362522.setOnClickListener(null);
    view2131362522 = null;
    view2131362078.setOnClickListener(null);
    view2131362078 = null;

    this.target = null;
  }
}
