/*
 * Butter Knife entry point that binds a MockOShareFragment by creating a
 * MockOShareFragment_ViewBinding for the given finder and source.
 */
package com.syriria.ielts.ui.fragment.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockOShareFragment_ViewBinder implements ViewBinder<MockOShareFragment> {
  @Override
  public Unbinder bind(Finder finder, MockOShareFragment target, Object source) {
    return new MockOShareFragment_ViewBinding<>(target, finder, source);
  }
}
