/*
 * Shows one club's career record by inflating a layout into itself, binding its child views
 * through Butter Knife and filling them from a CareerClub in populateView. Each constructor runs
 * initView before anything else, which creates the trophy adapter and attaches it to the pager;
 * populateView depends on that because it pushes trophies into the same adapter. Taps on the three
 * stat containers and on trophy items all go through createTooltip, and the latest tooltip is kept
 * in simpleTooltip. For non-national clubs, a tap on the name passes the club id to whatever
 * CareerItemClickListener is set, and does nothing while none is set.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.CareerClub;
import com.veldanix.ligaultras.api.homescreen.model.Trophy;
import com.veldanix.ligaultras.customviews.adapter.CareerClubAdapter;
import com.veldanix.ligaultras.domain.TournamentType;
import com.veldanix.ligaultras.utils.FlagUtils;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.List;

public class CareerClubView extends RelativeLayout {

	@BindView(R.id.seasonclub_competitionview)
	CompetitionView competitionView;

	@BindView(R.id.seasonclub_clublogo)
	ImageView clubLogoIw;
	@BindView(R.id.seasonclub_clubname)
	TextView clubNameTw;

	@BindView(R.id.seasonclub_matches_image)
	ImageView matchesIw;
	@BindView(R.id.seasonclub_matches_text)
	TextView matchesQtyTw;

	@BindView(R.id.seasonclub_goals_image)
	ImageView goalsIw;
	@BindView(R.id.seasonclub_goals_text)
	TextView goalsQtyTw;

	@BindView(R.id.seasonclub_mvp_image)
	ImageView mvpIw;
	@BindView(R.id.seasonclub_mvp_text)
	TextView mvpQtyTw;

	@BindView(R.id.seasonclub_trophiesviewpager)
	CareerViewPager trophiesViewPager;
	@BindView(R.id.seasonclub_trophies_container)
	RelativeLayout trophiesSelfRL;

	@BindView(R.id.seasonclub_dividerview)
	View clubDivider;

	private Context mContext;
	private CareerClubAdapter trophiesAdapter;
	/**
	 * Holds the most recently created tooltip; each tap replaces the reference with a new one.
	 */
	private SimpleTooltip simpleTooltip;
	/**
	 * May stay null; the name click handler checks it on every click, so it can be set before or
	 * after populateView.
	 */
	private CareerItemClickListener careerItemClickListener;

	public void setCareerItemClickListener(
			CareerItemClickListener careerItemClickListener) {
		this.careerItemClickListener = careerItemClickListener;
	}

	public CareerClubView(final Context context) {
		super(context);

		initView(context);
		this.mContext = context;
	}

	public CareerClubView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		initView(context);
		this.mContext = context;
	}

	private void initView(final Context context) {
		// Inflating with this as the root attaches the layout as children of this view and returns
		// this view, so the bound fields are the children just added; nothing else may touch them
		// before this line.
		ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_season_club, this));
		this.mContext = context;
		// The adapter reports a tapped trophy view and its text, and the tooltip is anchored below
		// that view.
		trophiesAdapter = new CareerClubAdapter(context, (view, text) -> {
			simpleTooltip = createTooltip(view, text);
			simpleTooltip.show();
		});
		trophiesViewPager.setAdapter(trophiesAdapter);
		// The divider starts hidden, so a lone or first row has none unless a caller turns it on.
		showClubDivider(false);
	}

	@OnClick(R.id.seasonclub_mvp_container)
	public void onMvpContainerPressed() {
		simpleTooltip = createTooltip(mvpIw, "MVP");
		simpleTooltip.show();
	}

	@OnClick(R.id.seasonclub_goals_container)
	public void onGoalsContainerPressed() {
		simpleTooltip = createTooltip(goalsIw, "Goals scored");
		simpleTooltip.show();
	}

	@OnClick(R.id.seasonclub_matches_container)
	public void onMatchesContainerPressed() {
		simpleTooltip = createTooltip(matchesIw, "Match Plays");
		simpleTooltip.show();
	}

	/**
	 * Inflates a fresh tooltip_career layout with no parent on every call and sets its text. It
	 * builds a tooltip below the anchor with a black arrow sized from the tooltip_arrow dimensions
	 * and no margin; a touch outside closes it, and a touch inside does not.
	 */
	private SimpleTooltip createTooltip(View anchor, String content) {
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		final View view = inflater.inflate(R.layout.tooltip_career, null, false);
		final TextView title = view.findViewById(R.id.tooltip_text);
		title.setText(content);
		float tooltipArrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
		float tooltipArrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);
		return new SimpleTooltip.Builder(getContext()).anchorView(anchor).gravity(Gravity.BOTTOM)
				.arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
				.arrowWidth(tooltipArrowWidth).arrowHeight(tooltipArrowHeight).contentView(view, 0).margin(0f).transparentOverlay(false).dismissOnInsideTouch(false).dismissOnOutsideTouch(true).build();
	}

	public void showClubDivider(final boolean show) {
		if (show) {
			clubDivider.setVisibility(VISIBLE);
		} else {
			clubDivider.setVisibility(GONE);
		}
	}

	/**
	 * The competition type is fixed to CHAMPIONSHIP, and only the division number varies. For a
	 * zero count this method hides the text and dims the icon, and a positive count does not undo
	 * that, so each view is filled once after construction, as CareerClubsContainer does.
	 */
	public void populateView(final CareerClub club) {
		competitionView.setType(TournamentType.CHAMPIONSHIP);
		competitionView.setDivisionNumber(club.getClubDivisionNumber());
		clubNameTw.setText(club.getClubName());

		// national teams show a flag, clubs show their logo and open club info on name click
		if (club.isNational()) {
			final String countryIso = club.getCountryIso();
			// An ISO code missing from FLAG_MAP leaves the logo image unchanged rather than
			// clearing it.
			if (FlagUtils.FLAG_MAP.containsKey(countryIso)) {
				clubLogoIw.setImageResource(FlagUtils.FLAG_MAP.get(countryIso));
			}
		} else {
			// Glide loads the logo asynchronously into the view.
			Glide.with(getContext()).load(club.getClubLogoUrl()).into(clubLogoIw);
			clubNameTw.setOnClickListener(v -> {
				if (careerItemClickListener != null) {
					careerItemClickListener.onClubInfoClicked(club.getId());
				}
			});
		}

		final List<Trophy> clubTrophies = club.getClubTrophies();
		// A null or empty list hides the whole trophy block and leaves the adapter's items
		// untouched.
		if (clubTrophies != null && !clubTrophies.isEmpty()) {
			trophiesSelfRL.setVisibility(VISIBLE);
			trophiesAdapter.updateItems(clubTrophies);
		} else {
			trophiesSelfRL.setVisibility(GONE);
		}

		// For example, 12 matches shows the text "12"; 0 matches hides the number and draws the
		// icon at 0.4 alpha.
		if (club.getMatchPlayQty() > 0) {
			matchesQtyTw.setText(Integer.toString(club.getMatchPlayQty()));
		} else {
			matchesQtyTw.setVisibility(GONE);
			matchesIw.setAlpha(0.4f);
		}

		if (club.getGoalsQty() > 0) {
			goalsQtyTw.setText(Integer.toString(club.getGoalsQty()));
		} else {
			goalsQtyTw.setVisibility(GONE);
			goalsIw.setAlpha(0.4f);
		}

		if (club.getMvpQty() > 0) {
			mvpQtyTw.setText(Integer.toString(club.getMvpQty()));
		} else {
			mvpQtyTw.setVisibility(GONE);
			mvpIw.setAlpha(0.4f);
		}
	}

	/**
	 * Receives the id of the club whose name was tapped.
	 */
	public interface CareerItemClickListener {
		void onClubInfoClicked(int clubId);
	}

}
