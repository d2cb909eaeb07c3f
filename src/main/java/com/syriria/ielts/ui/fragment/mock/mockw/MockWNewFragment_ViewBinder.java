/*
 * ButterKnife entry point that binds a MockWNewFragment by creating its
 * MockWNewFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWNewFragment_ViewBinder implements ViewBinder<MockWNewFragment> {
  @Override
  public Unbinder bind(Finder finder, MockWNewFragment target, Object source) {
    return new MockWNewFragment_ViewBinding<>(target, finder, source);
  }
}
