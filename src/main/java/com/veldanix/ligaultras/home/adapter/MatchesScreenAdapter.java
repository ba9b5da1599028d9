/*
 * Feeds a sticky-header list with the home screen's stacked sections, in this order: a capped
 * block of competition rewards and match-bonus rows, then transfer offers, friendly, national,
 * international and club fixtures. Each section keeps its own list, which an update method
 * replaces wholesale before calling notifyDataSetChanged. Section boundaries are running sums of
 * the list sizes, recomputed on every call, so getHeaderId, getItemViewType, getItem, getView and
 * each holder's populate must add the sections in the same order. getView picks one of seven
 * layouts by view type, reuses the holder stored in the recycled view's tag, and passes the holder
 * an index local to its section. Holders route clicks to optional listener interfaces that are
 * read at click time, and fixture holders can announce a tooltip for the row chosen through
 * setTooltipMatch.
 */
package com.veldanix.ligaultras.home.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Bonus;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.CompetitionReward;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.TransferOffer;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.customviews.CompetitionView;
import com.veldanix.ligaultras.customviews.LightningBarView;
import com.veldanix.ligaultras.customviews.MatchScoreButton;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.domain.TournamentType;
import com.veldanix.ligaultras.utils.FlagUtils;
import com.veldanix.ligaultras.utils.ImageUtils;
import com.veldanix.ligaultras.utils.NumberUtils;
import com.veldanix.ligaultras.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * StickyListHeadersAdapter draws one header for each run of consecutive positions that share a
 * header id, so the header ids below decide where the section titles appear.
 */
public class MatchesScreenAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Index of the row that should announce a tooltip, or -1 for none. It is compared with the
     * section-local index each fixture holder receives, not with the adapter position, so the same
     * value can match a row in several sections.
     */
    private int indexTooltipMatch = -1;
    /**
     * Decides which sections may match indexTooltipMatch: true lets only national rows fire, and
     * false lets club, friendly and international rows fire.
     */
    private boolean isNationalMatch = false;
    /**
     * Set once by the constructor and may be null; every fixture holder checks it before calling
     * it.
     */
    private final ItemTooltipListener itemTooltipListener;
    /**
     * Receives the score button as the anchor view and a two-line text built from two string
     * resources joined by a newline.
     */
    public interface ItemTooltipListener {
        void onItemShowed(View anchorView, String text);
    }

    /**
     * Cap on the first block, which counts competition rewards and bonus lists together; entries
     * beyond it are never shown. It is also the initial capacity of transferOfferList, which does
     * not limit that list's size.
     */
    private static final int MAX_BONUS_ITEM_COUNT = 5;
    /**
     * Must stay greater than every item id below, because BaseAdapter expects getItemViewType to
     * return values from 0 to getViewTypeCount() - 1.
     */
    private static final int VIEW_TYPES = 7;
    /**
     * These ids serve as both view types and header ids, and their numbers do not follow the
     * on-screen order. MATCH_RESULT_ID is also the header id of the whole first block, competition
     * rewards included.
     */
    private static final int MATCH_RESULT_ID = 0;
    private static final int TRANSFER_OFFER_ITEM_ID = 1;
    private static final int FIXTURE_ITEM_ID = 3;
    private static final int NATIONAL_ITEM_ID = 2;
    private static final int INTERNATIONAL_ITEM_ID = 4;
    private static final int FRIENDLY_ITEM_ID = 5;
    private static final int COMPETITION_REWARDS_ITEM_ID = 6;
    /**
     * Magnitude letters for shortNumber, picked by its suffixIndex from 0 for thousands up to 3.
     */
    private static char[] SUFFIXES = {'K', 'M', 'B', 'T'};
    
    private LayoutInflater layoutInflater;
    /**
     * One inner list per match-result row; that row's holder reads at most the first two bonuses
     * of it.
     */
    private List<List<Bonus>> bonusLists;
    private List<CompetitionReward> competitionRewardList;
    /**
     * Club fixtures, shown as the last section of the list.
     */
    private List<Match> matchList;
    private List <Match> nationalList;
    private List <Match> internationalList;
    private List <Match> friendlyList;
    private List<TransferOffer> transferOfferList;

    private MatchResultItemClickListener matchResultItemClickListener;
    private CompetitionRewardItemClickListener competitionRewardItemClickListener;
    private FixtureItemClickListener fixtureItemClickListener;
    private TransferOfferClickListener transferOfferClickListener;
    private NationalFixtureItemClickListener nationalFixtureItemClickListener;
    private InternationalFixtureItemClickListener internationalFixtureItemClickListener;
    private FriendlyFixtureItemClickListener friendlyFixtureItemClickListener;

    /**
     * Stays null until updateClubInfo receives a non-null club. While it is null, no fixture side
     * counts as the user's club, and headers skip the flag and logo loads.
     */
    private Club clubInfo;
    /**
     * Index 0 is the regular face and index 1 the bold one; bold marks the user's own club name in
     * fixture rows.
     */
    private Typeface[] clubNameFontTypes;
    /**
     * Looked up in FlagUtils.FLAG_MAP for the international header and passed to every
     * international row's CompetitionView on each bind. Once set, an update with a null country
     * leaves it unchanged.
     */
    private String internationalCupHostCountry;
    /**
     * When true, competition rewards of types other than the two cup types show their amount
     * twice.
     */
    private boolean hasAgent;
    /**
     * Used inside the holders for string resources and for formatting match dates.
     */
    private Context context;

    /**
     * Every list starts empty, so getCount is 0 until an update method fills a section. Both fonts
     * load once here rather than on every bind.
     */
    public MatchesScreenAdapter(Context context, ItemTooltipListener itemTooltipListener) {
        layoutInflater = LayoutInflater.from(context);
        bonusLists = new ArrayList<>();
        competitionRewardList = new ArrayList<>();
        matchList = new ArrayList<>();
        nationalList = new ArrayList<>();
        internationalList = new ArrayList<>();
        friendlyList = new ArrayList<>();
        transferOfferList = new ArrayList<>(MAX_BONUS_ITEM_COUNT);
        clubNameFontTypes = new Typeface[]{
                ResourcesCompat.getFont(context, R.font.maven_pro),
                ResourcesCompat.getFont(context, R.font.maven_pro_bold)
        };
        this.context = context;
        this.itemTooltipListener = itemTooltipListener;
    }

    /**
     * Drops the last two digits by long division, then divides by ten, so the value is scaled down
     * by 1000 and keeps one decimal. Recursion moves one suffix up while the result is still 1000
     * or more. Examples: 1500 gives 15 and then 1.5, printed as 1.5K; 2500000 gives 2500.0, which
     * recurses to 2.5 and prints 2.5M; 25000 gives 25.0, printed as 25K.
     */
    private static String shortNumber(double number, int suffixIndex) {
        number = (new Double(((long) number) / 100)) / 10.0d;
        boolean isRound = (number * 10) % 10 == 0;//true if the decimal part is equal to 0 (then it's trimmed anyway)
        // Values above 99.9, round values and values above 9.99 print as a whole number, truncated
        // by the int cast. Only values under 10 keep their decimal, so 12.3 prints as 12 while 1.5
        // stays 1.5. Inputs under 1000 are scaled down as well, so 500 gives 0.5K.
        return (number < 1000
                ? ((number > 99.9d || isRound || (!isRound && number > 9.99d)
                ? (Object) ((int) number * 10 / 10) : (Object) number) + "" + SUFFIXES[suffixIndex])
                : shortNumber(number, suffixIndex + 1));
    }

    /**
     * Takes effect on the next bind. This method does not call notifyDataSetChanged, so the caller
     * must trigger the refresh.
     */
    public void setTooltipMatch(int indexTooltipMatch, boolean isNationalMatch) {
        this.indexTooltipMatch = indexTooltipMatch;
        this.isNationalMatch = isNationalMatch;
    }

    /**
     * A null club is ignored, so the last known club stays in use for bold names, lightning bars
     * and header images.
     */
    public void updateClubInfo(Club club) {
        if (club != null) {
            this.clubInfo = club;
            notifyDataSetChanged();
        }
    }

    /**
     * Refreshes every time, because the competition reward amounts depend on this flag.
     */
    public void updateHasAgent(boolean hasAgent) {
        this.hasAgent = hasAgent;
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        if (position < getBonusItemCount()) {
            return MATCH_RESULT_ID;
        } else if (position < getBonusItemCount() + getTransferOfferItemCount()) {
            return TRANSFER_OFFER_ITEM_ID;
        } else if (position <  getBonusItemCount() + getTransferOfferItemCount() + getFriendlyItemCount()) {
            return FRIENDLY_ITEM_ID;
        } else if (position < getBonusItemCount() + getTransferOfferItemCount() + getNationalItemCount() + getFriendlyItemCount()) {
            return NATIONAL_ITEM_ID;
        } else if (position < getBonusItemCount() + getTransferOfferItemCount() + getNationalItemCount() + getFriendlyItemCount() + getInternationalItemCount()) {
            return INTERNATIONAL_ITEM_ID;
        } else {
            return FIXTURE_ITEM_ID;
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_header, parent, false);
            headerViewHolder = new HeaderViewHolder(convertView);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        headerViewHolder.populate(position);

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getCompetitionRewardsItemCount() && position < getBonusItemCount()) {
            return COMPETITION_REWARDS_ITEM_ID;
        } else if (position < getBonusItemCount()) {
            return MATCH_RESULT_ID;
        } else if (position < getBonusItemCount() + getTransferOfferItemCount()) {
            return TRANSFER_OFFER_ITEM_ID;
        } else if (position < getBonusItemCount() + getTransferOfferItemCount() + getFriendlyItemCount()) {
            return FRIENDLY_ITEM_ID;
        } else if (position < getBonusItemCount() + getTransferOfferItemCount() + getFriendlyItemCount() + getNationalItemCount()) {
            return NATIONAL_ITEM_ID;
        } else if (position < getBonusItemCount() + getTransferOfferItemCount() + getFriendlyItemCount() + getNationalItemCount() + getInternationalItemCount()) {
            return INTERNATIONAL_ITEM_ID;
        } else {
            return FIXTURE_ITEM_ID;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list hands back only a convertView that was created for the same view type, so each
        // case's tag cast finds its own holder class.
        switch (getItemViewType(position)) {
            case FIXTURE_ITEM_ID:
                FixtureItemViewHolder fixtureItemViewHolder;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_fixture, parent, false);
                    fixtureItemViewHolder = new FixtureItemViewHolder(convertView);
                    convertView.setTag(fixtureItemViewHolder);
                } else {
                    fixtureItemViewHolder = (FixtureItemViewHolder) convertView.getTag();
                }

                // Subtracting every earlier section turns the adapter position into an index into
                // matchList.
                fixtureItemViewHolder.populate(position -
                        getBonusItemCount() -
                        getTransferOfferItemCount() -
                        getFriendlyItemCount() -
                        getNationalItemCount() -
                        getInternationalItemCount()
                );
                break;
            case MATCH_RESULT_ID:
                MatchResultItemViewHolder matchResultItemViewHolder;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_matchresult, parent, false);
                    matchResultItemViewHolder = new MatchResultItemViewHolder(convertView);
                    convertView.setTag(matchResultItemViewHolder);
                } else {
                    matchResultItemViewHolder = (MatchResultItemViewHolder) convertView.getTag();
                }

                // Match-result rows follow the rewards, so subtracting the reward count gives the
                // index into bonusLists; with 2 rewards, adapter position 2 reads bonusLists[0].
                matchResultItemViewHolder.populateItem(position - getCompetitionRewardsItemCount());
                break;
            case COMPETITION_REWARDS_ITEM_ID:
                CompetitionRewardItemViewHolder competitionRewardItemViewHolder;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_competition_reward, parent, false);
                    competitionRewardItemViewHolder = new CompetitionRewardItemViewHolder(convertView);
                    convertView.setTag(competitionRewardItemViewHolder);
                } else {
                    competitionRewardItemViewHolder = (CompetitionRewardItemViewHolder) convertView.getTag();
                }

                // Rewards start at position 0, so the adapter position is already the index into
                // competitionRewardList.
                competitionRewardItemViewHolder.populateItem(position);
                break;
            case TRANSFER_OFFER_ITEM_ID:
                TransferOfferItemViewHolder transferOfferItemViewHolder;

                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_transfer_offer, parent, false);

                    transferOfferItemViewHolder = new TransferOfferItemViewHolder(convertView);
                    convertView.setTag(transferOfferItemViewHolder);
                } else {
                    transferOfferItemViewHolder = (TransferOfferItemViewHolder) convertView.getTag();
                }

                // Offers start right after the capped first block.
                transferOfferItemViewHolder.populateItem(position - getBonusItemCount());
                break;

            case NATIONAL_ITEM_ID:
                NationalFixtureItemViewHolder nationalFixtureItemViewHolder;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_national_fixture, parent, false);

                    nationalFixtureItemViewHolder = new NationalFixtureItemViewHolder(convertView);
                    convertView.setTag(nationalFixtureItemViewHolder);
                } else {
                    nationalFixtureItemViewHolder = (NationalFixtureItemViewHolder) convertView.getTag();
                }

                // Friendlies come before national matches, so their count is subtracted as well.
                nationalFixtureItemViewHolder.populate(position - getBonusItemCount() - getTransferOfferItemCount() - getFriendlyItemCount());
                break;

            case FRIENDLY_ITEM_ID:
                FriendlyFixtureItemViewHolder friendlyFixtureItemViewHolder;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_friendly_fixture, parent, false);
                    friendlyFixtureItemViewHolder = new FriendlyFixtureItemViewHolder(convertView);
                    convertView.setTag(friendlyFixtureItemViewHolder);
                } else {
                    friendlyFixtureItemViewHolder = (FriendlyFixtureItemViewHolder) convertView.getTag();
                }

                // Friendlies are the first section after the offers.
                friendlyFixtureItemViewHolder.populate(position -
                        getBonusItemCount() -
                        getTransferOfferItemCount()
                );
                break;

            case INTERNATIONAL_ITEM_ID:
                InternationalFixtureItemViewHolder internationalFixtureItemViewHolder;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_international_fixture, parent, false);
                    internationalFixtureItemViewHolder = new InternationalFixtureItemViewHolder(convertView);
                    convertView.setTag(internationalFixtureItemViewHolder);
                } else {
                    internationalFixtureItemViewHolder = (InternationalFixtureItemViewHolder) convertView.getTag();
                }

                // Offsets by every section above international, giving the index into
                // internationalList.
                internationalFixtureItemViewHolder.populate(position - getBonusItemCount() - getTransferOfferItemCount() - getFriendlyItemCount() - getNationalItemCount());
                // The host-country flag is applied on every bind, after populate, whose setType
                // resets the icon, so a country set later by updateInternationalFixtureItems also
                // shows on recycled rows.
                ((CompetitionView)convertView.findViewById(R.id.fixtureitem_competitionview)).setFlagIcon(
                        internationalCupHostCountry);
                break;
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // Sum of all section sizes, with the first block already capped by getBonusItemCount.
        return getBonusItemCount() + getTransferOfferItemCount() + getFriendlyItemCount() + getNationalItemCount() + getInternationalItemCount() + getFixtureItemCount();
    }

    /**
     * Not capped; callers pair it with getBonusItemCount wherever the cap matters.
     */
    private int getCompetitionRewardsItemCount() {
        return competitionRewardList.size();
    }

    /**
     * Example: 2 rewards and 4 bonus lists add up to 6, which is returned as 5; rewards then take
     * positions 0-1 and bonus rows 2-4, so the fourth bonus list is not shown.
     */
    private int getBonusItemCount() {
        if (competitionRewardList.size() + bonusLists.size() > MAX_BONUS_ITEM_COUNT) {
            return MAX_BONUS_ITEM_COUNT;
        }

        return competitionRewardList.size() + bonusLists.size();
    }

    private int getTransferOfferItemCount() {
        return transferOfferList.size();
    }

    private int getNationalItemCount() { return nationalList.size(); }

    private int getInternationalItemCount() { return internationalList.size(); }

    private int getFriendlyItemCount() { return friendlyList.size(); }

    private int getFixtureItemCount() {
        return matchList.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < getCompetitionRewardsItemCount() && position < getBonusItemCount()) {
            return competitionRewardList.get(position);
        } else if (position < getBonusItemCount()) {
            return bonusLists.get(position - getCompetitionRewardsItemCount());
        } else if (position < getBonusItemCount() + getTransferOfferItemCount()) {
            return transferOfferList.get(position - getBonusItemCount());
        } else if (position < getBonusItemCount() + getTransferOfferItemCount() + getFriendlyItemCount()) {
            return friendlyList.get(position - getBonusItemCount() - getTransferOfferItemCount());
        } else if (position < getBonusItemCount() + getTransferOfferItemCount() + getFriendlyItemCount() + getNationalItemCount()) {
            return nationalList.get(position - getBonusItemCount() - getTransferOfferItemCount() - getFriendlyItemCount());
        } else if (position < getBonusItemCount() + getTransferOfferItemCount() + getFriendlyItemCount() + getNationalItemCount() + getInternationalItemCount()) {
            return internationalList.get(position - getBonusItemCount() - getTransferOfferItemCount() - getFriendlyItemCount() - getNationalItemCount());
        }

        return matchList.get(position - getBonusItemCount() - getTransferOfferItemCount() - getFriendlyItemCount() - getNationalItemCount() - getInternationalItemCount());
    }

    /**
     * A null argument leaves the section unchanged. Otherwise the elements are copied into the
     * adapter's own list, so later changes to the caller's list appear only after the next update.
     */
    public void updateBonusItems(List<List<Bonus>> bonusLists) {
        if (bonusLists != null) {
            this.bonusLists.clear();
            this.bonusLists.addAll(bonusLists);
            notifyDataSetChanged();
        }
    }

    /**
     * Listeners are read when a click happens, not when a row is bound, so one set later still
     * reaches the rows already on screen.
     */
    public void setMatchResultItemClickListener(MatchResultItemClickListener matchResultItemClickListener) {
        this.matchResultItemClickListener = matchResultItemClickListener;
    }

    /**
     * Any exception thrown while copying or refreshing is caught here and reported instead of
     * reaching the caller.
     */
    public void updateCompetitionRewardItems(List<CompetitionReward> competitionRewardList) {
        try {
            if (competitionRewardList != null) {
                this.competitionRewardList.clear();
                this.competitionRewardList.addAll(competitionRewardList);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            Bundle params = new Bundle();
            String tag = "Error_MatchesScreenAdapter_" + e.getMessage();

            // Reported through the static analytics instance on BaseActivity. The event name is a
            // fixed prefix followed by the exception message, and the params bundle is empty.
            BaseActivity.mFirebaseAnalytics.logEvent(tag, params);
        }
    }

    public void setCompetitionRewardItemClickListener(CompetitionRewardItemClickListener competitionRewardItemClickListener) {
        this.competitionRewardItemClickListener = competitionRewardItemClickListener;

    }

    /**
     * Same rule as the other updates: null is ignored, and otherwise the offers are replaced and
     * the list refreshed.
     */
    public void updateTransferOffers(List<TransferOffer> transferOffers) {
        if (transferOffers != null) {
            this.transferOfferList.clear();
            this.transferOfferList.addAll(transferOffers);
            notifyDataSetChanged();
        }
    }

    public void setTransferOfferClickListener(TransferOfferClickListener transferOfferClickListener) {
        this.transferOfferClickListener = transferOfferClickListener;
    }

    public void setFixtureItemClickListener(FixtureItemClickListener fixtureItemClickListener) {
        this.fixtureItemClickListener = fixtureItemClickListener;
    }

    public void updateFixtureItems(List<Match> matchList) {
        if (matchList != null) {
            this.matchList.clear();
            this.matchList.addAll(matchList);
            notifyDataSetChanged();
        }
    }

    public void setNationalFixtureItemClickListener(NationalFixtureItemClickListener nationalFixtureItemClickListener) {
        this.nationalFixtureItemClickListener = nationalFixtureItemClickListener;
    }

    /**
     * Replaces only the national section; the sections after it shift to match the new size on the
     * next bind.
     */
    public void updateNationalFixtureItems(List<Match> matchList) {
        if (matchList != null) {
            this.nationalList.clear();
            this.nationalList.addAll(matchList);
            notifyDataSetChanged();
        }
    }

    public void setInternationalFixtureItemClickListener(InternationalFixtureItemClickListener internationalFixtureItemClickListener) {
        this.internationalFixtureItemClickListener = internationalFixtureItemClickListener;
    }

    /**
     * The two arguments are applied independently. A null list keeps the old matches while a host
     * country can still be set, and each applied part triggers its own refresh.
     */
    public void updateInternationalFixtureItems(List<Match> matchList, String internationalCupHostCountry) {
        if (matchList != null) {
            this.internationalList.clear();
            this.internationalList.addAll(matchList);
            notifyDataSetChanged();
        }

        if (internationalCupHostCountry != null) {
            this.internationalCupHostCountry = internationalCupHostCountry;
            notifyDataSetChanged();
        }
    }

    public void setFriendlyFixtureItemClickListener(FriendlyFixtureItemClickListener friendlyFixtureItemClickListener) {
        this.friendlyFixtureItemClickListener = friendlyFixtureItemClickListener;
    }

    /**
     * Friendlies sit right after the offers, so a change here moves every later section.
     */
    public void updateFriendlyFixtureItems(List<Match> friendlyList) {
        if (friendlyList != null) {
            this.friendlyList.clear();
            this.friendlyList.addAll(friendlyList);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPES;
    }

    /**
     * One header view holds two layouts: a plain one with an icon and a title, and an
     * international-style one with a flag, a title and a cup icon. populate shows exactly one of
     * them.
     */
    private class HeaderViewHolder {
        private ImageView homeHeaderItemIw;
        private TextView homeHeaderItemTw;
        private LinearLayout rootView;
        private LinearLayout rootInternationalView;
        private ImageView homeHeaderInternationalItemIw;
        private TextView homeHeaderInternationalItemTv;
        private ImageView homeHeaderInternationalCupIw;

        private HeaderViewHolder(View rootView) {
            homeHeaderItemIw = rootView.findViewById(R.id.homeheaderitem_image);
            homeHeaderItemTw = rootView.findViewById(R.id.homeheaderitem_text);
            this.rootView = rootView.findViewById(R.id.homeheaderitem_rootview);
            rootInternationalView = rootView.findViewById(R.id.homeheaderitem_international_rootview);
            homeHeaderInternationalItemIw = rootView.findViewById(R.id.homeheaderitem_international_image);
            homeHeaderInternationalItemTv = rootView.findViewById(R.id.homeheaderitem_international_text);
            homeHeaderInternationalCupIw = rootView.findViewById(R.id.international_cup_image);
        }

        public void populate(int position) {
            // Receives any adapter position inside the section and uses the same boundaries as
            // getHeaderId to pick the title and image.
            if (position < getBonusItemCount()) {
                isInternationalHeader(false);
                homeHeaderItemTw.setText(R.string.match_results);
                homeHeaderItemTw.setText(homeHeaderItemTw.getText().toString());
                homeHeaderItemIw.setImageResource(R.drawable.ic_ball_blue);
            } else if (position < getBonusItemCount() + getTransferOfferItemCount()) {
                isInternationalHeader(false);
                homeHeaderItemTw.setText(R.string.transfer_offer_big);
                homeHeaderItemIw.setImageResource(R.drawable.ic_transfer_offers);
            } else if (position < getBonusItemCount() + getTransferOfferItemCount() + getFriendlyItemCount()) {
                // Friendly headers reuse the international layout. isInternationalHeader makes the
                // cup icon visible, so it must run before the cup is hidden on the next lines.
                isInternationalHeader(true);
                homeHeaderInternationalItemTv.setText(R.string.friendly_matches);
                homeHeaderInternationalCupIw.setVisibility(View.GONE);
            } else if (position < getBonusItemCount() + getTransferOfferItemCount() + getFriendlyItemCount() + getNationalItemCount()) {
                isInternationalHeader(false);
                homeHeaderItemTw.setText(R.string.national_matches);
                homeHeaderItemTw.setText(homeHeaderItemTw.getText().toString());

                // The flag loads only when the club's country code has an entry in FLAG_MAP;
                // otherwise the icon keeps whatever the recycled header showed last.
                if (clubInfo != null && FlagUtils.FLAG_MAP.containsKey(clubInfo.getCountryCode())) {
                    Glide.with(rootView.getContext()).
                            load(FlagUtils.FLAG_MAP.get(clubInfo.getCountryCode())).
                            into(homeHeaderItemIw);
                }
            } else if (position < getBonusItemCount() + getTransferOfferItemCount() + getFriendlyItemCount() + getNationalItemCount() + getInternationalItemCount()) {
                isInternationalHeader(true);
                homeHeaderInternationalItemTv.setText(R.string.international_cup);
                // With no host country set, the flag image is left as the recycled header had it.
                if (internationalCupHostCountry != null) {
                    Glide.with(rootView.getContext()).
                            load(FlagUtils.FLAG_MAP.get(internationalCupHostCountry)).
                            into(homeHeaderInternationalItemIw);
                }
            } else {
                isInternationalHeader(false);
                homeHeaderItemTw.setText(R.string.club_matches);
                homeHeaderItemTw.setText(homeHeaderItemTw.getText().toString());
                // The club's own logo, loaded from its URL with every "/png" substring removed, in
                // the same way the fixture rows load team logos.
                if (clubInfo != null) {
                    Glide.with(rootView.getContext()).
                            load(clubInfo.getLogoUrl().replace("/png", "")).
                            into(homeHeaderItemIw);
                }
            }
        }

        /**
         * Only the international branch touches the cup icon; the plain branch hides the whole
         * international layout, so the cup's state inside it does not matter.
         */
        private void isInternationalHeader(boolean isInternational) {
            if (isInternational) {
                rootView.setVisibility(View.GONE);
                rootInternationalView.setVisibility(View.VISIBLE);
                homeHeaderInternationalCupIw.setVisibility(View.VISIBLE);

            } else {
                rootView.setVisibility(View.VISIBLE);
                rootInternationalView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Binds one competition reward inside the first block. Rows in that block form one card, drawn
     * through the first and last margin views and the background of each row.
     */
    private class CompetitionRewardItemViewHolder {
        private LinearLayout rootView;
        private View marginView;
        private View firstMarginView;
        private View lastMarginView;
        private ImageView competitionRewardImage;
        private TextView amountTw;
        private RelativeLayout competionRewardButton;
        private RelativeLayout competitionRewardContainer;
        private TextView competitionRewardTournamentType;

        private CompetitionRewardItemViewHolder(View rootView) {
            this.rootView = rootView.findViewById(R.id.competitionrewarditem_rootview);
            marginView = rootView.findViewById(R.id.competitionrewarditem_marginview);
            firstMarginView = rootView.findViewById(R.id.competitionrewarditem_firstmarginview);
            lastMarginView = rootView.findViewById(R.id.competitionrewarditem_lastmarginview);
            competitionRewardImage = rootView.findViewById(R.id.competitionrewarditem_image);
            amountTw = rootView.findViewById(R.id.competitionrewarditem_amount);
            competionRewardButton = rootView.findViewById(R.id.competitionrewarditem_bonus_button);
            competitionRewardContainer = rootView.findViewById(R.id.competitionrewarditem_container);
            competitionRewardTournamentType = rootView.findViewById(R.id.competitionrewarditem_tournament_type);
        }

        public void populateItem(int position) {
            // position is the adapter position, which works because rewards occupy the first slots
            // of the list.
            CompetitionReward competitionReward = competitionRewardList.get(position);

            if (competitionReward != null) {
                String type = competitionReward.getTournamentType();
                // The trophy image is set only for known types; an unknown type keeps the image of
                // the recycled row.
                if (ImageUtils.TROPHY_MAP.containsKey(type)) {
                    competitionRewardImage.setImageResource(ImageUtils.TROPHY_MAP.get(type));
                }

                final String competitionTrophyMessage = StringUtils.TROPHIES_MESSAGES_MAP.get(competitionReward.getTournamentType());
                competitionRewardTournamentType.setText(competitionTrophyMessage);
                Integer amount = competitionReward.getAmount();

                // The two cup types show a shortened amount with a dollar icon, so 1500 reads
                // "+1.5K". Other types show the raw number, doubled when hasAgent is true, so 50
                // reads "+50 +50".
                if (type.equals("ligaultras-cup") || type.equals("world-cup")) {
                    amountTw.setText("+" + shortNumber(amount,0));
                    amountTw.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dollar_small, 0);
                } else {
                    if(hasAgent)
                        amountTw.setText("+" + amount + " +" + amount);
                    else
                        amountTw.setText("+" + amount);
                }

                // The lambda captures this bind's reward, and rebinding replaces it, so a recycled
                // row reports the reward it currently shows.
                competionRewardButton.setOnClickListener(v -> {
                    if (competitionRewardItemClickListener != null)
                        competitionRewardItemClickListener.onCompetitionRewardItemClicked(competitionReward);
                });

                // Only the very first adapter row gets the top margin. The card closes on a reward
                // only at position getBonusItemCount() - 1, which happens when no match-result row
                // follows; for example, 2 rewards and no bonus lists close on position 1.
                boolean isFirstItem = position == 0;
                boolean isLastItem = position == getBonusItemCount() - 1;

                if (isFirstItem) {
                    firstMarginView.setVisibility(View.VISIBLE);
                } else {
                    firstMarginView.setVisibility(View.GONE);
                }

                // Both branches set all three margin views and the background, so a recycled row
                // never keeps the look of a previous row.
                if (isLastItem) {
                    rootView.setBackgroundResource(R.drawable.background_container_body);
                    lastMarginView.setVisibility(View.VISIBLE);
                    marginView.setVisibility(View.VISIBLE);
                } else {
                    rootView.setBackgroundResource(R.color.matchResultItemBg);
                    marginView.setVisibility(View.GONE);
                    lastMarginView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called with the reward captured when the row was bound, and only while a listener is set.
     */
    public interface CompetitionRewardItemClickListener {
        void onCompetitionRewardItemClicked(CompetitionReward competitionReward);
    }

    /**
     * Binds one match-result row from a bonus list. It shows a skill part with the opponent's name
     * and a sponsor part with a gold amount, each with its own button.
     */
    private class MatchResultItemViewHolder {
        private LinearLayout rootView;
        private View marginView;
        private View firstMarginView;
        private View lastMarginView;
        private TextView matchResultTw;
        private TextView matchGoldAmountTw;
        private RelativeLayout matchResultButton;
        private RelativeLayout matchBonusButton;
        private RelativeLayout skillBonusContainer;
        private RelativeLayout sponsorBonusContainer;

        private MatchResultItemViewHolder(View rootView) {
            this.rootView = rootView.findViewById(R.id.matchresultitem_rootview);
            marginView = rootView.findViewById(R.id.matchresultitem_marginview);
            firstMarginView = rootView.findViewById(R.id.matchresultitem_firstmarginview);
            lastMarginView = rootView.findViewById(R.id.matchresultitem_lastmarginview);
            matchResultTw = rootView.findViewById(R.id.matchresultitem_result_text);
            matchGoldAmountTw = rootView.findViewById(R.id.matchresultitem_gold_amount);
            matchResultButton = rootView.findViewById(R.id.matchresultitem_result_button);
            matchBonusButton = rootView.findViewById(R.id.matchresultitem_bonus_button);
            skillBonusContainer = rootView.findViewById(R.id.matchresultitem_skillcontainer);
            sponsorBonusContainer = rootView.findViewById(R.id.matchresultitem_sponsorcontainer);
        }

        public void populateItem(int position) {
            // position has already been offset past the rewards by getView.
            List<Bonus> bonuses = bonusLists.get(position);

            // Both containers start hidden, and each appears only when a bonus of its type is
            // found.
            skillBonusContainer.setVisibility(View.GONE);
            sponsorBonusContainer.setVisibility(View.GONE);
            Bonus skillBonusClick = null;
            Bonus sponsorBonusClick = null;
            // Only the first two bonuses are read. If both are of the same type, the second one
            // sets the text and the click target.
            for(int i=0;i<bonuses.size() && i<2;i++) {
                Bonus bonus = bonuses.get(i);
                if (bonus != null) {
                    if (bonus.getType() == Bonus.Type.SKILL) {
                        skillBonusContainer.setVisibility(View.VISIBLE);
                        matchResultTw.setText("vs " + bonus.getAgainstName());
                        skillBonusClick = bonus;
                    } else if (bonus.getType() == Bonus.Type.SPONSOR) {
                        sponsorBonusContainer.setVisibility(View.VISIBLE);
                        matchGoldAmountTw.setText("+" + bonus.getBonusAmount());
                        sponsorBonusClick = bonus;
                    }
                }
            }

            // The row is first in the card only when no rewards sit above it. It is last when it
            // fills the final bonus slot: with 1 reward and 6 bonus lists, the cap of 5 makes
            // local index 3 the last row.
            boolean isFirstItem = getCompetitionRewardsItemCount() + position == 0;
            boolean isLastItem = (position == getBonusItemCount() - getCompetitionRewardsItemCount() - 1);

            if (isFirstItem) {
                firstMarginView.setVisibility(View.VISIBLE);
            } else {
                firstMarginView.setVisibility(View.GONE);
            }

            if (isLastItem) {
                rootView.setBackgroundResource(R.drawable.background_container_body);
                lastMarginView.setVisibility(View.VISIBLE);
                marginView.setVisibility(View.VISIBLE);
            } else {
                rootView.setBackgroundResource(R.color.matchResultItemBg);
                marginView.setVisibility(View.GONE);
                lastMarginView.setVisibility(View.GONE);
            }
            // Copied into effectively final locals so the lambdas can capture them. A bonus type
            // missing from the row passes null to the listener.
            Bonus finalSkillBonusClick = skillBonusClick;
            matchResultButton.setOnClickListener(v -> {
                if (matchResultItemClickListener != null)
                    matchResultItemClickListener.onMatchResultItemClicked(finalSkillBonusClick);
            });
            Bonus finalSponsorBonusClick = sponsorBonusClick;
            matchBonusButton.setOnClickListener(v -> {
                if (matchResultItemClickListener != null)
                    matchResultItemClickListener.onMatchResultItemClicked(finalSponsorBonusClick);
            });
        }
    }

    /**
     * May receive null when the tapped button's bonus type was absent from the row.
     */
    public interface MatchResultItemClickListener {
        void onMatchResultItemClicked(Bonus bonus);
    }

    /**
     * Binds one transfer offer with the club's logo, name and short-form match salary, plus accept
     * and reject buttons.
     */
    private class TransferOfferItemViewHolder {
        private View rootView;
        private ImageView clubLogoIw;
        private TextView clubNameTw;
        private TextView clubSalaryTw;
        private RelativeLayout rejectTransferButton;
        private RelativeLayout acceptTransferButton;
        private View transferOfferBottomExpandView;
        private View transferOfferBottomMarginView;

        private TransferOfferItemViewHolder(View rootView) {
            this.rootView = rootView;
            clubLogoIw = rootView.findViewById(R.id.club_logo);
            clubNameTw = rootView.findViewById(R.id.club_name);
            clubSalaryTw = rootView.findViewById(R.id.club_salary);
            rejectTransferButton = rootView.findViewById(R.id.reject_transfer_button);
            acceptTransferButton = rootView.findViewById(R.id.accept_transfer_button);
            transferOfferBottomExpandView = rootView.findViewById(R.id.transferofferitem_bottomview);
            transferOfferBottomMarginView = rootView.findViewById(R.id.transferofferitem_marginview);
        }

        public void populateItem(int position) {
            TransferOffer transferOffer;

            // Both bottom views start hidden, so a recycled row that was the last offer does not
            // keep its spacing.
            transferOfferBottomMarginView.setVisibility(View.GONE);
            transferOfferBottomExpandView.setVisibility(View.GONE);

            transferOffer = transferOfferList.get(position);
            Glide.with(rootView.getContext()).
                    load(transferOffer.getClubLogoUrl()).
                    into(clubLogoIw);
            clubNameTw.setText(transferOffer.getClubName());
            // The salary is truncated to an int before NumberUtils shortens it.
            clubSalaryTw.setText(NumberUtils.convertNumberToShortVersion(transferOffer.getClubMatchSalary().intValue() ));

            acceptTransferButton.setOnClickListener(v -> {
                if (transferOfferClickListener != null) {
                    transferOfferClickListener.onTransferOfferAccept(transferOffer);
                }
            });

            // Reject is hidden only when this offer's club is inactive and it is the only offer;
            // the check uses the total count of offers, not this row's position.
            if (transferOffer.isClubInactive() && getTransferOfferItemCount() <= 1) {
                rejectTransferButton.setVisibility(View.GONE);
            } else {
                rejectTransferButton.setVisibility(View.VISIBLE);
            }

            rejectTransferButton.setOnClickListener(v -> {
                if (transferOfferClickListener != null) {
                    transferOfferClickListener.onTransferOfferReject(transferOffer);
                }
            });

            // All fixture sections below are counted here. When there are some, the last offer just
            // gets a bottom margin.
            if (getFixtureItemCount() + getFriendlyItemCount() + getNationalItemCount() + getInternationalItemCount() > 0) {
                // Only the last offer gets the margin that separates it from the fixtures below.
                if (position == getTransferOfferItemCount() - 1) {
                    transferOfferBottomMarginView.setVisibility(View.VISIBLE);
                }
            } else {
                // last offer with no fixtures below: stretch the bottom view to fill the screen
                if (position == getTransferOfferItemCount() - 1) {
                    transferOfferBottomExpandView.setVisibility(View.VISIBLE);

                    // Screen height is compared with row height. Example: a 1920 px screen and 240
                    // px rows need 8 rows, so with 2 offers the bottom view stretches to 6 × 240 =
                    // 1440 px.
                    Display display = ((WindowManager) rootView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    final Point point = new Point();
                    display.getSize(point);

                    final int displayHeight = point.y;
                    // The row's height is known only after layout, so the calculation runs in a
                    // global layout listener that removes itself after its first call.
                    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int fixtureItemHeight = rootView.getHeight();
                            int requiredItems = displayHeight / fixtureItemHeight;

                            int fixtureItemCount = getTransferOfferItemCount();

                            // When the offers already fill the screen, the bottom view keeps its
                            // layout height.
                            if (fixtureItemCount < requiredItems) {
                                int emptyCount = requiredItems - fixtureItemCount;
                                transferOfferBottomExpandView.getLayoutParams().height = emptyCount * fixtureItemHeight;
                                transferOfferBottomExpandView.requestLayout();
                            }
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

                }
            }

        }
    }

    /**
     * Both callbacks receive the offer captured when the row was bound.
     */
    public interface TransferOfferClickListener {
        void onTransferOfferAccept(TransferOffer transferOffer);

        void onTransferOfferReject(TransferOffer transferOffer);
    }

    /**
     * Binds one club fixture: team names and logos, the score button in its match state, the
     * competition badge, and, on the last row, a bottom view that fills the rest of the screen.
     */
    private class FixtureItemViewHolder {
        private TextView homeTeamNameTw;
        private TextView awayTeamNameTw;
        private TextView matchDateTw;
        private CompetitionView competitionView;
        private ImageView homeTeamLogoIw;
        private ImageView awayTeamLogoIw;
        private LightningBarView homeTeamLightnings;
        private LightningBarView awayTeamLightnings;
        private MatchScoreButton matchScoreButton;
        private View fixtureBottomView;
        private RelativeLayout layoutCompetition;
        private View rootView;

        private FixtureItemViewHolder(View rootView) {
            homeTeamNameTw = rootView.findViewById(R.id.hometeam_name);
            awayTeamNameTw = rootView.findViewById(R.id.awayteam_name);
            matchDateTw = rootView.findViewById(R.id.fixtureitem_date);
            competitionView = rootView.findViewById(R.id.fixtureitem_competitionview);
            homeTeamLogoIw = rootView.findViewById(R.id.hometeam_logo);
            awayTeamLogoIw = rootView.findViewById(R.id.awayteam_logo);
            homeTeamLightnings = rootView.findViewById(R.id.hometeam_lightningbar);
            awayTeamLightnings = rootView.findViewById(R.id.awayteam_lightningbar);
            matchScoreButton = rootView.findViewById(R.id.fixtureitem_scoreboard);
            fixtureBottomView = rootView.findViewById(R.id.fixtureitem_bottomview);
            layoutCompetition = rootView.findViewById(R.id.fixtureitem_layout);
            this.rootView = rootView;
        }

        public void populate(int position) {
            boolean homeIsClub = false;
            boolean awayIsClub = false;

            // A side counts as the user's club when its club id equals clubInfo's id; both flags
            // stay false while clubInfo is null.
            Match match = matchList.get(position);
            if (clubInfo != null) {
                homeIsClub = match.getHomeClub().getId() == clubInfo.getId();
                awayIsClub = match.getAwayClub().getId() == clubInfo.getId();
            }

            homeTeamNameTw.setText(match.getHomeClub().getName());
            awayTeamNameTw.setText(match.getAwayClub().getName());

            if (homeIsClub) {
                homeTeamNameTw.setTypeface(clubNameFontTypes[1]);
            } else {
                homeTeamNameTw.setTypeface(clubNameFontTypes[0]);
            }

            if (awayIsClub) {
                awayTeamNameTw.setTypeface(clubNameFontTypes[1]);
            } else {
                awayTeamNameTw.setTypeface(clubNameFontTypes[0]);
            }

            // Both logos load with "/png" removed from their URLs; Glide replaces any earlier
            // request on a recycled image view.
            Glide.with(homeTeamLogoIw.getContext()).
                    load(match.getHomeClub().getLogoUrl().replace("/png", "")).
                    into(homeTeamLogoIw);
            Glide.with(awayTeamLogoIw.getContext()).
                    load(match.getAwayClub().getLogoUrl().replace("/png", "")).
                    into(awayTeamLogoIw);

            // The click lambdas capture this bind's match, and rebinding replaces them, so a
            // recycled row never reports a previous match.
            homeTeamLogoIw.setOnClickListener(v -> {
                if (fixtureItemClickListener != null) {
                    fixtureItemClickListener.onClubInfoClicked(match.getHomeClub());
                }
            });

            awayTeamLogoIw.setOnClickListener(v -> {
                if (fixtureItemClickListener != null) {
                    fixtureItemClickListener.onClubInfoClicked(match.getAwayClub());
                }
            });

            layoutCompetition.setOnClickListener(v -> {
                if (fixtureItemClickListener != null) {
                    fixtureItemClickListener.onCompetitionIconClicked(match.getTournament().getTournamentType());
                }
            });

            // state is chosen once here and captured by the score button's click.
            MatchState state;

            // The date starts hidden and is shown only for finished and future matches. INVISIBLE
            // keeps its space, so live rows still reserve room for it.
            matchDateTw.setVisibility(View.INVISIBLE);

            // Finished takes priority: a finished match is PLAYED whatever getTimeUntilStarts
            // says. Otherwise zero or less means LIVE, and any positive value means FUTURE.
            if (match.isFinished()) {
                state = MatchState.PLAYED;

                matchScoreButton.setState(MatchScoreButton.MatchState.PAST, match.getStartTimeStr(), false);
                matchScoreButton.setBigScoreSizeEnabled(false);
                matchScoreButton.setScore(match.getHomeScore(), match.getAwayScore());

                matchDateTw.setVisibility(View.VISIBLE);
                matchDateTw.setText(match.getMatchStartDateForFixtureItem(context));
            } else if (match.getTimeUntilStarts() <= 0) {
                state = MatchState.LIVE;

                matchScoreButton.setState(MatchScoreButton.MatchState.LIVE, match.getStartTimeStr(), false);
                matchScoreButton.setScore(match.getHomeScore(), match.getAwayScore());
                // Fires every time this row binds while indexTooltipMatch still equals it, because
                // only the future branch below clears the index.
                if (indexTooltipMatch == position && !isNationalMatch && itemTooltipListener != null)
                    itemTooltipListener.onItemShowed(matchScoreButton, context.getString(R.string.match_live_now) + "\n" + context.getString(R.string.ready_to_play));
            } else {
                state = MatchState.FUTURE;

                matchScoreButton.setState(MatchScoreButton.MatchState.FUTURE, match.getStartTimeStr(), false);

                matchDateTw.setVisibility(View.VISIBLE);
                matchDateTw.setText(match.getMatchStartDateForFixtureItem(context));
                if (indexTooltipMatch == position && !isNationalMatch && itemTooltipListener != null) {
                    itemTooltipListener.onItemShowed(matchScoreButton, context.getString(R.string.match_start_soon) + "\n" + context.getString(R.string.ready_to_play));
                    // Clearing the shared index makes the future-match tooltip fire once, and it
                    // also stops the other sections from matching it later.
                    indexTooltipMatch = -1;
                }
            }

            // Lightning bars show only on the user's club side and only when it has points above
            // zero; otherwise they are GONE.
            if (match.getHomeSpeechPoints() > 0 && homeIsClub) {
                homeTeamLightnings.setVisibility(View.VISIBLE);
                homeTeamLightnings.setDisabledLightningType(LightningBarView.DisabledLightningType.GREY);
                homeTeamLightnings.setLightnings(match.getHomeSpeechPoints());
            } else {
                homeTeamLightnings.setVisibility(View.GONE);
            }

            if (match.getAwaySpeechPoints() > 0 && awayIsClub) {
                awayTeamLightnings.setVisibility(View.VISIBLE);
                awayTeamLightnings.setDisabledLightningType(LightningBarView.DisabledLightningType.GREY);
                awayTeamLightnings.setLightnings(match.getAwaySpeechPoints());
            } else {
                awayTeamLightnings.setVisibility(View.GONE);
            }

            // A null tournament type is passed as an empty string rather than null.
            String type = match.getTournament().getTournamentType();
            TournamentType tournamentType = TournamentType
                    .getTournamentType(type != null ? type : "");

            competitionView.setType(tournamentType);

            // Only championship badges show a division number, taken from the tournament level.
            if (tournamentType == TournamentType.CHAMPIONSHIP) {
                competitionView.setDivisionNumber(match.getTournament().getLevel());
            }

            // MatchScoreButton's listener takes no view argument, unlike the standard click
            // listeners above.
            matchScoreButton.setOnClickListener(() -> {
                if (fixtureItemClickListener != null) {
                    fixtureItemClickListener.onFixtureItemClicked(state, match.getId());
                }
            });

            // The last club fixture fills the rest of the screen in the same way the last transfer
            // offer does, here counted with getFixtureItemCount.
            if (position == getFixtureItemCount() - 1) {

                Display display = ((WindowManager) rootView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                final Point point = new Point();
                display.getSize(point);

                final int displayHeight = point.y;
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int fixtureItemHeight = rootView.getHeight();
                        int requiredItems = displayHeight / fixtureItemHeight;

                        int fixtureItemCount = getFixtureItemCount();

                        if (fixtureItemCount < requiredItems) {
                            int emptyCount = requiredItems - fixtureItemCount;
                            fixtureBottomView.getLayoutParams().height = emptyCount * fixtureItemHeight;
                            fixtureBottomView.requestLayout();
                        }
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                // Other rows set the bottom view back to 1 px, undoing a stretch left on a
                // recycled view; the new height applies when the row is next laid out.
                fixtureBottomView.getLayoutParams().height = 1;
            }
        }
    }

    /**
     * Works like the club fixture holder but has no competition badge, no competition click and no
     * stretch on the last row; its container background depends on the row index.
     */
    private class FriendlyFixtureItemViewHolder {
        private TextView homeTeamNameTw;
        private TextView awayTeamNameTw;
        private TextView matchDateTw;
        private ImageView homeTeamLogoIw;
        private ImageView awayTeamLogoIw;
        private LightningBarView homeTeamLightnings;
        private LightningBarView awayTeamLightnings;
        private MatchScoreButton matchScoreButton;
        private RelativeLayout layoutCompetition;
        private RelativeLayout fixtureItemContainer;

        private FriendlyFixtureItemViewHolder(View rootView) {
            homeTeamNameTw = rootView.findViewById(R.id.hometeam_name);
            awayTeamNameTw = rootView.findViewById(R.id.awayteam_name);
            matchDateTw = rootView.findViewById(R.id.fixtureitem_date);
            homeTeamLogoIw = rootView.findViewById(R.id.hometeam_logo);
            awayTeamLogoIw = rootView.findViewById(R.id.awayteam_logo);
            homeTeamLightnings = rootView.findViewById(R.id.hometeam_lightningbar);
            awayTeamLightnings = rootView.findViewById(R.id.awayteam_lightningbar);
            matchScoreButton = rootView.findViewById(R.id.fixtureitem_scoreboard);
            fixtureItemContainer = rootView.findViewById(R.id.fixtureitem_containerview);
            layoutCompetition = rootView.findViewById(R.id.nationalfixtureitem_layout);
        }

        public void populate(int position) {
            boolean homeIsClub = false;
            boolean awayIsClub = false;

            // position is the index into friendlyList, offset past the first block and the offers.
            Match match = friendlyList.get(position);
            if (clubInfo != null) {
                homeIsClub = match.getHomeClub().getId() == clubInfo.getId();
                awayIsClub = match.getAwayClub().getId() == clubInfo.getId();
            }

            homeTeamNameTw.setText(match.getHomeClub().getName());
            awayTeamNameTw.setText(match.getAwayClub().getName());

            if (homeIsClub) {
                homeTeamNameTw.setTypeface(clubNameFontTypes[1]);
            } else {
                homeTeamNameTw.setTypeface(clubNameFontTypes[0]);
            }

            if (awayIsClub) {
                awayTeamNameTw.setTypeface(clubNameFontTypes[1]);
            } else {
                awayTeamNameTw.setTypeface(clubNameFontTypes[0]);
            }

            Glide.with(homeTeamLogoIw.getContext()).
                    load(match.getHomeClub().getLogoUrl().replace("/png", "")).
                    into(homeTeamLogoIw);
            Glide.with(awayTeamLogoIw.getContext()).
                    load(match.getAwayClub().getLogoUrl().replace("/png", "")).
                    into(awayTeamLogoIw);

            homeTeamLogoIw.setOnClickListener(v -> {
                if (friendlyFixtureItemClickListener != null) {
                    friendlyFixtureItemClickListener.onFriendlyClubInfoClicked(match.getHomeClub());
                }
            });

            awayTeamLogoIw.setOnClickListener(v -> {
                if (friendlyFixtureItemClickListener != null) {
                    friendlyFixtureItemClickListener.onFriendlyClubInfoClicked(match.getAwayClub());
                }
            });

            MatchState state;

            matchDateTw.setVisibility(View.INVISIBLE);

            if (match.isFinished()) {
                state = MatchState.PLAYED;

                matchScoreButton.setState(MatchScoreButton.MatchState.PAST, match.getStartTimeStr(), false);
                matchScoreButton.setBigScoreSizeEnabled(false);
                matchScoreButton.setScore(match.getHomeScore(), match.getAwayScore());

                matchDateTw.setVisibility(View.VISIBLE);
                matchDateTw.setText(match.getMatchStartDateForFixtureItem(context));
            } else if (match.getTimeUntilStarts() <= 0) {
                state = MatchState.LIVE;

                matchScoreButton.setState(MatchScoreButton.MatchState.LIVE, match.getStartTimeStr(), false);
                matchScoreButton.setScore(match.getHomeScore(), match.getAwayScore());
                // Neither tooltip branch in this holder clears indexTooltipMatch, so the matching
                // row fires its tooltip each time it binds.
                if (indexTooltipMatch == position && !isNationalMatch && itemTooltipListener != null)
                    itemTooltipListener.onItemShowed(matchScoreButton, context.getString(R.string.match_live_now) + "\n" + context.getString(R.string.ready_to_play));
            } else {
                state = MatchState.FUTURE;

                matchScoreButton.setState(MatchScoreButton.MatchState.FUTURE, match.getStartTimeStr(), false);

                matchDateTw.setVisibility(View.VISIBLE);
                matchDateTw.setText(match.getMatchStartDateForFixtureItem(context));
                if (indexTooltipMatch == position && !isNationalMatch && itemTooltipListener != null)
                    itemTooltipListener.onItemShowed(matchScoreButton, context.getString(R.string.match_start_soon) + "\n" + context.getString(R.string.ready_to_play));
            }

            if (match.getHomeSpeechPoints() > 0 && homeIsClub) {
                homeTeamLightnings.setVisibility(View.VISIBLE);
                homeTeamLightnings.setDisabledLightningType(LightningBarView.DisabledLightningType.GREY);
                homeTeamLightnings.setLightnings(match.getHomeSpeechPoints());
            } else {
                homeTeamLightnings.setVisibility(View.GONE);
            }

            if (match.getAwaySpeechPoints() > 0 && awayIsClub) {
                awayTeamLightnings.setVisibility(View.VISIBLE);
                awayTeamLightnings.setDisabledLightningType(LightningBarView.DisabledLightningType.GREY);
                awayTeamLightnings.setLightnings(match.getAwaySpeechPoints());
            } else {
                awayTeamLightnings.setVisibility(View.GONE);
            }

            matchScoreButton.setOnClickListener(() -> {
                if (friendlyFixtureItemClickListener != null) {
                    friendlyFixtureItemClickListener.onFriendlyFixtureItemClicked(state, match.getId());
                }
            });

            // Background by friendly index: 0 uses the plain color, 1 the top shape, 2 the middle,
            // 3 the bottom, and 4 and up the plain color again.
            switch (position) {
                case 0:
                    fixtureItemContainer.setBackgroundResource(R.color.friendlyMatchBg);
                    break;

                case 1:
                    fixtureItemContainer.setBackgroundResource(R.drawable.friendly_match_top_bg);
                    break;

                case 2:
                    fixtureItemContainer.setBackgroundResource(R.drawable.friendly_match_mid_bg);
                    break;

                case 3:
                    fixtureItemContainer.setBackgroundResource(R.drawable.friendly_match_bottom_bg);
                    break;

                default:
                    fixtureItemContainer.setBackgroundResource(R.color.friendlyMatchBg);
                    break;
            }
        }
    }

    /**
     * Binds a national fixture in the same way as the club holder, but it closes the section on
     * its last row and restores the layout's original background on all other rows.
     */
    private class NationalFixtureItemViewHolder {
        private TextView homeTeamNameTw;
        private TextView awayTeamNameTw;
        private TextView matchDateTw;
        private CompetitionView competitionView;
        private ImageView homeTeamLogoIw;
        private ImageView awayTeamLogoIw;
        private LightningBarView homeTeamLightnings;
        private LightningBarView awayTeamLightnings;
        private MatchScoreButton matchScoreButton;
        private View fixtureBottomView;
        private RelativeLayout fixtureItemContainer;
        private RelativeLayout layoutCompetition;

        private Drawable containerBackground;

        private NationalFixtureItemViewHolder(View rootView) {
            homeTeamNameTw = rootView.findViewById(R.id.hometeam_name);
            awayTeamNameTw = rootView.findViewById(R.id.awayteam_name);
            matchDateTw = rootView.findViewById(R.id.fixtureitem_date);
            competitionView = rootView.findViewById(R.id.fixtureitem_competitionview);
            homeTeamLogoIw = rootView.findViewById(R.id.hometeam_logo);
            awayTeamLogoIw = rootView.findViewById(R.id.awayteam_logo);
            homeTeamLightnings = rootView.findViewById(R.id.hometeam_lightningbar);
            awayTeamLightnings = rootView.findViewById(R.id.awayteam_lightningbar);
            matchScoreButton = rootView.findViewById(R.id.fixtureitem_scoreboard);
            fixtureBottomView = rootView.findViewById(R.id.nationalfixture_marginview);
            fixtureItemContainer = rootView.findViewById(R.id.fixtureitem_containerview);
            layoutCompetition = rootView.findViewById(R.id.nationalfixtureitem_layout);
            // Captured once from the freshly inflated layout, before populate can replace it, so
            // recycled rows can get the original background back.
            containerBackground = fixtureItemContainer.getBackground();
        }

        public void populate(int position) {
            boolean homeIsClub = false;
            boolean awayIsClub = false;

            Match match = nationalList.get(position);
            if (clubInfo != null) {
                homeIsClub = match.getHomeClub().getId() == clubInfo.getId();
                awayIsClub = match.getAwayClub().getId() == clubInfo.getId();
            }

            homeTeamNameTw.setText(match.getHomeClub().getName());
            awayTeamNameTw.setText(match.getAwayClub().getName());

            if (homeIsClub) {
                homeTeamNameTw.setTypeface(clubNameFontTypes[1]);
            } else {
                homeTeamNameTw.setTypeface(clubNameFontTypes[0]);
            }

            if (awayIsClub) {
                awayTeamNameTw.setTypeface(clubNameFontTypes[1]);
            } else {
                awayTeamNameTw.setTypeface(clubNameFontTypes[0]);
            }

            Glide.with(homeTeamLogoIw.getContext()).
                    load(match.getHomeClub().getLogoUrl().replace("/png", "")).
                    into(homeTeamLogoIw);
            Glide.with(awayTeamLogoIw.getContext()).
                    load(match.getAwayClub().getLogoUrl().replace("/png", "")).
                    into(awayTeamLogoIw);

            homeTeamLogoIw.setOnClickListener(v -> {
                if (nationalFixtureItemClickListener != null) {
                    nationalFixtureItemClickListener.onNationalClubInfoClicked(match.getHomeClub());
                }
            });

            awayTeamLogoIw.setOnClickListener(v -> {
                if (nationalFixtureItemClickListener != null) {
                    nationalFixtureItemClickListener.onNationalClubInfoClicked(match.getAwayClub());
                }
            });

            layoutCompetition.setOnClickListener(v -> {
                if (nationalFixtureItemClickListener != null) {
                    nationalFixtureItemClickListener.onNationalCompetitionIconClicked(match.getTournament().getTournamentType());
                }
            });

            MatchState state;

            matchDateTw.setVisibility(View.INVISIBLE);

            if (match.isFinished()) {
                state = MatchState.PLAYED;

                matchScoreButton.setState(MatchScoreButton.MatchState.PAST, match.getStartTimeStr(), false);
                matchScoreButton.setBigScoreSizeEnabled(false);
                matchScoreButton.setScore(match.getHomeScore(), match.getAwayScore());

                matchDateTw.setVisibility(View.VISIBLE);
                matchDateTw.setText(match.getMatchStartDateForFixtureItem(context));
            } else if (match.getTimeUntilStarts() <= 0) {
                state = MatchState.LIVE;

                matchScoreButton.setState(MatchScoreButton.MatchState.LIVE, match.getStartTimeStr(), false);
                // National rows fire only when isNationalMatch is true, the reverse of the other
                // fixture sections, and neither branch here clears the index.
                if (indexTooltipMatch == position && isNationalMatch && itemTooltipListener != null)
                    itemTooltipListener.onItemShowed(matchScoreButton, context.getString(R.string.match_live_now) + "\n" + context.getString(R.string.ready_to_play));
            } else {
                state = MatchState.FUTURE;

                matchScoreButton.setState(MatchScoreButton.MatchState.FUTURE, match.getStartTimeStr(), false);

                matchDateTw.setVisibility(View.VISIBLE);
                matchDateTw.setText(match.getMatchStartDateForFixtureItem(context));
                if (indexTooltipMatch == position && isNationalMatch && itemTooltipListener != null)
                    itemTooltipListener.onItemShowed(matchScoreButton, context.getString(R.string.match_start_soon) + "\n" + context.getString(R.string.ready_to_play));
            }

            if (match.getHomeSpeechPoints() > 0 && homeIsClub) {
                homeTeamLightnings.setVisibility(View.VISIBLE);
                homeTeamLightnings.setDisabledLightningType(LightningBarView.DisabledLightningType.GREY);
                homeTeamLightnings.setLightnings(match.getHomeSpeechPoints());
            } else {
                homeTeamLightnings.setVisibility(View.GONE);
            }

            if (match.getAwaySpeechPoints() > 0 && awayIsClub) {
                awayTeamLightnings.setVisibility(View.VISIBLE);
                awayTeamLightnings.setDisabledLightningType(LightningBarView.DisabledLightningType.GREY);
                awayTeamLightnings.setLightnings(match.getAwaySpeechPoints());
            } else {
                awayTeamLightnings.setVisibility(View.GONE);
            }

            String type = match.getTournament().getTournamentType();
            TournamentType tournamentType = TournamentType
                    .getTournamentType(type != null ? type : "");

            competitionView.setType(tournamentType);

            if (tournamentType == TournamentType.CHAMPIONSHIP) {
                competitionView.setDivisionNumber(match.getTournament().getLevel());
            }

            matchScoreButton.setOnClickListener(() -> {
                if (nationalFixtureItemClickListener != null) {
                    nationalFixtureItemClickListener.onNationalFixtureItemClicked(state, match.getId());
                }
            });

            // The last national row closes the card with the container-body background and shows
            // the bottom margin; the other rows hide it and get the saved background back.
            if (position == getNationalItemCount() - 1) {
                fixtureBottomView.setVisibility(View.VISIBLE);
                fixtureItemContainer.setBackgroundResource(R.drawable.background_container_body);
            } else {
                fixtureBottomView.setVisibility(View.GONE);
                fixtureItemContainer.setBackground(containerBackground);
            }
        }
    }

    /**
     * Binds an international fixture; it matches the national holder apart from its listener, its
     * last-row background and its tooltip condition.
     */
    private class InternationalFixtureItemViewHolder {
        private TextView homeTeamNameTw;
        private TextView awayTeamNameTw;
        private TextView matchDateTw;
        private CompetitionView competitionView;
        private ImageView homeTeamLogoIw;
        private ImageView awayTeamLogoIw;
        private LightningBarView homeTeamLightnings;
        private LightningBarView awayTeamLightnings;
        private MatchScoreButton matchScoreButton;
        private View fixtureBottomView;
        private RelativeLayout fixtureItemContainer;
        private RelativeLayout layoutCompetition;

        private Drawable containerBackground;

        private InternationalFixtureItemViewHolder(View rootView) {
            homeTeamNameTw = rootView.findViewById(R.id.hometeam_name);
            awayTeamNameTw = rootView.findViewById(R.id.awayteam_name);
            matchDateTw = rootView.findViewById(R.id.fixtureitem_date);
            competitionView = rootView.findViewById(R.id.fixtureitem_competitionview);
            homeTeamLogoIw = rootView.findViewById(R.id.hometeam_logo);
            awayTeamLogoIw = rootView.findViewById(R.id.awayteam_logo);
            homeTeamLightnings = rootView.findViewById(R.id.hometeam_lightningbar);
            awayTeamLightnings = rootView.findViewById(R.id.awayteam_lightningbar);
            matchScoreButton = rootView.findViewById(R.id.fixtureitem_scoreboard);
            fixtureBottomView = rootView.findViewById(R.id.nationalfixture_marginview);
            fixtureItemContainer = rootView.findViewById(R.id.fixtureitem_containerview);
            layoutCompetition = rootView.findViewById(R.id.nationalfixtureitem_layout);
            containerBackground = fixtureItemContainer.getBackground();
        }

        public void populate(int position) {
            boolean homeIsClub = false;
            boolean awayIsClub = false;

            // position is the index into internationalList; getView applies the host-country flag
            // after this returns.
            Match match = internationalList.get(position);
            if (clubInfo != null) {
                homeIsClub = match.getHomeClub().getId() == clubInfo.getId();
                awayIsClub = match.getAwayClub().getId() == clubInfo.getId();
            }

            homeTeamNameTw.setText(match.getHomeClub().getName());
            awayTeamNameTw.setText(match.getAwayClub().getName());

            if (homeIsClub) {
                homeTeamNameTw.setTypeface(clubNameFontTypes[1]);
            } else {
                homeTeamNameTw.setTypeface(clubNameFontTypes[0]);
            }

            if (awayIsClub) {
                awayTeamNameTw.setTypeface(clubNameFontTypes[1]);
            } else {
                awayTeamNameTw.setTypeface(clubNameFontTypes[0]);
            }

            Glide.with(homeTeamLogoIw.getContext()).
                    load(match.getHomeClub().getLogoUrl().replace("/png", "")).
                    into(homeTeamLogoIw);
            Glide.with(awayTeamLogoIw.getContext()).
                    load(match.getAwayClub().getLogoUrl().replace("/png", "")).
                    into(awayTeamLogoIw);

            homeTeamLogoIw.setOnClickListener(v -> {
                if (internationalFixtureItemClickListener != null) {
                    internationalFixtureItemClickListener.onInternationalClubInfoClicked(match.getHomeClub());
                }
            });

            awayTeamLogoIw.setOnClickListener(v -> {
                if (internationalFixtureItemClickListener != null) {
                    internationalFixtureItemClickListener.onInternationalClubInfoClicked(match.getAwayClub());
                }
            });

            layoutCompetition.setOnClickListener(v -> {
                if (internationalFixtureItemClickListener != null) {
                    internationalFixtureItemClickListener.onInternationalCompetitionIconClicked(match.getTournament().getTournamentType());
                }
            });

            MatchState state;

            matchDateTw.setVisibility(View.INVISIBLE);

            if (match.isFinished()) {
                state = MatchState.PLAYED;

                matchScoreButton.setState(MatchScoreButton.MatchState.PAST, match.getStartTimeStr(), false);
                matchScoreButton.setBigScoreSizeEnabled(false);
                matchScoreButton.setScore(match.getHomeScore(), match.getAwayScore());

                matchDateTw.setVisibility(View.VISIBLE);
                matchDateTw.setText(match.getMatchStartDateForFixtureItem(context));
            } else if (match.getTimeUntilStarts() <= 0) {
                state = MatchState.LIVE;

                matchScoreButton.setState(MatchScoreButton.MatchState.LIVE, match.getStartTimeStr(), false);
                matchScoreButton.setScore(match.getHomeScore(), match.getAwayScore());
                // International rows fire on the same condition as club rows, so one index can
                // raise tooltips in both sections.
                if (indexTooltipMatch == position && !isNationalMatch && itemTooltipListener != null)
                    itemTooltipListener.onItemShowed(matchScoreButton, context.getString(R.string.match_live_now) + "\n" + context.getString(R.string.ready_to_play));
            } else {
                state = MatchState.FUTURE;

                matchScoreButton.setState(MatchScoreButton.MatchState.FUTURE, match.getStartTimeStr(), false);

                matchDateTw.setVisibility(View.VISIBLE);
                matchDateTw.setText(match.getMatchStartDateForFixtureItem(context));
                if (indexTooltipMatch == position && !isNationalMatch && itemTooltipListener != null)
                    itemTooltipListener.onItemShowed(matchScoreButton, context.getString(R.string.match_start_soon) + "\n" + context.getString(R.string.ready_to_play));
            }

            if (match.getHomeSpeechPoints() > 0 && homeIsClub) {
                homeTeamLightnings.setVisibility(View.VISIBLE);
                homeTeamLightnings.setDisabledLightningType(LightningBarView.DisabledLightningType.GREY);
                homeTeamLightnings.setLightnings(match.getHomeSpeechPoints());
            } else {
                homeTeamLightnings.setVisibility(View.GONE);
            }

            if (match.getAwaySpeechPoints() > 0 && awayIsClub) {
                awayTeamLightnings.setVisibility(View.VISIBLE);
                awayTeamLightnings.setDisabledLightningType(LightningBarView.DisabledLightningType.GREY);
                awayTeamLightnings.setLightnings(match.getAwaySpeechPoints());
            } else {
                awayTeamLightnings.setVisibility(View.GONE);
            }

            String type = match.getTournament().getTournamentType();
            TournamentType tournamentType = TournamentType
                    .getTournamentType(type != null ? type : "");

            competitionView.setType(tournamentType);

            if (tournamentType == TournamentType.CHAMPIONSHIP) {
                competitionView.setDivisionNumber(match.getTournament().getLevel());
            }

            matchScoreButton.setOnClickListener(() -> {
                if (internationalFixtureItemClickListener != null) {
                    internationalFixtureItemClickListener.onInternationalFixtureItemClicked(state, match.getId());
                }
            });

            // The last international row uses its own background drawable instead of the national
            // one.
            if (position == getInternationalItemCount() - 1) {
                fixtureBottomView.setVisibility(View.VISIBLE);
                fixtureItemContainer.setBackgroundResource(R.drawable.international_background_item);
            } else {
                fixtureBottomView.setVisibility(View.GONE);
                fixtureItemContainer.setBackground(containerBackground);
            }
        }
    }

    /**
     * Club fixture callbacks: a score button click with its MatchState and match id, a logo click
     * with that side's Club, and a competition click with the raw tournament type string, which
     * may be null.
     */
    public interface FixtureItemClickListener {
        void onFixtureItemClicked(MatchState matchState, int matchId);

        void onClubInfoClicked(Club club);

        void onCompetitionIconClicked(String tournamentType);
    }

    /**
     * National counterparts of the club fixture callbacks, fired from national rows only.
     */
    public interface NationalFixtureItemClickListener {
        void onNationalFixtureItemClicked(MatchState matchState, int matchId);

        void onNationalClubInfoClicked(Club club);

        void onNationalCompetitionIconClicked(String tournamentType);
    }

    /**
     * International counterparts of the club fixture callbacks, fired from international rows
     * only.
     */
    public interface InternationalFixtureItemClickListener {
        void onInternationalFixtureItemClicked(MatchState matchState, int matchId);

        void onInternationalClubInfoClicked(Club club);

        void onInternationalCompetitionIconClicked(String tournamentType);
    }

    /**
     * Friendly rows have no competition callback; they report only score button and logo clicks.
     */
    public interface FriendlyFixtureItemClickListener {
        void onFriendlyFixtureItemClicked(MatchState matchState, int matchId);

        void onFriendlyClubInfoClicked(Club club);
    }
}
