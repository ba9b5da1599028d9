/*
 * Assigns the fragment's view fields from the inflated layout through ButterKnife's Finder, and
 * clears them again on unbind so the fragment stops holding those views.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class CompetitionFirstBulletFragment_ViewBinding<T extends CompetitionFirstBulletFragment> implements Unbinder {
  protected T target;

  public CompetitionFirstBulletFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes
    // findRequiredViewAsType throw, naming the field in the message.
    target.competitionListView = finder.findRequiredViewAsType(source, R.id.competition_listview, "field 'competitionListView'", ListView.class);
    target.listViewHeader = finder.findRequiredViewAsType(source, R.id.competition_listview_header, "field 'listViewHeader'", LinearLayout.class);
    target.championshipLayout = finder.findRequiredViewAsType(source, R.id.championship_layout, "field 'championshipLayout'", LinearLayout.class);
    target.competitionMatchesLayout = finder.findRequiredViewAsType(source, R.id.competition_matches_layout, "field 'competitionMatchesLayout'", LinearLayout.class);
    target.worldcupNotGenLayout = finder.findRequiredViewAsType(source, R.id.worldcup_notgen_layout, "field 'worldcupNotGenLayout'", LinearLayout.class);
    target.competitionMatchesRecyclerView = finder.findRequiredViewAsType(source, R.id.competition_matches_recyclerview, "field 'competitionMatchesRecyclerView'", RecyclerView.class);
    target.twDaysNr = finder.findRequiredViewAsType(source, R.id.tw_days_number, "field 'twDaysNr'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.competitionListView = null;
    target.listViewHeader = null;
    target.championshipLayout = null;
    target.competitionMatchesLayout = null;
    target.worldcupNotGenLayout = null;
    target.competitionMatchesRecyclerView = null;
    target.twDaysNr = null;

    // Dropping the fragment reference marks the binding as cleared.
    this.target = null;
  }
}
