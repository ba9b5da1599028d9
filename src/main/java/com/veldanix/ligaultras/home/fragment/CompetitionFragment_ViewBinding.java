/*
 * Finds four views by id in the given source and writes them into CompetitionFragment's
 * package-visible fields; unbind sets those fields back to null.
 */
package com.veldanix.ligaultras.home.fragment;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.SliderBulletsView;
import com.veldanix.ligaultras.utils.CustomSpinner;

public class CompetitionFragment_ViewBinding<T extends CompetitionFragment> implements Unbinder {
  protected T target;

  public CompetitionFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or the view has another type, so the
    // layout must contain all four views with these types.
    target.competitionSpinner = finder.findRequiredViewAsType(source, R.id.competition_spinner, "field 'competitionSpinner'", CustomSpinner.class);
    target.competitionsViewPager = finder.findRequiredViewAsType(source, R.id.competitions_viewpager, "field 'competitionsViewPager'", ViewPager.class);
    target.competitionHeaderTitle = finder.findRequiredViewAsType(source, R.id.competition_header_title, "field 'competitionHeaderTitle'", TextView.class);
    target.sliderBulletsView = finder.findRequiredViewAsType(source, R.id.slider_bullets_view, "field 'sliderBulletsView'", SliderBulletsView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment keeps no references to the views after this, so any later use of these fields
    // in the fragment sees null.
    target.competitionSpinner = null;
    target.competitionsViewPager = null;
    target.competitionHeaderTitle = null;
    target.sliderBulletsView = null;

    // Dropping target means the binding no longer refers to the fragment.
    this.target = null;
  }
}
