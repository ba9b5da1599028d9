/*
 * Looks up the dialog's three views by id from the source and stores them in its fields. It wires
 * the agree button to onCloseButtonPressed through a debouncing listener. unbind reverses all of
 * this, once.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class PrivacyPolicyDialog_ViewBinding<T extends PrivacyPolicyDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after target's confirmButton field has been
   * nulled.
   */
  private View agreeButtonView;

  public PrivacyPolicyDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.html_textview = finder.findRequiredViewAsType(source, R.id.html_textview, "field 'html_textview'", TextView.class);
    View view;
    // A single lookup fills confirmButton and also receives the click handler, so the error text
    // names both.
    view = finder.findRequiredView(source, R.id.agree_button,
        "field 'confirmButton' and method 'onCloseButtonPressed'");
    target.confirmButton = finder.castView(view, R.id.agree_button,
        "field 'confirmButton'", RelativeLayout.class);
    agreeButtonView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onCloseButtonPressed();
          }
        });
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'",
            WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.html_textview = null;
    target.confirmButton = null;
    target.webView = null;
    agreeButtonView.setOnClickListener(null);
    agreeButtonView = null;
    this.target = null;
  }
}
