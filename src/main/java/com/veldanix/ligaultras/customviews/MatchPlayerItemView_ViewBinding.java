/*
 * Looks up nine child views of a MatchPlayerItemView by resource id into its fields, and wires a
 * click on the row layout to onMatchPlayerSelected. The clicked view is kept in view2131362726 so
 * unbind can detach its listener. unbind then nulls every field and the target, so it can run only
 * once.
 */
package com.veldanix.ligaultras.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class MatchPlayerItemView_ViewBinding<T extends MatchPlayerItemView> implements Unbinder {
  protected T target;

  private View view2131362726;

  public MatchPlayerItemView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.playerPictureIw = finder.findRequiredViewAsType(source, R.id.iv_profile_img, "field 'playerPictureIw'", ImageView.class);
    target.onlineIw = finder.findRequiredViewAsType(source, R.id.iv_online, "field 'onlineIw'", ImageView.class);
    target.playerNameTw = finder.findRequiredViewAsType(source, R.id.tv_name_player, "field 'playerNameTw'", TextView.class);
    target.playerInfluenceTw = finder.findRequiredViewAsType(source, R.id.tv_influence, "field 'playerInfluenceTw'", TextView.class);
    target.itemGoalContainer = finder.findRequiredViewAsType(source, R.id.squaditem_goal_container, "field 'itemGoalContainer'", RelativeLayout.class);
    target.tvGoalQty = finder.findRequiredViewAsType(source, R.id.squaditem_goal_qty, "field 'tvGoalQty'", TextView.class);
    target.mvpIw = finder.findRequiredViewAsType(source, R.id.iv_mvp, "field 'mvpIw'", ImageView.class);
    target.rankTw = finder.findRequiredViewAsType(source, R.id.tv_rank, "field 'rankTw'", TextView.class);
    // The separator is fetched as a plain View because only its visibility is changed.
    target.separateLine = finder.findRequiredView(source, R.id.separate_line, "field 'separateLine'");
    view = finder.findRequiredView(source, R.id.layout_player, "method 'onMatchPlayerSelected'");
    view2131362726 = view;
    // DebouncingOnClickListener ignores a further click until the current one has been handled, so
    // a rapid double tap calls onMatchPlayerSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This uses the captured final constructor parameter, not the field, so it does not depend
        // on this.target.
        target.onMatchPlayerSelected();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playerPictureIw = null;
    target.onlineIw = null;
    target.playerNameTw = null;
    target.playerInfluenceTw = null;
    target.itemGoalContainer = null;
    target.tvGoalQty = null;
    target.mvpIw = null;
    target.rankTw = null;
    target.separateLine = null;

    // Removing the listener stops the row from calling back into a view whose fields are now null.
    view2131362726.setOnClickListener(null);
    view2131362726 = null;

    this.target = null;
  }
}
