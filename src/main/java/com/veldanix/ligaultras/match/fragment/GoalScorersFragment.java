/*
 * Shows the home and away goal scorers of a match in two lists, with a no-goals text replacing a
 * side's list when that side has none. A view model built from the application's match data model
 * supplies one observable per side. onResume subscribes to both and onPause cancels them, so
 * updates reach the views only while the fragment is resumed. Work is subscribed on the io
 * scheduler and results arrive on the main thread, where each side's adapter receives the new
 * scorers.
 */
package com.veldanix.ligaultras.match.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.match.model.GoalScorer;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.match.adapter.GoalScorersAdapter;
import com.veldanix.ligaultras.match.viewmodel.GoalScorersViewModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GoalScorersFragment extends BaseFragment {

    public static final String TAG = "GoalScorersFragment";

    ListView homeScorersListView;
    ListView awayScorersListView;

    TextView homeNoGoalsTw;
    TextView awayNoGoalsTw;

    private GoalScorersAdapter awayGoalScorersAdapter;
    private GoalScorersAdapter homeGoalScorersAdapter;

    private GoalScorersViewModel viewModel;
    private CompositeSubscription subscription;

    /**
     * Creates the fragment with an empty arguments bundle; this class reads no arguments.
     */
    public static GoalScorersFragment getInstance() {
        GoalScorersFragment fragment = new GoalScorersFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    /**
     * Runs from onViewCreated, which comes before onResume, so the view model exists by the time
     * bind subscribes to it.
     */
    private void initViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();
        viewModel = new GoalScorersViewModel(app.getMatchDataModel());
    }

    @Override
    protected void setupViews(View view) {
        homeGoalScorersAdapter = new GoalScorersAdapter(getContext(), R.layout.item_goalscorers);
        homeScorersListView.setAdapter(homeGoalScorersAdapter);

        awayGoalScorersAdapter = new GoalScorersAdapter(getContext(), R.layout.item_goalscorers);
        awayScorersListView.setAdapter(awayGoalScorersAdapter);
    }

    private void showNoGoalForAway() {
        awayScorersListView.setVisibility(View.GONE);
        awayNoGoalsTw.setVisibility(View.VISIBLE);
    }

    private void showNoGoalForHome() {
        homeScorersListView.setVisibility(View.GONE);
        homeNoGoalsTw.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        bind();
    }

    @Override
    public void onPause() {
        unbind();
        super.onPause();
    }

    /**
     * A fresh CompositeSubscription is created on each resume, because one that was unsubscribed
     * in onPause would immediately unsubscribe anything added to it.
     */
    private void bind() {
        subscription = new CompositeSubscription();
        subscription.add(viewModel.getHomeGoalScorers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GoalScorer>>() {
                    @Override
                    public void call(List<GoalScorer> goalScorers) {
                        // Null and empty lists both count as no goals. For example, an empty home
                        // list with two away scorers shows the home text and the away list.
                        if (goalScorers == null || goalScorers.isEmpty()) {
                            showNoGoalForHome();
                        } else {
                            // Both visibilities are set because an earlier emission may have
                            // switched this side to the no-goals state.
                            homeScorersListView.setVisibility(View.VISIBLE);
                            homeNoGoalsTw.setVisibility(View.GONE);
                            homeGoalScorersAdapter.updateGoalScorers(goalScorers);
                        }
                    }
                }));

        subscription.add(viewModel.getAwayGoalScorers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GoalScorer>>() {
                    @Override
                    public void call(List<GoalScorer> goalScorers) {
                        if (goalScorers == null || goalScorers.isEmpty()) {
                            showNoGoalForAway();
                        } else {
                            awayScorersListView.setVisibility(View.VISIBLE);
                            awayNoGoalsTw.setVisibility(View.GONE);
                            awayGoalScorersAdapter.updateGoalScorers(goalScorers);
                        }
                    }
                }));
    }

    /**
     * The null check covers a pause that comes before any bind has created the subscription.
     */
    private void unbind() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_goalscorers;
    }
}
