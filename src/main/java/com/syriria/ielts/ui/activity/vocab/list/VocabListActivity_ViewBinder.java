/*
 * Implements ButterKnife's ViewBinder for VocabListActivity: bind passes target, finder and source
 * to a new VocabListActivity_ViewBinding, returned as the Unbinder.
 */
package com.syriria.ielts.ui.activity.vocab.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VocabListActivity_ViewBinder implements ViewBinder<VocabListActivity> {
  @Override
  public Unbinder bind(Finder finder, VocabListActivity target, Object source) {
    return new VocabListActivity_ViewBinding<>(target, finder, source);
  }
}
