/*
 * Connects MatchBottomAreaView's fields to the views in its layout by id, and wires the three
 * panels' clicks to its press methods. The constructor does all lookups at once. unbind() reverses
 * them by nulling the fields and removing the click listeners, and it may be called only once.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class MatchBottomAreaView_ViewBinding<T extends MatchBottomAreaView> implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three panels are kept so unbind() can remove their click listeners: players here, then
   * influence bonus, then salary.
   */
  private View view2131362123;

  private View view2131362121;

  private View view2131362125;

  public MatchBottomAreaView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail with the given description when the id is missing from the layout or
    // the view has another type.
    target.btnMatchPlayersArrow = finder.findRequiredViewAsType(source, R.id.btn_match_players_arrow, "field 'btnMatchPlayersArrow'", RelativeLayout.class);
    target.btnInfluenceBonusArrow = finder.findRequiredViewAsType(source, R.id.btn_influence_bonus_arrow, "field 'btnInfluenceBonusArrow'", RelativeLayout.class);
    target.btnMatchSalaryArrow = finder.findRequiredViewAsType(source, R.id.btn_match_salary_arrow, "field 'btnMatchSalaryArrow'", RelativeLayout.class);
    // The players panel is looked up as a plain view first, so the same instance can be cast into
    // the field, stored and given a listener.
    view = finder.findRequiredView(source, R.id.btn_match_players, "field 'btnMatchPlayers' and method 'onBtnMatchPlayersPressed'");
    target.btnMatchPlayers = finder.castView(view, R.id.btn_match_players, "field 'btnMatchPlayers'", RelativeLayout.class);
    view2131362123 = view;
    // The debouncing listener drops clicks that arrive in the same frame as an earlier accepted
    // one before calling the press method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMatchPlayersPressed();
      }
    });
    // Same lookup, store and listener pattern for the influence bonus panel.
    view = finder.findRequiredView(source, R.id.btn_influence_bonus, "field 'btnInfluenceBonus' and method 'onBtnInfluenceBonusPressed'");
    target.btnInfluenceBonus = finder.castView(view, R.id.btn_influence_bonus, "field 'btnInfluenceBonus'", RelativeLayout.class);
    view2131362121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnInfluenceBonusPressed();
      }
    });
    // Same pattern for the match salary panel.
    view = finder.findRequiredView(source, R.id.btn_match_salary, "field 'btnMatchSalary' and method 'onBtnMatchSalaryPressed'");
    target.btnMatchSalary = finder.castView(view, R.id.btn_match_salary, "field 'btnMatchSalary'", RelativeLayout.class);
    view2131362125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMatchSalaryPressed();
      }
    });
    // Text and image views need no listeners, so each is looked up and cast in one step.
    target.tvMatchPlayers = finder.findRequiredViewAsType(source, R.id.tv_match_players, "field 'tvMatchPlayers'", TextView.class);
    target.tvInfluenceBonus = finder.findRequiredViewAsType(source, R.id.tv_influence_bonus, "field 'tvInfluenceBonus'", TextView.class);
    target.tvMatchSalary = finder.findRequiredViewAsType(source, R.id.tv_match_salary, "field 'tvMatchSalary'", TextView.class);
    target.ivInfluenceBonus = finder.findRequiredViewAsType(source, R.id.iv_influence_bonus, "field 'ivInfluenceBonus'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the target's references to its child views.
    target.btnMatchPlayersArrow = null;
    target.btnInfluenceBonusArrow = null;
    target.btnMatchSalaryArrow = null;
    target.btnMatchPlayers = null;
    target.btnInfluenceBonus = null;
    target.btnMatchSalary = null;
    target.tvMatchPlayers = null;
    target.tvInfluenceBonus = null;
    target.tvMatchSalary = null;
    target.ivInfluenceBonus = null;

    // Removing the listeners means the panels no longer call into the target.
    view2131362123.setOnClickListener(null);
    view2131362123 = null;
    view2131362121.setOnClickListener(null);
    view2131362121 = null;
    view2131362125.setOnClickListener(null);
    view2131362125 = null;

    // Clearing target last marks this binding as spent.
    this.target = null;
  }
}
