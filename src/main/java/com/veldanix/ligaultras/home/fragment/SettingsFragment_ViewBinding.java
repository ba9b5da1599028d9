/*
 * Looks up the settings layout's views under source, stores them in SettingsFragment's fields, and
 * wires the language row's click. It must run before the fragment's setupViews, which dereferences
 * these fields. unbind clears every field and the listener, and works only once per binding.
 */
package com.veldanix.ligaultras.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept because this view has no field in the fragment; unbind needs it to remove the click
   * listener.
   */
  private View changeLanguageView;

  public SettingsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.changeClubStatus = finder.findRequiredViewAsType(source, R.id.settings_change_club_status, "field 'changeClubStatus'", LinearLayout.class);
    target.changeRole = finder.findRequiredViewAsType(source, R.id.settings_change_role, "field 'changeRole'", LinearLayout.class);
    target.changeClub = finder.findRequiredViewAsType(source, R.id.settings_change_club, "field 'changeClub'", LinearLayout.class);
    target.changeUsername = finder.findRequiredViewAsType(source, R.id.settings_change_username, "field 'changeUsername'", LinearLayout.class);
    target.changeNationality = finder.findRequiredViewAsType(source, R.id.settings_change_nationality, "field 'changeNationality'", LinearLayout.class);
    target.contactUs = finder.findRequiredViewAsType(source, R.id.settings_contact_us, "field 'contactUs'", LinearLayout.class);
    target.logout = finder.findRequiredViewAsType(source, R.id.settings_logout, "field 'logout'", LinearLayout.class);
    target.privacy = finder.findRequiredViewAsType(source, R.id.settings_privacy_policy, "field 'privacy'", LinearLayout.class);
    target.nationalityImage = finder.findRequiredViewAsType(source, R.id.settings_nationality_image, "field 'nationalityImage'", ImageView.class);
    target.roleImage = finder.findRequiredViewAsType(source, R.id.settings_role_image, "field 'roleImage'", ImageView.class);
    target.version_name = finder.findRequiredViewAsType(source, R.id.version_name, "field 'version_name'", TextView.class);
    target.settingsAlert = finder.findRequiredViewAsType(source, R.id.settings_alert, "field 'settingsAlert'", ImageView.class);
    // The language row is bound only to a click handler, so it is looked up without a type cast.
    changeLanguageView = finder.findRequiredView(source, R.id.settings_change_language, "method 'onChangeLanguageBtnPressed'");
    // DebouncingOnClickListener ignores a click that follows another within the same frame, so a
    // quick double tap opens the language dialog only once.
    changeLanguageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onChangeLanguageBtnPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeClubStatus = null;
    target.changeRole = null;
    target.changeClub = null;
    target.changeUsername = null;
    target.changeNationality = null;
    target.contactUs = null;
    target.logout = null;
    target.privacy = null;
    target.nationalityImage = null;
    target.roleImage = null;
    target.version_name = null;
    target.settingsAlert = null;

    // Removing the listener drops the reference its anonymous class holds to target, so the
    // fragment is not kept alive by the old view.
    changeLanguageView.setOnClickListener(null);
    changeLanguageView = null;

    this.target = null;
  }
}
