/*
 * Lets ButterKnife bind a ProvinceListActivity by creating a ProvinceListActivity_ViewBinding for
 * it, whose unbind later clears those views.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProvinceListActivity_ViewBinder implements ViewBinder<ProvinceListActivity> {
  @Override public Unbinder bind(Finder finder, ProvinceListActivity target, Object source) {
    return new ProvinceListActivity_ViewBinding<>(target, finder, source);
  }
}
