/*
 * Creates the view binding that fills StudyFragmentPaper's view fields from a source and returns
 * it as the Unbinder that later clears them.
 */
package com.syriria.ielts.ui.fragment.study;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyFragmentPaper_ViewBinder implements ViewBinder<StudyFragmentPaper> {
  @Override
  public Unbinder bind(Finder finder, StudyFragmentPaper target, Object source) {
    return new StudyFragmentPaper_ViewBinding<>(target, finder, source);
  }
}
