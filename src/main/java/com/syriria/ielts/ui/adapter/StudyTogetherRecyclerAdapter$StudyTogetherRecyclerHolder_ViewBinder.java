/*
 * Lets ButterKnife bind a study-together row holder: bind creates a binding object that fills the
 * holder's views from the source and returns it for later clearing.
 */
package com.syriria.ielts.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyTogetherRecyclerAdapter$StudyTogetherRecyclerHolder_ViewBinder
    implements ViewBinder<StudyTogetherRecyclerAdapter.StudyTogetherRecyclerHolder> {
  @Override
  public Unbinder bind(Finder finder, StudyTogetherRecyclerAdapter.StudyTogetherRecyclerHolder target,
      Object source) {
    return new StudyTogetherRecyclerAdapter$StudyTogetherRecyclerHolder_ViewBinding<>(target, finder, source);
  }
}
