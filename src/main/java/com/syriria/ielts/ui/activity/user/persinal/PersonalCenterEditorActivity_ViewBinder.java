/*
 * Creates the PersonalCenterEditorActivity_ViewBinding that fills the editor activity's view
 * fields from the source, and returns it as the Unbinder that clears them.
 */
package com.syriria.ielts.ui.activity.user.persinal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalCenterEditorActivity_ViewBinder implements ViewBinder<PersonalCenterEditorActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalCenterEditorActivity target, Object source) {
    return new PersonalCenterEditorActivity_ViewBinding<>(target, finder, source);
  }
}
