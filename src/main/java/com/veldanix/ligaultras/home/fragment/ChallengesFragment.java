/*
 * Shows the player's challenges list and, when there is one, a panel for a five-match championship
 * event, and refreshes both from view-model streams. Two view models are built from the
 * application's data models when the view is created. setupViews records the layout's default
 * match images and wires the list adapter. Between onResume and onPause, bind holds its
 * subscriptions in one CompositeSubscription: combined challenge and user-id emissions refill the
 * adapter and redraw the event panel on the UI thread, while other streams update the back-button
 * flag, agent offer, flag icon, achievement and navigation. Collecting a skill reward can show an
 * achievement dialog before the bonus dialog, and the collect response triggers a fresh challenges
 * load.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.model.Challenge;
import com.veldanix.ligaultras.api.homescreen.model.ChampionshipEvent;
import com.veldanix.ligaultras.api.homescreen.model.ChampionshipEventMatch;
import com.veldanix.ligaultras.api.homescreen.model.IChallengesItem;
import com.veldanix.ligaultras.api.homescreen.model.RewardSkillChallenge;
import com.veldanix.ligaultras.api.homescreen.model.UncollectedAchievement;
import com.veldanix.ligaultras.api.shop.model.SpecialItem;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.ChallengesAdapter;
import com.veldanix.ligaultras.home.viewmodel.CareerViewModel;
import com.veldanix.ligaultras.home.viewmodel.ChallengesFragmentViewModel;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;
import com.veldanix.ligaultras.popups.AchievementDialog;
import com.veldanix.ligaultras.popups.CollectSkillChallengeDialog;
import com.veldanix.ligaultras.utils.FlagUtils;

import butterknife.BindView;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChallengesFragment extends BaseFragment {
    private static final HomeActivity.Section SECTION = HomeActivity.Section.CHALLENGES;
    public static final int CHALLENGES_UPDATE_TIME_MINUTES = 5;

    @BindView(R.id.challenges_recycler_view)
    RecyclerView challengesRecyclerView;

    @BindView(R.id.championshipEventContainer)
    LinearLayout championshipEventContainer;

    @BindView(R.id.championshipEventCollectBtn)
    RelativeLayout championshipEventCollectBtn;

    @BindView(R.id.clubName1)
    TextView clubName1;
    @BindView(R.id.clubName2)
    TextView clubName2;
    @BindView(R.id.clubName3)
    TextView clubName3;
    @BindView(R.id.clubName4)
    TextView clubName4;
    @BindView(R.id.clubName5)
    TextView clubName5;

    @BindView(R.id.clubLogo1)
    ImageView clubLogo1;
    @BindView(R.id.clubLogo2)
    ImageView clubLogo2;
    @BindView(R.id.clubLogo3)
    ImageView clubLogo3;
    @BindView(R.id.clubLogo4)
    ImageView clubLogo4;
    @BindView(R.id.clubLogo5)
    ImageView clubLogo5;

    @BindView(R.id.fansText)
    TextView fansText;

    @BindView(R.id.willAdd)
    TextView willAdd;

    @BindView(R.id.fansWin)
    TextView fansWin;

    @BindView(R.id.matchOutcome1)
    ImageView matchOutcome1;
    @BindView(R.id.matchOutcome2)
    ImageView matchOutcome2;
    @BindView(R.id.matchOutcome3)
    ImageView matchOutcome3;
    @BindView(R.id.matchOutcome4)
    ImageView matchOutcome4;
    @BindView(R.id.matchOutcome5)
    ImageView matchOutcome5;

    @BindView(R.id.matchCircle1)
    ImageView matchCircle1;
    @BindView(R.id.matchCircle2)
    ImageView matchCircle2;
    @BindView(R.id.matchCircle3)
    ImageView matchCircle3;
    @BindView(R.id.matchCircle4)
    ImageView matchCircle4;
    @BindView(R.id.matchCircle5)
    ImageView matchCircle5;


    private ChallengesFragmentViewModel challengesViewModel;
    private CompositeSubscription subscription;
    private ChallengesAdapter challengesAdapter;

    private SimpleTooltip simpleTooltip;
    private CareerViewModel careerViewModel;
    private HomeActivity.ChallengeBackButtonListener challengeBackButtonListener;
    private Context mContext;
    private UncollectedAchievement skillAchievement = null;
    private ChampionshipEvent championshipEvent;
    private String agentContractItemId;
    private SpecialItem specialItem = null;
    SessionManager sessionManager = null;
    /**
     * Ten views in a fixed order: the five match circles at indexes 0 to 4, then the five outcome
     * marks at indexes 5 to 9.
     */
    private ImageView[] matchImages;
    /**
     * Parallel to matchImages: index i holds the drawable matchImages[i] had in the inflated
     * layout, so it can be put back before each redraw.
     */
    private Drawable[] defaultMatchImages;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    /**
     * The activity's Application must be a LigaUltrasApp, or the cast throws ClassCastException.
     * Both view models share the app's career and user data models.
     */
    private void initViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplication();

        challengesViewModel = new ChallengesFragmentViewModel(app.getChallengesDataModel(), app.getCareerDataModel(), app.getUserDataModel(), app.getShopDataModel());
        careerViewModel = new CareerViewModel(app.getMenuDataModel(), app.getCareerDataModel(), app.getUserDataModel());
    }

    /**
     * Must be set before a skill challenge finishes or a collect response arrives, because both
     * call it without a null check.
     */
    public void setChallengeBackButtonListener(HomeActivity.ChallengeBackButtonListener challengeBackButtonListener){
        this.challengeBackButtonListener = challengeBackButtonListener;

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_challenges;
    }

    @Override
    protected void setupViews(View view) {
        // The defaults are read here, before any emission changes them. restoreDefaultMatchImages
        // relies on them, so this must run before the first event redraw.
        sessionManager = SessionManager.getInstance(getActivity().getApplicationContext());
        matchImages = new ImageView[]{matchCircle1, matchCircle2, matchCircle3, matchCircle4, matchCircle5,
                matchOutcome1, matchOutcome2, matchOutcome3, matchOutcome4, matchOutcome5};
        defaultMatchImages = new Drawable[matchImages.length];
        for (int i = 0; i < matchImages.length; i++) {
            defaultMatchImages[i] = matchImages[i].getDrawable();
        }

        setupRecyclerView();
    }

    /**
     * The adapter's callbacks route collect presses to the dialog flow, train presses to the
     * training section and a finished challenge to clearing the back-button flag.
     */
    private void setupRecyclerView() {
        challengesAdapter = new ChallengesAdapter(getContext());
        challengesAdapter.setOnCollectListener(new ChallengesAdapter.OnCollectListener() {
            @Override
            public void onCollectSkillChallengePressed(RewardSkillChallenge rsc, int position) {
                collectSkillChallenge(rsc, position);
            }

            @Override
            public void onTrainButtonPressed() {
                // The host activity must be a HomeActivity for this cast to work.
                HomeActivity activity = (HomeActivity) getActivity();
                activity.switchToFragment(HomeActivity.Section.TRAINING);
            }

            @Override
            public void onSkillChallengeFinished() {
                challengeBackButtonListener.setBackPressedBtnFlag(false);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        challengesRecyclerView.setLayoutManager(linearLayoutManager);

        challengesRecyclerView.setAdapter(challengesAdapter);
    }

    @Override
    public String getFragmentTag() {
        return SECTION.getTag();
    }

    @Override
    public void onResume() {
        // bind runs on every resume, and unbind in onPause ends those subscriptions, so updates
        // are only received while the fragment is resumed.
        super.onResume();
        bind();
        challengesViewModel.suscribeToPeriodicUpdatesChallenges();
    }

    /**
     * The adapter takes the item list, the raw challenges and the user id together. The caller
     * always passes an empty item list.
     */
    protected void postAndNotifyAdapter(final List<IChallengesItem> challengeItemsList, List<Challenge> challengesList, Integer authenticatedUserId) {
        challengesAdapter.updateChallengesItemList(challengeItemsList, challengesList, authenticatedUserId);
    }

    private void bind() {
        // A new CompositeSubscription is made on each bind because one that has been unsubscribed
        // cancels anything added to it later.
        subscription = new CompositeSubscription();

        subscription.add(challengesViewModel.suscribeToPeriodicUpdatesChallenges().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(challengesUpdated -> {
                    Log.d("ChallengesFragment", "Challenges updated");
                }));

        // combineLatest emits once both sources have emitted, and again on every later emission
        // from either, so the panel is redrawn whenever the challenges or the user id change. The
        // combiner does the UI work as a side effect and returns null.
        subscription.add(Observable.combineLatest(challengesViewModel.getChallenges(), challengesViewModel.getUserId(), (challenges, authenticatedUserId) -> {
            List<IChallengesItem> challengesItemsList = new ArrayList<>();

            // Skipped when the fragment is detached or the challenges are null. The UI work is
            // posted with runOnUiThread because the combiner runs on whatever thread the sources
            // emit on.
            if (getActivity() != null && challenges != null) {
                getActivity().runOnUiThread(() -> {
                    postAndNotifyAdapter(challengesItemsList, challenges.getChallengeList(), authenticatedUserId);
                    // Hidden first, so a response without an event leaves the panel hidden even if
                    // an earlier one showed it.
                    championshipEventContainer.setVisibility(View.GONE);
                    championshipEvent = challenges.getChampionshipEvent();
                    if (championshipEvent != null) {
                        championshipEventContainer.setVisibility(View.VISIBLE);
                        List<ChampionshipEventMatch> matchesList = championshipEvent.getMatchesList();
                        // The layout views are reused on every emission, and images are only
                        // changed for finished or won matches. Resetting first stops a circle or
                        // success mark from an earlier emission from staying on a match whose
                        // state no longer calls for it.
                        restoreDefaultMatchImages();
                        matchOutcome1.setVisibility(View.GONE);
                        // Fixed indexes 0 to 4: the event must have at least five matches, or get
                        // throws IndexOutOfBoundsException and stops this redraw.
                        clubName1.setText(matchesList.get(0).getName());
                        if (matchesList.get(0).isFinished()) {
                            // Only finished matches change the circle image, so an unfinished
                            // match keeps the layout's original image.
                            matchCircle1.setImageResource(R.drawable.championship_event_played_match_circle);
                            matchOutcome1.setVisibility(View.VISIBLE);
                        }
                        // A success mark needs both involvement and a positive score difference.
                        // For example, a diff of 2 shows the mark, while 0 or -1 leaves the
                        // default image.
                        if (matchesList.get(0).isInvolved() && matchesList.get(0).getScoreDiff() > 0) {
                            matchOutcome1.setImageResource(R.drawable.success_mark);
                        }
                        // Each logo load has its own try, so a failing load, such as a null logo
                        // throwing NullPointerException on replace, skips only that club's logo
                        // and the other matches still render.
                        try {
                            Glide.with(getContext())
                                    .load(matchesList.get(0).getLogo().replace("/png", ""))
                                    .into(clubLogo1);
                        } catch (Exception e) {
                            //Do nothing
                        }
                        matchOutcome2.setVisibility(View.GONE);
                        clubName2.setText(matchesList.get(1).getName());
                        if (matchesList.get(1).isFinished()) {
                            matchCircle2.setImageResource(R.drawable.championship_event_played_match_circle);
                            matchOutcome2.setVisibility(View.VISIBLE);
                        }
                        if (matchesList.get(1).isInvolved() && matchesList.get(1).getScoreDiff() > 0) {
                            matchOutcome2.setImageResource(R.drawable.success_mark);
                        }
                        try {
                            Glide.with(getContext())
                                    .load(matchesList.get(1).getLogo().replace("/png", ""))
                                    .into(clubLogo2);
                        } catch (Exception e) {
                            //Do nothing
                        }
                        matchOutcome3.setVisibility(View.GONE);
                        clubName3.setText(matchesList.get(2).getName());
                        if (matchesList.get(2).isFinished()) {
                            matchCircle3.setImageResource(R.drawable.championship_event_played_match_circle);
                            matchOutcome3.setVisibility(View.VISIBLE);
                        }
                        if (matchesList.get(2).isInvolved() && matchesList.get(2).getScoreDiff() > 0) {
                            matchOutcome3.setImageResource(R.drawable.success_mark);
                        }
                        try {
                            Glide.with(getContext())
                                    .load(matchesList.get(2).getLogo().replace("/png", ""))
                                    .into(clubLogo3);
                        } catch (Exception e) {
                            //Do nothing
                        }
                        matchOutcome4.setVisibility(View.GONE);
                        clubName4.setText(matchesList.get(3).getName());
                        if (matchesList.get(3).isFinished()) {
                            matchCircle4.setImageResource(R.drawable.championship_event_played_match_circle);
                            matchOutcome4.setVisibility(View.VISIBLE);
                        }
                        if (matchesList.get(3).isInvolved() && matchesList.get(3).getScoreDiff() > 0) {
                            matchOutcome4.setImageResource(R.drawable.success_mark);
                        }
                        try {
                            Glide.with(getContext())
                                    .load(matchesList.get(3).getLogo().replace("/png", ""))
                                    .into(clubLogo4);
                        } catch (Exception e) {
                            //Do nothing
                        }
                        matchOutcome5.setVisibility(View.GONE);
                        clubName5.setText(matchesList.get(4).getName());
                        if (matchesList.get(4).isFinished()) {
                            matchCircle5.setImageResource(R.drawable.championship_event_played_match_circle);
                            matchOutcome5.setVisibility(View.VISIBLE);
                        }
                        if (matchesList.get(4).isInvolved() && matchesList.get(4).getScoreDiff() > 0) {
                            matchOutcome5.setImageResource(R.drawable.success_mark);
                        }
                        try {
                            Glide.with(getContext())
                                    .load(matchesList.get(4).getLogo().replace("/png", ""))
                                    .into(clubLogo5);
                        } catch (Exception e) {
                            //Do nothing
                        }

                        // A finished event switches the label to the new-fans text and hides
                        // willAdd. The rest of the redraw does not change these two views back.
                        if (championshipEvent.isEventFinished()) {
                            fansText.setText(R.string.new_fans);
                            willAdd.setVisibility(View.GONE);
                        }
                        // The gain is shown with a leading plus sign, so a gain of 150 is
                        // displayed as "+150".
                        fansWin.setText("+" + championshipEvent.getGain());

                        championshipEventCollectBtn.setVisibility(View.GONE);
                        // The button is only shown when getCanCollect returns a positive value.
                        if (championshipEvent.getCanCollect() > 0) {
                            championshipEventCollectBtn.setVisibility(View.VISIBLE);

                        }
                        championshipEventCollectBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click reads the championshipEvent field, so it sends the
                                // canCollect value of the latest emission. The button is hidden at
                                // once so the same amount is not requested twice before the next
                                // update.
                                challengesViewModel.collectChampionshipEventRequest(championshipEvent.getCanCollect());
                                championshipEventCollectBtn.setVisibility(View.GONE);
                            }
                        });
                        clubLogo1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each logo listener captures this emission's match list and
                                // passes its match id to MatchActivity as the string extra
                                // "match_id".
                                Intent intent = new Intent(getContext(), MatchActivity.class);
                                intent.putExtra("match_id", Integer.toString(matchesList.get(0).getId()));
                                getContext().startActivity(intent);
                            }
                        });
                        clubLogo2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), MatchActivity.class);
                                intent.putExtra("match_id", Integer.toString(matchesList.get(1).getId()));
                                getContext().startActivity(intent);
                            }
                        });
                        clubLogo3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), MatchActivity.class);
                                intent.putExtra("match_id", Integer.toString(matchesList.get(2).getId()));
                                getContext().startActivity(intent);
                            }
                        });
                        clubLogo4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), MatchActivity.class);
                                intent.putExtra("match_id", Integer.toString(matchesList.get(3).getId()));
                                getContext().startActivity(intent);
                            }
                        });
                        clubLogo5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), MatchActivity.class);
                                intent.putExtra("match_id", Integer.toString(matchesList.get(4).getId()));
                                getContext().startActivity(intent);
                            }
                        });
                    }
                });
            }

            return null;
        }).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors from the combined stream are only logged. After onError this subscription
                // receives nothing more until the next bind.
                Log.e("Challenges", "Eroare");
            }

            @Override
            public void onNext(Object o) {

            }
        }));

        subscription.add(challengesViewModel.getPlayerCountryIso().observeOn(AndroidSchedulers.mainThread()).subscribe(playerCountryIso -> {
            // Only ISO codes found in FLAG_MAP change the adapter's flag. Any other code leaves
            // the current flag as it is.
            if (FlagUtils.FLAG_MAP.containsKey(playerCountryIso)) {
                challengesAdapter.setUserNationalFlagResource(FlagUtils.FLAG_MAP.get(playerCountryIso));
            }
        }));

        // A collect response sets the back-button flag and requests fresh challenges. Those arrive
        // through the combined stream above and redraw the list and the panel.
        subscription.add(challengesViewModel.getCollectSkillChallengeResponse().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(rewardSkillChallenge -> {
                challengeBackButtonListener.setBackPressedBtnFlag(true);
                challengesViewModel.updateChallenges();
            }));

        // The adapter is told whether there is an agent offer. The special item's id is only kept
        // when there is no offer, so item must be non-null then. This combiner runs without a
        // main-thread observeOn and its emissions are ignored.
        subscription.add(Observable.combineLatest(challengesViewModel.hasAgentOffer(), challengesViewModel.getSpecialItem(), (hasOffer, item) -> {
                challengesAdapter.hasAgentOffer(hasOffer);
                this.specialItem = item;
                if (!hasOffer) {
                    agentContractItemId = item.getItemId();
                }
                return null;
        }).subscribe(specialItemResponse -> {

        }));


        subscription.add(challengesViewModel.getSuccessfulOtherUserInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(isSuccessful -> {
            // Only a true result opens the other player's screen; false is ignored.
            if (isSuccessful) {
                gotoOtherPlayerActivity();
            }
        }));

            subscription.add(careerViewModel.getAchievementPopupReward().observeOn(AndroidSchedulers.mainThread()).subscribe(achievementPopupCollectedResponse -> {
                // Unsuccessful responses are ignored. On success the gold amount is added through
                // the career view model and a toast confirms it.
                if (achievementPopupCollectedResponse.isSuccessful()) {
                    careerViewModel.updateUserGold(achievementPopupCollectedResponse.getGoldAmount());
                    Toast.makeText(getContext(), getString(R.string.reward_collected), Toast.LENGTH_SHORT).show();
                }
            }));

            subscription.add(challengesViewModel.getSkillAchievement().observeOn(AndroidSchedulers.mainThread()).subscribe(skillAchievement -> {
                // Keeps the latest pending achievement so collectSkillChallenge can decide whether
                // the achievement dialog comes first.
                this.skillAchievement = skillAchievement;
            }));
    }


    @Override
    public void onPause() {
        super.onPause();
        unbind();

        dismissTooltip();
    }


    private void dismissTooltip() {
        if (simpleTooltip != null && simpleTooltip.isShowing()) {
            simpleTooltip.dismiss();
        }
    }

    /**
     * Pairs each view with its default drawable by index, so the order of matchImages and
     * defaultMatchImages must stay the same.
     */
    private void restoreDefaultMatchImages() {
        for (int i = 0; i < matchImages.length; i++) {
            matchImages[i].setImageDrawable(defaultMatchImages[i]);
        }
    }

    private void unbind() {
        subscription.unsubscribe();
    }

    /**
     * The tooltip uses a transparent overlay. It closes on a touch outside it but not inside, and
     * is kept in simpleTooltip so dismissTooltip can close it in onPause.
     */
    private void createTooltip(View anchor, String text) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View tooltipContentView = inflater.inflate(R.layout.tooltip_challenges, null, false);
        TextView tooltipText = tooltipContentView.findViewById(R.id.tooltip_text);
        tooltipText.setText(text);

        float arrowWidth = getContext().getResources().getDimension(R.dimen.tooltip_arrow_width);
        float arrowHeight = getContext().getResources().getDimension(R.dimen.tooltip_arrow_height);

        simpleTooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(anchor)
                .gravity(Gravity.TOP)
                .arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
                .arrowWidth(arrowWidth)
                .arrowHeight(arrowHeight)
                .contentView(tooltipContentView, 0)
                .maxWidth(R.dimen.tooltip_challenge_width)
                .margin(R.dimen.playbutton_marginbottom)
                .transparentOverlay(true)
                .dismissOnInsideTouch(false)
                .dismissOnOutsideTouch(true)
                .build();

        simpleTooltip.show();
    }



    /**
     * Positions 0 to 3 with a pending skill achievement first show the achievement dialog, whose
     * collect button then opens the bonus dialog. For example, position 2 with an achievement
     * shows both dialogs, while position 4, or any position with no achievement, opens the bonus
     * dialog directly.
     */
    private void collectSkillChallenge(RewardSkillChallenge rsc, int position) {
        if (position <= 3 && skillAchievement != null)
            showCollectAchievementPopup(rsc, position);
        else {
            showCollectBonusPopup(rsc, position);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private void showCollectAchievementPopup(RewardSkillChallenge rsc, int position){
        if (skillAchievement != null && getContext() != null) {
            AchievementDialog dialog = new AchievementDialog(getContext(), skillAchievement);
            dialog.setCollectButtonListener(id -> {
                // Records the collected achievement before the bonus dialog opens. The gold and
                // toast follow when getAchievementPopupReward emits a successful response.
                careerViewModel.achievementCollected(id);
                showCollectBonusPopup(rsc, position);
            });
            dialog.show();
        }
    }

    private void showCollectBonusPopup(RewardSkillChallenge rsc, int position) {
        // Nothing is shown if the fragment has no context, such as after it is detached.
        if (getContext() != null) {
            CollectSkillChallengeDialog dialog = new CollectSkillChallengeDialog(getContext(), rsc, position);
            dialog.setOnCollectListener(() -> {
                // Only the request is sent here. The result comes back through
                // getCollectSkillChallengeResponse in bind.
                challengesViewModel.collectSkillChallengeRequest();
            });

            dialog.show();
        }
    }

    private void gotoOtherPlayerActivity() {
        startActivity(new Intent(getContext(), OtherPlayerActivity.class));
    }

}
