/*
 * Looks up the fragment's four views by id in the given source and assigns them to its bound
 * fields. On unbind it clears those fields and drops the target.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

/** A {@link Unbinder} for {@link CompetitionForthBulletFragment}. */
public class CompetitionForthBulletFragment_ViewBinding<T extends CompetitionForthBulletFragment>
    implements Unbinder {
  protected T target;

  public CompetitionForthBulletFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the requested
    // type. The layout must therefore contain all four ids with these view types.
    target.competitionPlayersRecyclerView = finder.findRequiredViewAsType(source, R.id.competition_players_recyclerview, "field 'competitionPlayersRecyclerView'", RecyclerView.class);
    target.competitionMatchesRecyclerView = finder.findRequiredViewAsType(source, R.id.competition_matches_recyclerview, "field 'competitionMatchesRecyclerView'", RecyclerView.class);
    target.championshipLayout = finder.findRequiredViewAsType(source, R.id.championship_layout, "field 'championshipLayout'", LinearLayout.class);
    target.cupTournamentLayout = finder.findRequiredViewAsType(source, R.id.cup_tournament_layout, "field 'cupTournamentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    final T target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.competitionPlayersRecyclerView = null;
    target.competitionMatchesRecyclerView = null;
    target.championshipLayout = null;
    target.cupTournamentLayout = null;

    this.target = null;
  }
}
