/*
 * Binding entry point for MockFragmentPaper: it returns a MockFragmentPaper_ViewBinding that fills
 * the fragment's view fields and can later clear them.
 */
package com.syriria.ielts.ui.fragment.mock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockFragmentPaper_ViewBinder implements ViewBinder<MockFragmentPaper> {
  @Override public Unbinder bind(Finder finder, MockFragmentPaper target, Object source) {
    return new MockFragmentPaper_ViewBinding<>(target, finder, source);
  }
}
