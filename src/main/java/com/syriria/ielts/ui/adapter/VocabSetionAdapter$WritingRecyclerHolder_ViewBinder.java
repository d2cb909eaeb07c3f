/*
 * Lets ButterKnife bind a course-section row holder: bind creates a binding object that fills the
 * holder's views and returns it for later clearing.
 */
package com.syriria.ielts.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VocabSetionAdapter$WritingRecyclerHolder_ViewBinder
    implements ViewBinder<VocabSetionAdapter.WritingRecyclerHolder> {
  @Override
  public Unbinder bind(Finder finder, VocabSetionAdapter.WritingRecyclerHolder target, Object source) {
    return new VocabSetionAdapter$WritingRecyclerHolder_ViewBinding<>(target, finder, source);
  }
}
