/*
 * Shows a championship players list and a cup match-day list for one competition, chosen by the
 * url arguments passed in. onCreate reads the urls, setupViews builds both adapters and picks
 * which layout section is visible, onViewCreated creates the view model, and onResume subscribes
 * to the view model's responses before asking it for championship or cup data. Subscriptions last
 * from onResume to onPause. Taps on list rows are passed on to listeners that the host sets
 * through the two setters.
 */
package com.veldanix.ligaultras.home.fragment.competitions.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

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
import com.veldanix.ligaultras.home.fragment.competitions.adapter.CompetitionPlayersAdapter;
import com.veldanix.ligaultras.home.fragment.competitions.viewmodel.CompetitionForthBulletViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CompetitionForthBulletFragment extends BaseFragment  {

    @BindView(R.id.competition_players_recyclerview)
    RecyclerView competitionPlayersRecyclerView;

    @BindView(R.id.competition_matches_recyclerview)
    RecyclerView competitionMatchesRecyclerView;

    @BindView(R.id.championship_layout)
    LinearLayout championshipLayout;

    @BindView(R.id.cup_tournament_layout)
    LinearLayout cupTournamentLayout;

    /**
     * Each url is null when its argument was absent or was passed as null. Which urls are non-null
     * decides both the visible section and the request made in onResume.
     */
    private String competitionUrl;
    private String frameTournamentCupUrl;
    private String worldCupUrl;

    private CompetitionForthBulletViewModel viewModel;

    /**
     * Recreated in every bind and unsubscribed in unbind. An RxJava 1 CompositeSubscription takes
     * no new subscriptions once it is unsubscribed, so it cannot be reused across resumes.
     */
    private CompositeSubscription subscription;

    private CompetitionPlayersAdapter competitionPlayersAdapter;
    private CompetitionDayMatchesAdapter competitionDayMatchesAdapter;

    /**
     * The adapter callbacks read these fields at click time, so the host may set them before or
     * after the views are built. While a field is null, its clicks are dropped.
     */
    private CompetitionDayMatchesAdapterClickListener competitionDayMatchesClickListener;
    private CompetitionPlayersAdapterClickListener competitionPlayersClickListener;

    /**
     * Stores each url under the same key that onCreate reads back, so the keys must stay equal in
     * both places. A null url is stored as null and read back as null.
     */
    public static CompetitionForthBulletFragment newInstance(String competitionUrl, String cupTournamentFrameUrl, String worldCupFrameUrl) {
        Bundle args = new Bundle();
        CompetitionForthBulletFragment fragment = new CompetitionForthBulletFragment();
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
        // Builds a new view model each time the view is created. onResume calls into it, so it
        // must be assigned before the fragment resumes.
        viewModel = getViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_competition_forth_bullet;
    }

    @Override
    protected void setupViews(View rootView) {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        competitionPlayersAdapter = new CompetitionPlayersAdapter(getContext(), 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        competitionPlayersRecyclerView.setLayoutManager(layoutManager);
        competitionPlayersRecyclerView.setAdapter(competitionPlayersAdapter);

        competitionPlayersAdapter.setPlayerPressedListener(position -> {
            if (competitionPlayersClickListener != null) {
                competitionPlayersClickListener.onPlayerItemClicked(position);
            }
        });

        competitionDayMatchesAdapter = new CompetitionDayMatchesAdapter(getContext());
        LinearLayoutManager matchLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        competitionMatchesRecyclerView.setLayoutManager(matchLayoutManager);
        competitionMatchesRecyclerView.setAdapter(competitionDayMatchesAdapter);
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

        // The competition url wins over the cup url. With both set, only the championship section
        // shows; with neither set, both sections are hidden.
        if (competitionUrl != null) {
            cupTournamentLayout.setVisibility(View.GONE);
            championshipLayout.setVisibility(View.VISIBLE);
        } else if (frameTournamentCupUrl != null) {
            championshipLayout.setVisibility(View.GONE);
            cupTournamentLayout.setVisibility(View.VISIBLE);
        } else {
            championshipLayout.setVisibility(View.GONE);
            cupTournamentLayout.setVisibility(View.GONE);
        }
    }

    private CompetitionForthBulletViewModel getViewModel() {
        // getActivity() is dereferenced here, so the fragment must be attached. The application
        // must also be a LigaUltrasApp, or the cast throws.
        final LigaUltrasApp application = (LigaUltrasApp)getActivity().getApplication();
        return  new CompetitionForthBulletViewModel(
                application.getCompetitionsDataModel(),
                application.getClubDataModel());
    }

    @Override
    public void onResume() {
        super.onResume();
        bind();
        // The competition url is checked before the cup url, matching the layout shown. If both
        // are set, only the championship request is made.
        if (competitionUrl != null) {
            viewModel.getChampionshipTopClub();
        }else if (frameTournamentCupUrl != null) {
            viewModel.getCupTournamentByUrl(frameTournamentCupUrl);
            Log.i("CompetitionFragmForth ",frameTournamentCupUrl);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }

    private void bind() {
        subscription = new CompositeSubscription();
        // Only a cup response whose current frame index is 3 replaces the match-day list. Cup
        // responses with any other index are ignored here.
        subscription.add(viewModel.getCupTournamentResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cupTournamentResponse -> {
                    if (cupTournamentResponse.getCurrentFrameIndex() == 3) {
                        competitionDayMatchesAdapter.updateCompetitionDayMatchesList(cupTournamentResponse.getCupTournamentMatchDayList());
                    }
                }));

        // The upstream work is subscribed on the io scheduler. Results are delivered on the main
        // thread, where the adapter may be touched.
        subscription.add(viewModel.getChampionshipTopClubResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(championshipTopClubResponse -> {
                    // The user's own entry is appended in place to the end of the users list only
                    // when both flags are false. For example, with both flags false, a list of ten
                    // users becomes eleven before the adapter receives it.
                    if (!championshipTopClubResponse.isMyUserInTopTen() && !championshipTopClubResponse.isMyUserAlreadyAddedInTopTen()) {
                        championshipTopClubResponse.getUsers().add(championshipTopClubResponse.getMyUser());
                    }
                    competitionPlayersAdapter.updateCompetitionPlayersList(championshipTopClubResponse.getUsers());
                }));
    }

    private void unbind() {
        // Stops delivery to the adapters while the fragment is paused. bind must have run first,
        // because subscription is only assigned there.
        subscription.unsubscribe();
    }

    /**
     * Implemented by the host to receive the position of a tapped player row.
     */
    public interface CompetitionPlayersAdapterClickListener {
        void onPlayerItemClicked(int i);
    }

    public void setCompetitionDayMatchesClickListener(CompetitionDayMatchesAdapterClickListener matchesAdapterClickListener) {
        competitionDayMatchesClickListener = matchesAdapterClickListener;
    }

    /**
     * Host-side callbacks that mirror the match adapter's callbacks, for a tapped match row and
     * for club info.
     */
    public interface CompetitionDayMatchesAdapterClickListener {
        void onMatchItemClicked(int i);
        void onClubInfoClicked(Club club);
    }

    public void setCompetitionPlayersClickListener(CompetitionPlayersAdapterClickListener playersAdapterClickListener) {
        competitionPlayersClickListener = playersAdapterClickListener;
    }
}
