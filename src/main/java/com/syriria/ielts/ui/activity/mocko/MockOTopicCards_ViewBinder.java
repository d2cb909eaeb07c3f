/*
 * Gives ButterKnife a binder that creates a MockOTopicCards_ViewBinding for the given target,
 * finder and source.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockOTopicCards_ViewBinder implements ViewBinder<MockOTopicCards> {
  @Override
  public Unbinder bind(Finder finder, MockOTopicCards target, Object source) {
    return new MockOTopicCards_ViewBinding<>(target, finder, source);
  }
}
