/*
 * Gives ButterKnife a factory for MockWAnswerReadAnalyseActivity bindings: bind passes its target,
 * finder and source to a new MockWAnswerReadAnalyseActivity_ViewBinding and returns it as the
 * Unbinder.
 */
package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWAnswerReadAnalyseActivity_ViewBinder implements ViewBinder<MockWAnswerReadAnalyseActivity> {
  @Override public Unbinder bind(Finder finder, MockWAnswerReadAnalyseActivity target, Object source) {
    return new MockWAnswerReadAnalyseActivity_ViewBinding<>(target, finder, source);
  }
}
