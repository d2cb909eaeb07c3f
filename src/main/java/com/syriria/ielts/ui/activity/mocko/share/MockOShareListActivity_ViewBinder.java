/*
 * Butter Knife entry point that binds the activity's views by creating a
 * MockOShareListActivity_ViewBinding, which also serves as the unbinder.
 */
package com.syriria.ielts.ui.activity.mocko.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockOShareListActivity_ViewBinder implements ViewBinder<MockOShareListActivity> {
  @Override
  public Unbinder bind(Finder finder, MockOShareListActivity target, Object source) {
    return new MockOShareListActivity_ViewBinding<>(target, finder, source);
  }
}
