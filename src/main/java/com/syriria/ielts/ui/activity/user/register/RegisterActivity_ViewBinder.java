/*
 * Generated Butter Knife binder that hands a RegisterActivity to a new
 * RegisterActivity_ViewBinding built from the given finder and source, returned as the Unbinder.
 */
package com.syriria.ielts.ui.activity.user.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
