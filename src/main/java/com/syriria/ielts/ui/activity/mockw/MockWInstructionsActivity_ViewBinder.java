/*
 * Creates MockWInstructionsActivity's view binding for the given source and returns it as the
 * Unbinder that clears those fields.
 */
package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWInstructionsActivity_ViewBinder implements ViewBinder<MockWInstructionsActivity> {
  @Override
  public Unbinder bind(Finder finder, MockWInstructionsActivity target, Object source) {
    return new MockWInstructionsActivity_ViewBinding<>(target, finder, source);
  }
}
