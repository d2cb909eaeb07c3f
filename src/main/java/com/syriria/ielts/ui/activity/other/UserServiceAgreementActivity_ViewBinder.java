/*
 * Hands ButterKnife a new UserServiceAgreementActivity_ViewBinding for each target, which does the
 * actual view lookups.
 */
package com.syriria.ielts.ui.activity.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserServiceAgreementActivity_ViewBinder implements ViewBinder<UserServiceAgreementActivity> {
  @Override public Unbinder bind(Finder finder, UserServiceAgreementActivity target, Object source) {
    return new UserServiceAgreementActivity_ViewBinding<>(target, finder, source);
  }
}
