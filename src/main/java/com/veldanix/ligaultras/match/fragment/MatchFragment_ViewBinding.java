/*
 * Fills each of MatchFragment's annotated view fields by looking up its id in the given source,
 * and clears all of them again when unbound. The constructor does every lookup at once, and unbind
 * reverses it exactly once. A second unbind call throws.
 */
package com.veldanix.ligaultras.match.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.MatchProgressView;
import com.veldanix.ligaultras.customviews.PlayButton;
import com.veldanix.ligaultras.customviews.PlayerView;
import com.veldanix.ligaultras.customviews.TimelineView;

public class MatchFragment_ViewBinding<T extends MatchFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  protected T target;

  public MatchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails here instead of leaving
    // a null field. The quoted field name is used in that error message.
    target.timelineView = finder.findRequiredViewAsType(source, R.id.matchfragment_timeline, "field 'timelineView'", TimelineView.class);
    target.matchProgressView = finder.findRequiredViewAsType(source, R.id.matchfragment_matchprogress, "field 'matchProgressView'", MatchProgressView.class);
    target.passivePlayerView = finder.findRequiredViewAsType(source, R.id.matchfragment_passive_player, "field 'passivePlayerView'", PlayerView.class);
    target.playButton = finder.findRequiredViewAsType(source, R.id.matchfragment_playbutton, "field 'playButton'", PlayButton.class);
    target.fieldCircle = finder.findRequiredViewAsType(source, R.id.matchfragment_field_circle, "field 'fieldCircle'", ImageView.class);
    target.chatBut = finder.findRequiredViewAsType(source, R.id.chat_container, "field 'chatBut'", RelativeLayout.class);
    target.influenceBanner = finder.findRequiredViewAsType(source, R.id.rl_2x_influence_banner, "field 'influenceBanner'", RelativeLayout.class);
    target.actNowButton = finder.findRequiredViewAsType(source, R.id.act_now_button, "field 'actNowButton'", RelativeLayout.class);
    target.chatAlert = finder.findRequiredViewAsType(source, R.id.menu_chat_alert, "field 'chatAlert'", ImageView.class);
    target.image2x = finder.findRequiredViewAsType(source, R.id.iv_2x, "field 'image2x'", ImageView.class);
    target.imageInfluence = finder.findRequiredViewAsType(source, R.id.iv_influence, "field 'imageInfluence'", ImageView.class);
    target.tvInfluence = finder.findRequiredViewAsType(source, R.id.tv_double_influence, "field 'tvInfluence'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; after the first call the target is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the fragment from holding views after its layout is released.
    target.timelineView = null;
    target.matchProgressView = null;
    target.passivePlayerView = null;
    target.playButton = null;
    target.fieldCircle = null;
    target.chatBut = null;
    target.influenceBanner = null;
    target.actNowButton = null;
    target.chatAlert = null;
    target.image2x = null;
    target.imageInfluence = null;
    target.tvInfluence = null;

    // Cleared last, after the fields are reset, so a second call is caught by the guard above.
    this.target = null;
  }
}
