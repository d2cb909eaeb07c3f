/*
 * Connects ButterKnife to the row Holder of MockWFragment's adapter: bind wraps the target and
 * source in a Holder_ViewBinding, which does the view lookups and later clears them.
 */
package com.syriria.ielts.ui.fragment.mock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWFragment$MockwAdapter$Holder_ViewBinder implements ViewBinder<MockWFragment.MockwAdapter.Holder> {
  @Override
  public Unbinder bind(Finder finder, MockWFragment.MockwAdapter.Holder target, Object source) {
    return new MockWFragment$MockwAdapter$Holder_ViewBinding<>(target, finder, source);
  }
}
