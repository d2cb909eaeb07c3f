/*
 * Lets ButterKnife bind a vocabulary row holder: bind creates a binding object that fills the
 * holder's two text views and returns it for later clearing.
 */
package com.syriria.ielts.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VocabuListAdapter$VocabularyRecyclerHolder_ViewBinder
    implements ViewBinder<VocabuListAdapter.VocabularyRecyclerHolder> {
  @Override
  public Unbinder bind(Finder finder, VocabuListAdapter.VocabularyRecyclerHolder target,
      Object source) {
    return new VocabuListAdapter$VocabularyRecyclerHolder_ViewBinding<>(target, finder, source);
  }
}
