/*
 * Wires LoginActivity's views to its fields and click handlers through Butter Knife, and undoes
 * that wiring in unbind. The constructor looks up each required view in the source, stores three
 * of them in the target's fields and attaches debouncing click listeners to four buttons. It keeps
 * those four buttons so unbind can detach their listeners. unbind may run only once, because a
 * second call finds target cleared and throws.
 */
package com.veldanix.ligaultras.loginregister;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the four view fields holds a clicked button only so that unbind can remove its
   * listener later.
   */
  private View view8f0;

  private View view8ea;

  private View view8e0;

  private View view8df;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.progressBar = finder.findRequiredViewAsType(source, R.id.login_progressbar, "field 'progressBar'", ProgressBar.class);
    target.buttonsContainer = finder.findRequiredViewAsType(source, R.id.login_buttons_container, "field 'buttonsContainer'", LinearLayout.class);
    target.gdprContainer = finder.findRequiredViewAsType(source, R.id.gdpr_popup_container, "field 'gdprContainer'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.over_16_but, "method 'onOver16ButtonPressed'");
    view8f0 = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOver16ButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.under_16_but, "method 'onUnder16ButtonPressed'");
    view8ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnder16ButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.login_facebooklogin, "method 'onFacebookLoginPressed'");
    view8e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookLoginPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.login_googlelogin, "method 'onGoogleLoginPressed'");
    view8df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLoginPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Setting target to null at the end of unbind makes this guard reject a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.buttonsContainer = null;
    target.gdprContainer = null;

    view8f0.setOnClickListener(null);
    view8f0 = null;
    view8ea.setOnClickListener(null);
    view8ea = null;
    view8e0.setOnClickListener(null);
    view8e0 = null;
    view8df.setOnClickListener(null);
    view8df = null;

    this.target = null;
  }
}
