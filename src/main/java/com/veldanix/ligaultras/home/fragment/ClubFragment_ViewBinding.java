/*
 * Connects ClubFragment to its layout: the constructor finds each required view by id through the
 * Finder, casts it to the field's type, assigns it to the fragment, and attaches debounced click
 * listeners that call the fragment's handlers. The views that receive listeners are also kept in
 * private fields, so unbind can detach the listeners after it has nulled the fragment's fields.
 * unbind works once: it clears the target at the end, and a second call throws
 * IllegalStateException.
 */
package com.veldanix.ligaultras.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class ClubFragment_ViewBinding<T extends ClubFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null target marks the binding as already cleared.
   */
  protected T target;

  /**
   * These five fields keep the views that receive click listeners (manager picture, level, status,
   * active squad and fans containers), so unbind can remove the listeners even though the fans
   * container has no field on the fragment.
   */
  private View view2131362779;

  private View view2131362253;

  private View view2131362270;

  private View view2131362238;

  private View view2131362596;

  public ClubFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or of the wrong type, and the quoted
    // description names the field in that failure.
    target.clubStatusIcon = finder.findRequiredViewAsType(source, R.id.club_status_icon, "field 'clubStatusIcon'", ImageView.class);
    target.clubLogoIw = finder.findRequiredViewAsType(source, R.id.club_logo, "field 'clubLogoIw'", ImageView.class);
    target.nationalityIw = finder.findRequiredViewAsType(source, R.id.club_nationality, "field 'nationalityIw'", ImageView.class);
    target.divisionNumberTw = finder.findRequiredViewAsType(source, R.id.club_division_number, "field 'divisionNumberTw'", TextView.class);
    target.peopleQtyTw = finder.findRequiredViewAsType(source, R.id.club_people_qty, "field 'peopleQtyTw'", TextView.class);
    target.clubNameTw = finder.findRequiredViewAsType(source, R.id.club_name, "field 'clubNameTw'", TextView.class);
    target.homeFansText = finder.findRequiredViewAsType(source, R.id.home_fans_tv, "field 'homeFansText'", TextView.class);
    target.clubAlertContainer = finder.findRequiredViewAsType(source, R.id.club_alert_container, "field 'clubAlertContainer'", LinearLayout.class);
    target.clubLineupAlert = finder.findRequiredViewAsType(source, R.id.club_lineup_alert, "field 'clubLineupAlert'", LinearLayout.class);
    target.activePlayersAlert = finder.findRequiredViewAsType(source, R.id.club_active_players_alert, "field 'activePlayersAlert'", LinearLayout.class);
    target.playerListView = finder.findRequiredViewAsType(source, R.id.player_listview, "field 'playerListView'", ListView.class);
    target.managerPlayerRecyclerView = finder.findRequiredViewAsType(source, R.id.manager_recyclerview, "field 'managerPlayerRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.club_player_swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Views that need a click listener are first found as a plain View, then cast for the field,
    // so the same local reference serves both the field and the listener.
    view = finder.findRequiredView(source, R.id.manager_picture, "field 'managerPicture' and method 'onManagerPicturePressed'");
    target.managerPicture = finder.castView(view, R.id.manager_picture, "field 'managerPicture'", ImageView.class);
    view2131362779 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap triggers
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagerPicturePressed();
      }
    });
    target.playerListContainer = finder.findRequiredViewAsType(source, R.id.player_list_container, "field 'playerListContainer'", RelativeLayout.class);
    target.managerListContainer = finder.findRequiredViewAsType(source, R.id.manager_list_container, "field 'managerListContainer'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.club_lvl_container, "field 'clubLvlContainer' and method 'onClubLvlContainerPressed'");
    target.clubLvlContainer = finder.castView(view, R.id.club_lvl_container, "field 'clubLvlContainer'", FrameLayout.class);
    view2131362253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClubLvlContainerPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.club_status_container, "field 'clubStatusContainer' and method 'onClubStatusContainerPressed'");
    target.clubStatusContainer = finder.castView(view, R.id.club_status_container, "field 'clubStatusContainer'", FrameLayout.class);
    view2131362270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClubStatusContainerPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.club_active_squad_container, "field 'clubActiveSwquadContainer' and method 'onClubActiveSquadContainerPressed'");
    target.clubActiveSwquadContainer = finder.castView(view, R.id.club_active_squad_container, "field 'clubActiveSwquadContainer'", FrameLayout.class);
    view2131362238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClubActiveSquadContainerPressed();
      }
    });
    target.swipeManagerRefreshLayout = finder.findRequiredViewAsType(source, R.id.club_manager_swiperefreshlayout, "field 'swipeManagerRefreshLayout'", SwipeRefreshLayout.class);
    // The fans container is bound only for its click; the tapped view is passed to
    // onHomeFansContainer to anchor its tooltip.
    view = finder.findRequiredView(source, R.id.home_fans_container, "method 'onHomeFansContainer'");
    view2131362596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeFansContainer(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail instead of dereferencing the cleared kept views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field keeps the fragment from holding views after unbind.
    target.clubStatusIcon = null;
    target.clubLogoIw = null;
    target.nationalityIw = null;
    target.divisionNumberTw = null;
    target.peopleQtyTw = null;
    target.clubNameTw = null;
    target.homeFansText = null;
    target.clubAlertContainer = null;
    target.clubLineupAlert = null;
    target.activePlayersAlert = null;
    target.playerListView = null;
    target.managerPlayerRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.managerPicture = null;
    target.playerListContainer = null;
    target.managerListContainer = null;
    target.clubLvlContainer = null;
    target.clubStatusContainer = null;
    target.clubActiveSwquadContainer = null;
    target.swipeManagerRefreshLayout = null;

    // Listeners are removed through the kept references, because the fragment fields that pointed
    // at these views were nulled above.
    view2131362779.setOnClickListener(null);
    view2131362779 = null;
    view2131362253.setOnClickListener(null);
    view2131362253 = null;
    view2131362270.setOnClickListener(null);
    view2131362270 = null;
    view2131362238.setOnClickListener(null);
    view2131362238 = null;
    view2131362596.setOnClickListener(null);
    view2131362596 = null;

    // Clearing the target last is what makes any later unbind call throw.
    this.target = null;
  }
}
