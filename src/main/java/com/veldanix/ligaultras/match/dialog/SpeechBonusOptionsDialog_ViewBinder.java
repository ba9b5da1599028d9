/*
 * Gives ButterKnife the factory for SpeechBonusOptionsDialog; each bind creates a
 * SpeechBonusOptionsDialog_ViewBinding that looks up the views and wires the empty view's click.
 */
package com.veldanix.ligaultras.match.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpeechBonusOptionsDialog_ViewBinder implements ViewBinder<SpeechBonusOptionsDialog> {
  @Override
  public Unbinder bind(Finder finder, SpeechBonusOptionsDialog target, Object source) {
    return new SpeechBonusOptionsDialog_ViewBinding<>(target, finder, source);
  }
}
