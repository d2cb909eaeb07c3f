package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point used by ButterKnife.bind for the timed writing screen.
 */
public final class MockWWritingStartActivity_ViewBinder implements ViewBinder<MockWWritingStartActivity> {
  @Override public Unbinder bind(Finder finder, MockWWritingStartActivity target, Object source) {
    return new MockWWritingStartActivity_ViewBinding<>(target, finder, source);
  }
}
