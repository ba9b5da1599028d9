/*
 * Binds the six view fields of DivisionsFragment to layout views by id and clears them on unbind.
 * Each lookup needs a view of the given type, or Butter Knife reports the quoted field. A second
 * unbind throws because target is already null.
 */
package com.veldanix.ligaultras.home.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.utils.CustomSpinner;

public class DivisionsFragment_ViewBinding<T extends DivisionsFragment> implements Unbinder {
  protected T target;

  public DivisionsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.no_clubs = finder.findRequiredViewAsType(source, R.id.no_clubs, "field 'no_clubs'", TextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // The id competition_spinner fills competitionSpinner and recyclerview fills mRecyclerView, so
    // error messages name the field rather than the id.
    target.competitionSpinner = finder.findRequiredViewAsType(source, R.id.competition_spinner, "field 'competitionSpinner'", CustomSpinner.class);
    target.bottom_header = finder.findRequiredViewAsType(source, R.id.bottom_header, "field 'bottom_header'", RelativeLayout.class);
    target.bottom_header_title = finder.findRequiredViewAsType(source, R.id.bottom_header_title, "field 'bottom_header_title'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.no_clubs = null;
    target.icon = null;
    target.competitionSpinner = null;
    target.bottom_header = null;
    target.bottom_header_title = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
