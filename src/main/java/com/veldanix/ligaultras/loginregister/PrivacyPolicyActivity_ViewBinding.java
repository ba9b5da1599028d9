/*
 * Binds PrivacyPolicyActivity's agree button and text view into its fields and routes agree-button
 * clicks to onCloseButtonPressed. It keeps the button so unbind can detach its listener and null
 * both fields.
 */
package com.veldanix.ligaultras.loginregister;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class PrivacyPolicyActivity_ViewBinding<T extends PrivacyPolicyActivity> implements Unbinder {
  protected T target;

  private View view93b;

  public PrivacyPolicyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The agree button is looked up once and serves both as a field and as the click source, and
    // castView then checks that it is a RelativeLayout.
    view = finder.findRequiredView(source, R.id.agree_button, "field 'agree_button' and method 'onCloseButtonPressed'");
    target.agree_button = finder.castView(view, R.id.agree_button, "field 'agree_button'", RelativeLayout.class);
    view93b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonPressed();
      }
    });
    target.html_textview = finder.findRequiredViewAsType(source, R.id.html_textview, "field 'html_textview'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.agree_button = null;
    target.html_textview = null;

    view93b.setOnClickListener(null);
    view93b = null;

    this.target = null;
  }
}
