/*
 * Assigns the fragment's home and away ListView fields from its layout, and nulls them on unbind()
 * so the fragment drops its view references.
 */
package com.veldanix.ligaultras.match.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class TopPlayersFragment_ViewBinding<T extends TopPlayersFragment> implements Unbinder {
  protected T target;

  public TopPlayersFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.homeSquadListView = finder.findRequiredViewAsType(source, R.id.squad_home_listview, "field 'homeSquadListView'", ListView.class);
    target.awaySquadListView = finder.findRequiredViewAsType(source, R.id.squad_away_listview, "field 'awaySquadListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeSquadListView = null;
    target.awaySquadListView = null;

    this.target = null;
  }
}
