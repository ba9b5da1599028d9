/*
 * Fills the eight view fields of an AchievementsCardView by id when constructed, and clears them
 * in unbind. The finder resolves each id against the source. The quoted strings only describe the
 * field in the error raised when a view is missing or has the wrong type.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class AchievementsCardView_ViewBinding<T extends AchievementsCardView> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as cleared.
   */
  protected T target;

  public AchievementsCardView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view that is not the stated class, fails
    // binding at once instead of leaving a null field.
    target.cardName = finder.findRequiredViewAsType(source, R.id.achievements_card_name, "field 'cardName'", TextView.class);
    target.badge = finder.findRequiredViewAsType(source, R.id.achievements_bagde_image, "field 'badge'", ImageView.class);
    target.goldMedal = finder.findRequiredViewAsType(source, R.id.achievements_gold_medal, "field 'goldMedal'", TextView.class);
    target.silverMedal = finder.findRequiredViewAsType(source, R.id.achievements_silver_medal, "field 'silverMedal'", TextView.class);
    target.bronzeMedal = finder.findRequiredViewAsType(source, R.id.achievements_bronze_medal, "field 'bronzeMedal'", TextView.class);
    target.goldMedalEmpty = finder.findRequiredViewAsType(source, R.id.gold_medal_empty, "field 'goldMedalEmpty'", ImageView.class);
    target.silverMedalEmpty = finder.findRequiredViewAsType(source, R.id.silver_medal_empty, "field 'silverMedalEmpty'", ImageView.class);
    target.bronzeMedalEmpty = finder.findRequiredViewAsType(source, R.id.bronze_medal_empty, "field 'bronzeMedalEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardName = null;
    target.badge = null;
    target.goldMedal = null;
    target.silverMedal = null;
    target.bronzeMedal = null;
    target.goldMedalEmpty = null;
    target.silverMedalEmpty = null;
    target.bronzeMedalEmpty = null;

    this.target = null;
  }
}
