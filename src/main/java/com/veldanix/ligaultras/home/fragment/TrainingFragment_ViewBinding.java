/*
 * Assigns TrainingFragment's twenty-one view fields from the views with matching ids under source
 * and sets them all back to null in unbind. Unlike the settings binding it wires no click
 * handlers, so unbind has only fields to clear.
 */
package com.veldanix.ligaultras.home.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.SquareImageView;

/**
 * The type parameter lets the same binding serve subclasses of TrainingFragment while keeping the
 * exact field types.
 */
public class TrainingFragment_ViewBinding<T extends TrainingFragment> implements Unbinder {
  /**
   * Held until unbind; null marks this binding as already cleared.
   */
  protected T target;

  /**
   * Every lookup is required, so the layout must contain all twenty-one ids with matching view
   * types, or construction throws before any later field is set.
   */
  public TrainingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The type check uses SquareImageView, so the view at this id must be that class or a
    // subclass, not a plain ImageView.
    target.playerProfileIw = finder.findRequiredViewAsType(source, R.id.training_player_image, "field 'playerProfileIw'", SquareImageView.class);
    target.playerFormIw = finder.findRequiredViewAsType(source, R.id.training_player_form, "field 'playerFormIw'", ImageView.class);
    target.playerLevelIw = finder.findRequiredViewAsType(source, R.id.training_player_levelimage, "field 'playerLevelIw'", ImageView.class);
    target.trainingAnimationIw = finder.findRequiredViewAsType(source, R.id.training_animationimage, "field 'trainingAnimationIw'", ImageView.class);
    // The field name matches the layout id, and the view is cast to RelativeLayout.
    target.player_form = finder.findRequiredViewAsType(source, R.id.player_form, "field 'player_form'", RelativeLayout.class);
    target.playerLevelTw = finder.findRequiredViewAsType(source, R.id.training_player_level, "field 'playerLevelTw'", TextView.class);
    target.remainingLevelTw = finder.findRequiredViewAsType(source, R.id.training_player_remaininglevel_text, "field 'remainingLevelTw'", TextView.class);
    // Two separate progress bars are bound: one for the player level and one for the skill-up
    // event.
    target.playerLevelProgressBar = finder.findRequiredViewAsType(source, R.id.training_player_levelprogress, "field 'playerLevelProgressBar'", ProgressBar.class);
    target.skillUpEventProgressBar = finder.findRequiredViewAsType(source, R.id.skill_up_event_progress, "field 'skillUpEventProgressBar'", ProgressBar.class);
    target.trainerListView = finder.findRequiredViewAsType(source, R.id.training_trainer_listview, "field 'trainerListView'", ListView.class);
    target.specialPromotionContainer = finder.findRequiredViewAsType(source, R.id.training_special_promotion, "field 'specialPromotionContainer'", RelativeLayout.class);
    target.specialPromotionRemainingTimeTw = finder.findRequiredViewAsType(source, R.id.training_special_promotion_time, "field 'specialPromotionRemainingTimeTw'", TextView.class);
    // Uses the androidx SwipeRefreshLayout class, so the layout must declare that widget for this
    // id.
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.training_swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The four tutorial views are looked up one by one and each is required, like every other
    // field in this binding.
    target.tutorialContainer = finder.findRequiredViewAsType(source, R.id.training_tutorial_container, "field 'tutorialContainer'", LinearLayout.class);
    target.tutorialText1 = finder.findRequiredViewAsType(source, R.id.training_tutorial_text1, "field 'tutorialText1'", TextView.class);
    target.tutorialText2 = finder.findRequiredViewAsType(source, R.id.training_tutorial_text2, "field 'tutorialText2'", TextView.class);
    target.tutorialEnergyIco = finder.findRequiredViewAsType(source, R.id.training_tutorial_energy_ico, "field 'tutorialEnergyIco'", ImageView.class);
    // The skill-up event container and its reward type, reward value and progress text are bound
    // separately, so the fragment can update each without searching the tree again.
    target.skillUpEvent = finder.findRequiredViewAsType(source, R.id.skill_up_event, "field 'skillUpEvent'", RelativeLayout.class);
    target.skillUpEventRewardType = finder.findRequiredViewAsType(source, R.id.skill_up_event_reward_type, "field 'skillUpEventRewardType'", ImageView.class);
    target.skillUpEventRewardValue = finder.findRequiredViewAsType(source, R.id.skill_up_event_reward_value, "field 'skillUpEventRewardValue'", TextView.class);
    target.skillUpEventProgressText = finder.findRequiredViewAsType(source, R.id.skill_up_event_progress_text, "field 'skillUpEventProgressText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field back to null releases the old view hierarchy, so it can be collected
    // while the fragment instance lives on.
    target.playerProfileIw = null;
    target.playerFormIw = null;
    target.playerLevelIw = null;
    target.trainingAnimationIw = null;
    target.player_form = null;
    target.playerLevelTw = null;
    target.remainingLevelTw = null;
    target.playerLevelProgressBar = null;
    target.skillUpEventProgressBar = null;
    target.trainerListView = null;
    target.specialPromotionContainer = null;
    target.specialPromotionRemainingTimeTw = null;
    target.swipeRefreshLayout = null;
    target.tutorialContainer = null;
    target.tutorialText1 = null;
    target.tutorialText2 = null;
    target.tutorialEnergyIco = null;
    target.skillUpEvent = null;
    target.skillUpEventRewardType = null;
    target.skillUpEventRewardValue = null;
    target.skillUpEventProgressText = null;

    // Clearing target is what makes a repeated unbind fail fast through the check above.
    this.target = null;
  }
}
