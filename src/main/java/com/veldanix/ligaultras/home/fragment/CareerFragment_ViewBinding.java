/*
 * Fills CareerFragment's view fields from the layout by id and routes taps on the name label and
 * on the agent and boot containers to the fragment's handlers. The constructor does all of the
 * wiring, and unbind undoes it by clearing the fields, detaching the listeners and dropping the
 * fragment reference. The binding holds the three clicked views itself so that their listeners can
 * be removed later.
 */
package com.veldanix.ligaultras.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class CareerFragment_ViewBinding<T extends CareerFragment> implements Unbinder {
  protected T target;

  private View nameView;

  private View agentContainerView;

  private View bootContainerView;

  /**
   * Each required lookup throws if the id is absent from the source or the view has the wrong
   * type, so the layout must contain every id used here.
   */
  public CareerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.playerNationalityIw = finder.findRequiredViewAsType(source, R.id.career_flag, "field 'playerNationalityIw'", ImageView.class);
    View view;
    // The name label is both a field and a click target, so it is found once, cast for the field,
    // and kept in nameView for unbind.
    view = finder.findRequiredView(source, R.id.career_name, "field 'playerNameTw' and method 'onUsernameClick'");
    target.playerNameTw = finder.castView(view, R.id.career_name, "field 'playerNameTw'", TextView.class);
    nameView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so each handler runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUsernameClick();
      }
    });
    target.playerIw = finder.findRequiredViewAsType(source, R.id.career_player_picture, "field 'playerIw'", ImageView.class);
    target.playerLevelTw = finder.findRequiredViewAsType(source, R.id.career_level_text, "field 'playerLevelTw'", TextView.class);
    target.playerClubLogoIw = finder.findRequiredViewAsType(source, R.id.career_club_logo, "field 'playerClubLogoIw'", ImageView.class);
    target.playerClubTv = finder.findRequiredViewAsType(source, R.id.career_club_text, "field 'playerClubTv'", TextView.class);
    target.agentIw = finder.findRequiredViewAsType(source, R.id.career_agent_picture, "field 'agentIw'", ImageView.class);
    target.bootIw = finder.findRequiredViewAsType(source, R.id.career_boot_picture, "field 'bootIw'", ImageView.class);
    target.bootAlertIw = finder.findRequiredViewAsType(source, R.id.career_boot_alert, "field 'bootAlertIw'", ImageView.class);
    target.careerRecyclerView = finder.findRequiredViewAsType(source, R.id.career_recyclerview, "field 'careerRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.career_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The two containers are click targets only; no fragment field holds them.
    view = finder.findRequiredView(source, R.id.career_agent_container, "method 'onAgentContainerPressed'");
    agentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAgentContainerPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.career_boot_container, "method 'onBootContainerPressed'");
    bootContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBootContainerPressed();
      }
    });
  }

  /**
   * Nulls every bound field and detaches the listeners so that neither the binding nor the
   * fragment keeps the old views. A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playerNationalityIw = null;
    target.playerNameTw = null;
    target.playerIw = null;
    target.playerLevelTw = null;
    target.playerClubLogoIw = null;
    target.playerClubTv = null;
    target.agentIw = null;
    target.bootIw = null;
    target.bootAlertIw = null;
    target.careerRecyclerView = null;
    target.swipeRefreshLayout = null;

    nameView.setOnClickListener(null);
    nameView = null;

    agentContainerView.setOnClickListener(null);
    agentContainerView = null;

    bootContainerView.setOnClickListener(null);
    bootContainerView = null;

    this.target = null;
  }
}
