/*
 * Shows one list of match days for a cup tournament, a championship or the world cup, picked by
 * which url argument is non-null. onCreate reads the three urls, setupViews builds the match
 * adapter, and onViewCreated creates the view model. onResume subscribes to three response streams
 * and then requests data for the chosen source. Each response replaces the adapter's list, and
 * championship and world-cup responses also scroll to the current day's entry. Row taps are
 * relayed to the host through setCompetitionDayMatchesClickListener.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.fragment.CompetitionFragment;
import com.veldanix.ligaultras.home.fragment.competitions.adapter.CompetitionDayMatchesAdapter;
import com.veldanix.ligaultras.home.fragment.competitions.viewmodel.CompetitionSecondBulletViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CompetitionSecondBulletFragment extends BaseFragment  {

    @BindView(R.id.competition_matches_recyclerview)
    RecyclerView competitionMatchesRecyclerView;

    /**
     * Each url is null when its argument is absent.
     */
    private String competitionUrl;
    private String frameTournamentCupUrl;
    private String worldCupUrl;

    private CompetitionSecondBulletViewModel viewModel;

    /**
     * A new CompositeSubscription is created in every bind, because one that has been unsubscribed
     * cannot take new subscriptions.
     */
    private CompositeSubscription subscription;

    private CompetitionDayMatchesAdapter competitionDayMatchesAdapter;

    private CompetitionDayMatchesAdapterClickListener competitionDayMatchesClickListener;

    /**
     * Uses the same argument keys as the forth-bullet fragment. onCreate here reads them back with
     * null as the default.
     */
    public static CompetitionSecondBulletFragment newInstance(String competitionUrl, String cupTournamentFrameUrl, String worldCupFrameUrl) {
        Bundle args = new Bundle();
        CompetitionSecondBulletFragment fragment = new CompetitionSecondBulletFragment();
        args.putString(CompetitionFragment.SECTION.getTag(), competitionUrl);
        args.putString("CupTournamentFrame", cupTournamentFrameUrl);
        args.putString("WorldCupFrame", worldCupFrameUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            competitionUrl = args.getString(CompetitionFragment.SECTION.getTag(), null);
            frameTournamentCupUrl = args.getString("CupTournamentFrame", null);
            worldCupUrl = args.getString("WorldCupFrame", null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilt whenever the view is created. onResume depends on it being set.
        viewModel = getViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_competition_second_bullet;
    }

    @Override
    protected void setupViews(View rootView) {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        competitionDayMatchesAdapter = new CompetitionDayMatchesAdapter(getContext());
        LinearLayoutManager matchLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        competitionMatchesRecyclerView.setLayoutManager(matchLayoutManager);
        competitionMatchesRecyclerView.setAdapter(competitionDayMatchesAdapter);
        // The anonymous listener reads competitionDayMatchesClickListener at click time, so the
        // host may set it later. Taps are dropped while it is null.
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

    }

    private CompetitionSecondBulletViewModel getViewModel() {
        // The fragment must be attached and the application must be a LigaUltrasApp, or this line
        // fails.
        final LigaUltrasApp application = (LigaUltrasApp)getActivity().getApplication();
        return  new CompetitionSecondBulletViewModel(
                application.getCompetitionsDataModel(),
                application.getClubDataModel());
    }

    @Override
    public void onResume() {
        super.onResume();
        bind();
        // The cup url takes priority. When it is set, the competition and world cup urls are not
        // used for any request.
        if (frameTournamentCupUrl != null) {
            viewModel.getCupTournamentByUrl(frameTournamentCupUrl);
            Log.i("CompetitionFragmSecond", frameTournamentCupUrl);
        } else if (competitionUrl != null) {
            // The championship id is the third path segment of the competition url
            String[] splittedCompetitionByDelemeterSlash = competitionUrl.split("/");
            // A url with fewer than three segments makes no request. For "/league/7", split gives
            // "", "league" and "7", so the id is 7. A non-numeric third segment makes parseInt
            // throw NumberFormatException.
            if (splittedCompetitionByDelemeterSlash.length > 2) {
                int competitionId = Integer.parseInt(splittedCompetitionByDelemeterSlash[2]);
                viewModel.getChampionshipMatches(competitionId);
            }
        } else if (worldCupUrl != null) {
            viewModel.getWorldCupMatches();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }

    private void bind() {
        subscription = new CompositeSubscription();
        // Only a cup response whose current frame index is 1 updates the list. The forth-bullet
        // fragment uses index 3 for its cup list.
        subscription.add(viewModel.getCupTournamentResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cupTournamentResponse -> {
                    if (cupTournamentResponse.getCurrentFrameIndex() == 1) {
                        competitionDayMatchesAdapter.updateCompetitionDayMatchesList(cupTournamentResponse.getCupTournamentMatchDayList());
                    }
                }));

        // Ignored unless a competition url was given. The list is replaced before scrolling, so
        // the computed position refers to the new items.
        subscription.add(viewModel.getChampionshipMatchesResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(championshipMatchesResponse -> {
                    if (competitionUrl != null) {
                        competitionDayMatchesAdapter.updateCompetitionDayMatchesList(championshipMatchesResponse.getCupTournamentMatchDayList());
                        // The response computes the index of today's match day from its own today
                        // date.
                        int positionCurrentDayMatches = championshipMatchesResponse.getPositionCurrentDayMatches(championshipMatchesResponse.getTodayDate());
                        competitionMatchesRecyclerView.getLayoutManager().scrollToPosition(positionCurrentDayMatches);
                    }
                }));

        // Unlike the championship stream, this one updates the list without checking which url was
        // given.
        subscription.add(viewModel.getWorldCupMatchesResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(worldCupMatchesResponse -> {
                        competitionDayMatchesAdapter.updateCompetitionDayMatchesList(worldCupMatchesResponse.getCupTournamentMatchDayList());
                        int positionCurrentDayMatches = worldCupMatchesResponse.getPositionCurrentDayMatches(worldCupMatchesResponse.getTodayDate());
                        competitionMatchesRecyclerView.getLayoutManager().scrollToPosition(positionCurrentDayMatches);
                }));
    }

    private void unbind() {
        // bind must run before this, because subscription is only assigned there.
        subscription.unsubscribe();
    }

    public void setCompetitionDayMatchesClickListener(CompetitionDayMatchesAdapterClickListener matchesAdapterClickListener) {
        competitionDayMatchesClickListener = matchesAdapterClickListener;
    }

    /**
     * Implemented by the host, and mirrors the match adapter's callbacks.
     */
    public interface CompetitionDayMatchesAdapterClickListener {
        void onMatchItemClicked(int i);
        void onClubInfoClicked(Club club);
    }
}
