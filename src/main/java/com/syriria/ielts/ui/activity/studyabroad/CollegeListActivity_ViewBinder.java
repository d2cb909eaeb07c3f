/*
 * Butter Knife binder that creates the view binding for CollegeListActivity.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollegeListActivity_ViewBinder implements ViewBinder<CollegeListActivity> {
  @Override public Unbinder bind(Finder finder, CollegeListActivity target, Object source) {
    return new CollegeListActivity_ViewBinding<>(target, finder, source);
  }
}
