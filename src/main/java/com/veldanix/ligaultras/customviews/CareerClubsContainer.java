/*
 * Stacks one CareerClubView per CareerClub in a vertical list. addClubs builds and fills each row,
 * shows a divider on every row except the first, and forwards each row's club-info click to the
 * container's single listener. addClubs appends rows rather than replacing them, so callers use
 * removeAllClubs first to avoid duplicate rows.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.veldanix.ligaultras.api.homescreen.model.CareerClub;

import java.util.List;

public class CareerClubsContainer extends LinearLayout {

	private CareerContainerViewClickListener careerContainerViewClickListener;

	public CareerClubsContainer(final Context context) {
		super(context);
		initView();

	}

	public CareerClubsContainer(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView();

	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);

	}

	public void removeAllClubs() {
		removeAllViews();
	}

	public interface CareerContainerViewClickListener {
		void onClubInfoClicked(int clubId);
	}

	/**
	 * A null or empty list adds nothing. With three clubs, the dividers are hidden, shown, shown.
	 */
	public void addClubs(final List<CareerClub> list) {
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				final CareerClubView careerClubView = new CareerClubView(getContext());
				careerClubView.populateView(list.get(i));

				final boolean showDivider;
				if (i > 0) {
					showDivider = true;
				} else {
					showDivider = false;
				}
				careerClubView.showClubDivider(showDivider);
				addView(careerClubView);

				// The container listener is read at click time, so setting it after addClubs still
				// takes effect.
				careerClubView.setCareerItemClickListener(new CareerClubView.CareerItemClickListener() {
					@Override
					public void onClubInfoClicked(final int clubId) {
						if (careerContainerViewClickListener != null) {
							careerContainerViewClickListener.onClubInfoClicked(clubId);
						}
					}
				});
			}
		}

	}

	public void setCareerContainerViewClickListener(final CareerContainerViewClickListener careerContainerViewClickListener) {
		this.careerContainerViewClickListener = careerContainerViewClickListener;
	}
}
