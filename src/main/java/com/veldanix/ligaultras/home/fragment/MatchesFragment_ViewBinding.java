/*
 * Connects a MatchesFragment to its layout. The constructor looks up six views by resource id and
 * stores them in the fragment's fields. It also attaches click handlers to the play button and the
 * agent text, and these call the fragment's matching methods. unbind must follow construction and
 * runs at most once. The binding keeps its own references to the two clickable views so unbind can
 * detach their listeners.
 */
package com.veldanix.ligaultras.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Binds the views and click handlers of {@link MatchesFragment}.
 * @param <T>
 */
public class MatchesFragment_ViewBinding<T extends MatchesFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.playButton. It is kept here because unbind clears the target
   * field before it detaches the listener.
   */
  private View playButtonView;

  /**
   * The only reference to the agent text view, since the fragment has no field for it; unbind
   * needs it to remove the listener.
   */
  private View agentTextView;


  /**
   * Looks up the views of the layout and assigns them to the fields of the target.
   *
   * @param target Target MatchesFragment instance
   * @param source Object the views are looked up in
   */
  public MatchesFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.stickyListHeadersListView = finder.findRequiredViewAsType(source, R.id.home_stickylist, "field 'stickyListHeadersListView'", StickyListHeadersListView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.home_swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.anniversaryBanner = finder.findRequiredViewAsType(source, R.id.anniversary_banner_rl, "field 'anniversaryBanner'", RelativeLayout.class);
    target.doubleInfluenceContainer = finder.findRequiredViewAsType(source, R.id.double_influence_container, "field 'doubleInfluenceContainer'", RelativeLayout.class);
    // The view is looked up untyped so the same View can take the listener, and castView then
    // checks that it is a RelativeLayout. The description names both the field and the method, so
    // a missing id reports both.
    view = finder.findRequiredView(source, R.id.play_button_rl, "field 'playButton' and method 'onPlayButtonClicked'");
    target.playButton = finder.castView(view, R.id.play_button_rl, "field 'playButton'", RelativeLayout.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPlayButtonClicked();
      }
    });
    target.doubleInfluenceRemainingTime = finder.findRequiredViewAsType(source, R.id.double_influence_remaining_time, "field 'doubleInfluenceRemainingTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.agent_text, "method 'onAgentTextClicked'");
    agentTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAgentTextClicked();
      }
    });
  }
  
  /**
   * Clears the bound fields and removes the click listeners.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stickyListHeadersListView = null;
    target.swipeRefreshLayout = null;
    target.anniversaryBanner = null;
    target.doubleInfluenceContainer = null;
    target.playButton = null;
    target.doubleInfluenceRemainingTime = null;

    // Removing the listeners drops the anonymous handlers, which hold the target fragment.
    playButtonView.setOnClickListener(null);
    playButtonView = null;

    agentTextView.setOnClickListener(null);
    agentTextView = null;

    this.target = null;
  }
}
