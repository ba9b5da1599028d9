/*
 * Binds the end-of-season dialog's eleven views into its fields and routes collect button clicks
 * to onCollectButtonPressed. All lookups happen in the constructor. unbind clears the same fields,
 * removes the listener and nulls the target, so it works once per binding.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.CompetitionView;
import com.veldanix.ligaultras.customviews.SquareImageView;

public class EndOfSeasonDialog_ViewBinding<T extends EndOfSeasonDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the collect button, which has no dialog field, so unbind can detach its listener.
   */
  private View view2131362390;

  /**
   * Four image views are typed as SquareImageView and one view as CompetitionView, so the layout
   * must use those classes or subclasses of them, or the typed lookup throws.
   */
  public EndOfSeasonDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.clubLogoIw = finder.findRequiredViewAsType(source, R.id.dialog_endofseason_club_logo, "field 'clubLogoIw'", ImageView.class);
    target.upOrDownIw = finder.findRequiredViewAsType(source, R.id.dialog_endofseason_upordown, "field 'upOrDownIw'", ImageView.class);
    target.topScorerIw = finder.findRequiredViewAsType(source, R.id.dialog_endofseason_topscorer_image, "field 'topScorerIw'", SquareImageView.class);
    target.topInfluenceIw1 = finder.findRequiredViewAsType(source, R.id.dialog_endofseason_topinfluence_image1, "field 'topInfluenceIw1'", SquareImageView.class);
    target.topInfluenceIw2 = finder.findRequiredViewAsType(source, R.id.dialog_endofseason_topinfluence_image2, "field 'topInfluenceIw2'", SquareImageView.class);
    target.getTopInfluenceIw3 = finder.findRequiredViewAsType(source, R.id.dialog_endofseason_topinfluence_image3, "field 'getTopInfluenceIw3'", SquareImageView.class);
    target.clubNameTw = finder.findRequiredViewAsType(source, R.id.dialog_endofseason_club_name, "field 'clubNameTw'", TextView.class);
    target.leagueRankingTw = finder.findRequiredViewAsType(source, R.id.dialog_endofseason_leagueranking, "field 'leagueRankingTw'", TextView.class);
    target.bonusAmountTw = finder.findRequiredViewAsType(source, R.id.dialog_endofseason_bonus_amount, "field 'bonusAmountTw'", TextView.class);
    target.topScorerGoalsTw = finder.findRequiredViewAsType(source, R.id.dialog_endofseason_topscorer_goals, "field 'topScorerGoalsTw'", TextView.class);
    target.competitionView = finder.findRequiredViewAsType(source, R.id.dialog_endofseason_competiton_view, "field 'competitionView'", CompetitionView.class);
    // The collect button is looked up only for its click handler and is not stored in the dialog.
    view = finder.findRequiredView(source, R.id.dialog_endofseason_collect_button, "method 'onCollectButtonPressed'");
    view2131362390 = view;
    // The debounced listener forwards to the dialog, which notifies its own listener and cancels
    // itself.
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
    // Guards against unbinding twice, since target is nulled as the last step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clubLogoIw = null;
    target.upOrDownIw = null;
    target.topScorerIw = null;
    target.topInfluenceIw1 = null;
    target.topInfluenceIw2 = null;
    target.getTopInfluenceIw3 = null;
    target.clubNameTw = null;
    target.leagueRankingTw = null;
    target.bonusAmountTw = null;
    target.topScorerGoalsTw = null;
    target.competitionView = null;

    // Clearing the listener drops the anonymous class's hold on the target dialog.
    view2131362390.setOnClickListener(null);
    view2131362390 = null;

    this.target = null;
  }
}
