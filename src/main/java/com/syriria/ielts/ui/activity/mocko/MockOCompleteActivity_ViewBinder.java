/*
 * Creates a MockOCompleteActivity_ViewBinding for the target, whose constructor performs the view
 * lookups; the returned Unbinder clears them later.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockOCompleteActivity_ViewBinder implements ViewBinder<MockOCompleteActivity> {
  @Override public Unbinder bind(Finder finder, MockOCompleteActivity target, Object source) {
    return new MockOCompleteActivity_ViewBinding<>(target, finder, source);
  }
}
