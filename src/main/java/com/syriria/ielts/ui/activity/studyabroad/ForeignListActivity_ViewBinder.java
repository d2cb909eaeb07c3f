/*
 * Lets ButterKnife bind a ForeignListActivity by creating a ForeignListActivity_ViewBinding for
 * it, whose unbind later clears those views.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForeignListActivity_ViewBinder implements ViewBinder<ForeignListActivity> {
  @Override public Unbinder bind(Finder finder, ForeignListActivity target, Object source) {
    return new ForeignListActivity_ViewBinding<>(target, finder, source);
  }
}
