/*
 * ButterKnife entry point for MyMockORecordListActivity: bind creates the binding that fills the
 * activity's annotated view fields and returns it so the caller can unbind later.
 */
package com.syriria.ielts.ui.activity.mocko.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMockORecordListActivity_ViewBinder implements ViewBinder<MyMockORecordListActivity> {
  @Override public Unbinder bind(Finder finder, MyMockORecordListActivity target, Object source) {
    return new MyMockORecordListActivity_ViewBinding<>(target, finder, source);
  }
}
