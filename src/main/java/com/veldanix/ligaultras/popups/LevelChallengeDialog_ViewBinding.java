/*
 * Connects a LevelChallengeDialog to its inflated layout through ButterKnife. The constructor
 * looks up six views by resource id and writes them into the target's fields, then wires the
 * collect button so that a click calls the target's onCollectButtonPressed. unbind reverses this:
 * it nulls the same fields, detaches the click listener and drops the target, so it can succeed
 * only once after construction.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class LevelChallengeDialog_ViewBinding<T extends LevelChallengeDialog> implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener that the constructor installed.
   */
  private View view2131362738;

  public LevelChallengeDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type, so the layout must keep these ids and view classes.
    target.lvlChallengeDaysLayout = finder.findRequiredViewAsType(source, R.id.levelchallenge_days_layout, "field 'lvlChallengeDaysLayout'", LinearLayout.class);
    target.lvlChallengeGoldTw = finder.findRequiredViewAsType(source, R.id.lvlchallenge_gold_reward, "field 'lvlChallengeGoldTw'", TextView.class);
    target.lvlChallengeDays = finder.findRequiredViewAsType(source, R.id.levelchallenge_days, "field 'lvlChallengeDays'", TextView.class);
    target.lvlChallengeTitle = finder.findRequiredViewAsType(source, R.id.levelchallenges_title, "field 'lvlChallengeTitle'", TextView.class);
    target.lvlChallenge2xInflLayout = finder.findRequiredViewAsType(source, R.id.levelchallenge_2xinfl_layout, "field 'lvlChallenge2xInflLayout'", LinearLayout.class);
    target.agentIw = finder.findRequiredViewAsType(source, R.id.levelchallenge_agent_iw, "field 'agentIw'", ImageView.class);
    view = finder.findRequiredView(source, R.id.levelup_collect_button, "method 'onCollectButtonPressed'");
    view2131362738 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has been
    // handled, so rapid taps trigger collect only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvlChallengeDaysLayout = null;
    target.lvlChallengeGoldTw = null;
    target.lvlChallengeDays = null;
    target.lvlChallengeTitle = null;
    target.lvlChallenge2xInflLayout = null;
    target.agentIw = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // dialog reachable through the view.
    view2131362738.setOnClickListener(null);
    view2131362738 = null;

    this.target = null;
  }
}
