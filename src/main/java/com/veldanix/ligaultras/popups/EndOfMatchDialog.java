/*
 * Shows the end-of-match popup. populatePopUpFromBonusDetailsResonse takes a bonus details
 * response and fills the view fields, which a separate binding class assigns, with the MVP gold,
 * cash and skill rewards, fan counts, goal scorers, club logos and names, and the score. The
 * collect button handler notifies the optional listener and then cancels the dialog, and
 * setupViews does no work here.
 */
package com.veldanix.ligaultras.popups;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Bonus;
import com.veldanix.ligaultras.api.homescreen.model.Fans;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.MatchGoals;
import com.veldanix.ligaultras.api.homescreen.model.MatchGoalsAway;
import com.veldanix.ligaultras.api.homescreen.model.MatchGoalsHome;
import com.veldanix.ligaultras.api.homescreen.response.BonusDetailsResponse;
import com.veldanix.ligaultras.base.BaseDialog;
import com.veldanix.ligaultras.utils.NumberUtils;
import com.veldanix.ligaultras.utils.StringUtils;

import java.util.List;
import java.util.Locale;

public class EndOfMatchDialog extends BaseDialog {

  public interface OnCollectRewardsButtonListener {
    void onCollectRewardsButtonClick();
  }

  private OnCollectRewardsButtonListener onCollectRewardsButtonListener;
  /**
   * These are the values of the bonus MVP field that setMvpBonusEnabled recognises; any other
   * value leaves the MVP container as it was.
   */
  private static final int NO_MVP = 0;
  private static final int MVP_ONE_GOLD = 1;
  private static final int MVP_TWO_GOLD = 2;
  /**
   * When both clubs report this fan amount, both fan containers are hidden.
   */
  private static final int NO_FANS = -1;

  /**
   * These are assigned by EndOfMatchDialog_ViewBinding and cleared again by its unbind, so they
   * are null outside that window.
   */
  TextView skillRewardTw;
  TextView cashRewardTw;
  ImageView homeClubLogoIw;
  ImageView awayClubLogoIw;
  RelativeLayout mvp_container;
  RelativeLayout homeFansContainer;
  RelativeLayout awayFansContainer;
  TextView endOfMatchGoldRewardText;
  TextView homeFansText;
  TextView awayFansText;
  TextView scorerHomeTeamText;
  TextView scorerAwayTeamText;
  TextView homeTeamNameText;
  TextView awayTeamNameText;
  TextView scoreHomeText;
  TextView scoreAwayText;

  public void setOnCollectRewardsButtonListener(
      OnCollectRewardsButtonListener onCollectRewardsButtonListener) {
    this.onCollectRewardsButtonListener = onCollectRewardsButtonListener;
  }

  public EndOfMatchDialog(Context context) {
    super(context);
    makeBackgroundTransparent();
    alignDialogScreenInMiddle();
  }

  @Override protected void setupViews() {
  }

  @Override protected int getLayout() {
    return R.layout.dialog_end_of_match;
  }

  /**
   * The listener may be absent; the dialog is cancelled in either case, after the callback has
   * run.
   */
  public void onCollectButtonPressed() {
    if (onCollectRewardsButtonListener != null) {
      onCollectRewardsButtonListener.onCollectRewardsButtonClick();
    }
    this.cancel();
  }

  /**
   * Takes the MVP flag, ticket bonus and skill bonus from the player bonus, then fills fans,
   * scorers, clubs and score from the match; every view field must already be bound before this is
   * called.
   */
  public void populatePopUpFromBonusDetailsResonse(BonusDetailsResponse response) {
    Match match = response.getMatch();
    Bonus bonus = response.getPlayerMatchBonus();
    setMvpBonusEnabled(bonus.getMvp());
    setCashReward(bonus.getTicketBonus());
    setSkillReward(bonus.getBonusAmount());
    populateFansWithData(match.getClubFans());
    populateScorerListsWithData(response.getMatchGoals());
    populateClubWithData(match);
    populateScoreWithData(match);
  }

  private void populateFansWithData(Fans clubFans) {
    // Both containers are hidden only when both amounts equal NO_FANS; if just one side is -1,
    // that side is still shown with -1 as its amount.
    if (isFansEmpty(clubFans)) {
      homeFansContainer.setVisibility(View.GONE);
      awayFansContainer.setVisibility(View.GONE);
    } else {
      int homeGained = clubFans.getHome().getGained();
      int awayGained = clubFans.getAway().getGained();
      // Positive gains get an explicit plus and others keep their own sign: amount 120 with gained
      // 5 reads "120(+5)", gained 0 reads "120(0)" and gained -3 reads "120(-3)".
      String homeGainedText = homeGained > 0 ? "(+" + clubFans.getHome().getGained() + ")" : "(" + clubFans.getHome().getGained() + ")";
      String awayGainedText =
          awayGained > 0 ? "(+" + clubFans.getAway().getGained() + ")" : "(" + clubFans.getAway().getGained() + ")";
      String homeFansDisplay = clubFans.getHome().getAmount() + homeGainedText;
      String awayFansDisplay = clubFans.getAway().getAmount() + awayGainedText;
      // The raw gain is passed along with the text so StringUtils.colorCode can style it by the
      // gain's value.
      homeFansText.setText(StringUtils.colorCode(homeGained, homeFansDisplay));
      awayFansText.setText(StringUtils.colorCode(awayGained, awayFansDisplay));
    }
  }

  private void populateScorerListsWithData(MatchGoals matchGoals) {
    List<MatchGoalsHome> matchGoalsHomes = matchGoals.getMatchGoalsHome();
    List<MatchGoalsAway> matchGoalsAways = matchGoals.getMatchGoalsAway();
    StringBuilder homeGoalScorerBuilder = new StringBuilder();
    StringBuilder awayGoalScorerBuilder = new StringBuilder();
    // Each goal adds its name, a space, the minute, an apostrophe and a trailing space, so goals
    // at 12 and 80 give "A 12' B 80' "; an empty list leaves the text empty.
    for (MatchGoalsHome matchGoalsHome : matchGoalsHomes) {
      homeGoalScorerBuilder.append(matchGoalsHome.getName());
      homeGoalScorerBuilder.append(" ");
      homeGoalScorerBuilder.append(matchGoalsHome.getMinute());
      homeGoalScorerBuilder.append("' ");
    }
    for (MatchGoalsAway matchGoalsAway : matchGoalsAways) {
      awayGoalScorerBuilder.append(matchGoalsAway.getName());
      awayGoalScorerBuilder.append(" ");
      awayGoalScorerBuilder.append(matchGoalsAway.getMinute());
      awayGoalScorerBuilder.append("' ");
    }
    scorerHomeTeamText.setText(homeGoalScorerBuilder);
    scorerAwayTeamText.setText(awayGoalScorerBuilder);
  }

  private void populateClubWithData(Match match) {
    // String.replace strips every "/png" occurrence from the logo URL before Glide loads it into
    // the image view.
    Glide.with(getContext()).load(match.getHomeClub().getLogoUrl().replace("/png", "")).into(homeClubLogoIw);
    Glide.with(getContext()).load(match.getAwayClub().getLogoUrl().replace("/png", "")).into(awayClubLogoIw);
    homeTeamNameText.setText(match.getHomeClub().getName());
    awayTeamNameText.setText(match.getAwayClub().getName());
  }

  private void populateScoreWithData(Match match) {
    // Formatting with the default locale renders the score in the device's digits.
    scoreHomeText.setText(String.format(Locale.getDefault(), "%d", match.getHomeScore()));
    scoreAwayText.setText(String.format(Locale.getDefault(), "%d", match.getAwayScore()));
  }

  private void setMvpBonusEnabled(int mvpNum) {
    switch (mvpNum) {
      case NO_MVP:
        mvp_container.setVisibility(View.GONE);
        break;
      case MVP_ONE_GOLD:
        endOfMatchGoldRewardText.setText("1");
        mvp_container.setVisibility(View.VISIBLE);
        break;
      case MVP_TWO_GOLD:
        endOfMatchGoldRewardText.setText("2");
        mvp_container.setVisibility(View.VISIBLE);
        break;
    }
  }

  private boolean isFansEmpty(Fans clubFans) {
    return clubFans.getHome().getAmount() == NO_FANS && clubFans.getAway().getAmount() == NO_FANS;
  }

  private void setCashReward(int cashReward) {
    if (cashReward > 0) {
      cashRewardTw.setVisibility(View.VISIBLE);
      // Only positive amounts are shown, prefixed with a plus and shortened by NumberUtils; zero
      // or a negative amount hides the view.
      cashRewardTw.setText("+" + NumberUtils.convertNumberToShortVersion(cashReward));
    } else {
      cashRewardTw.setVisibility(View.GONE);
    }
  }

  private void setSkillReward(int skillReward) {
    if (skillReward > 0) {
      skillRewardTw.setVisibility(View.VISIBLE);
      // Same rule as the cash reward, but the number is shown in full, so 1500 reads "+1500".
      skillRewardTw.setText("+" + skillReward);
    } else {
      skillRewardTw.setVisibility(View.GONE);
    }
  }
}
