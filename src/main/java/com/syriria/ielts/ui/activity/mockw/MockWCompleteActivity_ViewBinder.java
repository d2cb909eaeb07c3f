/*
 * Creates MockWCompleteActivity's view binding for the given source and returns it as the Unbinder
 * that clears those fields later.
 */
package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWCompleteActivity_ViewBinder implements ViewBinder<MockWCompleteActivity> {
  @Override
  public Unbinder bind(Finder finder, MockWCompleteActivity target, Object source) {
    return new MockWCompleteActivity_ViewBinding<>(target, finder, source);
  }
}
