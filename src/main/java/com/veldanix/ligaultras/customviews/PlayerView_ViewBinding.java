/*
 * Finds each of PlayerView's view fields by its layout id in the source and assigns it; unbind
 * sets them all back to null.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class PlayerView_ViewBinding<T extends PlayerView> implements Unbinder {
  protected T target;

  public PlayerView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view can't be cast to the given
    // class; the quoted field name is used in that error message.
    target.playerInfluenceTw = finder.findRequiredViewAsType(source, R.id.player_influence, "field 'playerInfluenceTw'", TextView.class);
    target.playerIw = finder.findRequiredViewAsType(source, R.id.player_image, "field 'playerIw'", ImageView.class);
    target.mvpIw = finder.findRequiredViewAsType(source, R.id.player_mvp, "field 'mvpIw'", ImageView.class);
    target.playerImageContainer = finder.findRequiredViewAsType(source, R.id.player_image_container, "field 'playerImageContainer'", RelativeLayout.class);
    target.speechBubbleTriangleView = finder.findRequiredViewAsType(source, R.id.player_speechbubble_triangle, "field 'speechBubbleTriangleView'", SpeechBubbleTriangleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playerInfluenceTw = null;
    target.playerIw = null;
    target.mvpIw = null;
    target.playerImageContainer = null;
    target.speechBubbleTriangleView = null;

    this.target = null;
  }
}
