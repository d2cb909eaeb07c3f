/*
 * Gives ButterKnife its binder for VocabTestReadingActivity, where bind wraps the target and view
 * source in a VocabTestReadingActivity_ViewBinding that performs the lookups.
 */
package com.syriria.ielts.ui.activity.vocab.test;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VocabTestReadingActivity_ViewBinder implements ViewBinder<VocabTestReadingActivity> {
  @Override
  public Unbinder bind(Finder finder, VocabTestReadingActivity target, Object source) {
    return new VocabTestReadingActivity_ViewBinding<>(target, finder, source);
  }
}
