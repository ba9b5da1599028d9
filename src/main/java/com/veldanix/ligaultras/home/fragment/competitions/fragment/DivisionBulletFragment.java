/*
 * Shows a competition's rankings, a list of cup match days, or the world cup rankings and
 * countdown, chosen by which of three URLs the fragment was created with. Arguments are read in
 * onCreate, the view model is built in onViewCreated, and setupViews wires the adapters and picks
 * the visible layout. Each onResume clears old rankings, subscribes to the view model's streams
 * and then requests data for the chosen URL; onPause drops the subscriptions. Match and club
 * clicks go to an optional parent listener, while a club press in the rankings asks the view model
 * for that club's data.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.fragment.CompetitionFragment;
import com.veldanix.ligaultras.home.fragment.competitions.adapter.CompetitionDayMatchesAdapter;
import com.veldanix.ligaultras.home.fragment.competitions.adapter.CompetitionRankingsAdapter;
import com.veldanix.ligaultras.home.fragment.competitions.viewmodel.CompetitionFirstBulletViewModel;
import com.veldanix.ligaultras.utils.DateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DivisionBulletFragment extends BaseFragment {

    /**
     * Built in every onViewCreated; the club-pressed lambda and bind read it later, so it must
     * exist before any click or resume.
     */
    private CompetitionFirstBulletViewModel viewModel;

    /**
     * setupViews dereferences each of these view fields, so they must be bound before it runs.
     */
    LinearLayout worldcupNotGenLayout;
    LinearLayout competitionMatchesLayout;
    ListView competitionListView;
    RecyclerView competitionMatchesRecyclerView;
    TextView twDaysNr;
    LinearLayout championshipLayout;
    LinearLayout listViewHeader;

    private CompetitionRankingsAdapter competitionRankingsAdapter;
    private CompetitionDayMatchesAdapter competitionDayMatchesAdapter;
    private CompositeSubscription subscription;
    private CompetitionDayMatchesAdapterClickListener competitionDayMatchesClickListener;
    /**
     * Which URL is non-null decides both the shown layout and the request; setupViews checks
     * competitionUrl first, while onResume checks frameTournamentCupUrl first.
     */
    private String competitionUrl;
    private String frameTournamentCupUrl;
    private String worldCupUrl;

    public static DivisionBulletFragment newInstance(String competitionUrl, String cupTournamentUrl, String worldCupUrl) {
        Bundle args = new Bundle();
        args.putString(CompetitionFragment.SECTION.getTag(), competitionUrl);
        args.putString("CupTournamentFrame", cupTournamentUrl);
        args.putString("WorldCupFrame", worldCupUrl);
        DivisionBulletFragment divisionBulletFragment = new DivisionBulletFragment();
        divisionBulletFragment.setArguments(args);
        return divisionBulletFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            competitionUrl = bundle.getString(CompetitionFragment.SECTION.getTag(), null);
            frameTournamentCupUrl = bundle.getString("CupTournamentFrame", null);
            worldCupUrl = bundle.getString("WorldCupFrame", null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = getViewModel();
    }

    private CompetitionFirstBulletViewModel getViewModel() {
        LigaUltrasApp application = (LigaUltrasApp) getActivity().getApplication();
        return new CompetitionFirstBulletViewModel(application.getCompetitionsDataModel(),
                application.getClubDataModel());
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_competition_first_bullet;
    }

    @Override
    protected void setupViews(View rootView) {
        competitionRankingsAdapter = new CompetitionRankingsAdapter(getContext(), R.layout.item_competition);
        // The lambda reads viewModel when the club is pressed, not when the listener is set, so it
        // uses whatever onViewCreated stored.
        competitionRankingsAdapter.setClubPressedListener(club -> viewModel.getOtherClubDataRequest(club.getId()));
        competitionListView.setAdapter(competitionRankingsAdapter);

// Competition Matches

        competitionDayMatchesAdapter = new CompetitionDayMatchesAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        competitionMatchesRecyclerView.setLayoutManager(linearLayoutManager);
        competitionMatchesRecyclerView.setAdapter(competitionDayMatchesAdapter);
        // Relays adapter clicks to this fragment's own listener interface and drops them while no
        // listener is set.
        competitionDayMatchesAdapter.setCompetitionDayMatchesClickListener(new CompetitionDayMatchesAdapter.CompetitionDayMatchesAdapterClickListener() {
            @Override
            public void onMatchItemClicked(int position) {
                if (competitionDayMatchesClickListener != null) {
                    competitionDayMatchesClickListener.onMatchItemClicked(position);
                }
            }

            @Override
            public void onClubInfoClicked(Club club) {
                if (competitionDayMatchesClickListener != null) {
                    competitionDayMatchesClickListener.onClubInfoClicked(club);
                }
            }
        });

// Show the layout that matches the given source

        if (competitionUrl != null) {
            worldcupNotGenLayout.setVisibility(View.GONE);
            competitionMatchesLayout.setVisibility(View.GONE);
            championshipLayout.setVisibility(View.VISIBLE);

        } else if (frameTournamentCupUrl != null) {
            worldcupNotGenLayout.setVisibility(View.GONE);
            championshipLayout.setVisibility(View.GONE);
            competitionMatchesLayout.setVisibility(View.VISIBLE);
        } else if (worldCupUrl != null) {

            // A world cup URL equal to the literal "WorldCupNotGenFrame" shows
            // worldcupNotGenLayout; any other non-null world cup URL shows championshipLayout, the
            // same one used for competition rankings.
            if(worldCupUrl.equals("WorldCupNotGenFrame")){
                championshipLayout.setVisibility(View.GONE);
                competitionMatchesLayout.setVisibility(View.GONE);
                worldcupNotGenLayout.setVisibility(View.VISIBLE);
            }else {
                competitionMatchesLayout.setVisibility(View.GONE);
                worldcupNotGenLayout.setVisibility(View.GONE);
                championshipLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps rankings from the previous visit off screen until the new response
        // arrives.
        competitionRankingsAdapter.clear();
        // Subscribing before the request means the streams are already observed when the view
        // model answers.
        bind();
        if (frameTournamentCupUrl != null) {
            viewModel.getCupTournamentByUrl(frameTournamentCupUrl);
            Log.i("CompetitionFragmFirst", frameTournamentCupUrl);

        } else if (competitionUrl != null) {
            viewModel.getCompetitionByUrl(competitionUrl);
            Log.i("CompetitionFragmFirst", competitionUrl);

        } else if (worldCupUrl != null) {
            viewModel.getWorldCupRankings();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }

    private void bind() {
        subscription = new CompositeSubscription();
        // withLatestFrom pairs each tournament with the latest user club id and drops tournaments
        // emitted before any club id has arrived; the combiner updates the adapter as a side
        // effect and returns null, so the subscriber has nothing left to do.
        subscription.add(viewModel.getCurrentTournament()
                .observeOn(AndroidSchedulers.mainThread())
                .withLatestFrom(viewModel.getUserClubId().observeOn(AndroidSchedulers.mainThread()), (tournament, myClubId) -> {

                    // Rankings from this stream are shown only for the competition source; the
                    // trailing -1 and 0 differ from the world cup call below.
                    if (competitionUrl != null && tournament != null) {
                        competitionRankingsAdapter.updateRankings(tournament.getRankings(), tournament.getNumOfPromotingTeams(), tournament.getNumOfRelegatingTeams(), myClubId, -1, 0);
                    }
                    return null;
                })
                .subscribe(ignored -> {
                })
        );

        subscription.add(viewModel.getCupTournamentResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cupTournamentResponse -> {
                    // Only frame index 0 belongs to this fragment; CompetitionThirdBulletFragment
                    // takes index 2.
                    if (cupTournamentResponse.getCurrentFrameIndex() == 0) {
                        competitionDayMatchesAdapter.updateCompetitionDayMatchesList(cupTournamentResponse.getCupTournamentMatchDayList());
                    }
                }));

        subscription.add(viewModel.getWorldCupRankingsResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(worldCupRankingsResponse -> {
                    // While the time until start is non-negative, only the day count is set and
                    // the rankings stay untouched. For example, 1 remaining day shows "1" plus the
                    // singular day string, 3 shows "3" plus the plural string, and 0 also takes
                    // the singular.
                    if (worldCupRankingsResponse.getTimeUntilStarts() >= 0) {
                        long days = DateUtils.getRemainingDays(worldCupRankingsResponse.getTimeUntilStarts());
                        if (days <= 1) {
                            twDaysNr.setText(days + " " + getContext().getString(R.string.day));
                        } else {
                            twDaysNr.setText(days + " " + getContext().getString(R.string.days));
                        }
                    } else if (worldCupUrl != null) {
                        competitionRankingsAdapter.updateRankings(worldCupRankingsResponse.getRankings(), worldCupRankingsResponse.getTournament().getNumOfPromotingTeams(), worldCupRankingsResponse.getTournament().getNumOfRelegatingTeams(), worldCupRankingsResponse.getNationalClubId(), worldCupRankingsResponse.getTournament().getLevel(), 1);
                    }
                })
        );
    }

    private void unbind() {
        // Assumes bind ran in the preceding onResume.
        subscription.unsubscribe();
    }

    /**
     * The relaying callback reads this field on every click, so setting it later still takes
     * effect.
     */
    public void setCompetitionDayMatchesClickListener(CompetitionDayMatchesAdapterClickListener competitionDayMatchesClickListener) {
        this.competitionDayMatchesClickListener = competitionDayMatchesClickListener;
    }

    public interface CompetitionDayMatchesAdapterClickListener {

        void onMatchItemClicked(int position);

        void onClubInfoClicked(Club club);
    }
}
