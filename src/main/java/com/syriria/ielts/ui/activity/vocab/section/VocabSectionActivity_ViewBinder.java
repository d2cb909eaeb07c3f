/*
 * Hands each ButterKnife bind call for VocabSectionActivity to a new
 * VocabSectionActivity_ViewBinding built from the given target and view source.
 */
package com.syriria.ielts.ui.activity.vocab.section;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VocabSectionActivity_ViewBinder implements ViewBinder<VocabSectionActivity> {
  @Override
  public Unbinder bind(Finder finder, VocabSectionActivity target, Object source) {
    return new VocabSectionActivity_ViewBinding<>(target, finder, source);
  }
}
