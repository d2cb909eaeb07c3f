/*
 * Connects ButterKnife's binder lookup to MockOTopicListActivity by creating its ViewBinding,
 * which fills the view fields and returns the Unbinder.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockOTopicListActivity_ViewBinder implements ViewBinder<MockOTopicListActivity> {
  @Override public Unbinder bind(Finder finder, MockOTopicListActivity target, Object source) {
    return new MockOTopicListActivity_ViewBinding<>(target, finder, source);
  }
}
