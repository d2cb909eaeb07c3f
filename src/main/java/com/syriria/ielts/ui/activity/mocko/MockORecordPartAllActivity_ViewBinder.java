/*
 * Connects MockORecordPartAllActivity to Butter Knife's ViewBinder interface by constructing the
 * matching ViewBinding for the given target and source.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockORecordPartAllActivity_ViewBinder implements ViewBinder<MockORecordPartAllActivity> {
  @Override
  public Unbinder bind(Finder finder, MockORecordPartAllActivity target, Object source) {
    return new MockORecordPartAllActivity_ViewBinding<>(target, finder, source);
  }
}
