/*
 * Hands ButterKnife a binding for StudyAbroadSpecialtyAddActivity: bind builds the matching
 * ViewBinding, which fills the view fields at once and is returned as the Unbinder that clears
 * them.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyAbroadSpecialtyAddActivity_ViewBinder implements ViewBinder<StudyAbroadSpecialtyAddActivity> {
  @Override
  public Unbinder bind(Finder finder, StudyAbroadSpecialtyAddActivity target, Object source) {
    return new StudyAbroadSpecialtyAddActivity_ViewBinding<>(target, finder, source);
  }
}
