/*
 * Looks up the nationality dialog's views in the source by resource id, stores them in the target
 * dialog's fields, and routes clicks on the confirm and close views to the dialog's handler
 * methods. The constructor does all of the binding at once. unbind then clears the fields and
 * listeners, and it can run only once: a second call finds no target and throws.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class ChangeNationalityDialog_ViewBinding<T extends ChangeNationalityDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the confirm view's click listener; the next field holds the
   * close view for the same reason.
   */
  private View view2131363055;

  private View view2131363054;

  public ChangeNationalityDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is absent from
    // the source, so construction stops rather than leaving that field null.
    target.countrySpinner = finder.findRequiredViewAsType(source, R.id.nationalitydialog_country_sp, "field 'countrySpinner'", Spinner.class);
    target.confirmButtonTw = finder.findRequiredViewAsType(source, R.id.nationalitydialog_confirm_button_text, "field 'confirmButtonTw'", TextView.class);
    target.confirmButtomFadeView = finder.findRequiredView(source, R.id.nationalitydialog_confirm_button_fade, "field 'confirmButtomFadeView'");
    // The confirm view is fetched once as a plain View for its listener, then cast to
    // RelativeLayout for the field, and the error text names both uses.
    view = finder.findRequiredView(source, R.id.nationalitydialog_confirm_button, "field 'confirmButton' and method 'onConfirmButtonPressed'");
    target.confirmButton = finder.castView(view, R.id.nationalitydialog_confirm_button, "field 'confirmButton'", RelativeLayout.class);
    view2131363055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonPressed();
      }
    });
    target.btnLayout = finder.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", RelativeLayout.class);
    target.change_nationality_title = finder.findRequiredViewAsType(source, R.id.change_nationality_title, "field 'change_nationality_title'", TextView.class);
    target.infoText = finder.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
    target.infoText2 = finder.findRequiredViewAsType(source, R.id.info_text2, "field 'infoText2'", TextView.class);
    target.infoTextIcon = finder.findRequiredViewAsType(source, R.id.info_text_icon, "field 'infoTextIcon'", ImageView.class);
    // The close view has no field on the dialog; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.nationalitydialog_close_button, "method 'onCloseButtonPressed'");
    view2131363054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so failing here catches a repeated call before it
    // touches the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.countrySpinner = null;
    target.confirmButtonTw = null;
    target.confirmButtomFadeView = null;
    target.confirmButton = null;
    target.btnLayout = null;
    target.change_nationality_title = null;
    target.infoText = null;
    target.infoText2 = null;
    target.infoTextIcon = null;

    view2131363055.setOnClickListener(null);
    view2131363055 = null;
    view2131363054.setOnClickListener(null);
    view2131363054 = null;

    this.target = null;
  }
}
