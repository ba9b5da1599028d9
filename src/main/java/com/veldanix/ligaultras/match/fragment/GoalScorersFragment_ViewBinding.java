/*
 * Fills GoalScorersFragment's two list views and two no-goals texts from the given source, and
 * clears them again on unbind.
 */
package com.veldanix.ligaultras.match.fragment;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class GoalScorersFragment_ViewBinding<T extends GoalScorersFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has another type, so a layout
   * mismatch fails here.
   */
  public GoalScorersFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.homeScorersListView = finder.findRequiredViewAsType(source, R.id.goalscorers_home_listview, "field 'homeScorersListView'", ListView.class);
    target.awayScorersListView = finder.findRequiredViewAsType(source, R.id.goalscorers_away_listview, "field 'awayScorersListView'", ListView.class);
    target.homeNoGoalsTw = finder.findRequiredViewAsType(source, R.id.goalscorers_nogoals_home, "field 'homeNoGoalsTw'", TextView.class);
    target.awayNoGoalsTw = finder.findRequiredViewAsType(source, R.id.goalscorers_nogoals_away, "field 'awayNoGoalsTw'", TextView.class);
  }

  /**
   * Nulls the four view fields and then the target, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeScorersListView = null;
    target.awayScorersListView = null;
    target.homeNoGoalsTw = null;
    target.awayNoGoalsTw = null;

    this.target = null;
  }
}
