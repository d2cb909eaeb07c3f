/*
 * Gives ButterKnife the bind step for MockWWritingActivity by creating a
 * MockWWritingActivity_ViewBinding, which is returned so the views can later be unbound.
 */
package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWWritingActivity_ViewBinder implements ViewBinder<MockWWritingActivity> {
  @Override public Unbinder bind(Finder finder, MockWWritingActivity target, Object source) {
    return new MockWWritingActivity_ViewBinding<>(target, finder, source);
  }
}
