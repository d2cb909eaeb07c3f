/*
 * Creates MockWListeningActivity's view binding for the given source and returns it as the
 * Unbinder that later clears those fields.
 */
package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWListeningActivity_ViewBinder implements ViewBinder<MockWListeningActivity> {
  @Override
  public Unbinder bind(Finder finder, MockWListeningActivity target, Object source) {
    return new MockWListeningActivity_ViewBinding<>(target, finder, source);
  }
}
