/*
 * Fills the five annotated view fields of LevelChallengeItemView from source by resource id and
 * expected class, and nulls them again in unbind.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class LevelChallengeItemView_ViewBinding<T extends LevelChallengeItemView> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view has a different class. The quoted field
   * name is used only in that message.
   */
  public LevelChallengeItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.playerPositionTw = finder.findRequiredViewAsType(source, R.id.player_position_number, "field 'playerPositionTw'", TextView.class);
    target.playerCupIw = finder.findRequiredViewAsType(source, R.id.player_cup_icon, "field 'playerCupIw'", ImageView.class);
    target.playerPictureIw = finder.findRequiredViewAsType(source, R.id.player_picture, "field 'playerPictureIw'", ImageView.class);
    target.playerLevelTw = finder.findRequiredViewAsType(source, R.id.player_level, "field 'playerLevelTw'", TextView.class);
    target.playerNameTw = finder.findRequiredViewAsType(source, R.id.player_name, "field 'playerNameTw'", TextView.class);
  }

  /**
   * Only a single call is allowed, since target is cleared last and a repeat call throws
   * IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playerPositionTw = null;
    target.playerCupIw = null;
    target.playerPictureIw = null;
    target.playerLevelTw = null;
    target.playerNameTw = null;

    this.target = null;
  }
}
