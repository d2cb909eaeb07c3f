/*
 * Connects MockORecordPartOneActivity to Butter Knife's ViewBinder interface by constructing its
 * ViewBinding for the supplied target and source.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockORecordPartOneActivity_ViewBinder implements ViewBinder<MockORecordPartOneActivity> {
  @Override
  public Unbinder bind(Finder finder, MockORecordPartOneActivity target, Object source) {
    return new MockORecordPartOneActivity_ViewBinding<>(target, finder, source);
  }
}
