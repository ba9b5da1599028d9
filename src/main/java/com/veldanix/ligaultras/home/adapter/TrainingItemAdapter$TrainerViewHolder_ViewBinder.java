/*
 * Lets ButterKnife bind a TrainerViewHolder: bind creates the binding object, whose constructor
 * looks up the five sprint option views and whose unbind releases them.
 */
package com.veldanix.ligaultras.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrainingItemAdapter$TrainerViewHolder_ViewBinder implements ViewBinder<TrainingItemAdapter.TrainerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TrainingItemAdapter.TrainerViewHolder target, Object source) {
    return new TrainingItemAdapter$TrainerViewHolder_ViewBinding<>(target, finder, source);
  }
}
