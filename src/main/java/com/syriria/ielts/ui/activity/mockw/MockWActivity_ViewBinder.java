/*
 * Lets ButterKnife bind MockWActivity: each bind call returns a new MockWActivity_ViewBinding,
 * which fills the activity's view fields and later clears them.
 */
package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWActivity_ViewBinder implements ViewBinder<MockWActivity> {
  @Override 
  public Unbinder bind(Finder finder, MockWActivity target, Object source) {
    return new MockWActivity_ViewBinding<>(target, finder, source);
  }
}
