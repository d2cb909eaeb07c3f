/*
 * Lets ButterKnife bind CourseFragmentDetailsActivity by creating its ViewBinding, which looks the
 * views up at once and serves as the Unbinder that later clears them.
 */
package com.syriria.ielts.ui.activity.course.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseFragmentDetailsActivity_ViewBinder implements ViewBinder<CourseFragmentDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, CourseFragmentDetailsActivity target, Object source) {
    return new CourseFragmentDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
