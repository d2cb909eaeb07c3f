/*
 * Hands ButterKnife a binding for the course section row holder; bind creates the matching
 * ViewBinding that sets the holder's two images and two text views.
 */
package com.syriria.ielts.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseSectionAdapter$CourseSectionRecyclerHolder_ViewBinder implements ViewBinder<CourseSectionAdapter.CourseSectionRecyclerHolder> {
  @Override public Unbinder bind(Finder finder, CourseSectionAdapter.CourseSectionRecyclerHolder target, Object source) {
    return new CourseSectionAdapter$CourseSectionRecyclerHolder_ViewBinding<>(target, finder, source);
  }
}
