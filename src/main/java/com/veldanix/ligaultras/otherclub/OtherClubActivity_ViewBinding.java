/*
 * Looks up each view of OtherClubActivity by id through the given finder, stores it in the
 * matching activity field and attaches the join button's click handler, and unbind undoes all of
 * this. Every lookup is a required one, so a layout lacking one of these ids fails at construction
 * rather than leaving a null field.
 */
package com.veldanix.ligaultras.otherclub;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.StatusBarView;

@SuppressWarnings("unchecked")
public class OtherClubActivity_ViewBinding<T extends OtherClubActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the join button so unbind can remove the click listener set on it.
   */
  private View view2131363118;

  public OtherClubActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.statusBar = finder.findRequiredViewAsType(source, R.id.otherclub_statusbar, "field 'statusBar'", StatusBarView.class);
    target.clubLogoIw = finder.findRequiredViewAsType(source, R.id.otherclub_logo, "field 'clubLogoIw'", ImageView.class);
    target.nationalityIw = finder.findRequiredViewAsType(source, R.id.otherclub_nationality, "field 'nationalityIw'", ImageView.class);
    target.divisionNumberTw = finder.findRequiredViewAsType(source, R.id.otherclub_division_number, "field 'divisionNumberTw'", TextView.class);
    target.managerNameTw = finder.findRequiredViewAsType(source, R.id.otherclub_manager_name, "field 'managerNameTw'", TextView.class);
    target.peopleQtyTw = finder.findRequiredViewAsType(source, R.id.otherclub_people_qty, "field 'peopleQtyTw'", TextView.class);
    target.clubNameTw = finder.findRequiredViewAsType(source, R.id.otherclub_name, "field 'clubNameTw'", TextView.class);
    target.clubListView = finder.findRequiredViewAsType(source, R.id.otherclub_listview, "field 'clubListView'", ListView.class);
    // The join button is fetched once as a plain View because it serves both a field and a click
    // method. castView then checks that it is a RelativeLayout, and the description strings appear
    // only in error messages.
    view = finder.findRequiredView(source, R.id.otherclub_join_button, "field 'joinClubButton' and method 'onJoinClubButtonPressed'");
    target.joinClubButton = finder.castView(view, R.id.otherclub_join_button, "field 'joinClubButton'", RelativeLayout.class);
    view2131363118 = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession before
    // calling onJoinClubButtonPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinClubButtonPressed();
      }
    });
    target.progressBar = finder.findRequiredViewAsType(source, R.id.otherclub_progressbar, "field 'progressBar'", ProgressBar.class);
    target.clubStatusIcon = finder.findRequiredViewAsType(source, R.id.otherclub_status_icon, "field 'clubStatusIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared at the end of the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBar = null;
    target.clubLogoIw = null;
    target.nationalityIw = null;
    target.divisionNumberTw = null;
    target.managerNameTw = null;
    target.peopleQtyTw = null;
    target.clubNameTw = null;
    target.clubListView = null;
    target.joinClubButton = null;
    target.progressBar = null;
    target.clubStatusIcon = null;

    // Detaching the listener stops the button from keeping a reference to the activity through the
    // handler.
    view2131363118.setOnClickListener(null);
    view2131363118 = null;

    this.target = null;
  }
}
