/*
 * Finds a tutorial hint's text view and image view by id in source, assigns them to the target,
 * and nulls both on unbind. A missing id fails at construction, and a second unbind throws.
 */
package com.veldanix.ligaultras.customviews;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.veldanix.ligaultras.R;

public class TutorialHint_ViewBinding<T extends TutorialHint> implements Unbinder {
  protected T target;

  public TutorialHint_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.text = finder.findRequiredViewAsType(source, R.id.hint_text, "field 'text'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.hint_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;
    target.image = null;

    this.target = null;
  }
}
