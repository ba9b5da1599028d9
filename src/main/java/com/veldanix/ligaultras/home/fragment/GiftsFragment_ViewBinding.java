/*
 * Binds the views of a GiftsFragment layout to the target's fields through a ButterKnife Finder,
 * and clears them again in unbind. The constructor looks up each required view by resource id and
 * stores it on the target. It also keeps the gift button locally so its click listener can be
 * removed later, and it routes debounced taps on that button to btn_gift_pressed.
 */
package com.veldanix.ligaultras.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class GiftsFragment_ViewBinding<T extends GiftsFragment> implements Unbinder {
  protected T target;

  private View btnGiftView;

  public GiftsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btn_gift, "field 'btn_gift' and method 'btn_gift_pressed'");
    target.btn_gift = finder.castView(view, R.id.btn_gift, "field 'btn_gift'", ImageView.class);
    btnGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_gift_pressed();
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.club_player_swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.info_text = finder.findRequiredViewAsType(source, R.id.info_text, "field 'info_text'", TextView.class);
    target.btn_gift_text = finder.findRequiredViewAsType(source, R.id.btn_gift_text, "field 'btn_gift_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one sets target to null at its end. This
    // check also guarantees that btnGiftView is still non-null further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_gift = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.info_text = null;
    target.btn_gift_text = null;

    // Removing the listener drops the anonymous click listener, which holds a reference to the
    // target.
    btnGiftView.setOnClickListener(null);
    btnGiftView = null;

    this.target = null;
  }
}
