/*
 * Connects MockORecordPartTwoThreeActivity to Butter Knife's ViewBinder interface by creating the
 * matching ViewBinding for the given target and source.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockORecordPartTwoThreeActivity_ViewBinder implements ViewBinder<MockORecordPartTwoThreeActivity> {
  @Override
  public Unbinder bind(Finder finder, MockORecordPartTwoThreeActivity target, Object source) {
    return new MockORecordPartTwoThreeActivity_ViewBinding<>(target, finder, source);
  }
}
