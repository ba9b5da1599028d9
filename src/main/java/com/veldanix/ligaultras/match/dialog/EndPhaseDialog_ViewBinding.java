/*
 * Fills the four view fields of an EndPhaseDialog from its layout and clears them again on unbind.
 * The binding keeps the target so that unbind can tell whether it has already run.
 */
package com.veldanix.ligaultras.match.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class EndPhaseDialog_ViewBinding<T extends EndPhaseDialog> implements Unbinder {
  protected T target;

  public EndPhaseDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, and ButterKnife throws if the ID is missing from the source or the
    // view has another type, so the dialog's layout must contain all four.
    target.timeTw = finder.findRequiredViewAsType(source, R.id.dialog_endphase_time, "field 'timeTw'", TextView.class);
    target.infoTw = finder.findRequiredViewAsType(source, R.id.dialog_endphase_info, "field 'infoTw'", TextView.class);
    target.liveTw = finder.findRequiredViewAsType(source, R.id.dialog_endphase_livetext, "field 'liveTw'", TextView.class);
    target.clubLogoIw = finder.findRequiredViewAsType(source, R.id.dialog_endphase_clublogo, "field 'clubLogoIw'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTw = null;
    target.infoTw = null;
    target.liveTw = null;
    target.clubLogoIw = null;

    this.target = null;
  }
}
