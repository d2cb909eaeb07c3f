/*
 * Creates the binding for a ModifyPwdActivity, with views looked up in source through finder; the
 * returned Unbinder clears them later.
 */
package com.syriria.ielts.ui.activity.user.modifypwd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPwdActivity_ViewBinder implements ViewBinder<ModifyPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPwdActivity target, Object source) {
    return new ModifyPwdActivity_ViewBinding<>(target, finder, source);
  }
}
