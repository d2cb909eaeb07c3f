/*
 * Supplies the binder that creates a VocabResActivity_ViewBinding for an activity and returns it
 * as the Unbinder used to release those views later.
 */
package com.syriria.ielts.ui.activity.vocab.res;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ViewBinder
 */
public final class VocabResActivity_ViewBinder implements ViewBinder<VocabResActivity> {
  @Override
  public Unbinder bind(Finder finder, VocabResActivity target, Object source) {
    return new VocabResActivity_ViewBinding<>(target, finder, source);
  }
}
