/*
 * Creates the view binding that fills CourseDramaFragment's view fields from a source and returns
 * it as the Unbinder that later clears them.
 */
package com.syriria.ielts.ui.fragment.study.course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseDramaFragment_ViewBinder implements ViewBinder<CourseDramaFragment> {
  @Override
  public Unbinder bind(Finder finder, CourseDramaFragment target, Object source) {
    return new CourseDramaFragment_ViewBinding<>(target, finder, source);
  }
}
