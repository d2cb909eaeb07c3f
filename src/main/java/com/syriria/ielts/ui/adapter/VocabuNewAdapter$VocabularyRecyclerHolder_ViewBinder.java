/*
 * Fulfils the ViewBinder contract for VocabularyRecyclerHolder: bind passes target, finder and
 * source to the matching ViewBinding, which performs the lookups.
 */
package com.syriria.ielts.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VocabuNewAdapter$VocabularyRecyclerHolder_ViewBinder implements ViewBinder<VocabuNewAdapter.VocabularyRecyclerHolder> {
  @Override
  public Unbinder bind(Finder finder, VocabuNewAdapter.VocabularyRecyclerHolder target, Object source) {
    return new VocabuNewAdapter$VocabularyRecyclerHolder_ViewBinding<>(target, finder, source);
  }
}
