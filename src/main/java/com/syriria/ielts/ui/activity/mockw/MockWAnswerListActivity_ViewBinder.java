/*
 * Gives ButterKnife a factory for MockWAnswerListActivity bindings: bind passes its target, finder
 * and source to a new MockWAnswerListActivity_ViewBinding and returns it as the Unbinder.
 */
package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWAnswerListActivity_ViewBinder implements ViewBinder<MockWAnswerListActivity> {
  @Override public Unbinder bind(Finder finder, MockWAnswerListActivity target, Object source) {
    return new MockWAnswerListActivity_ViewBinding<>(target, finder, source);
  }
}
