/*
 * Shows the breakdown of the user's match salary: the level, fans, league, squad or lineup and
 * division bonuses, the total, the competition and division badge, and the user's avatar. A
 * MatchSalaryViewModel built from the app's match and user data models exposes each value as an
 * Observable. onResume subscribes all of them into one CompositeSubscription and then asks the
 * view model to refresh, and onPause cancels them. Most amounts go straight into a MatchBonusView
 * through setActive, while the player status picks which lineup bonus is shown and the division
 * number picks the badge icon.
 */
package com.veldanix.ligaultras.match.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.customviews.CompetitionView;
import com.veldanix.ligaultras.customviews.MatchBonusView;
import com.veldanix.ligaultras.domain.TournamentType;
import com.veldanix.ligaultras.match.viewmodel.MatchSalaryViewModel;
import com.veldanix.ligaultras.utils.Helper;
import com.veldanix.ligaultras.utils.NumberUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchSalaryFragment extends BaseFragment {

    public static final String TAG = "MatchSalaryFragment";

    ImageView lineupBonusIw;
    ImageView fansIv;
    TextView levelBonusTw;
    ImageView playerPictureIw;
    CompetitionView competitionView;
    MatchBonusView divisionSalaryMatchBonusView;
    MatchBonusView lineupMatchBonusView;
    MatchBonusView fansMatchBonusView;
    MatchBonusView leagueMatchBonusView;
    MatchBonusView levelMatchBonusView;
    TextView totalSalaryTw;
    ImageView divisionIcon;

    /**
     * Recreated on every bind, since an unsubscribed CompositeSubscription unsubscribes anything
     * added to it later.
     */
    private CompositeSubscription subscription;
    private MatchSalaryViewModel viewModel;

    /**
     * Attaches an empty arguments Bundle, since all data comes from the view model.
     */
    public static MatchSalaryFragment getInstance(){
        MatchSalaryFragment fragment = new MatchSalaryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_match_salary;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        // Casts the application context, so the Application class must be LigaUltrasApp or this
        // throws ClassCastException.
        LigaUltrasApp application = (LigaUltrasApp) getActivity().getApplicationContext();
        viewModel = new MatchSalaryViewModel(application.getMatchDataModel(),
                application.getUserDataModel());
    }

    @Override
    protected void setupViews(View v) {
        // Tints the avatar background with the home gradient start colour.
        setColor(ContextCompat.getColor(getContext(), R.color.homeGradientStart));
    }

    /**
     * Maps the player status coming from getPlayerStatus. Status 2 shows the squad bonus and 3 the
     * lineup bonus; both only mark the title active, because the amount comes from
     * getSquadMatchSalary. Status 1 and any other value show the not-in-squad state with an amount
     * of 0.
     */
    public void setEnableLineUpBonus(int lineupBonus){
        switch (lineupBonus){
            case 1:
                lineupBonusIw.setImageResource(R.drawable.ic_lineup_bonus_inactive);
                lineupMatchBonusView.setTitle(getContext().getString(R.string.not_in_squad));
                lineupMatchBonusView.setActive(false,0);
                break;
            case 2:
                lineupBonusIw.setImageResource(R.drawable.ic_squad_bonus);
                lineupMatchBonusView.setTitle(getContext().getString(R.string.squad_bonus));
                lineupMatchBonusView.setActiveTitle(true);
                break;
            case 3:
                lineupBonusIw.setImageResource(R.drawable.ic_tshirt);
                lineupMatchBonusView.setTitle(getContext().getString(R.string.lineup_bonus));
                lineupMatchBonusView.setActiveTitle(true);
                break;
            default:
                lineupBonusIw.setImageResource(R.drawable.ic_lineup_bonus_inactive);
                lineupMatchBonusView.setTitle(getContext().getString(R.string.not_in_squad));
                lineupMatchBonusView.setActive(false,0);
        }
    }

    public void setColor(int color){
        // The avatar's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) playerPictureIw.getBackground();
        gradientDrawable.setColor(color);
    }

    private void setupFansBonus(int fansBonus) {
        // Zero greys out the fans icon and shows the bonus as inactive. Any other value, including
        // a negative one, is shown as active with that amount.
        if (fansBonus == 0) {
            fansIv.setImageResource(R.drawable.ic_fans_grey);
            fansMatchBonusView.setActive(false, fansBonus);
        } else {
            fansMatchBonusView.setActive(true, fansBonus);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // No refresh is called here, because bind itself triggers updateMatchSalary once its
        // subscriptions are in place.
        bind();
    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }

    private void bind(){
        subscription = new CompositeSubscription();
        // The level bonus is always shown as active, with whatever amount arrives.
        subscription.add(viewModel.getLevelMatchSalary().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> levelMatchBonusView.setActive(true, integer)));

        subscription.add(viewModel.getFansMatchSalary().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setupFansBonus));

        subscription.add(viewModel.getLeagueMatchSalary().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> leagueMatchBonusView.setActive(true,integer)));

        // The total is shown in the short form produced by
        // NumberUtils.convertNumberToShortVersion.
        subscription.add(viewModel.getTotalMatchSalary().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> totalSalaryTw.setText(NumberUtils.convertNumberToShortVersion(integer))));

        subscription.add(viewModel.getUserLevel().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(level -> levelBonusTw.setText(""+level.getCurrentLevel())));

        // Sets the competition type and, for championships, the division from the tournament's own
        // level. The combined stream below also writes to competitionView, so whichever runs last
        // decides what is shown.
        subscription.add(viewModel.getTournamentInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tournament -> {
                    TournamentType tournamentType = TournamentType.getTournamentType(tournament.getTournamentType());
                    competitionView.setType(tournamentType);
                    if (tournamentType == TournamentType.CHAMPIONSHIP){
                        competitionView.setDivisionNumber(tournament.getLevel());
                    }
                }));

        // Runs once both the tournament and the league level have emitted, and again on each later
        // emission of either. Any type other than WORLD_CUP is shown as CHAMPIONSHIP with the
        // league level as the division number, while a world cup shows only its type. The null
        // result goes to an empty subscriber.
        subscription.add(Observable.combineLatest(viewModel.getTournamentInfo()
                        .observeOn(AndroidSchedulers.mainThread()),
                viewModel.getLeagueLevel().observeOn(AndroidSchedulers.mainThread()),
                (tournament, integer) -> {
                    TournamentType tournamentType = TournamentType.getTournamentType(tournament.getTournamentType());
                    if (tournamentType != TournamentType.WORLD_CUP){
                        competitionView.setType(TournamentType.CHAMPIONSHIP);
                        competitionView.setDivisionNumber(integer);
                    }else{
                        competitionView.setType(tournamentType);
                    }
                    return null;
                })
                .subscribe(o -> {}));

        subscription.add(viewModel.getSquadMatchSalary().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Negative amounts are skipped, which leaves the previous value on screen.
                    if (integer >= 0)
                        lineupMatchBonusView.setActive(true,integer);
                }));

        subscription.add(viewModel.getDivision().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Integer division picks one badge per block of ten. For example, 37 gives 3
                    // and division_3, 0 to 9 give division_0, and 70 or more fall to the default
                    // division_0. Java truncates toward zero, so -5 also gives division_0.
                    switch ((int)integer/10){
                        case 0:
                            divisionIcon.setImageResource(R.drawable.division_0);
                            break;
                        case 1:
                            divisionIcon.setImageResource(R.drawable.division_1);
                            break;
                        case 2:
                            divisionIcon.setImageResource(R.drawable.division_2);
                            break;
                        case 3:
                            divisionIcon.setImageResource(R.drawable.division_3);
                            break;
                        case 4:
                            divisionIcon.setImageResource(R.drawable.division_4);
                            break;
                        case 5:
                            divisionIcon.setImageResource(R.drawable.division_5);
                            break;
                        case 6:
                            divisionIcon.setImageResource(R.drawable.division_6);
                            break;
                        default:
                            divisionIcon.setImageResource(R.drawable.division_0);
                            break;
                    }
                }));

        subscription.add(viewModel.getDivisionSalary().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Negative amounts are skipped, which leaves the previous value on screen.
                    if (integer >= 0){
                        divisionSalaryMatchBonusView.setActive(true,integer);
                    }
                }));

        subscription.add(viewModel.getPlayerStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> setEnableLineUpBonus(integer)));

        subscription.add(viewModel.getUserAvatarUrl().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(avatarUrl -> {
                    // The emitted URL only decides whether a load happens; the image itself comes
                    // from Helper.getUserAvatarUrl(). The sample picture serves as both
                    // placeholder and error image, and the picture is cropped to fill the view.
                    if (avatarUrl != null){
                        Glide.with(getContext())
                                .load(Helper.getUserAvatarUrl())
                                .centerCrop()
                                .placeholder(R.drawable.sample_player_picture)
                                .error(R.drawable.sample_player_picture)
                                .into(playerPictureIw);
                    }
                }));

        // Triggered only after every stream above is subscribed.
        viewModel.updateMatchSalary();
    }

    private void unbind(){
        // Cancels every stream added in bind. The next onResume subscribes them again on a new
        // CompositeSubscription.
        subscription.unsubscribe();
    }
}
