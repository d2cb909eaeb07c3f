/*
 * Lets ButterKnife bind PersonalCenterOtherActivity by returning a new
 * PersonalCenterOtherActivity_ViewBinding, which assigns the views at once and serves as the
 * Unbinder.
 */
package com.syriria.ielts.ui.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalCenterOtherActivity_ViewBinder implements ViewBinder<PersonalCenterOtherActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalCenterOtherActivity target, Object source) {
    return new PersonalCenterOtherActivity_ViewBinding<>(target, finder, source);
  }
}
