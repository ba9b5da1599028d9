/*
 * Holds the views of a DivisionBulletFragment so the fragment can use them without looking each
 * one up itself. The constructor finds each required view by its layout id in the given source,
 * checks it has the expected type, and stores it in the matching field of the fragment. unbind()
 * sets those fields back to null and clears the stored target, so it can run only once for each
 * binding.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

/**
 * T is bounded to DivisionBulletFragment so the binding can write that fragment's view fields
 * directly, without casts.
 */
public class DivisionBulletFragment_ViewBinding<T extends DivisionBulletFragment> implements Unbinder {
  protected T target;

  public DivisionBulletFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type. The description string names the field in that error message.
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
    // A second unbind() finds target already null and throws here, instead of nulling fields on a
    // fragment it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.competitionListView = null;
    target.listViewHeader = null;
    target.championshipLayout = null;
    target.competitionMatchesLayout = null;
    target.worldcupNotGenLayout = null;
    target.competitionMatchesRecyclerView = null;
    target.twDaysNr = null;

    // Dropping the reference last releases the fragment and arms the guard above for any later
    // call.
    this.target = null;
  }
}
