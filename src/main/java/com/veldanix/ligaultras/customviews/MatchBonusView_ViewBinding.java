/*
 * Looks up the title, percent and salary text views by id in the inflated bonus layout and stores
 * them in the MatchBonusView, each as a required view of its type. unbind sets them to null and
 * throws IllegalStateException if called a second time.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class MatchBonusView_ViewBinding<T extends MatchBonusView> implements Unbinder {
  protected T target;

  public MatchBonusView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvInfluenceType = finder.findRequiredViewAsType(source, R.id.tv_influence_type, "field 'tvInfluenceType'", TextView.class);
    target.tvPercent = finder.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvSalary = finder.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInfluenceType = null;
    target.tvPercent = null;
    target.tvSalary = null;

    this.target = null;
  }
}
