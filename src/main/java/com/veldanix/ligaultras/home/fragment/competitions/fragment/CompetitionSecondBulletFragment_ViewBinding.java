/*
 * Fills CompetitionSecondBulletFragment's match-list field from a view lookup and clears it again:
 * the constructor binds and unbind() releases, and a binding can be released once.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class CompetitionSecondBulletFragment_ViewBinding<T extends CompetitionSecondBulletFragment> implements Unbinder {
  protected T target;

  public CompetitionSecondBulletFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks this id or the view found there is
    // not a RecyclerView.
    target.competitionMatchesRecyclerView = finder.findRequiredViewAsType(source, R.id.competition_matches_recyclerview, "field 'competitionMatchesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.competitionMatchesRecyclerView = null;

    this.target = null;
  }
}
