/*
 * Binds a CourseSectionRecyclerHolder to its views by returning a new binding object, which finds
 * each view when it is built and clears the fields again on unbind.
 */
package com.syriria.ielts.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseSectionRecyclerAdapter$CourseSectionRecyclerHolder_ViewBinder implements ViewBinder<CourseSectionRecyclerAdapter.CourseSectionRecyclerHolder> {
  @Override
  public Unbinder bind(Finder finder, CourseSectionRecyclerAdapter.CourseSectionRecyclerHolder target, Object source) {
    return new CourseSectionRecyclerAdapter$CourseSectionRecyclerHolder_ViewBinding<>(target, finder, source);
  }
}
