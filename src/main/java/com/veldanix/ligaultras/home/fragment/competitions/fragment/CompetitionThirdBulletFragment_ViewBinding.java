/*
 * Looks up by resource id the six views that CompetitionThirdBulletFragment uses and stores them
 * in its fields, then clears those fields again on unbind.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class CompetitionThirdBulletFragment_ViewBinding<T extends CompetitionThirdBulletFragment> implements Unbinder {
  protected T target;

  public CompetitionThirdBulletFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist in source with the given type; the quoted field name
    // is the label used in the error when it does not.
    target.competitionPlayersRecyclerView = finder.findRequiredViewAsType(source, R.id.competition_players_recyclerview, "field 'competitionPlayersRecyclerView'", RecyclerView.class);
    target.competitionMatchesRecyclerView = finder.findRequiredViewAsType(source, R.id.competition_matches_recyclerview, "field 'competitionMatchesRecyclerView'", RecyclerView.class);
    target.championshipLayout = finder.findRequiredViewAsType(source, R.id.championship_layout, "field 'championshipLayout'", LinearLayout.class);
    target.cupTournamentLayout = finder.findRequiredViewAsType(source, R.id.cup_tournament_layout, "field 'cupTournamentLayout'", LinearLayout.class);
    target.worldCupLayout = finder.findRequiredViewAsType(source, R.id.worldcup_layout, "field 'worldCupLayout'", LinearLayout.class);
    target.worldCupPlayersRecyclerView = finder.findRequiredViewAsType(source, R.id.worldcup_players_recyclerview, "field 'worldCupPlayersRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its views without holding on to them.
    target.competitionPlayersRecyclerView = null;
    target.competitionMatchesRecyclerView = null;
    target.championshipLayout = null;
    target.cupTournamentLayout = null;
    target.worldCupLayout = null;
    target.worldCupPlayersRecyclerView = null;

    this.target = null;
  }
}
