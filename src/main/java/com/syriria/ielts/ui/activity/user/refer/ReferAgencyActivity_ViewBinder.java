/*
 * Factory used by ButterKnife to bind a ReferAgencyActivity; it returns the binding object whose
 * unbind() later clears those views.
 */
package com.syriria.ielts.ui.activity.user.refer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReferAgencyActivity_ViewBinder implements ViewBinder<ReferAgencyActivity> {
  @Override public Unbinder bind(Finder finder, ReferAgencyActivity target, Object source) {
    return new ReferAgencyActivity_ViewBinding<>(target, finder, source);
  }
}
