/*
 * Binds the end-of-match dialog's sixteen views into the dialog's package-level fields and wires
 * the collect button to onCollectButtonPressed. Construction performs all lookups at once. unbind
 * clears the same fields, removes the button listener and nulls the target, after which the
 * binding cannot be used again.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class EndOfMatchDialog_ViewBinding<T extends EndOfMatchDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the collect button, which has no field of its own in the dialog, so unbind can still
   * reach it to clear the listener.
   */
  private View view2131362474;

  /**
   * A missing or wrongly typed view makes the lookup throw, and the quoted description names the
   * field in the error.
   */
  public EndOfMatchDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.homeClubLogoIw = finder.findRequiredViewAsType(source, R.id.endofmatch_homeclub_logo, "field 'homeClubLogoIw'", ImageView.class);
    target.awayClubLogoIw = finder.findRequiredViewAsType(source, R.id.endofmatch_awayclub_logo, "field 'awayClubLogoIw'", ImageView.class);
    target.mvp_container = finder.findRequiredViewAsType(source, R.id.mvp_container, "field 'mvp_container'", RelativeLayout.class);
    target.homeFansContainer = finder.findRequiredViewAsType(source, R.id.home_fans_container, "field 'homeFansContainer'", RelativeLayout.class);
    target.awayFansContainer = finder.findRequiredViewAsType(source, R.id.away_fans_container, "field 'awayFansContainer'", RelativeLayout.class);
    target.skillRewardTw = finder.findRequiredViewAsType(source, R.id.endofmatch_skill_reward, "field 'skillRewardTw'", TextView.class);
    target.cashRewardTw = finder.findRequiredViewAsType(source, R.id.endofmatch_cash_reward, "field 'cashRewardTw'", TextView.class);
    target.homeFansText = finder.findRequiredViewAsType(source, R.id.home_fans_tv, "field 'homeFansText'", TextView.class);
    target.awayFansText = finder.findRequiredViewAsType(source, R.id.away_fans_tv, "field 'awayFansText'", TextView.class);
    target.scorerHomeTeamText = finder.findRequiredViewAsType(source, R.id.scorer_home_team_tv, "field 'scorerHomeTeamText'", TextView.class);
    target.scorerAwayTeamText = finder.findRequiredViewAsType(source, R.id.scorer_away_team_tv, "field 'scorerAwayTeamText'", TextView.class);
    target.homeTeamNameText = finder.findRequiredViewAsType(source, R.id.hometeam_name, "field 'homeTeamNameText'", TextView.class);
    target.awayTeamNameText = finder.findRequiredViewAsType(source, R.id.awayteam_name, "field 'awayTeamNameText'", TextView.class);
    target.scoreHomeText = finder.findRequiredViewAsType(source, R.id.score_home_tv, "field 'scoreHomeText'", TextView.class);
    target.scoreAwayText = finder.findRequiredViewAsType(source, R.id.score_away_tv, "field 'scoreAwayText'", TextView.class);
    target.endOfMatchGoldRewardText = finder.findRequiredViewAsType(source, R.id.endofmatch_gold_reward, "field 'endOfMatchGoldRewardText'", TextView.class);
    // Only a View is needed here because the button is used solely for its click handler.
    view = finder.findRequiredView(source, R.id.endofmatch_collect_button, "method 'onCollectButtonPressed'");
    view2131362474 = view;
    // Debouncing guards against a quick double tap calling onCollectButtonPressed twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeClubLogoIw = null;
    target.awayClubLogoIw = null;
    target.mvp_container = null;
    target.homeFansContainer = null;
    target.awayFansContainer = null;
    target.skillRewardTw = null;
    target.cashRewardTw = null;
    target.homeFansText = null;
    target.awayFansText = null;
    target.scorerHomeTeamText = null;
    target.scorerAwayTeamText = null;
    target.homeTeamNameText = null;
    target.awayTeamNameText = null;
    target.scoreHomeText = null;
    target.scoreAwayText = null;
    target.endOfMatchGoldRewardText = null;

    // Removing the listener drops the anonymous class's reference to the target dialog.
    view2131362474.setOnClickListener(null);
    view2131362474 = null;

    this.target = null;
  }
}
