/*
 * Creates the ButterKnife view binding for a MockOFragment.
 */
package com.syriria.ielts.ui.fragment.mock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockOFragment_ViewBinder implements ViewBinder<MockOFragment> {
  @Override
  public Unbinder bind(Finder finder, MockOFragment target, Object source) {
    // The binding fills the fields at once and is also the Unbinder that later clears them.
    return new MockOFragment_ViewBinding<>(target, finder, source);
  }
}
