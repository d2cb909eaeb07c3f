/*
 * Binds a MockWArticlRecyclerHolder to its views by returning a new binding object, which finds
 * each view when it is built and clears the fields again on unbind.
 */
package com.syriria.ielts.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWArticlRecyclerAdapter$MockWArticlRecyclerHolder_ViewBinder implements ViewBinder<MockWArticlRecyclerAdapter.MockWArticlRecyclerHolder> {
  @Override
  public Unbinder bind(Finder finder, MockWArticlRecyclerAdapter.MockWArticlRecyclerHolder target, Object source) {
    return new MockWArticlRecyclerAdapter$MockWArticlRecyclerHolder_ViewBinding<>(target, finder, source);
  }
}
