/*
 * Hosts a horizontal list of match phases, with team logos and color strips, kept in step with a
 * TimelineViewModel built from the application's match data model. Construction inflates and binds
 * the layout, creates the view model, then wires the adapter into the RecyclerView. Attaching to a
 * window subscribes to the view model's streams, each run on the io scheduler and applied on the
 * main thread; detaching unsubscribes them all. Phase taps flow back through the adapter callback,
 * and visibility changes pause or resume the view model.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.match.response.AddInfluenceResponse;
import com.veldanix.ligaultras.customviews.viewmodel.TimelineViewModel;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.match.adapter.TimelinePhaseAdapter;
import com.veldanix.ligaultras.match.adapter.TimelinePhaseItemViewHolder;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import static com.veldanix.ligaultras.base.BaseActivity.mFirebaseAnalytics;
import static rx.android.schedulers.AndroidSchedulers.mainThread;
import static rx.schedulers.Schedulers.io;

public class TimelineView extends RelativeLayout {

    RecyclerView recyclerView;

    TimelinePhaseAdapter timelinePhaseAdapter;

    /**
     * Used to unsubscribe from subscriptions when view is not attached.
     */
    private CompositeSubscription subscription;

    /**
     * Viewmodel used to communicate with business logic.
     */
    private TimelineViewModel viewModel;
    ImageView awayTeamLogoIw;
    ImageView homeTeamLogoIw;

    View awayTeamColorView;
    View homeTeamColorView;


    /**
     * Order matters: initTimelineView fills recyclerView and the other bound fields that
     * setupRecyclerView then uses.
     */
    public TimelineView(Context context) {
        super(context);

        initTimelineView(context);
        initViewModel();
        setupRecyclerView();
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTimelineView(context);
        initViewModel();
        setupRecyclerView();
    }

    /**
     * Handles the setup of the view, including binding and therefor inflating the view.
     *
     * @param context Context of the app.
     */
    private void initTimelineView(Context context) {
        // With this as root, inflate returns this view, so ButterKnife binds this TimelineView's
        // own fields from the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_timeline, this);
        ButterKnife.bind(view);
  }

    /**
     * Initializes the viewmodel with the match data model of the app.
     */
    private void initViewModel() {
        LigaUltrasApp application = ((LigaUltrasApp) getContext().getApplicationContext());
        viewModel = new TimelineViewModel(application.getMatchDataModel());
    }

    /**
     * Handles the setup of the recyclerview.
     */
    private void setupRecyclerView() {
        // The callback receives the phase info, its index and a flag; only a true flag updates the
        // view model's current phase, while the list scrolls to the index every time.
        timelinePhaseAdapter = new TimelinePhaseAdapter(getContext(), (matchPhaseInfo, selectedIndex, scrollPosition) -> {
            if (scrollPosition) {
                viewModel.updateCurrentMatchPhaseInfo(matchPhaseInfo);
            }

            // scroll to the selected phase
            recyclerView.scrollToPosition(selectedIndex);
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setAdapter(timelinePhaseAdapter);
        recyclerView.setLayoutManager(mLayoutManager);

        // Turning off change animations lets frequent item updates, such as remaining time, redraw
        // in place instead of cross-fading.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        bind();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Subscriptions end before the parent detach, so no callback touches views after they
        // leave the window.
        unbind();

        super.onDetachedFromWindow();
    }

    /**
     * Signals the viewModel to pause while the view is not visible.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 0 is View.VISIBLE; INVISIBLE and GONE both pause the view model, and becoming visible
        // again resumes it.
        if (visibility == 0) {
            viewModel.setViewOnPause(false);
        } else {
            viewModel.setViewOnPause(true);
        }
    }

    /**
     * General binding mechanism, that observes the viewmodel and also is also used to unsubscribe
     * from observables.
     */
    private void bind() {
        // A fresh CompositeSubscription is made on each attach, since an unsubscribed one
        // immediately unsubscribes anything added to it later.
        subscription = new CompositeSubscription();

        subscription.add(viewModel.getTeamColors()
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(teamColors -> {
                    // A null emission is skipped, keeping the previous strip and adapter colors.
                    if (teamColors != null) {
                        homeTeamColorView.setBackgroundColor(teamColors.getHomeColor());
                        awayTeamColorView.setBackgroundColor(teamColors.getAwayColor());

                        timelinePhaseAdapter.updateTeamColors(teamColors);
                    }
                }));

        subscription.add(viewModel.getMatchInfo()
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(match -> {
                    // The "/png" segment is removed from each club's logo URL before Glide loads
                    // it.
                    Glide.with(getContext()).load(match.getHomeClub().getLogoUrl().replace("/png", "")).into(homeTeamLogoIw);
                    Glide.with(getContext()).load(match.getAwayClub().getLogoUrl().replace("/png", "")).into(awayTeamLogoIw);
                }));

        subscription.add(viewModel.getMatchStatus()
                .subscribeOn(io())
                .observeOn(mainThread())
                .doOnError(e -> {
                    // The error message becomes part of the analytics event name; the empty error
                    // consumer below then swallows the error so Rx does not raise it as unhandled.
                    Bundle bundle = new Bundle(); String event = "Error_TimelineView_"+ e.getMessage();
                    mFirebaseAnalytics.logEvent(event,bundle);
                })
                .subscribe(matchState -> {
            // Only PLAYED selects the past-match background; every other state uses the not-past
            // one.
            if (matchState == MatchState.PLAYED) {
                setBackgroundResource(R.color.timelineBgPastMatch);
            } else {
                setBackgroundResource(R.color.timelineBgNotPastMatch);
            }
        }, e -> { }));

        subscription.add(viewModel.getAddInfluenceResponse()
                .subscribeOn(io())
                .observeOn(mainThread())
                .doOnError(e -> {
                    Bundle bundle = new Bundle(); String event = "Error_Timelineview_"+ e.getMessage();
                    mFirebaseAnalytics.logEvent(event,bundle);
                })
                .subscribe(new Action1<AddInfluenceResponse>() {
            @Override
            public void call(AddInfluenceResponse addInfluenceResponse) {
                try {
                    // Each influence response pulses the user picture in the selected phase; an
                    // Error thrown there is logged instead of propagated, but Exceptions are not
                    // caught.
                    animateUserPictureInSelectedPhase();

                } catch (Error error) {
                    Bundle bundle = new Bundle(); String event = "Error_timelineview_" + error.getMessage();
                    mFirebaseAnalytics.logEvent(event, bundle);

                }
            }
        }, e -> { }));

        // These three streams push phase statuses, the live phase's remaining time and the flicker
        // flag straight into the adapter, which renders each item.
        subscription.add(viewModel.getMatchPhaseStatusList()
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(timelinePhaseStatusList -> timelinePhaseAdapter.updateMatchPhaseStatusList(timelinePhaseStatusList)));

        subscription.add(viewModel.getRemainingTimeForLivePhase()
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(remainingTime -> timelinePhaseAdapter.updateLivePhaseRemainingTime(remainingTime)));

        subscription.add(viewModel.startFlickering()
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(isInLivePhase -> timelinePhaseAdapter.shouldLivePhaseFlicker(isInLivePhase)));
    }

    private void animateUserPictureInSelectedPhase() {
        int selectedPosition = timelinePhaseAdapter.getSelectedPosition();
        // A negative position means no phase is selected, so there is nothing to animate.
        if(selectedPosition < 0) {
            return;
        }

        TimelinePhaseItemViewHolder timelinePhaseItemViewHolder = (TimelinePhaseItemViewHolder)
                recyclerView.findViewHolderForAdapterPosition(selectedPosition);

        // findViewHolderForAdapterPosition returns null when the selected item is not laid out,
        // for example scrolled off screen, and the pulse is then skipped.
        if (timelinePhaseItemViewHolder != null) {
            timelinePhaseItemViewHolder.animateUserPicture();
        }
    }

    private void unbind() {
        // Ends every stream added in bind at once; relies on bind having created the subscription
        // on attach.
        subscription.unsubscribe();
    }

}
