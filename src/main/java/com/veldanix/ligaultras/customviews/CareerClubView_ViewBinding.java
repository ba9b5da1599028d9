/*
 * Connects CareerClubView's annotated fields and click handlers to views found in source. The
 * constructor looks up each required view by id, casts it to the field's type, and attaches
 * debounced click listeners to the three stat containers, keeping each container in a field.
 * unbind reverses this: it nulls the target's fields, removes the listeners and clears target.
 * Calling it a second time throws IllegalStateException.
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

/**
 * Generated class from Butter Knife. Do not modify!
 */
@SuppressWarnings("ALL")
public class CareerClubView_ViewBinding<T extends CareerClubView> implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks it to detect a repeated call.
   */
  protected T target;

  /**
   * Each container view is kept only so that unbind can remove the listener attached to it.
   */
  private View view2131624303;

  private View view2131624465;

  private View view2131624460;

  public CareerClubView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is absent from source or the view has
    // the wrong type; the quoted text names the field in that error.
    target.competitionView = finder.findRequiredViewAsType(source, R.id.seasonclub_competitionview, "field 'competitionView'", CompetitionView.class);
    target.clubLogoIw = finder.findRequiredViewAsType(source, R.id.seasonclub_clublogo, "field 'clubLogoIw'", ImageView.class);
    target.clubNameTw = finder.findRequiredViewAsType(source, R.id.seasonclub_clubname, "field 'clubNameTw'", TextView.class);
    target.matchesIw = finder.findRequiredViewAsType(source, R.id.seasonclub_matches_image, "field 'matchesIw'", ImageView.class);
    target.matchesQtyTw = finder.findRequiredViewAsType(source, R.id.seasonclub_matches_text, "field 'matchesQtyTw'", TextView.class);
    target.goalsIw = finder.findRequiredViewAsType(source, R.id.seasonclub_goals_image, "field 'goalsIw'", ImageView.class);
    target.goalsQtyTw = finder.findRequiredViewAsType(source, R.id.seasonclub_goals_text, "field 'goalsQtyTw'", TextView.class);
    target.mvpIw = finder.findRequiredViewAsType(source, R.id.seasonclub_mvp_image, "field 'mvpIw'", ImageView.class);
    target.mvpQtyTw = finder.findRequiredViewAsType(source, R.id.seasonclub_mvp_text, "field 'mvpQtyTw'", TextView.class);
    target.trophiesViewPager = finder.findRequiredViewAsType(source, R.id.seasonclub_trophiesviewpager, "field 'trophiesViewPager'", CareerViewPager.class);
    target.trophiesSelfRL = finder.findRequiredViewAsType(source, R.id.seasonclub_trophies_container, "field 'trophiesSelfRL'", RelativeLayout.class);
    target.clubDivider = finder.findRequiredView(source, R.id.seasonclub_dividerview, "field 'clubDivider'");
    // The local view is reused for each container, so the fields are the only references kept to
    // them.
    view = finder.findRequiredView(source, R.id.seasonclub_mvp_container, "method 'onMvpContainerPressed'");
    view2131624465 = view;
    // The debouncing listener drops a second tap that arrives right after one that was handled, so
    // a quick double tap opens a single tooltip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMvpContainerPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.seasonclub_goals_container, "method 'onGoalsContainerPressed'");
    view2131624460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoalsContainerPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.seasonclub_matches_container, "method 'onMatchesContainerPressed'");
    view2131624303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchesContainerPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.competitionView = null;
    target.clubLogoIw = null;
    target.clubNameTw = null;
    target.matchesIw = null;
    target.matchesQtyTw = null;
    target.goalsIw = null;
    target.goalsQtyTw = null;
    target.mvpIw = null;
    target.mvpQtyTw = null;
    target.trophiesViewPager = null;
    target.trophiesSelfRL = null;
    target.clubDivider = null;

    // The listeners are removed before the fields are cleared, because those fields are the only
    // references to the containers.
    view2131624465.setOnClickListener(null);
    view2131624465 = null;
    view2131624460.setOnClickListener(null);
    view2131624460 = null;
    view2131624303.setOnClickListener(null);
    view2131624303 = null;

    // Cleared last, so a later unbind call throws.
    this.target = null;
  }
}
