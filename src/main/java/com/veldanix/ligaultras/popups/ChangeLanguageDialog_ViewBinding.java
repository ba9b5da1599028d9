/*
 * Binds the language dialog's flag image and list view, and routes list and button clicks to its
 * handlers. The list gets an item-click listener that passes the clicked position to
 * onLanguageItemPressed. The close and confirm buttons get debouncing click listeners. unbind
 * clears both fields, removes the three listeners and nulls the target, and throws if it is called
 * again.
 */
package com.veldanix.ligaultras.popups;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class ChangeLanguageDialog_ViewBinding<T extends ChangeLanguageDialog> implements Unbinder {
  protected T target;

  private View changeLanguageListView;

  private View closeButtonView;

  private View confirmButtonView;

  public ChangeLanguageDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.languageImage = finder.findRequiredViewAsType(source, R.id.language_image, "field 'languageImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.changelanguage_listview, "field 'languagesListView' and method 'onLanguageItemPressed'");
    target.languagesListView = finder.castView(view, R.id.changelanguage_listview, "field 'languagesListView'", ListView.class);
    // The list view is kept as a plain View so unbind can cast it back to AdapterView to clear the
    // item-click listener.
    changeLanguageListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the clicked row position, which onLanguageItemPressed uses as an index into
        // languagesList.
        target.onLanguageItemPressed(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.languagedialog_close_button, "method 'onCloseButtonPressed'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.languagedialog_confirm_button, "method 'onConfirmButtonPressed'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every reference below has already been set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.languageImage = null;
    target.languagesListView = null;

    ((AdapterView<?>) changeLanguageListView).setOnItemClickListener(null);
    changeLanguageListView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    this.target = null;
  }
}
