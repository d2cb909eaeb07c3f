/*
 * Creates a MockOActivity_ViewBinding for the target, whose constructor performs every view
 * lookup; the returned Unbinder clears them later.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockOActivity_ViewBinder implements ViewBinder<MockOActivity> {
  @Override public Unbinder bind(Finder finder, MockOActivity target, Object source) {
    return new MockOActivity_ViewBinding<>(target, finder, source);
  }
}
