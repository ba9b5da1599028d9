/*
 * Finds all sixteen views of the skill challenge reward layout by id in the source and stores each
 * in its SkillChallengeDialog field. A missing id or wrong view type fails with the field name in
 * the message. No click listeners are set here; the dialog sets its own in onCreate. unbind clears
 * every field, once.
 */
package com.veldanix.ligaultras.popups;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class SkillChallengeDialog_ViewBinding<T extends SkillChallengeDialog> implements Unbinder {
  protected T target;

  public SkillChallengeDialog_ViewBinding(final T target, Finder finder, Object source) {
    // target is the only state this binding holds, and unbind uses it to tell whether it has
    // already run.
    this.target = target;
    target.agentContainer = finder.findRequiredViewAsType(source, R.id.agent_container, "field 'agentContainer'", LinearLayout.class);
    target.agentBkIv = finder.findRequiredViewAsType(source, R.id.reward_bk_agent, "field 'agentBkIv'", ImageView.class);
    target.agentOkIv = finder.findRequiredViewAsType(source, R.id.agent_ok_iv, "field 'agentOkIv'", ImageView.class);
    target.influenceContainer = finder.findRequiredViewAsType(source, R.id.double_influence_container, "field 'influenceContainer'", LinearLayout.class);
    target.influneceBkIv = finder.findRequiredViewAsType(source, R.id.reward_bk_influence, "field 'influneceBkIv'", ImageView.class);
    target.influenceOkIv = finder.findRequiredViewAsType(source, R.id.double_influnce_ok_iv, "field 'influenceOkIv'", ImageView.class);
    target.goldContainer = finder.findRequiredViewAsType(source, R.id.gold_container, "field 'goldContainer'", LinearLayout.class);
    target.goldBkIv = finder.findRequiredViewAsType(source, R.id.reward_bk_gold, "field 'goldBkIv'", ImageView.class);
    target.goldOkIv = finder.findRequiredViewAsType(source, R.id.gold_ok_iv, "field 'goldOkIv'", ImageView.class);
    target.continueTv = finder.findRequiredViewAsType(source, R.id.continue_tv, "field 'continueTv'", TextView.class);
    // The layout's view types must match the field types, such as a RelativeLayout for collect_btn
    // and a FrameLayout for tap_to_continue_container, or the typed lookup fails.
    target.collectBtn = finder.findRequiredViewAsType(source, R.id.collect_btn, "field 'collectBtn'", RelativeLayout.class);
    target.agentDaysTv = finder.findRequiredViewAsType(source, R.id.agent_days_reward_tv, "field 'agentDaysTv'", TextView.class);
    target.influenceDaysTv = finder.findRequiredViewAsType(source, R.id.double_influnce_days_reward_tv, "field 'influenceDaysTv'", TextView.class);
    target.goldTv = finder.findRequiredViewAsType(source, R.id.gold_reward_tv, "field 'goldTv'", TextView.class);
    target.rankTv = finder.findRequiredViewAsType(source, R.id.rank_tv, "field 'rankTv'", TextView.class);
    target.tapToContinueContainer = finder.findRequiredViewAsType(source, R.id.tap_to_continue_container, "field 'tapToContinueContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the dialog's view references; any later use of them sees null.
    target.agentContainer = null;
    target.agentBkIv = null;
    target.agentOkIv = null;
    target.influenceContainer = null;
    target.influneceBkIv = null;
    target.influenceOkIv = null;
    target.goldContainer = null;
    target.goldBkIv = null;
    target.goldOkIv = null;
    target.continueTv = null;
    target.collectBtn = null;
    target.agentDaysTv = null;
    target.influenceDaysTv = null;
    target.goldTv = null;
    target.rankTv = null;
    target.tapToContinueContainer = null;

    // Nulling target marks this binding as spent for the check at the top.
    this.target= null;
  }
}
