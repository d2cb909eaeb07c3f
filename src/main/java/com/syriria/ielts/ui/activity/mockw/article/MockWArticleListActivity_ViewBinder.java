/*
 * Supplies the Finder-based binding for MockWArticleListActivity: bind builds a
 * MockWArticleListActivity_ViewBinding, and the Unbinder it returns later clears the views.
 */
package com.syriria.ielts.ui.activity.mockw.article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWArticleListActivity_ViewBinder implements ViewBinder<MockWArticleListActivity> {
  @Override
  public Unbinder bind(Finder finder, MockWArticleListActivity target, Object source) {
    return new MockWArticleListActivity_ViewBinding<>(target, finder, source);
  }
}
