/*
 * Gives ButterKnife a new MockWAnswerDetailsActivity_ViewBinding for each bind call; the returned
 * Unbinder later clears that activity's views.
 */
package com.syriria.ielts.ui.activity.mockw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockWAnswerDetailsActivity_ViewBinder implements ViewBinder<MockWAnswerDetailsActivity> {
  @Override 
  public Unbinder bind(Finder finder, MockWAnswerDetailsActivity target, Object source) {
    return new MockWAnswerDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
