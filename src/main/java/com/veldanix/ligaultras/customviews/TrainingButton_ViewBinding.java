/*
 * Binds a TrainingButton's thirteen child views from source by id, and wires the train and sprint
 * switch views to call onTrainButtonPressed and onSprintSwitchButtonPressed on the target. The two
 * clickable views are also kept in fields of this binding, so unbind can detach their listeners
 * after nulling every target field. Every lookup is required, so a layout missing any of the ids
 * fails during construction.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class TrainingButton_ViewBinding<T extends TrainingButton> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on the train button.
   */
  private View trainButtonView;

  private View sprintSwitchButtonView;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public TrainingButton_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.startTw = finder.findRequiredViewAsType(source, R.id.trainingbutton_start_text, "field 'startTw'", TextView.class);
    target.startTrainingIw = finder.findRequiredViewAsType(source, R.id.trainingbutton_start_image, "field 'startTrainingIw'", ImageView.class);
    target.startContainer = finder.findRequiredViewAsType(source, R.id.trainingbutton_start_container, "field 'startContainer'", LinearLayout.class);
    target.finishTw = finder.findRequiredViewAsType(source, R.id.trainingbutton_endtext, "field 'finishTw'", TextView.class);
    target.hurryAmountTw = finder.findRequiredViewAsType(source, R.id.trainingbutton_hurry_amount, "field 'hurryAmountTw'", TextView.class);
    target.sprintSwitchText = finder.findRequiredViewAsType(source, R.id.trainingbutton_sprintswitchtext, "field 'sprintSwitchText'", TextView.class);
    target.tvTrainingButtonCashCost = finder.findRequiredViewAsType(source, R.id.trainingbutton_cash_cost_text, "field 'tvTrainingButtonCashCost'", TextView.class);
    target.hurryContainer = finder.findRequiredViewAsType(source, R.id.trainingbutton_hurry_container, "field 'hurryContainer'", LinearLayout.class);
    target.transparentLayerView = finder.findRequiredView(source, R.id.trainingbutton_transparentlayer, "field 'transparentLayerView'");
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a RelativeLayout.
    view = finder.findRequiredView(source, R.id.trainingbutton_trainbutton, "field 'trainButton' and method 'onTrainButtonPressed'");
    target.trainButton = finder.castView(view, R.id.trainingbutton_trainbutton, "field 'trainButton'", RelativeLayout.class);
    trainButtonView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onTrainButtonPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTrainButtonPressed();
      }
    });
    // Same pattern as the train button, routing clicks to onSprintSwitchButtonPressed.
    view = finder.findRequiredView(source, R.id.trainingbutton_sprintswitchbutton, "field 'sprintSwitchButton' and method 'onSprintSwitchButtonPressed'");
    target.sprintSwitchButton = finder.castView(view, R.id.trainingbutton_sprintswitchbutton, "field 'sprintSwitchButton'", RelativeLayout.class);
    sprintSwitchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSprintSwitchButtonPressed();
      }
    });
    target.rlCashCost = finder.findRequiredViewAsType(source, R.id.trainingbutton_cash_cost, "field 'rlCashCost'", RelativeLayout.class);
    target.sprintSwitchImage = finder.findRequiredViewAsType(source, R.id.trainingbutton_sprintswitchimage, "field 'sprintSwitchImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startTw = null;
    target.startTrainingIw = null;
    target.startContainer = null;
    target.finishTw = null;
    target.hurryAmountTw = null;
    target.sprintSwitchText = null;
    target.tvTrainingButtonCashCost = null;
    target.hurryContainer = null;
    target.transparentLayerView = null;
    target.trainButton = null;
    target.sprintSwitchButton = null;
    target.rlCashCost = null;
    target.sprintSwitchImage = null;

    // Removing the listeners drops the anonymous classes' reference to the target, so the views no
    // longer call into it.
    trainButtonView.setOnClickListener(null);
    trainButtonView = null;
    sprintSwitchButtonView.setOnClickListener(null);
    sprintSwitchButtonView = null;

    this.target = null;
  }
}
