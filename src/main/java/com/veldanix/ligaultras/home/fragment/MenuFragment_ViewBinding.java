/*
 * Attaches a MenuFragment to its layout by resource id and stores each view in the matching
 * fragment field; unbind nulls those fields again. MenuFragment_ViewBinder creates this binding,
 * and the fragment can only use these fields after the constructor returns. unbind may then be
 * called once. All lookups except the last two are required. A missing id, or a view of an
 * incompatible class, throws during construction, and any fields assigned before that point stay
 * set. No click listeners are set here, so the binding holds no view references of its own, only
 * the target.
 */
package com.veldanix.ligaultras.home.fragment;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.AnniversaryBannerView;
import com.veldanix.ligaultras.customviews.AnniversaryChristmasBannerView;
import com.veldanix.ligaultras.customviews.Banner100CashView;
import com.veldanix.ligaultras.customviews.Banner100GoldView;
import com.veldanix.ligaultras.customviews.Banner200CashView;
import com.veldanix.ligaultras.customviews.Banner200GoldView;
import com.veldanix.ligaultras.customviews.Banner2xSkillView;
import com.veldanix.ligaultras.customviews.Banner8StarTrainerView;
import com.veldanix.ligaultras.customviews.Banner9StarTrainerView;
import com.veldanix.ligaultras.customviews.BannerAgentContractView;
import com.veldanix.ligaultras.customviews.BannerAnniversarySpecialBundles;
import com.veldanix.ligaultras.customviews.BannerAnniversaryView;
import com.veldanix.ligaultras.customviews.BannerBlackFridayView;
import com.veldanix.ligaultras.customviews.BannerChampionshipEvent;
import com.veldanix.ligaultras.customviews.BannerDoubleGold;
import com.veldanix.ligaultras.customviews.BannerFriendlyMatchesView;
import com.veldanix.ligaultras.customviews.BannerIntSuperCupView;
import com.veldanix.ligaultras.customviews.BannerNewSeasonView;
import com.veldanix.ligaultras.customviews.BannerSpringOfferSpecialBundles;
import com.veldanix.ligaultras.customviews.BannerStarterPackView;
import com.veldanix.ligaultras.customviews.BannerSuperCupView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds the views of {@link MenuFragment}.
 * @param <T>
 */
public class MenuFragment_ViewBinding<T extends MenuFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind tests it to reject a second call.
   */
  protected T target;

  /**
   * Looks up the views of the layout and assigns them to the fields of the target.
   * Used by {@link MenuFragment_ViewBinder}.
   *
   * @param target Target MenuFragment instance
   * @param source Object the views are looked up in
   */
  public MenuFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Navigation buttons, typed as ImageButton. The string argument only feeds the error message.
    // For example, if menu_bets_but were absent from the layout, this line would throw with a
    // message naming field 'betsBut', and no later field would be assigned.
    target.betsBut = finder.findRequiredViewAsType(source, R.id.menu_bets_but, "field 'betsBut'", ImageButton.class);
    target.matchesBut = finder.findRequiredViewAsType(source, R.id.menu_matches_but, "field 'matchesBut'", ImageButton.class);
    target.clubBut = finder.findRequiredViewAsType(source, R.id.menu_club_but, "field 'clubBut'", ImageButton.class);
    target.competitionsBut = finder.findRequiredViewAsType(source, R.id.menu_competitions_but, "field 'competitionsBut'", ImageButton.class);
    target.trainingBut = finder.findRequiredViewAsType(source, R.id.menu_training_but, "field 'trainingBut'", ImageButton.class);
    target.challengesBut = finder.findRequiredViewAsType(source, R.id.menu_challenges_but, "field 'challengesBut'", ImageButton.class);
    target.profileBut = finder.findRequiredViewAsType(source, R.id.menu_profile_but, "field 'profileBut'", ImageButton.class);
    target.settingsBut = finder.findRequiredViewAsType(source, R.id.menu_settings_but, "field 'settingsBut'", ImageButton.class);
    target.giftsBut = finder.findRequiredViewAsType(source, R.id.menu_gifts_but, "field 'giftsBut'", ImageButton.class);
    target.divisionsBut = finder.findRequiredViewAsType(source, R.id.menu_divisions_but, "field 'divisionsBut'", ImageButton.class);
    // Bound as an ImageButton like the navigation buttons above, unlike the ImageView alert images
    // that follow.
    target.division_image = finder.findRequiredViewAsType(source, R.id.division_image, "field 'division_image'", ImageButton.class);
    // Each lookup is independent of the others. Reordering these lines only changes which missing
    // id gets reported first when several are absent.
    target.giftsAlert = finder.findRequiredViewAsType(source, R.id.menu_gifts_alert, "field 'giftsAlert'", ImageView.class);
    target.betsAlert = finder.findRequiredViewAsType(source, R.id.menu_bets_alert, "field 'betsAlert'", ImageView.class);
    target.matchesAlert = finder.findRequiredViewAsType(source, R.id.menu_matches_alert, "field 'matchesAlert'", ImageView.class);
    target.clubAlert = finder.findRequiredViewAsType(source, R.id.menu_club_alert, "field 'clubAlert'", ImageView.class);
    target.competitionsAlert = finder.findRequiredViewAsType(source, R.id.menu_competitions_alert, "field 'competitionsAlert'", ImageView.class);
    target.challengesAlert = finder.findRequiredViewAsType(source, R.id.menu_challenges_alert, "field 'challengesAlert'", ImageView.class);
    target.trainingAlert = finder.findRequiredViewAsType(source, R.id.menu_training_alert, "field 'trainingAlert'", ImageView.class);
    // training2x points at menu_training_x2_info, a separate image from trainingAlert even though
    // it sits among the alerts.
    target.training2x = finder.findRequiredViewAsType(source, R.id.menu_training_x2_info, "field 'training2x'", ImageView.class);
    target.profileAlert = finder.findRequiredViewAsType(source, R.id.menu_profile_alert, "field 'profileAlert'", ImageView.class);
    target.settingsAlert = finder.findRequiredViewAsType(source, R.id.menu_settings_alert, "field 'settingsAlert'", ImageView.class);
    target.divisionsAlert = finder.findRequiredViewAsType(source, R.id.menu_divisions_alert, "field 'divisionsAlert'", ImageView.class);
    // Each offer is bound as two fields, the RelativeLayout container first and then its
    // ImageButton. The starter offer uses different id stems for its container
    // (menu_start_offer_container) and its button (menu_starter_offer_but), so renaming either id
    // in the layout must keep that mapping.
    target.cashOffer = finder.findRequiredViewAsType(source, R.id.menu_cash_offer_container, "field 'cashOffer'", RelativeLayout.class);
    target.goldOffer = finder.findRequiredViewAsType(source, R.id.menu_gold_offer_container, "field 'goldOffer'", RelativeLayout.class);
    target.startOffer = finder.findRequiredViewAsType(source, R.id.menu_start_offer_container, "field 'startOffer'", RelativeLayout.class);
    target.seasonOffer = finder.findRequiredViewAsType(source, R.id.menu_season_offer_container, "field 'seasonOffer'", RelativeLayout.class);
    target.goldOfferBut = finder.findRequiredViewAsType(source, R.id.menu_gold_offer_but, "field 'goldOfferBut'", ImageButton.class);
    target.cashOfferBut = finder.findRequiredViewAsType(source, R.id.menu_cash_offer_but, "field 'cashOfferBut'", ImageButton.class);
    target.seasonOfferBut = finder.findRequiredViewAsType(source, R.id.menu_season_offer_but, "field 'seasonOfferBut'", ImageButton.class);
    target.startOfferBut = finder.findRequiredViewAsType(source, R.id.menu_starter_offer_but, "field 'startOfferBut'", ImageButton.class);
    // Countdown texts for the four offers and the Christmas banner. The type check accepts
    // TextView or any subclass, so the layout may use a styled TextView subclass at these ids.
    target.timerCashOffer = finder.findRequiredViewAsType(source, R.id.menu_timer_cash_offer, "field 'timerCashOffer'", TextView.class);
    target.timerGoldOffer = finder.findRequiredViewAsType(source, R.id.menu_timer_gold_offer, "field 'timerGoldOffer'", TextView.class);
    target.timerSeasonOffer = finder.findRequiredViewAsType(source, R.id.menu_timer_season_offer, "field 'timerSeasonOffer'", TextView.class);
    target.timerStartOffer = finder.findRequiredViewAsType(source, R.id.menu_timer_starter_offer, "field 'timerStartOffer'", TextView.class);
    target.bannerChristmasTimerText = finder.findRequiredViewAsType(source, R.id.banner_christmas_timer_tw, "field 'bannerChristmasTimerText'", TextView.class);
    // Bound as a LinearLayout, so the element at menu_item_fixture_container must be a
    // LinearLayout or a subclass of it.
    target.matchContainerView = finder.findRequiredViewAsType(source, R.id.menu_item_fixture_container, "field 'matchContainerView'", LinearLayout.class);
    // The popup group is a container, its message text and two plain Buttons.
    target.popupContainer = finder.findRequiredViewAsType(source, R.id.menu_rate_popup_container, "field 'popupContainer'", RelativeLayout.class);
    target.popupText = finder.findRequiredViewAsType(source, R.id.menu_popup_text, "field 'popupText'", TextView.class);
    target.popupLeftBut = finder.findRequiredViewAsType(source, R.id.menu_popup_left_but, "field 'popupLeftBut'", Button.class);
    target.popupRightBut = finder.findRequiredViewAsType(source, R.id.menu_popup_right_but, "field 'popupRightBut'", Button.class);
    // findRequiredView takes no class here, so any View at menu_popup_stars satisfies it and no
    // cast check is done; only a missing id throws.
    target.popupStars = finder.findRequiredView(source, R.id.menu_popup_stars, "field 'popupStars'");
    // A second LinearLayout field, separate from matchContainerView, and it is subject to the same
    // type rule.
    target.contentHolder = finder.findRequiredViewAsType(source, R.id.menu_content_holder, "field 'contentHolder'", LinearLayout.class);
    // Label texts for the menu entries. Gifts has a button and an alert above but no text field
    // here.
    target.betsText = finder.findRequiredViewAsType(source, R.id.menu_bets_text, "field 'betsText'", TextView.class);
    target.matchesText = finder.findRequiredViewAsType(source, R.id.menu_matches_text, "field 'matchesText'", TextView.class);
    target.competitionsText = finder.findRequiredViewAsType(source, R.id.menu_competitions_text, "field 'competitionsText'", TextView.class);
    target.clubText = finder.findRequiredViewAsType(source, R.id.menu_club_text, "field 'clubText'", TextView.class);
    target.challengesText = finder.findRequiredViewAsType(source, R.id.menu_challenges_text, "field 'challengesText'", TextView.class);
    target.trainingText = finder.findRequiredViewAsType(source, R.id.menu_training_text, "field 'trainingText'", TextView.class);
    target.profileText = finder.findRequiredViewAsType(source, R.id.menu_profile_text, "field 'profileText'", TextView.class);
    target.settingsText = finder.findRequiredViewAsType(source, R.id.menu_settings_text, "field 'settingsText'", TextView.class);
    target.divisionsText = finder.findRequiredViewAsType(source, R.id.menu_divisions_text, "field 'divisionsText'", TextView.class);
    // Entry containers as RelativeLayouts. Gifts and divisions have no container field in this
    // list.
    target.betsContainer = finder.findRequiredViewAsType(source, R.id.menu_bets_container, "field 'betsContainer'", RelativeLayout.class);
    target.matchesContainer = finder.findRequiredViewAsType(source, R.id.menu_matches_container, "field 'matchesContainer'", RelativeLayout.class);
    target.competitionsContainer = finder.findRequiredViewAsType(source, R.id.menu_competitions_container, "field 'competitionsContainer'", RelativeLayout.class);
    target.clubContainer = finder.findRequiredViewAsType(source, R.id.menu_club_container, "field 'clubContainer'", RelativeLayout.class);
    target.challengesContainer = finder.findRequiredViewAsType(source, R.id.menu_challenges_container, "field 'challengesContainer'", RelativeLayout.class);
    target.trainingContainer = finder.findRequiredViewAsType(source, R.id.menu_training_container, "field 'trainingContainer'", RelativeLayout.class);
    target.profileContainer = finder.findRequiredViewAsType(source, R.id.menu_profile_container, "field 'profileContainer'", RelativeLayout.class);
    target.settingsContainer = finder.findRequiredViewAsType(source, R.id.menu_settings_container, "field 'settingsContainer'", RelativeLayout.class);
    // These ids carry no menu_ prefix, unlike most lookups in this constructor, so a search of the
    // layout for menu_ ids will not find them.
    target.alertLiveMatch = finder.findRequiredViewAsType(source, R.id.matches_live_alert, "field 'alertLiveMatch'", RelativeLayout.class);
    target.liveTextMatch = finder.findRequiredViewAsType(source, R.id.livetext, "field 'liveTextMatch'", TextView.class);
    // Banner custom views, each checked against its own class. The element at each id must be that
    // custom class or a subclass, or construction throws with the field name in the message.
    target.anniversaryBannerView = finder.findRequiredViewAsType(source, R.id.menu_anniversary_view, "field 'anniversaryBannerView'", AnniversaryBannerView.class);
    target.anniversaryChristmasBannerView = finder.findRequiredViewAsType(source, R.id.menu_anniversary_christmas_view, "field 'anniversaryChristmasBannerView'", AnniversaryChristmasBannerView.class);
    target.banner2xSkillView = finder.findRequiredViewAsType(source, R.id.menu_banner_2xskill_view, "field 'banner2xSkillView'", Banner2xSkillView.class);
    target.bannerAnniversary = finder.findRequiredViewAsType(source, R.id.menu_banner_anniversary, "field 'bannerAnniversary'", BannerAnniversaryView.class);
    target.banner8StarTrainerView = finder.findRequiredViewAsType(source, R.id.menu_banner_8startrainer_view, "field 'banner8StarTrainerView'", Banner8StarTrainerView.class);
    target.bannerBlackFridayView = finder.findRequiredViewAsType(source, R.id.menu_banner_blackfriday_view, "field 'bannerBlackFridayView'", BannerBlackFridayView.class);
    target.bannerNewSeasonView = finder.findRequiredViewAsType(source, R.id.menu_banner_new_season_view, "field 'bannerNewSeasonView'", BannerNewSeasonView.class);
    target.bannerStarterPackView = finder.findRequiredViewAsType(source, R.id.menu_banner_starter_pack_view, "field 'bannerStarterPackView'", BannerStarterPackView.class);
    target.banner100GoldView = finder.findRequiredViewAsType(source, R.id.menu_banner_100_gold_view, "field 'banner100GoldView'", Banner100GoldView.class);
    target.banner100CashView = finder.findRequiredViewAsType(source, R.id.menu_banner_100_cash_view, "field 'banner100CashView'", Banner100CashView.class);
    target.banner200GoldView = finder.findRequiredViewAsType(source, R.id.menu_banner_200_gold_view, "field 'banner200GoldView'", Banner200GoldView.class);
    target.banner200CashView = finder.findRequiredViewAsType(source, R.id.menu_banner_200_cash_view, "field 'banner200CashView'", Banner200CashView.class);
    target.bannerChampionshipEvent = finder.findRequiredViewAsType(source, R.id.menu_banner_championship_event_view, "field 'bannerChampionshipEvent'", BannerChampionshipEvent.class);
    target.bannerDoubleGold = finder.findRequiredViewAsType(source, R.id.menu_banner_double_gold_view, "field 'bannerDoubleGold'", BannerDoubleGold.class);
    target.bannerSuperCup = finder.findRequiredViewAsType(source, R.id.menu_banner_super_cup_view, "field 'bannerSuperCup'", BannerSuperCupView.class);
    target.bannerIntSuperCup = finder.findRequiredViewAsType(source, R.id.menu_banner_int_super_cup_view, "field 'bannerIntSuperCup'", BannerIntSuperCupView.class);
    target.bannerAnniversarySpecialBundles = finder.findRequiredViewAsType(source, R.id.menu_banner_anniversary_special_bundles_view, "field 'bannerAnniversarySpecialBundles'", BannerAnniversarySpecialBundles.class);
    target.bannerSpringOffer = finder.findRequiredViewAsType(source, R.id.menu_banner_spring_offer_special_bundles_view, "field 'bannerSpringOffer'", BannerSpringOfferSpecialBundles.class);
    target.bannerAgentContractView = finder.findRequiredViewAsType(source, R.id.menu_banner_agent_view, "field 'bannerAgentContractView'", BannerAgentContractView.class);
    target.banner9StarTrainerView = finder.findRequiredViewAsType(source, R.id.menu_banner_9startrainer_view, "field 'banner9StarTrainerView'", Banner9StarTrainerView.class);
    target.bannerFriendlyMatchesView = finder.findRequiredViewAsType(source, R.id.menu_banner_friendlymatches_view, "field 'bannerFriendlyMatchesView'", BannerFriendlyMatchesView.class);
    // chatBut is bound as the RelativeLayout at chat_container, not as a button class, and
    // chatAlert is its separate alert image.
    target.chatBut = finder.findRequiredViewAsType(source, R.id.chat_container, "field 'chatBut'", RelativeLayout.class);
    target.chatAlert = finder.findRequiredViewAsType(source, R.id.menu_chat_alert, "field 'chatAlert'", ImageView.class);
    target.christmasOfferImage = finder.findRequiredViewAsType(source, R.id.christmas_offer_iw, "field 'christmasOfferImage'", ImageView.class);
    // Optional lookups: if the layout has no indicator or pager id, the field receives null
    // instead of throwing, so the fragment must null-check these two fields before use. A view
    // that is present but of another class still throws.
    target.indicator = finder.findOptionalViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.pager = finder.findOptionalViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }
  
  /**
   * Clears the bound fields.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target at the end, so a second call throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigns is nulled here, in the same order, so the fragment keeps
    // no view references after unbind. A field added to the constructor needs a matching line in
    // this method.
    target.betsBut = null;
    target.matchesBut = null;
    target.clubBut = null;
    target.competitionsBut = null;
    target.trainingBut = null;
    target.challengesBut = null;
    target.profileBut = null;
    target.settingsBut = null;
    target.giftsBut = null;
    target.divisionsBut = null;
    target.division_image = null;
    target.giftsAlert = null;
    target.betsAlert = null;
    target.matchesAlert = null;
    target.clubAlert = null;
    target.competitionsAlert = null;
    target.challengesAlert = null;
    target.trainingAlert = null;
    target.training2x = null;
    target.profileAlert = null;
    target.settingsAlert = null;
    target.divisionsAlert = null;
    target.cashOffer = null;
    target.goldOffer = null;
    target.startOffer = null;
    target.seasonOffer = null;
    target.goldOfferBut = null;
    target.cashOfferBut = null;
    target.seasonOfferBut = null;
    target.startOfferBut = null;
    target.timerCashOffer = null;
    target.timerGoldOffer = null;
    target.timerSeasonOffer = null;
    target.timerStartOffer = null;
    target.bannerChristmasTimerText = null;
    target.matchContainerView = null;
    target.popupContainer = null;
    target.popupText = null;
    target.popupLeftBut = null;
    target.popupRightBut = null;
    // popupStars is cleared like the typed fields, even though it was bound without a class check.
    target.popupStars = null;
    target.contentHolder = null;
    target.betsText = null;
    target.matchesText = null;
    target.competitionsText = null;
    target.clubText = null;
    target.challengesText = null;
    target.trainingText = null;
    target.profileText = null;
    target.settingsText = null;
    target.divisionsText = null;
    target.betsContainer = null;
    target.matchesContainer = null;
    target.competitionsContainer = null;
    target.clubContainer = null;
    target.challengesContainer = null;
    target.trainingContainer = null;
    target.profileContainer = null;
    target.settingsContainer = null;
    target.alertLiveMatch = null;
    target.liveTextMatch = null;
    target.anniversaryBannerView = null;
    target.anniversaryChristmasBannerView = null;
    target.banner2xSkillView = null;
    target.bannerAnniversary = null;
    target.banner8StarTrainerView = null;
    target.bannerBlackFridayView = null;
    target.bannerNewSeasonView = null;
    target.bannerStarterPackView = null;
    target.banner100GoldView = null;
    target.banner100CashView = null;
    target.banner200GoldView = null;
    target.banner200CashView = null;
    target.bannerChampionshipEvent = null;
    target.bannerDoubleGold = null;
    target.bannerSuperCup = null;
    target.bannerIntSuperCup = null;
    target.bannerAnniversarySpecialBundles = null;
    target.bannerSpringOffer = null;
    target.bannerAgentContractView = null;
    target.banner9StarTrainerView = null;
    target.bannerFriendlyMatchesView = null;
    target.chatBut = null;
    target.chatAlert = null;
    target.christmasOfferImage = null;
    // Nulling these is harmless when the optional lookups found nothing and the fields were
    // already null.
    target.indicator = null;
    target.pager = null;

    // Cleared last. A null target is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
