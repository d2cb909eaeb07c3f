/*
 * Creates a VocabTestWritingActivity_ViewBinding for the target and view source and returns it as
 * the Unbinder that later clears the bound views.
 */
package com.syriria.ielts.ui.activity.vocab.test;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VocabTestWritingActivity_ViewBinder implements ViewBinder<VocabTestWritingActivity> {
  @Override public Unbinder bind(Finder finder, VocabTestWritingActivity target, Object source) {
    return new VocabTestWritingActivity_ViewBinding<>(target, finder, source);
  }
}
