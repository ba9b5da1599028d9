/*
 * Binds the division dialog's views. The constructor looks up each view by id and stores it into a
 * field of the target dialog, and it gives the collect button a click handler that calls the
 * dialog's onCollectButtonClicked. unbind reverses this: it clears every field, detaches that
 * listener and drops the target, and it can run only once per binding.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class DivisionDialog_ViewBinding<T extends DivisionDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the collect button view so unbind can still remove its click listener after the target's
   * field has been cleared.
   */
  private View view2131362738;

  /**
   * Each required lookup throws an exception naming the described field if the id is missing from
   * source, so the layout must contain all eleven views.
   */
  public DivisionDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.division_logo = finder.findRequiredViewAsType(source, R.id.division_logo, "field 'division_logo'", ImageView.class);
    target.arrow = finder.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.popupHeader = finder.findRequiredViewAsType(source, R.id.dialog_header, "field 'popupHeader'", TextView.class);
    target.number_of_fans = finder.findRequiredViewAsType(source, R.id.number_of_fans, "field 'number_of_fans'", TextView.class);
    target.levelup_gold_reward = finder.findRequiredViewAsType(source, R.id.levelup_gold_reward, "field 'levelup_gold_reward'", TextView.class);
    target.levelup_cash_reward = finder.findRequiredViewAsType(source, R.id.levelup_cash_reward, "field 'levelup_cash_reward'", TextView.class);
    target.match_salary_reward = finder.findRequiredViewAsType(source, R.id.match_salary_reward, "field 'match_salary_reward'", TextView.class);
    // The button is found once as a plain View and then cast to RelativeLayout for the field,
    // while that same View receives the listener.
    view = finder.findRequiredView(source, R.id.levelup_collect_button, "field 'levelup_collect_button' and method 'onCollectButtonClicked'");
    target.levelup_collect_button = finder.castView(view, R.id.levelup_collect_button, "field 'levelup_collect_button'", RelativeLayout.class);
    view2131362738 = view;
    // The debouncing listener absorbs rapid repeat taps before forwarding to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectButtonClicked();
      }
    });
    target.match_bonus_layout = finder.findRequiredViewAsType(source, R.id.match_bonus_layout, "field 'match_bonus_layout'", LinearLayout.class);
    target.match_bonus = finder.findRequiredViewAsType(source, R.id.match_bonus, "field 'match_bonus'", TextView.class);
    target.training = finder.findRequiredViewAsType(source, R.id.training, "field 'training'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.division_logo = null;
    target.arrow = null;
    target.popupHeader = null;
    target.number_of_fans = null;
    target.levelup_gold_reward = null;
    target.levelup_cash_reward = null;
    target.match_salary_reward = null;
    target.levelup_collect_button = null;
    target.match_bonus_layout = null;
    target.match_bonus = null;
    target.training = null;

    view2131362738.setOnClickListener(null);
    view2131362738 = null;

    this.target = null;
  }
}
