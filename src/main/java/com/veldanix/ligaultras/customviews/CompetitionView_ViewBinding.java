/*
 * Fills the four annotated view fields of CompetitionView from source by resource id and class in
 * the constructor, and clears them again in unbind.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class CompetitionView_ViewBinding<T extends CompetitionView> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if a view is missing or has another class. The quoted field
   * names are used only in that error message.
   */
  public CompetitionView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.competitionLayout = finder.findRequiredViewAsType(source, R.id.competition_layout, "field 'competitionLayout'", RelativeLayout.class);
    target.competitionIw = finder.findRequiredViewAsType(source, R.id.competition_image, "field 'competitionIw'", ImageView.class);
    target.trophyIw = finder.findRequiredViewAsType(source, R.id.trophy_image, "field 'trophyIw'", ImageView.class);
    target.divisionNrWithBorderTw = finder.findRequiredViewAsType(source, R.id.division_nr_with_border, "field 'divisionNrWithBorderTw'", TextViewWithBorder.class);
  }

  /**
   * Allowed once, because the target is nulled at the end and a second call hits the
   * IllegalStateException instead of clearing the fields again.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.competitionLayout = null;
    target.competitionIw = null;
    target.trophyIw = null;
    target.divisionNrWithBorderTw = null;

    this.target = null;
  }
}
