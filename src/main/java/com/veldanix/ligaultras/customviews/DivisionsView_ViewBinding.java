/*
 * Fills the four annotated view fields of DivisionsView from source by resource id and class in
 * the constructor, and sets them back to null in unbind.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class DivisionsView_ViewBinding<T extends DivisionsView> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is absent from source or its view has another class.
   * The quoted field name appears only in that error.
   */
  public DivisionsView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.competitionLayout = finder.findRequiredViewAsType(source, R.id.competition_layout, "field 'competitionLayout'", RelativeLayout.class);
    target.competitionIw = finder.findRequiredViewAsType(source, R.id.competition_image, "field 'competitionIw'", ImageView.class);
    target.own_club_image = finder.findRequiredViewAsType(source, R.id.own_club_image, "field 'own_club_image'", ImageView.class);
    target.divisionNrWithBorderTw = finder.findRequiredViewAsType(source, R.id.division_nr_with_border, "field 'divisionNrWithBorderTw'", TextViewWithBorder.class);
  }

  /**
   * Works once only: this.target is cleared at the end, so calling unbind again throws
   * IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.competitionLayout = null;
    target.competitionIw = null;
    target.own_club_image = null;
    target.divisionNrWithBorderTw = null;

    this.target = null;
  }
}
