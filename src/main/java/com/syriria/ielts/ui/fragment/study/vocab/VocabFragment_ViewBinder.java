/*
 * Hands back a VocabFragment_ViewBinding for the given fragment, source and finder, which does the
 * actual view lookup.
 */
package com.syriria.ielts.ui.fragment.study.vocab;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VocabFragment_ViewBinder implements ViewBinder<VocabFragment> {
  @Override
  public Unbinder bind(Finder finder, VocabFragment target, Object source) {
    return new VocabFragment_ViewBinding<>(target, finder, source);
  }
}
