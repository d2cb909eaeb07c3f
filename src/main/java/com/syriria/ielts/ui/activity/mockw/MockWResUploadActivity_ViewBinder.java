/*
 * Hands ButterKnife a binding for MockWResUploadActivity: bind builds a
 * MockWResUploadActivity_ViewBinding that fills the views and returns it as the Unbinder.
 */
package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWResUploadActivity_ViewBinder implements ViewBinder<MockWResUploadActivity> {
  @Override public Unbinder bind(Finder finder, MockWResUploadActivity target, Object source) {
    return new MockWResUploadActivity_ViewBinding<>(target, finder, source);
  }
}
