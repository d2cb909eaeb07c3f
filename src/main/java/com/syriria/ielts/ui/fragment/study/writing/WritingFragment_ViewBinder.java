/*
 * Lets ButterKnife bind a WritingFragment by building a WritingFragment_ViewBinding that fills its
 * view fields from the given source.
 */
package com.syriria.ielts.ui.fragment.study.writing;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WritingFragment_ViewBinder implements ViewBinder<WritingFragment> {
  @Override
  public Unbinder bind(Finder finder, WritingFragment target, Object source) {
    return new WritingFragment_ViewBinding<>(target, finder, source);
  }
}
