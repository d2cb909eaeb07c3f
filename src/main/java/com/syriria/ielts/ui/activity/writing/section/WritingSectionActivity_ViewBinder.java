/*
 * Hands ButterKnife a binding for the writing section activity; bind creates a
 * WritingSectionActivity_ViewBinding that assigns its six views and can clear them.
 */
package com.syriria.ielts.ui.activity.writing.section;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WritingSectionActivity_ViewBinder implements ViewBinder<WritingSectionActivity> {
  @Override public Unbinder bind(Finder finder, WritingSectionActivity target, Object source) {
    return new WritingSectionActivity_ViewBinding<>(target, finder, source);
  }
}
