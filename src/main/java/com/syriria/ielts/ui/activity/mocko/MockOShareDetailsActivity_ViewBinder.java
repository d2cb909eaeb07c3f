/*
 * Supplies ButterKnife's ViewBinder for MockOShareDetailsActivity, handing each bind call to a new
 * MockOShareDetailsActivity_ViewBinding built from target, finder and source.
 */
package com.syriria.ielts.ui.activity.mocko;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockOShareDetailsActivity_ViewBinder implements ViewBinder<MockOShareDetailsActivity> {
  @Override public Unbinder bind(Finder finder, MockOShareDetailsActivity target, Object source) {
    return new MockOShareDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
