/*
 * Shows the two teams' lineups for a match: each side's club name and logo, up to five top players
 * tinted with the team colour, a "+N" count of further players, the current user's own entry, and
 * a notice when nobody has joined. A view model built from the app's match, user and career data
 * models supplies each value as an Observable. onResume asks it to refresh and subscribes every
 * stream into one CompositeSubscription, and onPause cancels them, so the views only update while
 * the fragment is resumed. Tapping a player asks the view model for that user's info, and a true
 * value on its success stream opens OtherPlayerActivity.
 */
package com.veldanix.ligaultras.match.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.match.model.OtherPlayers;
import com.veldanix.ligaultras.api.match.model.TeamColors;
import com.veldanix.ligaultras.api.match.model.TopPlayer;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.MatchPlayerContainerView;
import com.veldanix.ligaultras.customviews.MatchPlayerItemView;
import com.veldanix.ligaultras.match.viewmodel.MatchPlayersViewModel;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The view fields below are package-private so MatchPlayersFragment_ViewBinding, in the same
 * package, can assign them and set them back to null in its unbind.
 */
public class MatchPlayersFragment extends BaseFragment {

    public static final String TAG = "MatchPlayersFragment";

    TextView tvNoPlayer;

    MatchPlayerContainerView homeMatchPlayerContainerView;

    MatchPlayerContainerView awayMatchPlayerContainerView;

    /**
     * The current user's own entry, kept apart from the two five-slot team containers and tinted
     * with a fixed colour in setupViews.
     */
    MatchPlayerItemView myMatchPlayerView;

    TextView homeClubNameTw;

    TextView awayClubNameTw;

    ImageView homeClubLogoIw;

    ImageView awayClubLogoIw;

    TextView tvHomePlayersMore;

    TextView tvAwayPlayersMore;

    /**
     * Shown, together with the "+N" text in tvHomePlayersMore, only when the home side has extra
     * players.
     */
    LinearLayout layoutMoreHomePlayers;

    LinearLayout layoutMoreAwayPlayers;

    /**
     * Recreated on every bind because a CompositeSubscription that has been unsubscribed
     * immediately unsubscribes anything added to it afterwards. It holds all live streams between
     * onResume and onPause.
     */
    private CompositeSubscription subscription;

    /**
     * Created in onViewCreated, so each new view gets a new view model. It is used by both click
     * listeners and by bind.
     */
    private MatchPlayersViewModel viewModel;

    /**
     * Attaches an empty arguments Bundle. The fragment reads no arguments and takes all its data
     * from the view model.
     */
    public static MatchPlayersFragment getInstance(){
        MatchPlayersFragment fragment = new MatchPlayersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_match_players;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lifecycle runs onViewCreated before onResume, so the view model exists by the time
        // onResume calls updateMatchPlayers and bind.
        initViewModel();
    }

    private void initViewModel() {
        // Casts the application context, so the app's Application class must be LigaUltrasApp or
        // this throws ClassCastException.
        LigaUltrasApp application = (LigaUltrasApp) getActivity().getApplicationContext();
        viewModel = new MatchPlayersViewModel(application.getMatchDataModel(),
                application.getUserDataModel(),application.getCareerDataModel());
    }

    @Override
    protected void setupViews(View v) {
        // Clears any player items left in the containers before bind fills them again.
        homeMatchPlayerContainerView.removeAllMatchPlayers();
        awayMatchPlayerContainerView.removeAllMatchPlayers();
        // Both sides forward the tapped player's id. The outcome arrives later on
        // getSuccessfulOtherUserInfo, and navigation happens through the subscription made to it
        // in bind.
        homeMatchPlayerContainerView.setMatchPlayerClickListener(new MatchPlayerContainerView.MatchPlayerClickListener() {
            @Override
            public void onMatchPlayerClicked(int id) {
                viewModel.getOtherUserInfo(id);
            }
        });

        awayMatchPlayerContainerView.setMatchPlayerClickListener(new MatchPlayerContainerView.MatchPlayerClickListener() {
            @Override
            public void onMatchPlayerClicked(int id) {
                viewModel.getOtherUserInfo(id);
            }
        });
        // The user's own entry uses the fixed home gradient start colour rather than the team
        // colours.
        myMatchPlayerView.setColor(ContextCompat.getColor(getContext(),R.color.homeGradientStart));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for fresh data first, then subscribes so the streams in bind deliver it to the
        // views.
        viewModel.updateMatchPlayers();
        bind();
    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }

    private void bind(){
        subscription = new CompositeSubscription();
        subscription.add(viewModel.getHomeClubInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Club>() {
                    @Override
                    public void call(Club club) {
                        homeClubNameTw.setText(club.getName());
                        // Every "/png" substring is removed from the logo URL before Glide loads
                        // it. getLogoUrl must not return null or this throws.
                        String url = club.getLogoUrl().replace("/png","");
                        Glide.with(getContext())
                                .load(url)
                                .into(homeClubLogoIw);
                    }
                }));

        // Mirrors the home club subscription for the away side, with the same "/png" removal.
        subscription.add(viewModel.getAwayClubInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Club>() {
                    @Override
                    public void call(Club club) {
                        awayClubNameTw.setText(club.getName());
                        String url = club.getLogoUrl().replace("/png","");
                        Glide.with(getContext())
                                .load(url)
                                .into(awayClubLogoIw);
                    }
                }));

        /*Home Players*/
        subscription.add(Observable.combineLatest(viewModel.getHomeTopPlayers()
                        .observeOn(AndroidSchedulers.mainThread()),
                viewModel.getTeamColors().observeOn(AndroidSchedulers.mainThread()),
                new Func2<List<TopPlayer>, TeamColors, Object>() {
                    // combineLatest first calls this once both the player list and the team
                    // colours have emitted, then again on each later emission of either. It runs
                    // on the main thread because both inputs are observed there. Rendering happens
                    // here as a side effect, and the null return is discarded.
                    @Override
                    public Object call(List<TopPlayer> topPlayers, TeamColors colors) {
                        // Null colours leave the container's current colour unchanged.
                        if (colors != null)
                            homeMatchPlayerContainerView.setColor(colors.getHomeColor());

                        // Rebuilds from scratch so that repeated emissions do not stack extra
                        // items.
                        homeMatchPlayerContainerView.removeAllMatchPlayers();
                        // Always adds exactly five slots, padding with null for missing or null
                        // entries. For example, a list of three players yields those three
                        // followed by two null slots, and an empty list yields five null slots.
                        // The list itself must not be null.
                        for (int i = 0; i < 5; i++){
                            if (topPlayers.size() > i && topPlayers.get(i) != null)
                                homeMatchPlayerContainerView.addMatchPlayer(topPlayers.get(i));
                            else
                                homeMatchPlayerContainerView.addMatchPlayer(null);
                        }
                        return null;
                    }
                }).subscribe(new Action1<Object>() {
            // Empty subscriber: subscribing is what starts the combined stream, and the combiner
            // above does the work.
            @Override
            public void call(Object o) {

            }
        }));

        /*Away Players*/
        subscription.add(Observable.combineLatest(viewModel.getAwayTopPlayers()
                        .observeOn(AndroidSchedulers.mainThread()),
                viewModel.getTeamColors().observeOn(AndroidSchedulers.mainThread()),
                new Func2<List<TopPlayer>, TeamColors, Object>() {
                    // Same five-slot rendering as the home side, but using the away colour and
                    // container.
                    @Override
                    public Object call(List<TopPlayer> topPlayers, TeamColors colors) {
                        if (colors != null)
                            awayMatchPlayerContainerView.setColor(colors.getAwayColor());

                        awayMatchPlayerContainerView.removeAllMatchPlayers();
                        for (int i = 0; i < 5; i++){
                            if (topPlayers.size() > i && topPlayers.get(i) != null)
                                awayMatchPlayerContainerView.addMatchPlayer(topPlayers.get(i));
                            else
                                awayMatchPlayerContainerView.addMatchPlayer(null);
                        }
                        return null;
                    }
                }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        }));

        /*Match info*/
        subscription.add(viewModel.getMatchInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Match>() {
                    @Override
                    public void call(Match data) {
                        // A positive total hides the "no player" notice. Zero or a negative total
                        // shows it.
                        if (data.getTotalPlayers() > 0) {
                            tvNoPlayer.setVisibility(View.GONE);
                        } else {
                            tvNoPlayer.setVisibility(View.VISIBLE);
                        }
                    }
                }));

        /*Current Player Info*/
        subscription.add(viewModel.getCurrentPlayer().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TopPlayer>() {
                    @Override
                    public void call(TopPlayer player) {
                        // Resets to defaults first, so a null player, or one replacing an earlier
                        // player, leaves no stale values behind. The second argument passed to
                        // setFields is 0.
                        myMatchPlayerView.setDefaultFields();
                        if(player != null){
                            myMatchPlayerView.setFields(player,0);
                        }
                    }
                }));

        /*Other players*/
        subscription.add(viewModel.getOtherPlayers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OtherPlayers>() {
                    @Override
                    public void call(OtherPlayers players) {

                        // For example, 7 extra home players shows "+7" and reveals the row. A
                        // count of 0 hides the row.
                        if (players.getNrHomePlayers() > 0) {
                            layoutMoreHomePlayers.setVisibility(View.VISIBLE);
                            tvHomePlayersMore.setText("+" + players.getNrHomePlayers());
                        } else
                            layoutMoreHomePlayers.setVisibility(View.GONE);


                        if (players.getNrAwayPlayers() > 0) {
                            layoutMoreAwayPlayers.setVisibility(View.VISIBLE);
                            tvAwayPlayersMore.setText("+" + players.getNrAwayPlayers());
                        } else
                            layoutMoreAwayPlayers.setVisibility(View.GONE);
                    }
                }));

        // Has no subscribeOn, so it subscribes on the calling main thread. Only true opens the
        // other player's screen; false leaves the screen as it is.
        subscription.add(viewModel.getSuccessfulOtherUserInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if (success)
                            gotoOtherPlayerActivity();
                    }
                }));
    }

    private void unbind(){
        // Cancels every stream added in bind. The next onResume builds a new
        // CompositeSubscription.
        subscription.unsubscribe();
    }

    private void gotoOtherPlayerActivity(){
        // The intent carries no extras.
        Intent intent = new Intent(getContext(),OtherPlayerActivity.class);
        startActivity(intent);
    }
}
