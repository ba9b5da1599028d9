/*
 * Links each view field of DivisionsFragmentRewards to its layout view by id, and clears the
 * fields again. The constructor looks up fifteen views through the Finder. Each lookup must find a
 * view of the stated type; the quoted field name is what Butter Knife reports when it cannot.
 * unbind nulls those same fields and then the target, so a second call throws.
 */
package com.veldanix.ligaultras.home.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class DivisionsFragmentRewards_ViewBinding<T extends DivisionsFragmentRewards> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  protected T target;

  public DivisionsFragmentRewards_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The fragment's view fields are package-private, so this class, in the same package, assigns
    // them directly.
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.bottom_header = finder.findRequiredViewAsType(source, R.id.bottom_header, "field 'bottom_header'", RelativeLayout.class);
    target.bottom_header_title = finder.findRequiredViewAsType(source, R.id.bottom_header_title, "field 'bottom_header_title'", TextView.class);
    target.training = finder.findRequiredViewAsType(source, R.id.training, "field 'training'", TextView.class);
    target.division_number_logo = finder.findRequiredViewAsType(source, R.id.division_number_logo, "field 'division_number_logo'", ImageView.class);
    target.div_level_left = finder.findRequiredViewAsType(source, R.id.div_level_left, "field 'div_level_left'", ImageView.class);
    target.div_level_right = finder.findRequiredViewAsType(source, R.id.div_level_right, "field 'div_level_right'", ImageView.class);
    target.division_name = finder.findRequiredViewAsType(source, R.id.division_name, "field 'division_name'", TextView.class);
    target.match_bonus_layout = finder.findRequiredViewAsType(source, R.id.match_bonus_layout, "field 'match_bonus_layout'", LinearLayout.class);
    target.match_bonus = finder.findRequiredViewAsType(source, R.id.match_bonus, "field 'match_bonus'", TextView.class);
    target.division_fans = finder.findRequiredViewAsType(source, R.id.division_fans, "field 'division_fans'", TextView.class);
    target.daily_cash = finder.findRequiredViewAsType(source, R.id.daily_cash, "field 'daily_cash'", TextView.class);
    target.daily_gold = finder.findRequiredViewAsType(source, R.id.daily_gold, "field 'daily_gold'", TextView.class);
    target.match_salary = finder.findRequiredViewAsType(source, R.id.match_salary, "field 'match_salary'", TextView.class);
    target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from keeping references to views after they are
    // released.
    target.icon = null;
    target.bottom_header = null;
    target.bottom_header_title = null;
    target.training = null;
    target.division_number_logo = null;
    target.div_level_left = null;
    target.div_level_right = null;
    target.division_name = null;
    target.match_bonus_layout = null;
    target.match_bonus = null;
    target.division_fans = null;
    target.daily_cash = null;
    target.daily_gold = null;
    target.match_salary = null;
    target.pb = null;

    this.target = null;
  }
}
