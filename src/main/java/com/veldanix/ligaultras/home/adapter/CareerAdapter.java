/*
 * Shows a career as one list with four kinds of rows: headers, achievements, seasons and trophies.
 * getItemViewType picks the kind from the runtime class of each CareerItem. onCreateViewHolder
 * inflates a layout for that kind, and onBindViewHolder casts the holder and calls its
 * populateItem. populateItem casts the list element back to its subtype and fills custom
 * containers, clearing each container first because holders are reused. Club taps inside season
 * rows go to the listener set with setCareerAdapterViewClickListener.
 */
package com.veldanix.ligaultras.home.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.CareerAchievement;
import com.veldanix.ligaultras.api.homescreen.model.CareerHeader;
import com.veldanix.ligaultras.api.homescreen.model.CareerItem;
import com.veldanix.ligaultras.api.homescreen.model.CareerSeason;
import com.veldanix.ligaultras.api.homescreen.model.CareerTrophies;
import com.veldanix.ligaultras.customviews.AchievementsContainer;
import com.veldanix.ligaultras.customviews.CareerClubsContainer;
import com.veldanix.ligaultras.customviews.TrophyRoomContainer;

import java.util.ArrayList;
import java.util.List;

public class CareerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The order of this list is the display order; updateCareerItemList replaces it as a whole.
     */
    private List<CareerItem> careerItemList = new ArrayList<>();

    /**
     * These are the view type values shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder. Only ITEM_TYPE_SEASON is visible outside the class.
     */
    private static final int ITEM_TYPE_ACHIEVEMENTS = 0;
    public static final int ITEM_TYPE_SEASON = 1;
    private static final int ITEM_TYPE_TROPHIES = 2;
    private static final int ITEM_TYPE_HEADER = 3;

    public interface CareerAdapterClickListener {
        void onClubInfoClicked(int clubId);
    }
    private CareerAdapterClickListener careerAdapterViewClickListener;

    /**
     * The parameter shadows the field, so this. is needed. A null list is ignored and the current
     * rows stay.
     */
    public void updateCareerItemList(List<CareerItem> careerItemList) {
        if (careerItemList != null) {
            this.careerItemList.clear();
            this.careerItemList.addAll(careerItemList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder rowVH;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than the four, such as the -1 from getItemViewType, falls to the
        // default and gets a season row.
        switch (viewType) {
            case ITEM_TYPE_ACHIEVEMENTS: {
                View viewItem = inflater.inflate(R.layout.item_career_achievements, parent, false);
                rowVH = new AchievementItemViewHolder(viewItem);
                break;
            }case ITEM_TYPE_SEASON: {
                View viewItem = inflater.inflate(R.layout.item_career_season, parent, false);
                rowVH = new SeasonItemViewHolder(viewItem);
                break;
            }case ITEM_TYPE_TROPHIES: {
                View viewItem = inflater.inflate(R.layout.item_career_trophies, parent, false);
                rowVH = new TrophiesItemViewHolder(viewItem);
                break;
            }case ITEM_TYPE_HEADER: {
                View viewItem = inflater.inflate(R.layout.view_header_profile, parent, false);
                rowVH = new HeaderItemViewHolder(viewItem);
                break;
            }default: {
                View viewItem = inflater.inflate(R.layout.item_career_season, parent, false);
                rowVH = new SeasonItemViewHolder(viewItem);
                break;
            }
        }
        return rowVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch uses the type the holder was created with, so each cast matches the holder
        // class built in onCreateViewHolder for that type.
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_ACHIEVEMENTS: {
                AchievementItemViewHolder achievementItemViewHolder = (AchievementItemViewHolder)holder;
                achievementItemViewHolder.populateItem(position);
                break;
            }case ITEM_TYPE_SEASON: {
                SeasonItemViewHolder seasonItemViewHolder = (SeasonItemViewHolder)holder;
                seasonItemViewHolder.populateItem(position);
                break;
            }case ITEM_TYPE_TROPHIES: {
                TrophiesItemViewHolder trophiesItemViewHolder = (TrophiesItemViewHolder)holder;
                trophiesItemViewHolder.populateItem(position);
                break;
            }case ITEM_TYPE_HEADER: {
                HeaderItemViewHolder headerItemViewHolder = (HeaderItemViewHolder)holder;
                headerItemViewHolder.populateItem(position);
                break;
            }default: {
                SeasonItemViewHolder seasonItemViewHolder = (SeasonItemViewHolder)holder;
                seasonItemViewHolder.populateItem(position);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // getSeasonItemCount counts every element of the list, not only seasons, so headers,
        // achievements and trophies are all counted.
        return getSeasonItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching check wins, so an object that is an instance of more than one of
        // these classes is shown as the first one listed.
        if(careerItemList.get(position) instanceof CareerHeader)
            return ITEM_TYPE_HEADER;
        if(careerItemList.get(position) instanceof CareerAchievement)
            return ITEM_TYPE_ACHIEVEMENTS;
        if(careerItemList.get(position) instanceof CareerSeason)
            return ITEM_TYPE_SEASON;
        if(careerItemList.get(position) instanceof CareerTrophies)
            return ITEM_TYPE_TROPHIES;
        // Items of no listed class get -1, which onCreateViewHolder handles with its default
        // season layout.
        return -1;
    }

    private int getSeasonItemCount() {
        return careerItemList.size();
    }

    //**********************************
    //             ITEMS
    //**********************************


    private class AchievementItemViewHolder extends RecyclerView.ViewHolder{

        private AchievementsContainer achievementsContainer;

        private AchievementItemViewHolder(View itemView) {
            super(itemView);
            achievementsContainer = (AchievementsContainer)itemView.findViewById(R.id.career_achievements_container);
        }

        public void populateItem(int position) {
            CareerAchievement careerAchievement = (CareerAchievement) careerItemList.get(position);
            // The container is cleared first so achievements from the holder's previous bind are
            // not kept.
            achievementsContainer.removeAllAchievements();
            achievementsContainer.addAchievements(careerAchievement.getAchievementsList());
        }
    }

    private class SeasonItemViewHolder extends RecyclerView.ViewHolder{

        private TextView seasonNameTw;
        private CareerClubsContainer careerClubsContainer;
        /**
         * Read once per holder from resources and reused on every bind.
         */
        private final String seasonStr;

        private SeasonItemViewHolder(View itemView) {
            super(itemView);
            seasonNameTw = (TextView)itemView.findViewById(R.id.careerseasonitem_season_text);
            careerClubsContainer = (CareerClubsContainer)itemView.findViewById(R.id.careerseasonitem_clubs_container);
            seasonStr = itemView.getContext().getString(R.string.season);
        }

        public void populateItem(int position) {
            CareerSeason careerSeason = (CareerSeason) careerItemList.get(position);
            // Joins the season text, a space and the number, so season number 3 gives the resource
            // text followed by " 3".
            seasonNameTw.setText(seasonStr + " " + careerSeason.getSeasonNumber());
            careerClubsContainer.removeAllClubs();
            careerClubsContainer.addClubs(careerSeason.getCareerClubList());
            // A new listener is set on every bind, so taps always go through the adapter's current
            // listener field.
            careerClubsContainer.setCareerContainerViewClickListener(new CareerClubsContainer.CareerContainerViewClickListener() {
                @Override
                public void onClubInfoClicked(int clubId) {
                    // The adapter listener is read when the tap happens. If it was never set, the
                    // tap does nothing.
                    if (careerAdapterViewClickListener != null) {
                        careerAdapterViewClickListener.onClubInfoClicked(clubId);
                    }

                }
            });
        }
    }

    private class TrophiesItemViewHolder extends RecyclerView.ViewHolder{

        private TrophyRoomContainer trophyRoomContainer;

        TrophiesItemViewHolder(View itemView) {
            super(itemView);
            trophyRoomContainer = (TrophyRoomContainer)itemView.findViewById(R.id.trophy_room_container);
        }

        public void populateItem(int position) {
            CareerTrophies careerTrophy = (CareerTrophies) careerItemList.get(position);
            // The room is cleared first so trophies from the holder's previous bind are not kept.
            trophyRoomContainer.removeAllTrophies();
            trophyRoomContainer.addTrophiesList(careerTrophy.getTrophyList());
        }
    }

    private class HeaderItemViewHolder extends RecyclerView.ViewHolder{

        private TextView headerNameTw;

        private HeaderItemViewHolder(View itemView) {
            super(itemView);
            headerNameTw = (TextView)itemView.findViewById(R.id.header_tv);
        }

        public void populateItem(int position) {
            CareerHeader careerHeader = (CareerHeader) careerItemList.get(position);
            String headerText = careerHeader.getHeader();
            // Only the three fixed keys set text; any other key leaves the text from the holder's
            // previous bind.
            switch (headerText) {
                case "season header":
                    headerNameTw.setText(R.string.career_header);
                    break;
                case "trophy header":
                    headerNameTw.setText(R.string.career_trophy_header);
                    break;
                case "achievement header":
                    headerNameTw.setText(R.string.career_header_achievements);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Can be set at any time, even after rows are bound; passing null turns off club taps.
     */
    public void setCareerAdapterViewClickListener(CareerAdapterClickListener careerAdapterViewClickListener) {
        this.careerAdapterViewClickListener = careerAdapterViewClickListener;
    }
}
