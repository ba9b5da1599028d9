/*
 * Shows a club's screen: a header with logo, name, flag, fan count, open or invite-only status,
 * active squad count and manager picture, above a player list that is either a plain ListView or,
 * for a club manager, a grouped RecyclerView. setupViews builds a ClubViewModel from the
 * application's data models and wires both adapters and the pull-to-refresh layouts to it.
 * onResume subscribes to every view-model stream inside one CompositeSubscription and then
 * requests fresh data; onPause drops those subscriptions and closes any open tooltip. Header taps
 * show tooltips built by createTooltip, and a tap on the manager picture asks the view model for
 * that user's info, opening OtherPlayerActivity when the request reports success.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Player;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.ManagerPlayerAdapter;
import com.veldanix.ligaultras.home.adapter.PlayerAdapter;
import com.veldanix.ligaultras.home.viewmodel.ClubViewModel;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;
import com.veldanix.ligaultras.utils.FlagUtils;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClubFragment extends BaseFragment {
    public static final HomeActivity.Section SECTION = HomeActivity.Section.CLUB;
    /**
     * View fields are package-private so that ClubFragment_ViewBinding, in the same package, can
     * assign and later null them directly.
     */
    ImageView clubStatusIcon;
    ImageView clubLogoIw;
    ImageView nationalityIw;
    TextView divisionNumberTw;
    TextView peopleQtyTw;
    TextView clubNameTw;
    TextView homeFansText;
    LinearLayout clubAlertContainer;
    LinearLayout clubLineupAlert;
    LinearLayout activePlayersAlert;
    ListView playerListView;
    RecyclerView managerPlayerRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    SwipeRefreshLayout swipeManagerRefreshLayout;
    ImageView managerPicture;
    RelativeLayout playerListContainer;
    RelativeLayout managerListContainer;
    FrameLayout clubLvlContainer;
    FrameLayout clubStatusContainer;
    FrameLayout clubActiveSwquadContainer;
    /**
     * Holds only the most recently created tooltip; each tap overwrites it, so dismissTooltip can
     * close just that one.
     */
    private SimpleTooltip simpleTooltip;
    private ClubViewModel clubViewModel;
    private PlayerAdapter playerAdapter;
    private ManagerPlayerAdapter managerPlayerAdapter;
    /**
     * Recreated on every bind and unsubscribed in unbind, so it lives from onResume to onPause.
     */
    private CompositeSubscription subscription;
    private boolean isUserManager = false;
    /**
     * -1 means no manager is known yet; it changes only when the manager stream reports a manager,
     * and onManagerPicturePressed ignores taps until then.
     */
    private int managerId = -1;
    /**
     * "1" is treated as invite-only both for the status icon and for the status tooltip; any other
     * value counts as open, so the default "0" gives the open tooltip before the status stream has
     * emitted.
     */
    private String clubInviteOnly = "0";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each call builds a new ClubViewModel from the club, user and career data models held by the
     * application object; the cast requires the application context to be a LigaUltrasApp.
     */
    private ClubViewModel getClubViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplicationContext();
        return new ClubViewModel(app.getClubDataModel(), app.getUserDataModel(), app.getCareerDataModel());
    }

    @Override
    protected void setupViews(View view) {
        // The view model must exist before setupListView runs, because both adapters are handed it
        // there, and bind later relies on it and on both adapters.
        clubViewModel = getClubViewModel();
        setupListView();
    }

    private void setupListView() {
        playerAdapter = new PlayerAdapter(getContext(), R.layout.item_player);
        playerAdapter.setClubViewModel(clubViewModel);
        playerListView.setAdapter(playerAdapter);

        managerPlayerAdapter = new ManagerPlayerAdapter(getContext());
        managerPlayerAdapter.setClubViewModel(clubViewModel);
        // The manager list reports two kinds of taps: the info header opens a bonus tooltip
        // anchored to the tapped view, and the add-player button forwards the list type to
        // HomeActivity.
        managerPlayerAdapter.setManagerPlayerClickListener(new ManagerPlayerAdapter.ManagerPlayerClickListener() {
            @Override
            public void onInfoHeaderClicked(View view, int lineupBonus, int squadBonus) {
                // Show the lineup and squad bonus tooltip
                String rawInstruction = getContext().getString(R.string.complete_lineup_bonus) + " +" +
                        lineupBonus + "% " + getContext().getString(R.string.influence) + "." + "\n" +
                        getContext().getString(R.string.squad_bonus) + " +" +
                        squadBonus + "% " + getContext().getString(R.string.influence) + "." + "\n" +
                        getContext().getString(R.string.tooltip_lineup_club);
                // With lineupBonus 5 and squadBonus 3 the text reads "<complete_lineup_bonus> +5%
                // <influence>." on one line, "<squad_bonus> +3% <influence>." on the next, then
                // the tooltip_lineup_club string.
                simpleTooltip = createTooltip(view, rawInstruction);
                simpleTooltip.show();
            }

            @Override
            public void onAddPlayerClicked(int playersListType) {
                goToAddPlayerScreen(playersListType);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        managerPlayerRecyclerView.setLayoutManager(mLayoutManager);
        managerPlayerRecyclerView.setAdapter(managerPlayerAdapter);

        // Both layouts trigger the same reload and clear their spinner at once instead of waiting
        // for data; the new results reach the screen through the streams subscribed in bind.
        swipeRefreshLayout.setOnRefreshListener(() -> {
                    clubViewModel.updateClubData();
                    swipeRefreshLayout.setRefreshing(false);
                });
        swipeManagerRefreshLayout.setOnRefreshListener(() -> {
                    clubViewModel.updateClubData();
                    swipeManagerRefreshLayout.setRefreshing(false);
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_club;
    }

    @Override
    public String getFragmentTag() {
        return SECTION.getTag();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing here keeps stream updates from touching the views while the fragment is
        // paused.
        unbind();
        dismissTooltip();
    }

    private void dismissTooltip() {
        // The null check covers a pause before any tooltip has ever been created.
        if (simpleTooltip != null && simpleTooltip.isShowing()) {
            simpleTooltip.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing before requesting the update lets results pushed in answer to the request
        // reach the new subscriptions.
        bind();
        clubViewModel.updateClubData();
    }

    private void bind() {
        // A new composite is needed each time, because an RxJava CompositeSubscription that has
        // been unsubscribed immediately unsubscribes anything added to it afterwards.
        subscription = new CompositeSubscription();

        // On a club-info error the view model is asked to reload, and the empty error handler
        // passed to subscribe keeps RxJava from throwing the error on.
        subscription.add(clubViewModel.getClubInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    clubViewModel.updateClubData();
                })
                .subscribe(club -> {
                    try {
                        // Every "/png" in the logo URL is removed, so a URL ending in "/logo/png"
                        // becomes one ending in "/logo"; any exception here is caught and logged,
                        // so the name, flag and fan count below still update.
                        String newLogoUrl = club.getLogoUrl().replace("/png", "");
                        Glide.with(getContext()).load(newLogoUrl).into(clubLogoIw);
                    } catch (Exception e) {
                        Log.d("testache", "error " + e.getMessage());
                    }

                    if (club != null) {
                        // A missing club name is shown as empty text.
                        String name = "";
                        if (club.getName() != null) {
                            name = club.getName();
                        }
                        clubNameTw.setText(name);

                        // Set the nationality flag and division
                        int nationalityFlag = FlagUtils.getBlankFlag();
                        // Country codes that are absent from FLAG_MAP keep the blank flag.
                        if (FlagUtils.FLAG_MAP.get(club.getCountryCode()) != null) {
                            nationalityFlag = FlagUtils.FLAG_MAP.get(club.getCountryCode());
                        }

                        // The %d format prints the fan count with no grouping separators, so 12500
                        // is shown as "12500".
                        homeFansText.setText(String.format(Locale.getDefault(), "%d", club.getFans()));
                        nationalityIw.setImageResource(nationalityFlag);
                        // The division number is hidden each time club info arrives.
                        divisionNumberTw.setVisibility(View.GONE);
                    }
                }, throwable -> { }));

        // There is no else branch: when the club has no manager, the picture's visibility and
        // managerId keep their earlier values.
        subscription.add(clubViewModel.getManagerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(manager -> {

                    if (manager != null) {
                        if (manager.hasManager()) {
                            managerId = manager.getId();
                            managerPicture.setVisibility(View.VISIBLE);
                            Glide.with(getContext())
                                    .load(manager.getAvatarUrl())
                                    .centerCrop()
                                    .placeholder(R.drawable.sample_player_picture)
                                    .error(R.drawable.sample_player_picture)
                                    .into(managerPicture);
                        }
                    }
                }));

        // withLatestFrom emits only when a club response arrives, and only after both the user
        // player id and the manager flag have emitted at least once; a response that arrives
        // earlier is dropped. The combiner does all the UI work itself, and its null result goes
        // to an empty subscriber.
        subscription.add(clubViewModel.getClubResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .withLatestFrom(
                        clubViewModel.getUserPlayerId()
                                .observeOn(AndroidSchedulers.mainThread()),
                        clubViewModel.IsUserManager()
                                .observeOn(AndroidSchedulers.mainThread()),
                        (clubResponse, userPlayerId, isManager) -> {
                            isUserManager = isManager;
                            // Managers get the three player groups plus the lineup and squad bonus
                            // values; the bonuses come from the club object, so a response with no
                            // club leaves the manager list as it was.
                            if (isManager) {
                                playerListContainer.setVisibility(View.GONE);
                                managerListContainer.setVisibility(View.VISIBLE);
                                if (clubResponse.getClub() != null) {
                                    managerPlayerAdapter.updateManagerPlayerAdapter(clubResponse.getLineUpPlayers(),
                                            clubResponse.getSquadPlayers(), clubResponse.getNotInSquadPlayers(),
                                            clubResponse.getClub().getLineupBonusValue(), clubResponse.getClub().getSquadBonusValue(),
                                            userPlayerId);
                                }
                            } else {
                                managerListContainer.setVisibility(View.GONE);
                                playerListContainer.setVisibility(View.VISIBLE);
                                // Non-managers get one flat list in the order lineup, squad, then
                                // not-in-squad, and any group that is null is skipped.
                                List<Player> playerList = new ArrayList<>();
                                if (clubResponse.getLineUpPlayers() != null)
                                    playerList.addAll(clubResponse.getLineUpPlayers());
                                if (clubResponse.getSquadPlayers() != null)
                                    playerList.addAll(clubResponse.getSquadPlayers());
                                if (clubResponse.getNotInSquadPlayers() != null)
                                    playerList.addAll(clubResponse.getNotInSquadPlayers());
                                playerAdapter.updatePlayerList(playerList, userPlayerId);
                            }
                            return null;
                        }
                )
                .subscribe(o -> { }));

        // The active squad count is shown exactly as the stream delivers it.
        subscription.add(clubViewModel.getActiveSquadPlayers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playersNumber -> peopleQtyTw.setText(playersNumber)));

        subscription.add(clubViewModel.getClubStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(inviteOnly -> {
                    // The raw value is stored whatever it is, so that onClubStatusContainerPressed
                    // can choose the matching tooltip.
                    if (inviteOnly.equals("1")) clubStatusIcon.setImageResource(R.drawable.club_status_closed_icon);
                    clubInviteOnly = inviteOnly;
                }));

        subscription.add(clubViewModel.getActivePlayersAlert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(club -> {
                    // The emitted value is ignored; any emission shows both the alert container
                    // and the active-players alert.
                    clubAlertContainer.setVisibility(View.VISIBLE);
                    activePlayersAlert.setVisibility(View.VISIBLE);
                }));

        subscription.add(clubViewModel.getSquadPlayerNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(numberOfSquadPlayer -> {
                    // Only the plain player adapter receives the squad player count.
                    playerAdapter.updateSquadPlayerNumber(numberOfSquadPlayer);
                }));

        // Emits the result of the getOtherUserInfo request started by a tap on the manager
        // picture.
        subscription.add(clubViewModel.getSuccessfulOtherUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success) {
                        gotoOtherPlayerActivity();
                    }
                }));

        // After a successful lineup removal, the fragment shows a confirmation and reloads the
        // club data so the lists reflect the change.
        subscription.add(clubViewModel.getSuccessfullRemovedFromLineUp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( response -> {
                    if (response) {
                        Toast.makeText(getContext(), getContext().getString(R.string.lineup_saved), Toast.LENGTH_SHORT).show();
                        clubViewModel.updateClubData();
                    }
                 }));

        // Handles a squad removal the same way as a lineup removal, with its own confirmation
        // message.
        subscription.add(clubViewModel.getSuccessfullRemovedFromSquad()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( response -> {
                    if (response) {
                        Toast.makeText(getContext(), getContext().getString(R.string.squad_saved), Toast.LENGTH_SHORT).show();
                        clubViewModel.updateClubData();
                    }
                }));

        // After a successful kick, the fragment shows a confirmation and reloads the club data so
        // the kicked user leaves the lists.
        subscription.add(clubViewModel.getSuccessfullKickUserResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( response -> {
                    if (response) {
                        Toast.makeText(getContext(), getContext().getString(R.string.you_successfully_kicked_out_this_user), Toast.LENGTH_SHORT).show();
                        clubViewModel.updateClubData();
                    }
                }));
    }

    private void gotoOtherPlayerActivity() {
        // The intent carries no extras.
        Intent intent = new Intent(getContext(), OtherPlayerActivity.class);
        startActivity(intent);
    }

    private void unbind() {
        // The subscription is created only in bind, so this depends on bind having run first.
        subscription.unsubscribe();
    }

    /**
     * Runs on taps wired up by ClubFragment_ViewBinding, as do the other header handlers below.
     */
    public void onClubLvlContainerPressed() {
        simpleTooltip = createTooltip(clubLvlContainer, getContext().getString(R.string.club_level));
        simpleTooltip.show();
    }

    public void onClubStatusContainerPressed() {
        if (clubInviteOnly.equals("1")) {
            simpleTooltip = createTooltip(clubStatusContainer, getContext().getString(R.string.invite_only));
        } else {
            simpleTooltip = createTooltip(clubStatusContainer, getContext().getString(R.string.open_status));
        }
        simpleTooltip.show();
    }

    public void onClubActiveSquadContainerPressed() {
        simpleTooltip = createTooltip(clubActiveSwquadContainer, getContext().getString(R.string.active_squad_players));
        simpleTooltip.show();
    }

    /**
     * The screen is opened later, by the getSuccessfulOtherUserInfo subscription, and only if that
     * request reports success.
     */
    public void onManagerPicturePressed() {
        if (managerId != -1) {
            clubViewModel.getOtherUserInfo(managerId);
        }
    }

    /**
     * The tapped fans container is passed in and serves as the tooltip's anchor.
     */
    protected void onHomeFansContainer(View view) {
        simpleTooltip = createTooltip(view, getResources().getString(R.string.tooltip_club_fans));
        simpleTooltip.show();
    }

    private SimpleTooltip createTooltip(View anchorView, String tooltipText) {
        // The content is inflated without a parent, and SimpleTooltip attaches it when shown.
        View tooltipView = LayoutInflater.from(getContext()).inflate(R.layout.tooltip_challenges, null, false);
        TextView text = tooltipView.findViewById(R.id.tooltip_text);
        text.setText(tooltipText);
        float arrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
        float arrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);
        // The tooltip sits below its anchor with a black arrow and a transparent overlay; touches
        // inside it are ignored, and a touch outside dismisses it.
        SimpleTooltip tooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(anchorView)
                .gravity(Gravity.BOTTOM)
                .arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
                .arrowWidth(arrowWidth)
                .arrowHeight(arrowHeight)
                .contentView(tooltipView, 0)
                .margin(0.0f)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .build();
        return tooltip;
    }

    private void goToAddPlayerScreen(int playersListType) {
        // The cast requires the hosting activity to be a HomeActivity.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.goToAddPlayerManagerFragment(playersListType);
    }
}
