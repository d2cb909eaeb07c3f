/*
 * Supplies the activity's binding: bind wraps target, finder and source in a
 * VocabStudyActivity_ViewBinding, which assigns the views.
 */
package com.syriria.ielts.ui.activity.vocab.study;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VocabStudyActivity_ViewBinder implements ViewBinder<VocabStudyActivity> {
  @Override public Unbinder bind(Finder finder, VocabStudyActivity target, Object source) {
    return new VocabStudyActivity_ViewBinding<>(target, finder, source);
  }
}
