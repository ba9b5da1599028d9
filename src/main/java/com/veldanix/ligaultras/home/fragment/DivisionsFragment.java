/*
 * Lists the top clubs of the division picked in a spinner, and switches to the rewards screen when
 * the bottom header is tapped. setupViews builds the view model, fills the spinner from Helper's
 * division list and requests the current division. That response arrives through the observable
 * that bind subscribes to in onResume and unbind releases in onPause. Each successful response
 * rebuilds divisionList and sets a new DivisionAdapter. The same view model's index response
 * stores the ranking in Helper, where DivisionsFragmentRewards reads it.
 */
package com.veldanix.ligaultras.home.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Division;
import com.veldanix.ligaultras.api.homescreen.model.DivisionCustomModel;
import com.veldanix.ligaultras.api.homescreen.model.FrameCompetition;
import com.veldanix.ligaultras.api.homescreen.response.DivisionListResponseTop;
import com.veldanix.ligaultras.base.BaseFragment;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.home.adapter.DivisionAdapter;
import com.veldanix.ligaultras.home.adapter.DivisionsSpinnerAdapter;
import com.veldanix.ligaultras.home.viewmodel.DivisionsViewModel;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;
import com.veldanix.ligaultras.utils.CustomSpinner;
import com.veldanix.ligaultras.utils.Helper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows the top clubs of the division selected in the spinner.
 */
public class DivisionsFragment extends BaseFragment implements DivisionAdapter.ListAdapterListener {
    /**
     * Shared with DivisionsFragmentRewards, so both fragments report the same tag when they
     * replace each other in the container.
     */
    public static final HomeActivity.Section SECTION = HomeActivity.Section.DIVISIONS;

    CustomSpinner competitionSpinner;
    RecyclerView mRecyclerView;
    TextView no_clubs;
    ImageView icon;

    private DivisionsViewModel divisionsViewModel;
    private DivisionAdapter divisionsAdapter;
    private DivisionsSpinnerAdapter divisionSpinnerAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Rows of the latest successful division response; bind's subscriber clears and refills it and
     * hands it to each new adapter.
     */
    private List<DivisionCustomModel> divisionList = new ArrayList<>();

    /**
     * Division entries from Helper that back the spinner; a spinner position picks an entry here,
     * and its getIndex is the division number sent to the view model.
     */
    private List<Division> allDivisionList;
    RelativeLayout bottom_header;
    TextView bottom_header_title;
    /**
     * Stepped on each header tap modulo images.length, so with two entries it alternates 0, 1, 0.
     */
    private int currentImage = 0;
    int[] images = new int[]{R.drawable.fragments_top_header_background, R.drawable.rounded_rectangle_arrow};

    private String tournamentType;
    private boolean worldCup;

    private List<FrameCompetition> frameCompetitions;
    /**
     * Stays -1 until the spinner's first selection callback; see setupSpinner.
     */
    private int selectedCompetitionIndex;
    private String internationalCupHostCountry;

    private CompositeSubscription subscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_divisions;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    /**
     * Builds a new view model over the app-wide division data model on each call; it needs an
     * attached activity whose application is LigaUltrasApp.
     */
    private DivisionsViewModel getDivisionsViewModel() {
        LigaUltrasApp app = (LigaUltrasApp) getActivity().getApplicationContext();
        return new DivisionsViewModel(app.getDivisionDataModel());
    }

    @Override
    protected void setupViews(View view) {

        divisionsViewModel = getDivisionsViewModel();
        // The ranking is requested only while Helper holds none; the reply is stored by bind's
        // index subscriber.
        if (Helper.getRanking() == null) {
            divisionsViewModel.getIndex();
        }

        allDivisionList = Helper.getAllDivisionList();
        // Must run after allDivisionList is set, since getImageFromIndex scans it; a result of 0
        // means no match, and the icon keeps its layout image.
        int imageRes = getImageFromIndex(Helper.getCurrent_division());
        if(getContext()!=null && imageRes != 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), imageRes);
            icon.setImageDrawable(drawable);
        }
        // setupSpinner calls divisionsViewModel, so the view model has to exist first.
        setupSpinner();
        setupListView();

        frameCompetitions = new ArrayList<>();

        // A tap replaces this fragment with the rewards one; see goToFragment.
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

    private void setupSpinner() {
        // Reset to -1 so the listener below treats its next callback as the initial selection.
        selectedCompetitionIndex = -1;

        divisionSpinnerAdapter = new DivisionsSpinnerAdapter(getContext(), R.layout.divisions_spinner, allDivisionList);
        competitionSpinner.setAdapter(divisionSpinnerAdapter);


        // Preselects the row of the current division (row 0 if it is not listed) and loads that
        // division directly, because the listener only records this first selection.
        competitionSpinner.setSelection(getSpinnerIndexFromDivision(Helper.getCurrent_division()));
        divisionsViewModel.getDivisionByUrl(Helper.getCurrent_division());

        competitionSpinner.setOnItemSelectedListener(new CustomSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l, boolean initialized) {
                // The first selection is the initial one set above; it is only recorded.
                if (selectedCompetitionIndex < 0) {
                    selectedCompetitionIndex = position;
                    return;
                }

                // Without the check above, the initial selection would request the same division
                // twice. The position indexes the list the spinner adapter shows, so position 2
                // loads allDivisionList.get(2).getIndex().
                selectedCompetitionIndex = position;
                divisionsViewModel.getDivisionByUrl(allDivisionList.get(selectedCompetitionIndex).getIndex());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setupListView() {
        // Vertical, not reversed; the adapter is set later, once a division response with rows
        // arrives.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
    }
    /**
     * Replaces the content of home_fragment_container with a new DivisionsFragmentRewards. The
     * first animation pair plays for this switch, with the new screen entering from the bottom;
     * the second pair is for popping back. commitAllowingStateLoss lets the commit run even after
     * the activity's state is saved. Any exception, such as one from a null activity, ends the
     * switch without effect.
     */
    private void goToFragment() {
        try {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            BaseFragment fragment;

            fragment = new DivisionsFragmentRewards();

            fragmentTransaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top,R.anim.enter_from_top, R.anim.exit_to_bottom);
            fragmentTransaction.replace(R.id.home_fragment_container, fragment, fragment.getFragmentTag());
            fragmentTransaction.commitAllowingStateLoss();
        }catch (Exception e) {

        }
    }
    /**
     * Linear scan of allDivisionList for the entry whose getIndex equals index, returning its
     * drawable resource id, or 0 when none matches or the list is empty.
     */
    public int getImageFromIndex(int index) {
        for(int i = 0; i < allDivisionList.size(); i++) {
            if(allDivisionList.get(i).getIndex() == index) {
                return allDivisionList.get(i).getDrawable();
            }
        }
        return 0;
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
        // The argument only fills tournamentType; with no bundle the previous value stays.
        if (bundle != null) {
            tournamentType = bundle.getString("HomeActivity", null);
        }
        // A fresh subscription set on every resume, released in onPause, so responses are handled
        // only while the fragment is resumed; it relies on setupViews having set
        // divisionsViewModel.
        bind();
        Log.i("CompetitionFragment ", " resume " + selectedCompetitionIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        unbind();
    }

    private void bind() {
        subscription = new CompositeSubscription();
        // Work is subscribed on the io scheduler and handled on the main thread, where views may
        // be touched. An unsuccessful response is ignored and leaves the list as it was.
        subscription.add(divisionsViewModel.getDivisionsResponse().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if(response.isSuccessful()) {
                divisionList.clear();
                // Copies each top entry into a DivisionCustomModel, keeping the response's order.
                for(DivisionListResponseTop elem:response.getTop()) {
                    divisionList.add(new DivisionCustomModel(elem.getId(),elem.getClubName(),elem.getLogoUrl(),elem.getTotalInfluence(),elem.getIsoCode(),elem.getPosition(),elem.getFans()));
                }
                // Each non-empty response gets a new adapter; with no rows, only the empty-text
                // view is made visible.
                if(divisionList.size()>0) {
                    divisionsAdapter = new DivisionAdapter(getContext(), divisionList, this);
                    mRecyclerView.setAdapter(divisionsAdapter);
                    no_clubs.setVisibility(View.GONE);
                }else {
                    no_clubs.setVisibility(View.VISIBLE);
                }
            }
        }));

        subscription.add(divisionsViewModel.getIndexResponse().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if(response.isSuccessful()) {
                // Stored in Helper so DivisionsFragmentRewards can read it in onViewCreated, and
                // so setupViews skips the request next time.
                Helper.setRanking(response.getRanking());
            }
        }));
    }
    /**
     * Maps a division number to its row in Helper's division list, returning 0 when the number is
     * absent so the first row is chosen.
     */
    public int getSpinnerIndexFromDivision(int division) {
        List<Division> tempList = Helper.getAllDivisionList();
        for(int i = 0; i <  tempList.size(); i++) {
            if(tempList.get(i).getIndex() == division) {
                return i;
            }
        }
        return 0;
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
     * Needs a prior bind, since subscription is only created in onResume.
     */
    private void unbind() {
        subscription.unsubscribe();
    }

    /**
     * Called by DivisionAdapter when a club row is tapped; the id is passed as a String extra
     * under "club_id".
     */
    @Override
    public void onTap(int otherClubId) {
        Intent intent = new Intent(getContext(), OtherClubActivity.class);
        intent.putExtra("club_id",""+otherClubId);
        startActivity(intent);
    }
}
