/*
 * Shows the end-of-season popup. setupViews fills the competition view and the top-scorer goals
 * with fixed values, and the collect button forwards to an optional listener before cancelling the
 * dialog.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.customviews.CompetitionView;
import com.veldanix.ligaultras.customviews.SquareImageView;
import com.veldanix.ligaultras.domain.TournamentType;

public class EndOfSeasonDialog extends BaseDialog {

  public interface OnCollectBonusButtonClickListener {
    void onCollectBonusButtonPressed();
  }

  ImageView clubLogoIw;
  ImageView upOrDownIw;
  SquareImageView topScorerIw;
  SquareImageView topInfluenceIw1;
  SquareImageView topInfluenceIw2;
  SquareImageView getTopInfluenceIw3;
  TextView clubNameTw;
  TextView leagueRankingTw;
  TextView bonusAmountTw;
  TextView topScorerGoalsTw;
  CompetitionView competitionView;

  /**
   * Fixed content: a championship at division 3 and "25" goals. It dereferences competitionView
   * and topScorerGoalsTw, so the views must be bound first.
   */
  @Override protected void setupViews() {
    competitionView.setType(TournamentType.CHAMPIONSHIP);
    competitionView.setDivisionNumber(3);
    topScorerGoalsTw.setText("25");
  }

  @Override protected int getLayout() {
    return R.layout.dialog_end_of_season;
  }

  private OnCollectBonusButtonClickListener onCollectBonusButtonClickListener;

  public void setOnCollectBonusButtonClickListener(
      OnCollectBonusButtonClickListener onCollectBonusButtonClickListener) {
    this.onCollectBonusButtonClickListener = onCollectBonusButtonClickListener;
  }

  /**
   * The constructor only adjusts the window background and centring; the listener is set
   * separately.
   */
  public EndOfSeasonDialog(Context context) {
    super(context);
    this.makeBackgroundTransparent();
    alignDialogScreenInMiddle();
  }

  /**
   * Called from the binding's click handler; with no listener set, it simply cancels.
   */
  public void onCollectButtonPressed(){
    if(onCollectBonusButtonClickListener != null){
      onCollectBonusButtonClickListener.onCollectBonusButtonPressed();
    }
    cancel();
  }
}
