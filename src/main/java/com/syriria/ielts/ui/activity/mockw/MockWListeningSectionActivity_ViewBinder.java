/*
 * Creates MockWListeningSectionActivity's view binding for the given source and returns it as the
 * Unbinder that later clears its view fields.
 */
package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWListeningSectionActivity_ViewBinder implements ViewBinder<MockWListeningSectionActivity> {
  @Override
  public Unbinder bind(Finder finder, MockWListeningSectionActivity target, Object source) {
    return new MockWListeningSectionActivity_ViewBinding<>(target, finder, source);
  }
}
