/*
 * Binding factory for ThirdBindingActivity. bind() wraps the target, finder and source in a
 * ThirdBindingActivity_ViewBinding, which does the actual view lookups.
 */
package com.syriria.ielts.ui.activity.user.thirdbinding;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThirdBindingActivity_ViewBinder implements ViewBinder<ThirdBindingActivity> {
  @Override
  public Unbinder bind(Finder finder, ThirdBindingActivity target, Object source) {
    return new ThirdBindingActivity_ViewBinding<>(target, finder, source);
  }
}
