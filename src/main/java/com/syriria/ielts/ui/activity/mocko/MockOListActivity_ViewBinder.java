/*
 * Connects MockOListActivity to Butter Knife's ViewBinder interface by building a
 * MockOListActivity_ViewBinding around the target.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockOListActivity_ViewBinder implements ViewBinder<MockOListActivity> {
  /**
   * The binding returned here is the caller's only handle for clearing the bound fields later.
   */
  @Override
  public Unbinder bind(Finder finder, MockOListActivity target, Object source) {
    return new MockOListActivity_ViewBinding<>(target, finder, source);
  }
}
