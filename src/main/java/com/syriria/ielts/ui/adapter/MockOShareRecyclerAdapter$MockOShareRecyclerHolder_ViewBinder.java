/*
 * Binds a MockOShareRecyclerHolder to its views by returning a new binding object, which finds
 * each view when it is built and clears the fields again on unbind.
 */
package com.syriria.ielts.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockOShareRecyclerAdapter$MockOShareRecyclerHolder_ViewBinder implements ViewBinder<MockOShareRecyclerAdapter.MockOShareRecyclerHolder> {
  @Override
  public Unbinder bind(Finder finder, MockOShareRecyclerAdapter.MockOShareRecyclerHolder target, Object source) {
    return new MockOShareRecyclerAdapter$MockOShareRecyclerHolder_ViewBinding<>(target, finder, source);
  }
}
