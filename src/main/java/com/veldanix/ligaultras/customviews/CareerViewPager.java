/*
 * A ViewPager that turns off swiping when its pages fit in the available width. For adapters other
 * than TrophiesRoomAdapter, it also shifts the pages by half the spare width while the first item
 * is current. onMeasure computes the pages' width and sets isPagingEnabled, paddingLeft and
 * alignPagesAtCenter. The page transformer reads these when pages scroll, and both touch overrides
 * check isPagingEnabled.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.veldanix.ligaultras.customviews.adapter.CareerClubAdapter;
import com.veldanix.ligaultras.customviews.adapter.TrophiesRoomAdapter;

public class CareerViewPager extends ViewPager {
	private boolean alignPagesAtCenter;
	private int paddingLeft;
	/**
	 * False until the first onMeasure, so the pager ignores touches before it has been measured.
	 */
	private boolean isPagingEnabled;

	public CareerViewPager(final Context context) {
		super(context);
		initViewPager();
	}

	public CareerViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initViewPager();
	}

	private void initViewPager() {
		// While item 0 is current, every page is moved right by paddingLeft; on any other item the
		// shift is reset to 0.
		this.setPageTransformer(false, (view, position) -> {
			if (alignPagesAtCenter) {
				if (getCurrentItem() == 0) {
					view.setTranslationX(paddingLeft);
				} else {
					view.setTranslationX(0);
				}
			}
		});
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Short-circuits, so while paging is off the event never reaches ViewPager and no drag
		// starts.
		return isPagingEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event) {
		return isPagingEnabled && super.onInterceptTouchEvent(event);
	}

	public void setPagingEnabled(final boolean enabled) {
		isPagingEnabled = enabled;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
		int childrenWidth = 0;

		// determine children width
		for (int i = 0; i < getChildCount(); i++) {
			// Measured widths come from the previous layout pass, because the children are
			// measured later by super.onMeasure.
			final View v = getChildAt(i);
			if (v != null) {
				childrenWidth += v.getMeasuredWidth();
			}
		}
		int consideredWidth = childrenWidth;

		// adapter view width
		if (getAdapter() instanceof CareerClubAdapter) {
			// The adapter's total page width replaces the child sum when it is one of the two
			// known adapters.
			consideredWidth = (int) (((CareerClubAdapter) getAdapter()).getTotalPagesWidth());
		} else if (getAdapter() instanceof TrophiesRoomAdapter) {
			consideredWidth = (int) (((TrophiesRoomAdapter) getAdapter()).getTotalPagesWidth());
		}
		alignPagesAtCenter = !(getAdapter() instanceof TrophiesRoomAdapter);
		// if adapter width is major than parent available space enable paging
		// else disable
		if (consideredWidth < availableWidth) {
			setPagingEnabled(false);
			// For example, with 1080 px available and 600 px of pages, the spare width is 480 and
			// paddingLeft is 240. When the pages do not fit, paddingLeft keeps its previous value.
			final float occupiedWidth = (float) availableWidth - (float) consideredWidth;
			paddingLeft = (int) (occupiedWidth / 2);
		} else {
			setPagingEnabled(true);
		}

		// Called after the flags are set, so the measurement and the next transform both see the
		// new values.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

}
