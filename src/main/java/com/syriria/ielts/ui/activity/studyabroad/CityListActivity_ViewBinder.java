/*
 * Butter Knife binder that creates the view binding for CityListActivity.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityListActivity_ViewBinder implements ViewBinder<CityListActivity> {
  @Override public Unbinder bind(Finder finder, CityListActivity target, Object source) {
    return new CityListActivity_ViewBinding<>(target, finder, source);
  }
}
