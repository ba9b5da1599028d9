/*
 * Shows a vertical list of players that the manager can add either to the lineup or to the squad,
 * chosen by an int argument stored under the ADDPLAYERMANAGER section tag. setupViews reads that
 * argument, sets the header text, and builds the view model and adapter. onResume then subscribes
 * to the view model's streams, and onPause drops all of those subscriptions. Lineup mode fills the
 * list from the squad players stream and squad mode from the not-in-squad stream. A true emission
 * from either save stream shows a toast and switches the home activity to the club section.
 */
package com.veldanix.ligaultras.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.AddPlayerManagerAdapter;
import com.veldanix.ligaultras.home.viewmodel.AddPlayerManagerViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Add Player Manager Fragment that allows player to view Squad of players and current available players
 * for Manager.
 */

public class AddPlayerManagerFragment extends BaseFragment {

    /**
     * Its tag serves both as the fragment tag and as the argument key read in setupViews.
     */
    public static final HomeActivity.Section SECTION = HomeActivity.Section.ADDPLAYERMANAGER;

    /**
     * Package-private so the view binding class can assign it directly.
     */
    RecyclerView managerPlayerRecyclerView;

    TextView headerTw;

    /**
     * A fresh CompositeSubscription is made on every resume, because adding to one that was
     * unsubscribed on pause would unsubscribe the new entry at once.
     */
    private CompositeSubscription subscription;

    private AddPlayerManagerAdapter addPlayerAdapter;
    private AddPlayerManagerViewModel viewModel;

    // 0 = lineup players list, 1 = squad players list
    int playersListType = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_player_manager;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds a new view model around the application's club data model on each call. It is called
     * once per view setup, so the stored field is the single instance shared by the adapter and
     * bind.
     */
    private AddPlayerManagerViewModel getViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplicationContext();
        return new AddPlayerManagerViewModel(app.getClubDataModel());
    }

    @Override
    protected void setupViews(final View view) {

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is missing, so the type stays -1 only when the
            // fragment has no arguments at all.
            playersListType = args.getInt(HomeActivity.Section.ADDPLAYERMANAGER.getTag());
            // Any value other than LINEUP_TYPE gets the squad header.
            if (playersListType == AddPlayerManagerAdapter.LINEUP_TYPE) {
                headerTw.setText(getContext().getString(R.string.add_player_lineup));
            } else {
                headerTw.setText(getContext().getString(R.string.add_player_squad));
            }
        }

        // Must be set before setupListView hands it to the adapter and before onResume's bind
        // subscribes to it.
        viewModel = getViewModel();

        setupListView();
    }

    private void setupListView() {
        addPlayerAdapter = new AddPlayerManagerAdapter(getContext());
        addPlayerAdapter.setViewModel(viewModel);

        // Without arguments the adapter keeps whatever type it starts with.
        if (playersListType != -1) {
            addPlayerAdapter.setType(playersListType);
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        managerPlayerRecyclerView.setLayoutManager(layoutManager);
        managerPlayerRecyclerView.setAdapter(addPlayerAdapter);
    }

    @Override
    public String getFragmentTag() {
        return SECTION.getTag();
    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }

    private void unbind() {
        // Relies on bind having run in onResume first, since the field is null until then.
        subscription.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        bind();
    }

    private void bind() {
        subscription = new CompositeSubscription();

        // Lineup mode picks from the squad players. Null lists are skipped so the current rows
        // stay. Loading runs on the io scheduler and results reach the adapter on the main thread.
        subscription.add(viewModel.getSquadPlayers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(players -> {
                    if (playersListType == AddPlayerManagerAdapter.LINEUP_TYPE && players != null) {
                        addPlayerAdapter.updatePlayerList(players);
                    }
                })
        );

        // Squad mode picks from the players not yet in the squad.
        subscription.add(viewModel.getNotInSquadPlayers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(players -> {
                    if (playersListType == AddPlayerManagerAdapter.SQUAD_TYPE && players != null) {
                        addPlayerAdapter.updatePlayerList(players);
                    }
                })
        );

        // Only delivery is moved to the main thread, because the toast and the fragment switch
        // need it; a false value does nothing.
        subscription.add(viewModel.getSuccessfullAddToLineUp()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(successfull -> {
                if (successfull) {
                    Toast.makeText(getContext(), getContext().getString(R.string.lineup_saved),
                            Toast.LENGTH_SHORT).show();
                    ((HomeActivity)getActivity()).switchToFragment(HomeActivity.Section.CLUB);
                }
            })
        );

        subscription.add(viewModel.getSuccessfullAddToSquad()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(successfull -> {
                if (successfull) {
                    Toast.makeText(getContext(), getContext().getString(R.string.squad_saved),
                            Toast.LENGTH_SHORT).show();
                    ((HomeActivity)getActivity()).switchToFragment(HomeActivity.Section.CLUB);
                }
            })
        );
    }
}
