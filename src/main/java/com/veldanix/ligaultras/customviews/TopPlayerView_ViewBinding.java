/*
 * Assigns a top player row's medal, avatar, name and flag views, found by id in source, to the
 * target's package-private fields, and sets them back to null on unbind. Every lookup is required,
 * so a layout that lacks any of these ids fails at construction.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class TopPlayerView_ViewBinding<T extends TopPlayerView> implements Unbinder {
  protected T target;

  public TopPlayerView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topPlayerAch = finder.findRequiredViewAsType(source, R.id.top_player_ach, "field 'topPlayerAch'", ImageView.class);
    target.topPlayerIw = finder.findRequiredViewAsType(source, R.id.top_player_picture, "field 'topPlayerIw'", ImageView.class);
    target.topPlayerName = finder.findRequiredViewAsType(source, R.id.top_player_name, "field 'topPlayerName'", TextView.class);
    target.topPlayerFlag = finder.findRequiredViewAsType(source, R.id.top_player_flag, "field 'topPlayerFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topPlayerAch = null;
    target.topPlayerIw = null;
    target.topPlayerName = null;
    target.topPlayerFlag = null;

    this.target = null;
  }
}
