/*
 * Wires a ScoreBoardView2 to its inflated layout. The constructor looks up twelve required child
 * views by id and stores them in the target's fields, then puts debounced click listeners on three
 * more views that call the target's home club, away club and competition handlers. unbind reverses
 * this: it nulls every field, removes every listener and finally clears the target, so a second
 * unbind throws. The source passed in must contain every listed id, because each lookup is a
 * required one.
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
 * Generic in T, so subclasses of ScoreBoardView2 bind through this class too; target stays
 * non-null until unbind clears it.
 */
public class ScoreBoardView2_ViewBinding<T extends ScoreBoardView2> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the two
   * fields below.
   */
  private View view2131363792;

  private View view2131363791;

  private View view2131362329;

  public ScoreBoardView2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails when the id is missing or the view is not of the
    // given class, and the quoted string names the field in that failure.
    target.competitionView = finder.findRequiredViewAsType(source, R.id.scoreboard_competitionview, "field 'competitionView'", CompetitionView.class);
    target.homeClubNameTw = finder.findRequiredViewAsType(source, R.id.hometeam_name, "field 'homeClubNameTw'", TextView.class);
    target.homeClubLogoIw = finder.findRequiredViewAsType(source, R.id.hometeam_logo, "field 'homeClubLogoIw'", ImageView.class);
    target.awayClubNameTw = finder.findRequiredViewAsType(source, R.id.awayteam_name, "field 'awayClubNameTw'", TextView.class);
    target.awayClubLogoIw = finder.findRequiredViewAsType(source, R.id.awayteam_logo, "field 'awayClubLogoIw'", ImageView.class);
    target.scoreTw = finder.findRequiredViewAsType(source, R.id.scoreboard_score_text, "field 'scoreTw'", TextView.class);
    target.startTimeTw = finder.findRequiredViewAsType(source, R.id.scoreboard_start_time, "field 'startTimeTw'", TextView.class);
    target.tvScoreBoardMatchStatus = finder.findRequiredViewAsType(source, R.id.tv_scoreboard_match_status, "field 'tvScoreBoardMatchStatus'", TextView.class);
    target.homeFansText = finder.findRequiredViewAsType(source, R.id.home_fans_tv, "field 'homeFansText'", TextView.class);
    target.awayFansText = finder.findRequiredViewAsType(source, R.id.away_fans_tv, "field 'awayFansText'", TextView.class);
    target.homeFansContainer = finder.findRequiredViewAsType(source, R.id.home_fans_container, "field 'homeFansContainer'", RelativeLayout.class);
    target.awayFansContainer = finder.findRequiredViewAsType(source, R.id.away_fans_container, "field 'awayFansContainer'", RelativeLayout.class);
    // The one local view variable is reused for all three click targets, so each is copied into
    // its own field before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.title_and_flag_rl, "method 'onHomeClubPressed'");
    view2131363792 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after the first, so
    // a burst of taps triggers onHomeClubPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHomeClubPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.title_and_flag_away_rl, "method 'onAwayClubPressed'");
    view2131363791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAwayClubPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.competitionview_layout, "method 'competitionViewPressed'");
    view2131362329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.competitionViewPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because this.target is nulled only at the end, this check makes any later unbind call fail
    // loudly instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.competitionView = null;
    target.homeClubNameTw = null;
    target.homeClubLogoIw = null;
    target.awayClubNameTw = null;
    target.awayClubLogoIw = null;
    target.scoreTw = null;
    target.startTimeTw = null;
    target.tvScoreBoardMatchStatus = null;
    target.homeFansText = null;
    target.awayFansText = null;
    target.homeFansContainer = null;
    target.awayFansContainer = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer hold a path back to the scoreboard.
    view2131363792.setOnClickListener(null);
    view2131363792 = null;
    view2131363791.setOnClickListener(null);
    view2131363791 = null;
    view2131362329.setOnClickListener(null);
    view2131362329 = null;

    this.target = null;
  }
}
