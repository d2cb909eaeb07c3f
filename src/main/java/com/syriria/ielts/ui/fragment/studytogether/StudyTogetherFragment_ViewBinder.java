/*
 * Entry point ButterKnife uses to bind a StudyTogetherFragment: it wraps the target, finder and
 * view source in a StudyTogetherFragment_ViewBinding, which does the lookups and can later unbind
 * them.
 */
package com.syriria.ielts.ui.fragment.studytogether;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyTogetherFragment_ViewBinder implements ViewBinder<com.syriria.ielts.ui.fragment.studytogether.StudyTogetherFragment> {
  @Override
  public Unbinder bind(Finder finder, com.syriria.ielts.ui.fragment.studytogether.StudyTogetherFragment target, Object source) {
    return new StudyTogetherFragment_ViewBinding<>(target, finder, source);
  }
}
