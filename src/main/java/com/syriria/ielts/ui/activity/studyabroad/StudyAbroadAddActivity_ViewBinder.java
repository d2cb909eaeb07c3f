/*
 * Creates a StudyAbroadAddActivity_ViewBinding for the target, which fills its view fields, and
 * returns it as the Unbinder.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyAbroadAddActivity_ViewBinder implements ViewBinder<StudyAbroadAddActivity> {
  @Override public Unbinder bind(Finder finder, StudyAbroadAddActivity target, Object source) {
    return new StudyAbroadAddActivity_ViewBinding<>(target, finder, source);
  }
}
