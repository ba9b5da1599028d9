/*
 * Shows a match's home and away top players in two list views, each backed by its own
 * SquadAdapter. The view model is built in onViewCreated from the application's match data model,
 * and the adapters are created in setupViews. Data subscriptions open in onResume and close in
 * onPause, so the lists update only while the fragment is resumed. Each resume subscribes to home
 * players, away players and team colours, then asks the view model to refresh the top players.
 */
package com.veldanix.ligaultras.match.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.match.model.TeamColors;
import com.veldanix.ligaultras.api.match.model.TopPlayer;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.match.adapter.SquadAdapter;
import com.veldanix.ligaultras.match.viewmodel.TopPlayersViewModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TopPlayersFragment extends BaseFragment {
    public static final String TAG = "TopPlayersFragment";

    /**
     * Assigned by TopPlayersFragment_ViewBinding; package-private so that class can set it.
     */
    ListView homeSquadListView;
    ListView awaySquadListView;
    private TopPlayersViewModel topPlayersViewModel;
    private SquadAdapter homeSquadAdapter;
    private SquadAdapter awaySquadAdapter;

    /**
     * Recreated on every bind(). In RxJava 1, anything added to an already unsubscribed
     * CompositeSubscription is unsubscribed at once, so reusing the old one would kill the new
     * subscriptions.
     */
    private CompositeSubscription subscription;

    /**
     * Attaches an empty arguments bundle, so getArguments() is non-null for this fragment.
     */
    public static TopPlayersFragment getInstance() {
        TopPlayersFragment topPlayersFragment = new TopPlayersFragment();
        Bundle bundle = new Bundle();
        topPlayersFragment.setArguments(bundle);
        return topPlayersFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        // Assumes the application context is a LigaUltrasApp; the shared match data model comes
        // from it.
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplicationContext();
        topPlayersViewModel = new TopPlayersViewModel(app.getMatchDataModel());
    }

    @Override
    protected void setupViews(View view) {
        setupListViews();
    }

    private void setupListViews() {
        homeSquadAdapter = new SquadAdapter(getContext(), R.layout.item_squad);
        homeSquadListView.setAdapter(homeSquadAdapter);

        awaySquadAdapter = new SquadAdapter(getContext(), R.layout.item_squad);
        awaySquadListView.setAdapter(awaySquadAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        bind();
    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }

    private void bind() {
        subscription = new CompositeSubscription();

        // Upstream work runs on the io scheduler and results arrive on the main thread, because
        // updating an adapter touches views.
        subscription.add(
                topPlayersViewModel.getHomeTopPlayers()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<TopPlayer>>() {
                            @Override
                            public void call(List<TopPlayer> topPlayers) {
                                homeSquadAdapter.updatePlayerList(topPlayers);
                            }
                        }));

        subscription.add(
                topPlayersViewModel.getAwayTopPlayers()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<TopPlayer>>() {
                            @Override
                            public void call(List<TopPlayer> topPlayers) {
                                awaySquadAdapter.updatePlayerList(topPlayers);
                            }
                        }));

        subscription.add(
                topPlayersViewModel.getTeamColors()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<TeamColors>() {
                            @Override
                            public void call(TeamColors colors) {
                                // When no team colours are available, home players are drawn black
                                // and away players blue.
                                if(colors != null) {
                                    homeSquadAdapter.setPlayerColor(colors.getHomeColor());
                                    awaySquadAdapter.setPlayerColor(colors.getAwayColor());
                                } else {
                                    homeSquadAdapter.setPlayerColor(Color.BLACK);    //black color by default
                                    awaySquadAdapter.setPlayerColor(Color.BLUE);     //blue color by default
                                }
                            }
                        }));

        // Triggers a fresh load of top players; the three subscriptions above receive its results.
        topPlayersViewModel.updateTopPlayers();
    }

    private void unbind() {
        // Relies on bind() having run; onPause follows onResume in the lifecycle, so subscription
        // is set here.
        subscription.unsubscribe();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_squad;
    }
}
