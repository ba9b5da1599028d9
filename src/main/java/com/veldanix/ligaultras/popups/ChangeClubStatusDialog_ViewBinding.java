/*
 * Wires a ChangeClubStatusDialog's fields and click handlers to views found in a source, and
 * undoes that wiring on unbind. The constructor looks up each required view by id and casts it
 * where a typed field is needed. It keeps the clickable views in private fields and gives each one
 * a debouncing listener that calls the matching handler on the dialog. unbind nulls the dialog's
 * fields, detaches every listener and clears the target, so it can run once only.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class ChangeClubStatusDialog_ViewBinding<T extends ChangeClubStatusDialog> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View confirmButtonView;

  /**
   * The close button and both checkboxes are bound only to methods and have no dialog field, so
   * these private references are how unbind reaches them to remove their listeners.
   */
  private View closeButtonView;

  private View openCheckboxView;

  private View closedCheckboxView;

  public ChangeClubStatusDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.confirmButtomFadeView = finder.findRequiredView(source, R.id.change_club_status_dialog_confirm_button_fade, "field 'confirmButtomFadeView'");
    // The description names both the field and the method, so an error for a missing view points
    // at both uses of this id.
    view = finder.findRequiredView(source, R.id.change_club_status_dialog_confirm_button, "field 'confirmButton' and method 'onConfirmButtonPressed'");
    target.confirmButton = finder.castView(view, R.id.change_club_status_dialog_confirm_button, "field 'confirmButton'", RelativeLayout.class);
    confirmButtonView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the current click has
    // finished on the main thread, so a fast double tap calls onConfirmButtonPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonPressed();
      }
    });
    target.closedClubTick = finder.findRequiredViewAsType(source, R.id.club_closed_checkbox_tick, "field 'closedClubTick'", ImageView.class);
    target.openClubTick = finder.findRequiredViewAsType(source, R.id.club_open_checkbox_tick, "field 'openClubTick'", ImageView.class);
    view = finder.findRequiredView(source, R.id.change_club_status_dialog_close_button, "method 'onCloseButtonPressed'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.club_open_checkbox, "method 'onOpenCheckboxPressed'");
    openCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenCheckboxPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.club_closed_checkbox, "method 'onClosedCheckboxPressed'");
    closedCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosedCheckboxPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, instead of failing on the nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirmButtomFadeView = null;
    target.confirmButton = null;
    target.closedClubTick = null;
    target.openClubTick = null;

    // Removing the listeners drops the views' references to the dialog, which the anonymous
    // listener classes hold through target.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    openCheckboxView.setOnClickListener(null);
    openCheckboxView = null;
    closedCheckboxView.setOnClickListener(null);
    closedCheckboxView = null;

    this.target = null;
  }
}
