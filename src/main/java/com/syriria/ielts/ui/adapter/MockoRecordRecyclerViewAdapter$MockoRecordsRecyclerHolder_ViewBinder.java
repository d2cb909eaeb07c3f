/*
 * Lets ButterKnife bind a mock-record row holder: bind creates a binding object that fills the
 * holder's two text views from the source and returns it so the views can be cleared later.
 */
package com.syriria.ielts.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MockoRecordRecyclerViewAdapter$MockoRecordsRecyclerHolder_ViewBinder
    implements ViewBinder<MockoRecordRecyclerViewAdapter.MockoRecordsRecyclerHolder> {
  @Override public Unbinder bind(Finder finder,
      MockoRecordRecyclerViewAdapter.MockoRecordsRecyclerHolder target, Object source) {
    return new MockoRecordRecyclerViewAdapter$MockoRecordsRecyclerHolder_ViewBinding<>(target, finder, source);
  }
}
