/*
 * Shows a pager of trophies and opens a tooltip under a trophy when it is tapped. initView
 * inflates and binds the layout, then creates a TrophiesRoomAdapter whose tap callback builds a
 * tooltip with createTooltip and shows it. populateView passes the list straight to the adapter.
 * Because CareerViewPager checks for TrophiesRoomAdapter, this pager never gets the first-page
 * centering offset, but it still locks swiping when all the pages fit.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Trophies;
import com.veldanix.ligaultras.customviews.adapter.TrophiesRoomAdapter;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.List;

public class CareerTrophyRoomView extends RelativeLayout {
	@BindView(R.id.trophies_viewpager)
	CareerViewPager trophiesViewPager;
	private TrophiesRoomAdapter trophiesAdapter;
	/**
	 * Holds the most recently created tooltip; each trophy tap replaces it.
	 */
	private SimpleTooltip simpleTooltip;

	public CareerTrophyRoomView(final Context context) {
		super(context);
		initView(context);
	}

	public CareerTrophyRoomView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		ButterKnife.bind(LayoutInflater.from(context)
				.inflate(R.layout.career_trophy_room_view, this));
		 trophiesAdapter = new TrophiesRoomAdapter(context, (view, text) -> {
			simpleTooltip = createTooltip(view, text);
			simpleTooltip.show();
		});
		trophiesViewPager.setAdapter(trophiesAdapter);
	}

	/**
	 * Can be called again with a new list, since the adapter receives each list through
	 * updateTrophyList.
	 */
	public void populateView(List<Trophies> trophies) {
		trophiesAdapter.updateTrophyList(trophies);
	}

	/**
	 * Uses the same tooltip layout and style as CareerClubView: below the anchor, black arrow,
	 * closed by a touch outside.
	 */
	private SimpleTooltip createTooltip(View trophy, String content) {
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		final View view = inflater.inflate(R.layout.tooltip_career, null, false);
		final TextView title = view.findViewById(R.id.tooltip_text);
		title.setText(content);
		float tooltipArrowWidth = getResources().getDimension(R.dimen.tooltip_arrow_width);
		float tooltipArrowHeight = getResources().getDimension(R.dimen.tooltip_arrow_height);
		return new SimpleTooltip.Builder(getContext()).anchorView(trophy).gravity(Gravity.BOTTOM)
				.arrowColor(ContextCompat.getColor(getContext(), R.color.blackColor))
				.arrowWidth(tooltipArrowWidth).arrowHeight(tooltipArrowHeight).contentView(view, 0).margin(0f).transparentOverlay(false).dismissOnInsideTouch(false).dismissOnOutsideTouch(true).build();
	}
}
