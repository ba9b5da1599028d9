/*
 * Looks up a timeline view's RecyclerView, its two team logo ImageViews and its two team colour
 * Views by resource id, stores them in the target's fields, and clears those fields on unbind. The
 * constructor must run once the target's layout is in place, because every lookup is required and
 * fails when its id is missing.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class TimelineView_ViewBinding<T extends TimelineView> implements Unbinder {
  protected T target;

  public TimelineView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.timeline_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.homeTeamLogoIw = finder.findRequiredViewAsType(source, R.id.timeline_hometeam_logo, "field 'homeTeamLogoIw'", ImageView.class);
    target.awayTeamLogoIw = finder.findRequiredViewAsType(source, R.id.timeline_awayteam_logo, "field 'awayTeamLogoIw'", ImageView.class);
    target.homeTeamColorView = finder.findRequiredView(source, R.id.timeline_hometeam_color, "field 'homeTeamColorView'");
    target.awayTeamColorView = finder.findRequiredView(source, R.id.timeline_awayteam_color, "field 'awayTeamColorView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.homeTeamLogoIw = null;
    target.awayTeamLogoIw = null;
    target.homeTeamColorView = null;
    target.awayTeamColorView = null;

    this.target = null;
  }
}
