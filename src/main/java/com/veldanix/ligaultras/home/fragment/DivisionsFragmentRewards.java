/*
 * Shows the user's division standing: its name with roman numerals, fans against the required
 * count as text and as a progress bar, daily and percentage bonuses, and level images for the
 * position within the division. Every value comes from the ranking that DivisionsFragment stores
 * in Helper, read once in onViewCreated; with no ranking, the views keep their layout contents.
 * Tapping the bottom header puts DivisionsFragment back with mirrored slide animations. bind and
 * unbind only create and release an empty subscription set across resume and pause.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Division;
import com.veldanix.ligaultras.api.homescreen.model.FrameCompetition;
import com.veldanix.ligaultras.api.homescreen.response.DivisionListResponseRanking;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.viewmodel.DivisionsViewModel;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;
import com.veldanix.ligaultras.utils.Helper;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Shows the fan progress and rewards of the user's current division.
 */
public class DivisionsFragmentRewards extends BaseFragment {
    /**
     * Same section as DivisionsFragment, so swapping between the two keeps one fragment tag.
     */
    public static final HomeActivity.Section SECTION = HomeActivity.Section.DIVISIONS;

    RelativeLayout bottom_header;
    TextView bottom_header_title;
    ImageView icon;
    TextView training;
    TextView match_bonus;
    TextView daily_gold;
    TextView daily_cash;
    TextView division_fans;
    TextView division_name;
    TextView match_salary;
    ImageView division_number_logo;

    ImageView div_level_left;
    ImageView div_level_right;

    ProgressBar pb;

    LinearLayout match_bonus_layout;

    private DivisionsViewModel divisionsViewModel;
    /**
     * Helper's division list, which getImageFromIndex searches for drawables.
     */
    private List<Division> divisionList;

    private int currentImage = 0;
    int[] images = new int[]{R.drawable.fragments_top_header_background, R.drawable.rounded_rectangle_arrow};

    private String tournamentType;
    private boolean worldCup;

    private List<FrameCompetition> frameCompetitions;
    private int selectedCompetitionIndex;
    private String internationalCupHostCountry;

    private CompositeSubscription subscription;
    /**
     * Snapshot of Helper's ranking taken in onViewCreated; it is not refreshed while the fragment
     * lives.
     */
    private DivisionListResponseRanking ranking;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_divisions_rewards;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        divisionsViewModel = getDivisionsViewModel();
        // Must be set before getImageFromIndex runs further down.
        divisionList= Helper.getAllDivisionList();
        ranking = Helper.getRanking();
        if(ranking!=null) {
            // Tints the bar's progress layer green; SRC_IN keeps the drawable's shape and replaces
            // its colour.
            pb.getProgressDrawable().setColorFilter(Color.GREEN, android.graphics.PorterDuff.Mode.SRC_IN);
           // An exception anywhere below stops the remaining updates and is only logged, so views
           // after the failing step keep their layout contents.
           try {
                // Division numbers are shown as roman numerals.
                String div_name = "Current division: " + ranking.getFullName();
                // The digits 3, 2 and 1 are replaced in turn. The replacements add only letters,
                // so no later step changes an earlier result: a full name ending in 2 ends in II.
                div_name = div_name.replace("3", "III");
                div_name = div_name.replace("2", "II");
                div_name = div_name.replace("1", "I");
                division_name.setText(div_name);

                division_fans.setText(ranking.getFans() + " / " + ranking.getRequiredFans());
                // Integer percentage, truncated: 45 fans of 120 required gives 4500 / 120 = 37.
                int progress = (ranking.getFans().intValue()*100) / ranking.getRequiredFans().intValue();
                pb.setProgress(progress);

                // Gold is shown as a plain amount; cash, training and salary are shown as
                // percentages.
                daily_gold.setText("+" + ranking.getDailyGold());
                daily_cash.setText("+" + ranking.getDailyCash() + "%");
                training.setText("+" + ranking.getTraining() + "%");
                match_salary.setText("+" + ranking.getSalary() + "%");
               // The sponsor value is a fraction, so 0.15 shows as +15%. A zero value hides the
               // whole match-bonus row instead.
               double value = ranking.getSponsor();
               if(value!=0) {
                   match_bonus.setText("+" + Math.round(value * 100) + "%");
               }else {
                   match_bonus_layout.setVisibility(View.GONE);
               }
                // getDivisionPosition is a String; a non-numeric value throws here, and the catch
                // skips the logos.
                setDivLevelImages(Integer.parseInt(ranking.getDivisionPosition()));
                if(getContext()!=null) {
                    // One drawable serves both the division logo and the header icon.
                    Drawable drawable = ContextCompat.getDrawable(getContext(), getImageFromIndex(ranking.getDivision()));
                    division_number_logo.setImageDrawable(drawable);
                    icon.setImageDrawable(drawable);
                }
            }catch (Exception e) {
                Log.d("testache","ranking error "+e.getMessage());
            }
        }else {
            // Without a ranking nothing is written, so the layout shows its default contents.
            Log.d("testache","ranking is null");
        }
        worldCup = false;
    }

    /**
     * Picks the left and right level images for a position within the division. Position 1 shows l
     * and lll, 2 shows ll and l, and 3 shows lll and ll. Position 1 hides both images instead when
     * the current division is 61. Any other position, or a missing context, leaves the images
     * unchanged.
     */
    private void setDivLevelImages(int index) {
        if(getContext()!=null) {
            switch (index) {
                case 1:
                    if (Helper.getCurrent_division() != 61) {
                        div_level_left.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.l));
                        div_level_right.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.lll));
                    } else {
                        div_level_left.setVisibility(View.GONE);
                        div_level_right.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    div_level_left.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ll));
                    div_level_right.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.l));
                    break;
                case 3:
                    div_level_left.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.lll));
                    div_level_right.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ll));
                    break;
            }
        }
    }

    /**
     * Returns the drawable resource of the entry in divisionList whose getIndex equals index, or 0
     * when none matches.
     */
    public int getImageFromIndex(int index) {
        for(int i = 0; i < divisionList.size(); i++) {
            if(divisionList.get(i).getIndex() == index) {
                return divisionList.get(i).getDrawable();
            }
        }
        return 0;
    }

    /**
     * Creates a new view model over the application's division data model; it needs an attached
     * activity whose application is LigaUltrasApp.
     */
    private DivisionsViewModel getDivisionsViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplicationContext();
        return new DivisionsViewModel(app.getDivisionDataModel());
    }

    @Override
    protected void setupViews(View view) {


        setupListView();

        frameCompetitions = new ArrayList<>();

        // A tap swaps back to DivisionsFragment; see goToFragment.
        bottom_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentImage = currentImage + 1;
                currentImage = currentImage % (images.length);
                float scale = getResources().getDisplayMetrics().density;
                goToFragment();
            }
        });
    }

    @Override
    public String getFragmentTag() {
        return SECTION.getTag();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Look for a saved tournamentType.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tournamentType = bundle.getString("HomeActivity", null);
        }
        // Creates the subscription set that onPause releases.
        bind();
        Log.i("CompetitionFragment ", " resume " + selectedCompetitionIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }

    /**
     * Only creates an empty CompositeSubscription, so unbind in onPause has one to release after
     * each resume.
     */
    private void bind() {
        subscription = new CompositeSubscription();
    }
    /**
     * Replaces home_fragment_container with a new DivisionsFragment. The animations mirror
     * DivisionsFragment.goToFragment: the list enters from the top while this screen leaves
     * downward. An exception, such as one from a null activity, ends the switch.
     */
    private void goToFragment() {
        try {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            BaseFragment fragment;

            fragment = new DivisionsFragment();

            fragmentTransaction.setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom, R.anim.enter_from_bottom, R.anim.exit_to_top);
            fragmentTransaction.replace(R.id.home_fragment_container, fragment, fragment.getFragmentTag());
            fragmentTransaction.commitAllowingStateLoss();
        }catch (Exception e) {

        }
    }
    private void gotoMatchActivity() {
        startActivity(new Intent(getContext(), MatchActivity.class));
    }
    private void gotoOtherClubScreen() {
        startActivity(new Intent(getContext(), OtherClubActivity.class));
    }
    private void gotoOtherPlayerActivity() {
        startActivity(new Intent(getContext(), OtherPlayerActivity.class));
    }
    /**
     * Needs a prior bind; otherwise subscription is null.
     */
    private void unbind() {
        subscription.unsubscribe();
    }
    private void setupListView() {
    }
}
