/*
 * Fills HomeActivity's statusBarView and kickedUserContainer fields from the layout and routes
 * menu_club_but clicks to onClubBtnPressed; unbind reverses both.
 */
package com.veldanix.ligaultras.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.StatusBarView;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  private View menuClubButView;

  public HomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class, so
    // the layout must supply both views with these types.
    target.statusBarView = finder.findRequiredViewAsType(source, R.id.home_statusbar, "field 'statusBarView'", StatusBarView.class);
    target.kickedUserContainer = finder.findRequiredViewAsType(source, R.id.kicked_user_container, "field 'kickedUserContainer'", RelativeLayout.class);
    menuClubButView = finder.findRequiredView(source, R.id.menu_club_but, "method 'onClubBtnPressed'");
    menuClubButView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClubBtnPressed();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Reading the field into a local first lets the null check guard against a second unbind,
    // which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.kickedUserContainer = null;

    menuClubButView.setOnClickListener(null);
    menuClubButView = null;

    this.target = null;
  }
}
