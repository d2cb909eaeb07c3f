/*
 * Binds a StudyAbroadListActivity by creating a StudyAbroadListActivity_ViewBinding, which looks
 * up its views and can later clear them.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyAbroadListActivity_ViewBinder implements ViewBinder<StudyAbroadListActivity> {
  @Override
  public Unbinder bind(Finder finder, StudyAbroadListActivity target, Object source) {
    return new StudyAbroadListActivity_ViewBinding<>(target, finder, source);
  }
}
