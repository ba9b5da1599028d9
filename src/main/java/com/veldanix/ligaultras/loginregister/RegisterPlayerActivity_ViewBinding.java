/*
 * Looks up the splash container, the dismiss button, the language list and the flag image, and
 * assigns them to RegisterPlayerActivity's package-private fields. It attaches no listeners, so
 * unbind() only has to null those four fields and the target.
 */
package com.veldanix.ligaultras.loginregister;

import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class RegisterPlayerActivity_ViewBinding<T extends RegisterPlayerActivity> implements Unbinder {
  protected T target;

  public RegisterPlayerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.splashContainer = finder.findRequiredViewAsType(source, R.id.register_splash_container, "field 'splashContainer'", RelativeLayout.class);
    target.splashDismiss = finder.findRequiredViewAsType(source, R.id.register_splash_but_dismiss, "field 'splashDismiss'", Button.class);
    target.languageExpListView = finder.findRequiredViewAsType(source, R.id.language_lvexp, "field 'languageExpListView'", ExpandableListView.class);
    target.languageFlagIv = finder.findRequiredViewAsType(source, R.id.language_flag, "field 'languageFlagIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashContainer = null;
    target.splashDismiss = null;
    target.languageExpListView = null;
    target.languageFlagIv = null;

    this.target = null;
  }
}
