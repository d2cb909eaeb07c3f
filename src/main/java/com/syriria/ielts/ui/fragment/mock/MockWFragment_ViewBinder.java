/*
 * Creates the ButterKnife view binding for a MockWFragment.
 */
package com.syriria.ielts.ui.fragment.mock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWFragment_ViewBinder implements ViewBinder<MockWFragment> {
  @Override
  public Unbinder bind(Finder finder, MockWFragment target, Object source) {
    // The returned binding has already filled the fields and is the handle used to clear them.
    return new MockWFragment_ViewBinding<>(target, finder, source);
  }
}
