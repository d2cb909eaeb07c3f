/*
 * Connects ButterKnife binding of ForgetActivity to ForgetActivity_ViewBinding, which does the
 * field lookups against the given source.
 */
package com.syriria.ielts.ui.activity.user.forget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetActivity_ViewBinder implements ViewBinder<com.syriria.ielts.ui.activity.user.forget.ForgetActivity> {

  @Override public Unbinder bind(Finder finder, com.syriria.ielts.ui.activity.user.forget.ForgetActivity target, Object source) {
    return new com.syriria.ielts.ui.activity.user.forget.ForgetActivity_ViewBinding<>(target, finder, source);
  }
}
