/*
 * Gives ButterKnife a MyCourseActivity_ViewBinding that fills MyCourseActivity's bound view fields
 * from the given source.
 */
package com.syriria.ielts.ui.activity.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCourseActivity_ViewBinder implements ViewBinder<MyCourseActivity> {
  @Override public Unbinder bind(Finder finder, MyCourseActivity target, Object source) {
    return new MyCourseActivity_ViewBinding<>(target, finder, source);
  }
}
