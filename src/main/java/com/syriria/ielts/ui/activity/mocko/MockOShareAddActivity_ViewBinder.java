/*
 * Implements ButterKnife's ViewBinder for MockOShareAddActivity; bind returns a
 * MockOShareAddActivity_ViewBinding, which fills the activity's @BindView fields from the given
 * source.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockOShareAddActivity_ViewBinder implements ViewBinder<MockOShareAddActivity> {
  @Override
  public Unbinder bind(Finder finder, MockOShareAddActivity target, Object source) {
    return new MockOShareAddActivity_ViewBinding<>(target, finder, source);
  }
}
