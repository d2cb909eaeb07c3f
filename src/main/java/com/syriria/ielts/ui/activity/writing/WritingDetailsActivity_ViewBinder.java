/*
 * Hands ButterKnife a binding for the writing details activity: bind builds a
 * WritingDetailsActivity_ViewBinding, which assigns the views and can later clear them.
 */
package com.syriria.ielts.ui.activity.writing;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WritingDetailsActivity_ViewBinder implements ViewBinder<WritingDetailsActivity> {
  @Override public Unbinder bind(Finder finder, WritingDetailsActivity target, Object source) {
    return new WritingDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
