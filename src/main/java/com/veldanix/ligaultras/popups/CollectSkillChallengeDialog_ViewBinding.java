/*
 * Connects the skill challenge dialog to its layout. The constructor looks up each required view
 * in the source, stores it in the dialog's field and attaches a debouncing click listener to the
 * collect button. unbind undoes this by clearing the fields, detaching the click listener and
 * dropping the target.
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

public class CollectSkillChallengeDialog_ViewBinding<T extends CollectSkillChallengeDialog> implements Unbinder {
  protected T target;

  /**
   * The button is kept here so that unbind can remove its click listener later.
   */
  private View collectButton;

  public CollectSkillChallengeDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.agentContainer = finder.findRequiredViewAsType(source, R.id.agent_container, "field 'agentContainer'", LinearLayout.class);
    target.skillPointsContainer = finder.findRequiredViewAsType(source, R.id.skill_points_container, "field 'skillPointsContainer'", LinearLayout.class);
    target.agentDaysTv = finder.findRequiredViewAsType(source, R.id.agent_days_reward_tv, "field 'agentDaysTv'", TextView.class);
    target.skillPointsTv = finder.findRequiredViewAsType(source, R.id.skill_points_days_reward_tv, "field 'skillPointsTv'", TextView.class);
    target.giftIv = finder.findRequiredViewAsType(source, R.id.gift_image, "field 'giftIv'", ImageView.class);

    View view;
    // findRequiredView fails if the layout has no view with this id, so the layout must contain
    // the collect button.
    view = finder.findRequiredView(source, R.id.achievementpopup_collectbutton, "method 'onCollectButtonClicked'");
    collectButton = view;
    // DebouncingOnClickListener ignores quick repeated taps, so one rapid double tap collects only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A target of null means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.agentContainer = null;
    target.skillPointsContainer = null;
    target.agentDaysTv = null;
    target.skillPointsTv = null;
    target.giftIv = null;

    collectButton.setOnClickListener(null);
    collectButton = null;

    this.target = null;
  }
}
