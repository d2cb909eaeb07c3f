/*
 * Creates the ModifyUserInfoActivity_ViewBinding that fills the activity's view fields from the
 * given source, and returns it as the Unbinder that later clears them.
 */
package com.syriria.ielts.ui.activity.user.modifyuserinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyUserInfoActivity_ViewBinder implements ViewBinder<ModifyUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyUserInfoActivity target, Object source) {
    return new ModifyUserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
