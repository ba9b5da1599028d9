/*
 * Supplies the four-page competitions pager with its fragments and passes their clicks outward.
 * setTournamentType stores the URLs and page count that getItem and getCount read, so pages built
 * before that call get null competition URLs. getItem picks, for each page, either a
 * cup-tournament frame URL or the shared competition and world-cup URLs. instantiateItem then
 * attaches forwarding listeners to whichever fragment the pager hands back. Those listeners read
 * the adapter's listener fields at click time, so the setters can run before or after the pages
 * exist.
 */
package com.veldanix.ligaultras.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.home.fragment.competitions.fragment.CompetitionFirstBulletFragment;
import com.veldanix.ligaultras.home.fragment.competitions.fragment.CompetitionForthBulletFragment;
import com.veldanix.ligaultras.home.fragment.competitions.fragment.CompetitionSecondBulletFragment;
import com.veldanix.ligaultras.home.fragment.competitions.fragment.CompetitionThirdBulletFragment;

import java.util.ArrayList;
import java.util.List;

public class CompetitionsAdapter extends FragmentStatePagerAdapter {
    public static final String WORLD_CUP_TAG = "WorldCupFrame";
    public static final String CUP_TOURNAMENT_TAG = "CupTournamentFrame";
    public static final String WORLD_CUP_NOT_GEN_TAG = "WorldCupNotGenFrame";
    /**
     * Page count returned by getCount; 4 until setTournamentType replaces it with numberOfSeasons,
     * while getItem builds a fragment only for positions 0 to 3.
     */
    private int PAGES = 4;
    /**
     * Per-page frame URLs, where index i feeds page i; empty by default, and setTournamentType may
     * replace it with null, which getItem treats like an empty list.
     */
    private List<String> cupTournamentFramesUrls = new ArrayList<>();
    private String competitionUrl;
    private String worldCupUrl;

    /**
     * Outer receivers for clicks forwarded from the page fragments; either may be null, and then
     * forwarded clicks are dropped.
     */
    private CompetitionDayMatchesAdapterClickListener competitionDayMatchesClickListener;
    private CompetitionPlayersAdapterClickListener competitionPlayersClickListener;

    public CompetitionsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Stores the values read by getItem and getCount but does not notify the pager, so the caller
     * must call notifyDataSetChanged; getItemPosition's POSITION_NONE then makes every page
     * rebuild with the new URLs.
     */
    public void setTournamentType(int competitionTypeField, String competitionUrl, String worldCupUrl, List<String> cupTournamentFramesUrls, int numberOfSeasons) {
        this.competitionUrl = competitionUrl;
        this.worldCupUrl = worldCupUrl;
        this.PAGES = numberOfSeasons;
        this.cupTournamentFramesUrls = cupTournamentFramesUrls;
    }

    @Override
    public Fragment getItem(int position) {

        // Each position has its own fragment class, and a page uses a cup frame URL only when the
        // list holds an entry at its index. Example: with two frame URLs, pages 0 and 1 get frames
        // 0 and 1, and pages 2 and 3 fall back to competitionUrl and worldCupUrl.
        switch (position) {
            case 0:
                // The size test guards get(0); a null or empty list sends this page to the
                // fallback branch.
                if (cupTournamentFramesUrls!=null && cupTournamentFramesUrls.size()>0) {
                    return CompetitionFirstBulletFragment.newInstance(null, cupTournamentFramesUrls.get(0), null);
                }
                else {
                    return CompetitionFirstBulletFragment.newInstance(competitionUrl, null, worldCupUrl);
                }
            case 1:
                if (cupTournamentFramesUrls!=null && cupTournamentFramesUrls.size()>1) {
                    return CompetitionSecondBulletFragment.newInstance(null, cupTournamentFramesUrls.get(1), null);
                }
                else {
                    return CompetitionSecondBulletFragment.newInstance(competitionUrl, null, worldCupUrl);
                }
            case 2:
                if (cupTournamentFramesUrls!=null && cupTournamentFramesUrls.size()>2) {
                    return CompetitionThirdBulletFragment.newInstance(null, cupTournamentFramesUrls.get(2), null);
                }
                else {
                    return CompetitionThirdBulletFragment.newInstance(competitionUrl, null, worldCupUrl);
                }
            case 3:
                if (cupTournamentFramesUrls!=null && cupTournamentFramesUrls.size()>3) {
                    return CompetitionForthBulletFragment.newInstance(null, cupTournamentFramesUrls.get(3), null);
                }
                else {
                    return CompetitionForthBulletFragment.newInstance(competitionUrl, null, worldCupUrl);
                }
            default: {
                return null;
            }
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns the fragment it already holds for this position, including one
        // restored from saved state, or else calls getItem, so restored fragments also get the
        // forwarding listeners set below.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        // The casts rely on getItem placing the same fragment class at each position; changing one
        // switch without the other would throw ClassCastException.
        switch (position) {
            case 0: {
                CompetitionFirstBulletFragment firstBullet = (CompetitionFirstBulletFragment) createdFragment;
                // The wrapper checks the adapter field when a click arrives, not when it is
                // attached, so a listener set on the adapter after the page exists still receives
                // clicks.
                firstBullet.setCompetitionDayMatchesClickListener(new CompetitionFirstBulletFragment.CompetitionDayMatchesAdapterClickListener() {
                    @Override
                    public void onMatchItemClicked(int matchId) {
                        if (competitionDayMatchesClickListener!=null) {
                            competitionDayMatchesClickListener.onMatchItemClicked(matchId);
                        }
                    }

                    @Override
                    public void onClubInfoClicked(Club club) {
                        if (competitionDayMatchesClickListener!=null) {
                            competitionDayMatchesClickListener.onClubInfoClicked(club);
                        }
                    }
                });
                break;
            }
            case 1: {
                CompetitionSecondBulletFragment secondBullet = (CompetitionSecondBulletFragment) createdFragment;
                secondBullet.setCompetitionDayMatchesClickListener(new CompetitionSecondBulletFragment.CompetitionDayMatchesAdapterClickListener() {
                    @Override
                    public void onMatchItemClicked(int matchId) {
                        if (competitionDayMatchesClickListener!=null) {
                            competitionDayMatchesClickListener.onMatchItemClicked(matchId);
                        }
                    }

                    @Override
                    public void onClubInfoClicked(Club club) {
                        if (competitionDayMatchesClickListener!=null) {
                            competitionDayMatchesClickListener.onClubInfoClicked(club);
                        }
                    }
                });
                break;
            }
            case 2: {
                CompetitionThirdBulletFragment thirdBullet = (CompetitionThirdBulletFragment) createdFragment;
                thirdBullet.setCompetitionDayMatchesClickListener(new CompetitionThirdBulletFragment.CompetitionDayMatchesAdapterClickListener() {
                    @Override
                    public void onMatchItemClicked(int matchId) {
                        if (competitionDayMatchesClickListener!=null) {
                            competitionDayMatchesClickListener.onMatchItemClicked(matchId);
                        }
                    }

                    @Override
                    public void onClubInfoClicked(Club club) {
                        if (competitionDayMatchesClickListener!=null) {
                            competitionDayMatchesClickListener.onClubInfoClicked(club);
                        }
                    }
                });
                // Only pages 2 and 3 get a player listener, and the player position is passed
                // through unchanged.
                thirdBullet.setCompetitionPlayersClickListener(position1 -> {
                    if (competitionPlayersClickListener!=null) {
                        competitionPlayersClickListener.onPlayerItemClicked(position1);
                    }
                });
                break;
            }
            case 3: {
                CompetitionForthBulletFragment forthBullet = (CompetitionForthBulletFragment) createdFragment;
                forthBullet.setCompetitionDayMatchesClickListener(new CompetitionForthBulletFragment.CompetitionDayMatchesAdapterClickListener() {
                    @Override
                    public void onMatchItemClicked(int matchId) {
                        if (competitionDayMatchesClickListener!=null) {
                            competitionDayMatchesClickListener.onMatchItemClicked(matchId);
                        }
                    }

                    @Override
                    public void onClubInfoClicked(Club club) {
                        if (competitionDayMatchesClickListener!=null) {
                            competitionDayMatchesClickListener.onClubInfoClicked(club);
                        }
                    }
                });
                forthBullet.setCompetitionPlayersClickListener(position12 -> {
                    if (competitionPlayersClickListener!=null) {
                        competitionPlayersClickListener.onPlayerItemClicked(position12);
                    }
                });
                break;
            }
        }

        return createdFragment;
    }

    @Override
    public int getCount() {
        return PAGES;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as POSITION_NONE makes the pager destroy and rebuild all pages on
        // notifyDataSetChanged, which is how new URLs from setTournamentType reach pages already
        // on screen.
        return POSITION_NONE;
    }

    public void setCompetitionDayMatchesClickListener(CompetitionDayMatchesAdapterClickListener competitionDayMatchesClickListener) {
        this.competitionDayMatchesClickListener = competitionDayMatchesClickListener;
    }

    public void setCompetitionPlayersClickListener(CompetitionPlayersAdapterClickListener competitionPlayersClickListener) {
        this.competitionPlayersClickListener = competitionPlayersClickListener;
    }

    /**
     * Receives match and club clicks forwarded from all four pages.
     */
    public interface CompetitionDayMatchesAdapterClickListener {
        void onMatchItemClicked(int matchId);

        void onClubInfoClicked(Club club);
    }

    /**
     * Receives player clicks forwarded from pages 2 and 3.
     */
    public interface CompetitionPlayersAdapterClickListener {
        void onPlayerItemClicked(int position);
    }
}
