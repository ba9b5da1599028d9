/*
 * Serves a fixed list of ready-made views as ViewPager pages, using each view instance itself as
 * the page key. Pages are added to and removed from the container on demand. Identity comparison
 * links a key back to its position.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class Pager extends PagerAdapter {
  List<View> views;
  Context context;

  public Pager(List<View> views, Context context) {
    this.views = views;
    this.context = context;
  }

  public View getView(int position) {
    return views.get(position);
  }

  @Override
  public int getCount() {
    return views.size();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(views.get(position));
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {

    final View view = views.get(position);

    try {
      container.addView(view);
    } catch (Exception e) {
    }

    return view;
  }

  @Override
  public int getItemPosition(Object object) {
    // Pages no longer in the list are reported as removed
    for (int i = 0; i < getCount(); i++) {
      if (((View) object) == views.get(i)) {
        // The identity search returns the view's current index, so a view that moved within the
        // list keeps its page after notifyDataSetChanged.
        return i;
      }
    }
    return POSITION_NONE;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Titles are one-based: position 0 gives View 1.
    return "View " + (position + 1);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
