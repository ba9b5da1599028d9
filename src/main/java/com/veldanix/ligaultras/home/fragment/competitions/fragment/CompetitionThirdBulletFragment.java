/*
 * Shows championship players, cup match days or world cup players for a competition, chosen by
 * which of three URLs the fragment was created with. newInstance packs the URLs into the arguments
 * and onCreate reads them back. onViewCreated builds the view model, and setupViews wires the
 * three RecyclerViews to their adapters and shows the matching layout. Each onResume subscribes to
 * the view model's response streams before asking it to load data, and onPause drops those
 * subscriptions, so every resume starts a fresh set. Item clicks are passed up through two
 * optional listener interfaces that the parent sets.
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

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.fragment.CompetitionFragment;
import com.veldanix.ligaultras.home.fragment.competitions.adapter.CompetitionDayMatchesAdapter;
import com.veldanix.ligaultras.home.fragment.competitions.adapter.CompetitionPlayersAdapter;
import com.veldanix.ligaultras.home.fragment.competitions.adapter.WorldCupPlayersAdapter;
import com.veldanix.ligaultras.home.fragment.competitions.viewmodel.CompetitionThirdBulletViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CompetitionThirdBulletFragment extends BaseFragment {

    /**
     * Created anew in every onViewCreated from the application's data models; onResume and bind
     * call it, so it must be set before the fragment resumes.
     */
    private CompetitionThirdBulletViewModel viewModel;

    /**
     * The six view fields below are assigned by CompetitionThirdBulletFragment_ViewBinding and set
     * back to null by its unbind, so they can only be used while bound.
     */
    RecyclerView competitionPlayersRecyclerView;
    RecyclerView competitionMatchesRecyclerView;
    LinearLayout championshipLayout;
    LinearLayout cupTournamentLayout;
    LinearLayout worldCupLayout;
    RecyclerView worldCupPlayersRecyclerView;

    private CompetitionPlayersAdapter competitionPlayersAdapter;
    private CompetitionDayMatchesAdapter competitionDayMatchesAdapter;
    private WorldCupPlayersAdapter worldCupPlayersAdapter;
    /**
     * Rebuilt on each bind and unsubscribed on each unbind; a CompositeSubscription that has been
     * unsubscribed cannot take new subscriptions, which is why bind creates a new one.
     */
    private CompositeSubscription subscription;
    /**
     * Both listeners are optional and set from outside; while one is null, the clicks meant for it
     * are dropped.
     */
    private CompetitionDayMatchesAdapterClickListener competitionDayMatchesClickListener;
    private CompetitionPlayersAdapterClickListener competitionPlayersClickListener;

    /**
     * Which of these three is non-null decides the layout and the request; setupRecyclerView
     * checks competitionUrl first, while onResume checks frameTournamentCupUrl first.
     */
    private String competitionUrl;
    private String frameTournamentCupUrl;
    private String worldCupUrl;

    /**
     * Each URL goes under its own key, and these keys must match the ones onCreate reads; a null
     * URL is stored as null and read back as null.
     */
    public static CompetitionThirdBulletFragment newInstance(String competitionUrl, String frameTournamentCupUrl, String worldCupUrl) {
        Bundle args = new Bundle();
        args.putString(CompetitionFragment.SECTION.getTag(), competitionUrl);
        args.putString("CupTournamentFrame", frameTournamentCupUrl);
        args.putString("WorldCupFrame", worldCupUrl);
        CompetitionThirdBulletFragment competitionThirdBulletFragment = new CompetitionThirdBulletFragment();
        competitionThirdBulletFragment.setArguments(args);
        return competitionThirdBulletFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments all three URLs stay null, so no layout is switched and nothing is
        // requested.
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

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_competition_third_bullet;
    }

    @Override
    protected void setupViews(View rootView) {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Competition players
        competitionPlayersAdapter = new CompetitionPlayersAdapter(getContext(), 1);
        LinearLayoutManager linearLayoutManagerComp = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        competitionPlayersRecyclerView.setLayoutManager(linearLayoutManagerComp);
        competitionPlayersRecyclerView.setAdapter(competitionPlayersAdapter);
        // Both player lists forward only the adapter position to the same listener, so the
        // receiver cannot tell from the call whether a championship row or a world cup row was
        // pressed.
        competitionPlayersAdapter.setPlayerPressedListener(position -> {
            if (competitionPlayersClickListener != null) {
                competitionPlayersClickListener.onPlayerItemClicked(position);
            }
        });

        //  WorldCup Players
        worldCupPlayersAdapter = new WorldCupPlayersAdapter(getContext());
        LinearLayoutManager linearLayoutManagerWorldCup = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        worldCupPlayersRecyclerView.setLayoutManager(linearLayoutManagerWorldCup);
        worldCupPlayersRecyclerView.setAdapter(worldCupPlayersAdapter);
        worldCupPlayersAdapter.setPlayerPressedListener(position -> {
            if (competitionPlayersClickListener != null) {
                competitionPlayersClickListener.onPlayerItemClicked(position);
            }
        });

        // Day Matches
        competitionDayMatchesAdapter = new CompetitionDayMatchesAdapter(getContext());
        LinearLayoutManager linearLayoutManagerDayMatches = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        competitionMatchesRecyclerView.setLayoutManager(linearLayoutManagerDayMatches);
        competitionMatchesRecyclerView.setAdapter(competitionDayMatchesAdapter);
        // Relays match and club clicks from the adapter's listener type to this fragment's own
        // interface of the same shape, checking for null on every click because the listener may
        // be set after this runs.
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


        // One section becomes visible, chosen by the first non-null URL in the order championship,
        // cup, world cup; if all three are null, visibility stays as the layout file sets it.
        if (competitionUrl != null) {
            worldCupLayout.setVisibility(View.GONE);
            cupTournamentLayout.setVisibility(View.GONE);
            championshipLayout.setVisibility(View.VISIBLE);
        } else if (frameTournamentCupUrl != null) {
            worldCupLayout.setVisibility(View.GONE);
            championshipLayout.setVisibility(View.GONE);
            cupTournamentLayout.setVisibility(View.VISIBLE);
        } else if (worldCupUrl != null) {

            championshipLayout.setVisibility(View.GONE);
            cupTournamentLayout.setVisibility(View.GONE);
            worldCupLayout.setVisibility(View.VISIBLE);
        }

    }

    private CompetitionThirdBulletViewModel getViewModel() {
        // Assumes the hosting activity's application is a LigaUltrasApp; the view model gets the
        // competitions and club data models held there.
        LigaUltrasApp application = (LigaUltrasApp) getActivity().getApplication();
        return new CompetitionThirdBulletViewModel(application.getCompetitionsDataModel(),
                application.getClubDataModel());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing before the request means the response streams are already observed when the
        // view model answers.
        bind();
        if (frameTournamentCupUrl != null) {

            viewModel.getCupTournamentByUrl(frameTournamentCupUrl);
            Log.i("CompetitionFragmThird ",frameTournamentCupUrl);
        } else if (competitionUrl != null) {
            // The league id is the third path segment: "/league/42" splits into ["", "league",
            // "42"], length 3, so id 42 is requested. With two segments or fewer nothing is
            // loaded, and a non-numeric third segment makes Integer.parseInt throw
            // NumberFormatException.
            String[] urlArray = competitionUrl.split("/");
            if (urlArray.length > 2) {
                int id = Integer.parseInt(urlArray[2]);
                viewModel.getChampionshipTopLeague(id);
            }
        } else if (worldCupUrl != null) {
            viewModel.getWorldCupPlayers();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }

    private void bind() {
        subscription = new CompositeSubscription();
        subscription.add(viewModel.getCupTournamentResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cupTournamentResponse -> {
                    // Only responses for frame index 2 fill this list; others are ignored, while
                    // DivisionBulletFragment takes index 0.
                    if (cupTournamentResponse.getCurrentFrameIndex() == 2) {
                        competitionDayMatchesAdapter.updateCompetitionDayMatchesList(cupTournamentResponse.getCupTournamentMatchDayList());
                    }
                }));

        subscription.add(viewModel.getChampionshipTopLeagueResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(champTopLeagueResp -> {
                    // When the user is neither in the top ten nor already appended, the user's own
                    // entry is added to the end of the response's user list in place, so that row
                    // follows the top entries.
                    if (!champTopLeagueResp.isMyUserInTopTen() && !champTopLeagueResp.isMyUserAlreadyAddedInTopTen()) {
                        champTopLeagueResp.getUsers().add(champTopLeagueResp.getMyUser());
                    }
                    competitionPlayersAdapter.updateCompetitionPlayersList(champTopLeagueResp.getUsers());
                }));
        subscription.add(viewModel.getWorldCupTopPlayersResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(champTopLeagueResp -> {
                    // World cup rows also need the response's national flag ISO code, which is
                    // passed along with the users.
                    worldCupPlayersAdapter.updateCompetitionPlayersList(champTopLeagueResp.getUsers(),champTopLeagueResp.getNationalFlagIsoCode());
                }));
    }

    private void unbind() {
        // Relies on bind having run in the preceding onResume; unsubscribing stops all three
        // streams from touching views while paused.
        subscription.unsubscribe();
    }

    /**
     * The relaying callback reads this field on every click, so a later call takes effect without
     * rebuilding the views.
     */
    public void setCompetitionDayMatchesClickListener(CompetitionDayMatchesAdapterClickListener competitionDayMatchesClickListener) {
        this.competitionDayMatchesClickListener = competitionDayMatchesClickListener;
    }

    public void setCompetitionPlayersClickListener(CompetitionPlayersAdapterClickListener competitionPlayersClickListener) {
        this.competitionPlayersClickListener = competitionPlayersClickListener;
    }

    public interface CompetitionDayMatchesAdapterClickListener {

        void onMatchItemClicked(int position);

        void onClubInfoClicked(Club club);
    }

    public interface CompetitionPlayersAdapterClickListener {

        void onPlayerItemClicked(int position);
    }
}
