/*
 * Shows one of three modes, chosen by which argument newInstance stored: a ranking list for a
 * competition URL, a match-day list for a cup tournament URL, or world cup rankings or a countdown
 * for a world cup value. onCreate reads the arguments, onViewCreated builds the view model from
 * the application's data models, and setupViews wires both adapters and shows the matching layout.
 * Each onResume opens a fresh CompositeSubscription on the view model's streams and then asks it
 * to load the chosen data. onPause drops those subscriptions, so results that arrive while paused
 * do not touch the views.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

/**
 * Displays competitions details like classification, matches for each
 * round of a championship.
 */

public class CompetitionFirstBulletFragment extends BaseFragment {

    /**
     * Package-private so the view binding in this package can assign them.
     */
    ListView competitionListView;
    LinearLayout listViewHeader;
    LinearLayout championshipLayout;
    LinearLayout competitionMatchesLayout;
    LinearLayout worldcupNotGenLayout;
    RecyclerView competitionMatchesRecyclerView;
    TextView twDaysNr;

    /**
     * Set in onViewCreated; onResume and the club-pressed callback both call into it.
     */
    private CompetitionFirstBulletViewModel viewModel;
    /**
     * setupViews checks competitionUrl first, while onResume checks frameTournamentCupUrl first.
     */
    private String competitionUrl;
    private String frameTournamentCupUrl;
    private String worldCupUrl;
    private CompetitionRankingsAdapter competitionRankingsAdapter;
    private CompetitionDayMatchesAdapter competitionDayMatchesAdapter;
    /**
     * Host-supplied listener that receives match and club taps forwarded from the match-day
     * adapter.
     */
    private CompetitionDayMatchesAdapterClickListener competitionDayMatchesClickListener;
    /**
     * Recreated by every bind and unsubscribed by unbind.
     */
    private CompositeSubscription subscription;

    /**
     * @return A new instance of fragment competitionFirstBulletFragment.
     */
    public static CompetitionFirstBulletFragment newInstance(String url, String tournamentCupUrl, String worldCupUrl) {
        Bundle bundle = new Bundle();
        // The competition URL goes under the SECTION tag key, which onCreate reads back with the
        // same key.
        bundle.putString(CompetitionFragment.SECTION.getTag(), url);
        bundle.putString("CupTournamentFrame", tournamentCupUrl);
        bundle.putString("WorldCupFrame", worldCupUrl);
        CompetitionFirstBulletFragment fragment = new CompetitionFirstBulletFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            // Read the given competition url from the bundle and memorize it to
            // load its data.
            competitionUrl = bundle.getString(CompetitionFragment.SECTION.getTag(), null);
            // A missing key yields null, which the rest of the fragment treats as that mode not
            // being selected.
            frameTournamentCupUrl = bundle.getString("CupTournamentFrame", null);
            worldCupUrl = bundle.getString("WorldCupFrame", null);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel();
    }

    private CompetitionFirstBulletViewModel getViewModel() {
        // Needs an attached activity whose Application is LigaUltrasApp, otherwise the cast fails.
        LigaUltrasApp application = ((LigaUltrasApp) getActivity().getApplication());
        return new CompetitionFirstBulletViewModel(application.getCompetitionsDataModel(),
                application.getClubDataModel());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_competition_first_bullet;
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    protected void setupViews(View v) {

        competitionRankingsAdapter = new CompetitionRankingsAdapter(this.getContext(), R.layout.item_competition);
        // Tapping a club in the ranking asks the view model for that club's data; no result of
        // that request is consumed in this fragment.
        competitionRankingsAdapter.setClubPressedListener(club -> {
            viewModel.getOtherClubDataRequest(club.getId());
        });

        competitionListView.setAdapter(competitionRankingsAdapter);

        competitionDayMatchesAdapter = new CompetitionDayMatchesAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        competitionMatchesRecyclerView.setLayoutManager(layoutManager);
        competitionMatchesRecyclerView.setAdapter(competitionDayMatchesAdapter);

        // The inner listener is always installed and only forwards when an outer listener is set,
        // so the host may register after setupViews has run.
        competitionDayMatchesAdapter.setCompetitionDayMatchesClickListener(new CompetitionDayMatchesAdapter.CompetitionDayMatchesAdapterClickListener() {
            @Override
            public void onMatchItemClicked(int matchId) {
                if (competitionDayMatchesClickListener != null) {
                    competitionDayMatchesClickListener.onMatchItemClicked(matchId);
                }
            }

            @Override
            public void onClubInfoClicked(Club club) {
                if (competitionDayMatchesClickListener != null) {
                    competitionDayMatchesClickListener.onClubInfoClicked(club);
                }
            }

        });

        // Shows exactly one of the three layouts; the literal WorldCupNotGenFrame selects the
        // not-generated layout, and any other world cup value reuses the championship ranking
        // list. With no argument set, no visibility is changed.
        if (competitionUrl != null) {
            worldcupNotGenLayout.setVisibility(View.GONE);
            competitionMatchesLayout.setVisibility(View.GONE);
            championshipLayout.setVisibility(View.VISIBLE);
        } else if (frameTournamentCupUrl != null) {
            worldcupNotGenLayout.setVisibility(View.GONE);
            championshipLayout.setVisibility(View.GONE);
            competitionMatchesLayout.setVisibility(View.VISIBLE);
        } else if (worldCupUrl != null) {
            if (worldCupUrl.equals("WorldCupNotGenFrame")) {
                championshipLayout.setVisibility(View.GONE);
                competitionMatchesLayout.setVisibility(View.GONE);
                worldcupNotGenLayout.setVisibility(View.VISIBLE);
            } else {
                competitionMatchesLayout.setVisibility(View.GONE);
                worldcupNotGenLayout.setVisibility(View.GONE);
                championshipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Empties the ranking list so old rows are not shown while the new load runs.
        competitionRankingsAdapter.clear();

        // Subscriptions are opened before the load request, so the streams already have listeners
        // when the request runs.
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

        // withLatestFrom drops tournament values that arrive before the user club id stream has
        // emitted at least once. The combiner does the UI work and returns null, which is why the
        // subscriber body is empty.
        subscription.add(viewModel.getCurrentTournament()
                .observeOn(AndroidSchedulers.mainThread())
                .withLatestFrom(viewModel.getUserClubId().observeOn(AndroidSchedulers.mainThread()),
                        (tournamentResponse, userClubId) -> {
                            // The guard keeps this stream from filling the shared ranking adapter
                            // in the other modes; this branch passes -1 and 0 as the last two
                            // arguments, while the world cup branch passes the tournament level
                            // and 1.
                            if (competitionUrl != null && tournamentResponse != null) {
                                competitionRankingsAdapter.updateRankings(tournamentResponse.getRankings(),
                                        tournamentResponse.getNumOfPromotingTeams(),
                                        tournamentResponse.getNumOfRelegatingTeams(),
                                        userClubId, -1, 0);
                            }
                            return null;
                        }
                ).subscribe(object -> {
                }));

        subscription.add(viewModel.getCupTournamentResponse()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        cupTournamentResponse -> {
                            // Only frame index 0's match days are shown here; other frames are
                            // ignored.
                            if (cupTournamentResponse.getCurrentFrameIndex() == 0) {
                                competitionDayMatchesAdapter.updateCompetitionDayMatchesList(cupTournamentResponse.getCupTournamentMatchDayList());
                            }
                        }));

        subscription.add(viewModel.getWorldCupRankingsResponse().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(worldCupRankingsResponse -> {
                    // A non-negative time until start shows the countdown instead of rankings; 0
                    // and 1 remaining days use the singular string (e.g. "1 day"), and 3 gives "3
                    // days".
                    if (worldCupRankingsResponse.getTimeUntilStarts() >= 0) {
                        long remainingDays = DateUtils.getRemainingDays(worldCupRankingsResponse.getTimeUntilStarts());

                        if (remainingDays <= 1) {
                            twDaysNr.setText(remainingDays + " " + getContext().getString(R.string.day));
                        } else {
                            twDaysNr.setText(remainingDays + " " + getContext().getString(R.string.days));
                        }

                    } else if (worldCupUrl != null) {
                        // After the start (negative time), world cup rankings go to the shared
                        // adapter, with the national club id in the slot where the competition
                        // branch passes the user's club id.
                        competitionRankingsAdapter.updateRankings(
                                worldCupRankingsResponse.getRankings(),
                                worldCupRankingsResponse.getTournament().getNumOfPromotingTeams(),
                                worldCupRankingsResponse.getTournament().getNumOfRelegatingTeams(),
                                worldCupRankingsResponse.getNationalClubId(),
                                worldCupRankingsResponse.getTournament().getLevel(), 1);
                    }

                }));
    }

    private void unbind() {
        // Relies on bind having run in the matching onResume.
        subscription.unsubscribe();
    }

    /**
     * Outward callback for match and club taps in the match-day list, mirroring the adapter's own
     * listener.
     */
    public interface CompetitionDayMatchesAdapterClickListener {
        void onMatchItemClicked(int matchId);

        void onClubInfoClicked(Club club);
    }

    public void setCompetitionDayMatchesClickListener(CompetitionDayMatchesAdapterClickListener competitionDayMatchesClickListener) {
        this.competitionDayMatchesClickListener = competitionDayMatchesClickListener;
    }
}
