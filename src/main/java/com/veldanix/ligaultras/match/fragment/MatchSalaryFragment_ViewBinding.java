/*
 * Wires twelve views from a MatchSalaryFragment's layout into the fragment's package-visible
 * fields, and clears them again. The constructor looks up each view by resource id through the
 * ButterKnife Finder. That lookup fails when a required view is missing or has the wrong type.
 * unbind() then nulls the same fields so the fragment keeps no references to a destroyed view
 * hierarchy. One instance serves one binding: after unbind() the target reference is gone, and a
 * second call throws.
 */
package com.veldanix.ligaultras.match.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.CompetitionView;
import com.veldanix.ligaultras.customviews.MatchBonusView;

public class MatchSalaryFragment_ViewBinding<T extends MatchSalaryFragment> implements Unbinder {
  /**
   * The fragment being bound; null marks that unbind() has already run.
   */
  protected T target;

  /**
   * source is what the Finder searches for each id. The quoted string names the field in the error
   * raised when a lookup fails.
   */
  public MatchSalaryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.levelBonusTw = finder.findRequiredViewAsType(source, R.id.tv_level_bonus, "field 'levelBonusTw'", TextView.class);
    target.divisionIcon = finder.findRequiredViewAsType(source, R.id.i_division, "field 'divisionIcon'", ImageView.class);
    target.levelMatchBonusView = finder.findRequiredViewAsType(source, R.id.match_bonus_level, "field 'levelMatchBonusView'", MatchBonusView.class);
    target.leagueMatchBonusView = finder.findRequiredViewAsType(source, R.id.match_bonus_league, "field 'leagueMatchBonusView'", MatchBonusView.class);
    target.lineupMatchBonusView = finder.findRequiredViewAsType(source, R.id.match_bonus_lineup, "field 'lineupMatchBonusView'", MatchBonusView.class);
    target.fansMatchBonusView = finder.findRequiredViewAsType(source, R.id.match_fans_lineup, "field 'fansMatchBonusView'", MatchBonusView.class);
    target.divisionSalaryMatchBonusView = finder.findRequiredViewAsType(source, R.id.match_division_salary, "field 'divisionSalaryMatchBonusView'", MatchBonusView.class);
    target.competitionView = finder.findRequiredViewAsType(source, R.id.salary_competitionview, "field 'competitionView'", CompetitionView.class);
    target.playerPictureIw = finder.findRequiredViewAsType(source, R.id.iv_profile_img, "field 'playerPictureIw'", ImageView.class);
    target.totalSalaryTw = finder.findRequiredViewAsType(source, R.id.tv_total_salary, "field 'totalSalaryTw'", TextView.class);
    target.lineupBonusIw = finder.findRequiredViewAsType(source, R.id.iv_lineup_bonus, "field 'lineupBonusIw'", ImageView.class);
    target.fansIv = finder.findRequiredViewAsType(source, R.id.iv_fans, "field 'fansIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Makes unbind() one-shot, so calling it twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.levelBonusTw = null;
    target.divisionIcon = null;
    target.levelMatchBonusView = null;
    target.leagueMatchBonusView = null;
    target.lineupMatchBonusView = null;
    target.fansMatchBonusView = null;
    target.divisionSalaryMatchBonusView = null;
    target.competitionView = null;
    target.playerPictureIw = null;
    target.totalSalaryTw = null;
    target.lineupBonusIw = null;
    target.fansIv = null;

    // Dropping the target last is what arms the guard above for any later call.
    this.target = null;
  }
}
