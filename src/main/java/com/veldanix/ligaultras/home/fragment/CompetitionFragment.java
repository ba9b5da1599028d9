/*
 * Shows a competition picker above a paged view of the chosen competition. The pager switches
 * between a four-page league layout, a cup layout with one page per frame, and a one- or
 * three-page world cup layout. Spinner selections go to CompetitionsViewModel, whose response
 * streams are subscribed in bind on resume and dropped in unbind on pause. Each stream handler
 * sets the adapter's page count, the bullet indicator, the pager position and the header title
 * together. Cup responses fill frameCompetitions, and the page listener reads it to title each
 * page; clicks inside pages request club, match or player data, and a true success flag opens the
 * matching activity.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Competition;
import com.veldanix.ligaultras.api.homescreen.model.FrameCompetition;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.SliderBulletsView;
import com.veldanix.ligaultras.domain.TournamentType;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.CompetitionSpinnerAdapter;
import com.veldanix.ligaultras.home.adapter.CompetitionsAdapter;
import com.veldanix.ligaultras.home.viewmodel.CompetitionsViewModel;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;
import com.veldanix.ligaultras.utils.CustomSpinner;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CompetitionFragment extends BaseFragment {

    /**
     * getFragmentTag reports this section's tag.
     */
    public static final HomeActivity.Section SECTION = HomeActivity.Section.COMPETITION;
    // Views are bound by CompetitionFragment_ViewBinding
    CustomSpinner competitionSpinner;
    ViewPager competitionsViewPager;
    TextView competitionHeaderTitle;
    SliderBulletsView sliderBulletsView;
    /**
     * Frames of the current cup in pager order; league, cup and world cup responses all clear it,
     * and only cup responses fill it again.
     */
    private List<FrameCompetition> frameCompetitions;
    private String internationalCupHostCountry;
    /**
     * True only after a world cup response, since the league and cup handlers reset it; it makes
     * page 2 use the national title instead of the league title.
     */
    private boolean worldCup;
    /**
     * Competition type read from the arguments under the key "HomeActivity"; when it is set, bind
     * selects the first spinner entry whose type equals it.
     */
    private String tournamentType;
    /**
     * Negative means no competition has been chosen yet; the spinner listener and bind both test
     * for this.
     */
    private int selectedCompetitionIndex;
    private CompetitionsViewModel competitionsViewModel;
    private CompetitionsAdapter competitionsAdapter;
    private CompetitionSpinnerAdapter competitionSpinnerAdapter;

    /**
     * Recreated on every bind and unsubscribed in onPause, so stream handlers only run while the
     * fragment is resumed.
     */
    private CompositeSubscription subscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_competition;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built here because onViewCreated runs before onResume, and bind subscribes to this view
        // model's streams.
        competitionsViewModel = getCompetitionsViewModel();
        worldCup = false;
    }

    private CompetitionsViewModel getCompetitionsViewModel() {
        // The cast throws ClassCastException unless the application object is a LigaUltrasApp.
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplicationContext();
        return new CompetitionsViewModel(
                app.getCompetitionsDataModel(),
                app.getClubDataModel(),
                app.getMatchDataModel(),
                app.getCareerDataModel(),
                app.getNewsDataModel());
    }

    @Override
    protected void setupViews(View view) {
        setupSpinner();
        setupListView();
        // The response handlers in bind call clear on this list without a null check, so it must
        // exist before the first resume.
        frameCompetitions = new ArrayList<>();
    }

    private void setupSpinner() {
        // Starting at -1 makes the listener's first-selection guard apply until an index is stored
        // here or in bind.
        selectedCompetitionIndex = -1;
        competitionSpinnerAdapter = new CompetitionSpinnerAdapter(getContext(), R.layout.competition_spinner);
        competitionSpinner.setAdapter(competitionSpinnerAdapter);
        competitionSpinner.setOnItemSelectedListener(new CustomSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id, boolean isGridView) {
                // The first selection only records the index without loading a competition
                if (selectedCompetitionIndex < 0) {
                    selectedCompetitionIndex = position;
                    return;
                }
                // From the second event on, the position is stored and that competition is loaded,
                // so selectedCompetitionIndex keeps matching the spinner.
                selectedCompetitionIndex = position;
                competitionsViewModel.getCompetitionByUrl(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupListView() {
        competitionsAdapter = new CompetitionsAdapter(getChildFragmentManager());
        competitionsViewPager.setAdapter(competitionsAdapter);
        // Clicks only request data here; navigation happens later, when the matching success
        // stream in bind emits true.
        competitionsAdapter.setCompetitionDayMatchesClickListener(new CompetitionsAdapter.CompetitionDayMatchesAdapterClickListener() {
            @Override
            public void onMatchItemClicked(int matchId) {
                competitionsViewModel.updateMatchData(matchId);
            }

            @Override
            public void onClubInfoClicked(Club club) {
                competitionsViewModel.getOtherClubDataRequest(club.getId());
            }
        });
        competitionsAdapter.setCompetitionPlayersClickListener(i -> competitionsViewModel.getOtherUserInfo(i));

        competitionsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bullets in step with swipes; the response handlers set the bullets and
                // the pager position themselves when the layout changes.
                sliderBulletsView.setCurrentPosition(position);
                // Each page shows the round of the frame at its own index when that frame exists,
                // otherwise a fixed title. Pages past index 3 show the round of their frame; for
                // example, page 4 of a five-frame cup.
                switch (position) {
                    // With no frames, as after a league or world cup response, pages 0 to 3 read
                    // rankings, matches, top league or top national, and top club.
                    case 0:
                        if (frameCompetitions.size() > 0) {
                            competitionHeaderTitle.setText(frameCompetitions.get(0).getRound());
                        } else {
                            competitionHeaderTitle.setText(getContext().getString(R.string.rankings));
                        }
                        break;
                    case 1:
                        // match day
                        if (frameCompetitions.size() > 1) {
                            competitionHeaderTitle.setText(frameCompetitions.get(1).getRound());
                        } else {
                            competitionHeaderTitle.setText(getContext().getString(R.string.matches));
                        }
                        break;
                    case 2:
                        if (frameCompetitions.size() > 2) {
                            competitionHeaderTitle.setText(frameCompetitions.get(2).getRound());
                        } else {
                            // worldCup chooses between the national and league titles for the
                            // third page when no cup frame covers it.
                            if (worldCup) {
                                competitionHeaderTitle.setText(getContext().getString(R.string.top_national));
                            } else {
                                competitionHeaderTitle.setText(getContext().getString(R.string.top_league));
                            }
                        }
                        break;
                    case 3:
                        // top club
                        if (frameCompetitions.size() > 3) {
                            competitionHeaderTitle.setText(frameCompetitions.get(3).getRound());
                        } else {
                            competitionHeaderTitle.setText(getContext().getString(R.string.top_club));
                        }
                        break;
                    default:
                        // When there is no frame at this index, the header keeps its previous
                        // text.
                        if (frameCompetitions.size() > position) {
                            competitionHeaderTitle.setText(frameCompetitions.get(position).getRound());
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public String getFragmentTag() {
        return SECTION.getTag();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A bundle without the key sets tournamentType back to null; with no bundle at all, the
        // earlier value stays.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tournamentType = bundle.getString("HomeActivity", null);
        }
        bind();
        Log.i("CompetitionFragment ", " resume " + selectedCompetitionIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }

    private void bind() {
        subscription = new CompositeSubscription();
        // This stream has no subscribeOn, so subscribing happens on the thread that calls bind, as
        // with the other-user stream below.
        subscription.add(competitionsViewModel.getInternationalCupHostCountry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hostCountry -> {
                    competitionSpinnerAdapter.updateInternationalCupHostCountry(hostCountry);
                }));
        subscription.add(competitionsViewModel.getCompetitionOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(competitionOptions -> {
                    // The spinner entries are replaced first, so the indexes chosen below refer to
                    // this list.
                    competitionSpinnerAdapter.updateCompetitionOptions(competitionOptions.getCompetitions());
                    int selectedIndex;
                    // A type from the arguments wins: with three competitions whose third has that
                    // type, the spinner moves to index 2; with no match the index becomes -1 and
                    // the default below is used.
                    if (tournamentType != null) {
                        List<Competition> competitions = competitionOptions.getCompetitions();
                        selectedIndex = -1;
                        for (int i = 0; i < competitions.size(); i++) {
                            if (tournamentType.equals(competitions.get(i).getType())) {
                                selectedIndex = i;
                                break;
                            }
                        }
                        // The index is stored before setSelection, so the listener no longer
                        // treats the next event as the first one.
                        selectedCompetitionIndex = selectedIndex;
                        competitionSpinner.setSelection(selectedIndex);
                    }
                    // Reached on a first emission with no type, or when the given type matched
                    // nothing, and then the view model's default index is used; with no type and
                    // an index already stored, the current selection is kept.
                    if (selectedCompetitionIndex < 0) {
                        selectedIndex = competitionOptions.getSelectedItemIndex();
                        selectedCompetitionIndex = selectedIndex;
                        competitionSpinner.setSelection(selectedIndex);
                    }
                }));
        subscription.add(competitionsViewModel.getCompetitionsResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(competitionsResponse -> {
                    // Responses whose shouldUpdate is false are ignored here and in the cup and
                    // world cup handlers.
                    if (competitionsResponse.shouldUpdate()) {
                        worldCup = false;
                        Log.i("CompetitionFragment ", " should update league");
                        // Position of the active selection inside this response's own competition
                        // list; the league URL below is taken from that entry.
                        int selectedIndex = competitionsViewModel.getSelectedItemIndex(
                                competitionsResponse.getCompetitionOptions().getCompetitions()
                                , competitionsResponse.getCompetitionOptions().getActiveSelection());
                        frameCompetitions.clear();
                        List<Competition> competitions = competitionsResponse.getCompetitionOptions().getCompetitions();
                        if (competitions != null) {
                            TournamentType tournamentType = TournamentType.getTournamentType(competitions.get(selectedIndex).getType());
                            String leagueUrl = competitions.get(selectedIndex).getUrl();
                            // The league layout has four pages, and the bullets get the same count
                            // so the pager and indicator agree.
                            competitionsAdapter.setTournamentType(selectedIndex, leagueUrl, null, null, 4);
                            competitionsAdapter.notifyDataSetChanged();
                            sliderBulletsView.setType(4);
                            sliderBulletsView.setCurrentPosition(0);
                            // A league always opens on its first page, the rankings.
                            competitionsViewPager.setCurrentItem(0);
                            if (frameCompetitions != null && frameCompetitions.size() > 0) {
                                competitionHeaderTitle.setText(frameCompetitions.get(frameCompetitions.size() - 1).getRound());
                            } else {
                                competitionHeaderTitle.setText(getContext().getString(R.string.rankings));
                            }
                        }
                    }
                }));
        subscription.add(competitionsViewModel.getCupTournamentResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cupTournamentResponse -> {
                    if (cupTournamentResponse.shouldUpdate()) {
                        worldCup = false;
                        Log.i("CompetitionFragment ", " should update cup");
                        frameCompetitions.clear();
                        // The list is refilled in place before the header and adapter are set, so
                        // the page listener reads the new frames.
                        frameCompetitions.addAll(cupTournamentResponse.getFrames());
                        // One page per frame: with five frames, the pager, the bullets and the
                        // header all go to index 4, the last frame.
                        int size = cupTournamentResponse.getFrames().size();
                        if (frameCompetitions != null && frameCompetitions.size() > 0) {
                            competitionHeaderTitle.setText(frameCompetitions.get(frameCompetitions.size() - 1).getRound());
                        } else {
                            competitionHeaderTitle.setText(getContext().getString(R.string.rankings));
                        }
                        // The frames' URL list is passed with the frame count as the page count.
                        competitionsAdapter.setTournamentType(0,null, null, cupTournamentResponse.getCupTournamentFramesUrlsList(), size);
                        competitionsAdapter.notifyDataSetChanged();
                        sliderBulletsView.setType(size);
                        sliderBulletsView.setCurrentPosition(cupTournamentResponse.getFrames().size() - 1);
                        competitionsViewPager.setCurrentItem(cupTournamentResponse.getFrames().size() - 1);
                    }
                }));
        subscription.add(competitionsViewModel.getWorldCupRankingsResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(worldCupRankingsResponse -> {
                    if (worldCupRankingsResponse.shouldUpdate()) {
                        // Clearing the frames makes every page header fall back to the fixed
                        // titles; worldCup then makes page 2 read top national.
                        frameCompetitions.clear();
                        worldCup = true;
                        // A non-negative getTimeUntilStarts value selects a single page with an
                        // empty header; a negative one selects three pages that open on rankings.
                        if (worldCupRankingsResponse.getTimeUntilStarts() >= 0) {
                            competitionsAdapter.setTournamentType(0,null, "WorldCupNotGenFrame", null, 1);
                            competitionsAdapter.notifyDataSetChanged();
                            sliderBulletsView.setType(1);
                            sliderBulletsView.setCurrentPosition(0);
                            competitionsViewPager.setCurrentItem(0);
                            competitionHeaderTitle.setText("");
                        } else {
                            competitionsAdapter.setTournamentType(0,null, "WorldCupFrame",null, 3);
                            competitionsAdapter.notifyDataSetChanged();
                            sliderBulletsView.setType(3);
                            sliderBulletsView.setCurrentPosition(0);
                            competitionsViewPager.setCurrentItem(0);
                            competitionHeaderTitle.setText(getContext().getString(R.string.rankings));
                        }
                    }
                }));
        subscription.add(competitionsViewModel.getSuccessfulOtherClubResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // Only a true value opens the screen; false emissions are ignored, and the
                    // same applies to the match and player streams.
                    if (success) {
                        gotoOtherClubScreen();
                    }
                }));
        subscription.add(competitionsViewModel.getSuccessfulMatchResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success) {
                        gotoMatchActivity();
                    }
                }));
        subscription.add(competitionsViewModel.getSuccessfulOtherUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success) {
                        gotoOtherPlayerActivity();
                    }
                }));

    }

    private void gotoMatchActivity() {
        // The intent carries no extras, and the same holds for the club and player screens below.
        Intent intent = new Intent(getContext(), MatchActivity.class);
        startActivity(intent);
    }

    private void gotoOtherClubScreen() {
        Intent intent = new Intent(getContext(), OtherClubActivity.class);
        startActivity(intent);
    }

    private void gotoOtherPlayerActivity() {
        Intent intent = new Intent(getContext(), OtherPlayerActivity.class);
        startActivity(intent);
    }

    private void unbind() {
        // bind creates a new CompositeSubscription every time because an unsubscribed one would at
        // once unsubscribe anything added to it later.
        subscription.unsubscribe();
    }
}
