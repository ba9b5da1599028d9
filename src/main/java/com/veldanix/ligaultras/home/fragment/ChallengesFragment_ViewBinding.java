/*
 * Looks up the challenge screen's views in a source by resource id and stores each one in a field
 * of the target fragment, then clears them all again on unbind. The constructor does the whole
 * binding in one pass. unbind must be called at most once per binding, and the fragment's fields
 * are usable only between the two calls.
 */
package com.veldanix.ligaultras.home.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class ChallengesFragment_ViewBinding<T extends ChallengesFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The finder resolves each id inside source, and the quoted field text is only used to name the
   * field in the error raised when a view is missing or has another type.
   */
  public ChallengesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout lacking any of these ids stops binding here with an
    // exception instead of leaving a null field behind.
    target.challengesRecyclerView = finder.findRequiredViewAsType(source, R.id.challenges_recyclerview, "field 'challengesRecyclerView'", RecyclerView.class);
    target.championshipEventContainer = finder.findRequiredViewAsType(source, R.id.championship_event_container, "field 'championshipEventContainer'", LinearLayout.class);
    // The club slots come in parallel groups numbered 1 to 5 (logo, match circle, name, outcome),
    // and each field's number matches the suffix of its id, so slot 3 is club_logo_3, match_3,
    // club_name_3 and match_outcome_3.
    target.clubLogo1 = finder.findRequiredViewAsType(source, R.id.club_logo_1, "field 'clubLogo1'", ImageView.class);
    target.clubLogo2 = finder.findRequiredViewAsType(source, R.id.club_logo_2, "field 'clubLogo2'", ImageView.class);
    target.clubLogo3 = finder.findRequiredViewAsType(source, R.id.club_logo_3, "field 'clubLogo3'", ImageView.class);
    target.clubLogo4 = finder.findRequiredViewAsType(source, R.id.club_logo_4, "field 'clubLogo4'", ImageView.class);
    target.clubLogo5 = finder.findRequiredViewAsType(source, R.id.club_logo_5, "field 'clubLogo5'", ImageView.class);
    target.matchCircle1 = finder.findRequiredViewAsType(source, R.id.match_1, "field 'matchCircle1'", ImageView.class);
    target.matchCircle2 = finder.findRequiredViewAsType(source, R.id.match_2, "field 'matchCircle2'", ImageView.class);
    target.matchCircle3 = finder.findRequiredViewAsType(source, R.id.match_3, "field 'matchCircle3'", ImageView.class);
    target.matchCircle4 = finder.findRequiredViewAsType(source, R.id.match_4, "field 'matchCircle4'", ImageView.class);
    target.matchCircle5 = finder.findRequiredViewAsType(source, R.id.match_5, "field 'matchCircle5'", ImageView.class);
    target.clubName1 = finder.findRequiredViewAsType(source, R.id.club_name_1, "field 'clubName1'", TextView.class);
    target.clubName2 = finder.findRequiredViewAsType(source, R.id.club_name_2, "field 'clubName2'", TextView.class);
    target.clubName3 = finder.findRequiredViewAsType(source, R.id.club_name_3, "field 'clubName3'", TextView.class);
    target.clubName4 = finder.findRequiredViewAsType(source, R.id.club_name_4, "field 'clubName4'", TextView.class);
    target.clubName5 = finder.findRequiredViewAsType(source, R.id.club_name_5, "field 'clubName5'", TextView.class);
    target.matchOutcome1 = finder.findRequiredViewAsType(source, R.id.match_outcome_1, "field 'matchOutcome1'", ImageView.class);
    target.matchOutcome2 = finder.findRequiredViewAsType(source, R.id.match_outcome_2, "field 'matchOutcome2'", ImageView.class);
    target.matchOutcome3 = finder.findRequiredViewAsType(source, R.id.match_outcome_3, "field 'matchOutcome3'", ImageView.class);
    target.matchOutcome4 = finder.findRequiredViewAsType(source, R.id.match_outcome_4, "field 'matchOutcome4'", ImageView.class);
    target.matchOutcome5 = finder.findRequiredViewAsType(source, R.id.match_outcome_5, "field 'matchOutcome5'", ImageView.class);
    // The collect button is bound as a RelativeLayout, so the class named here must stay in step
    // with the view type used in the layout.
    target.championshipEventCollectBtn = finder.findRequiredViewAsType(source, R.id.championship_event_collect_btn, "field 'championshipEventCollectBtn'", RelativeLayout.class);
    target.fansText = finder.findRequiredViewAsType(source, R.id.fans_text, "field 'fansText'", TextView.class);
    // willAdd is declared as a TextView even though its id says container; the lookup checks the
    // type, so changing the layout view to a different class breaks binding.
    target.willAdd = finder.findRequiredViewAsType(source, R.id.will_add_container, "field 'willAdd'", TextView.class);
    target.fansWin = finder.findRequiredViewAsType(source, R.id.fans_win, "field 'fansWin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding whose target is already null has been unbound before, so a repeated call fails
    // loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the fragment's references to the view hierarchy, so the views
    // can be collected while the fragment object lives on.
    target.challengesRecyclerView = null;
    target.championshipEventContainer = null;
    target.clubLogo1 = null;
    target.clubLogo2 = null;
    target.clubLogo3 = null;
    target.clubLogo4 = null;
    target.clubLogo5 = null;
    target.matchCircle1 = null;
    target.matchCircle2 = null;
    target.matchCircle3 = null;
    target.matchCircle4 = null;
    target.matchCircle5 = null;
    target.clubName1 = null;
    target.clubName2 = null;
    target.clubName3 = null;
    target.clubName4 = null;
    target.clubName5 = null;
    target.matchOutcome1 = null;
    target.matchOutcome2 = null;
    target.matchOutcome3 = null;
    target.matchOutcome4 = null;
    target.matchOutcome5 = null;
    target.championshipEventCollectBtn = null;
    target.fansText = null;
    target.willAdd = null;
    target.fansWin = null;

    // Clearing target last is what makes the guard above trigger on any later call.
    this.target = null;
  }
}
