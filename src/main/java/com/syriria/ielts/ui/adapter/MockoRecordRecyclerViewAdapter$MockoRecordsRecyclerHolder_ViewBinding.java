/*
 * Fills and later clears the view fields of one mock-record row holder. The constructor looks both
 * text views up by id at once, and unbind sets them and the target back to null, so unbind only
 * makes sense after construction.
 */
package com.syriria.ielts.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

public class MockoRecordRecyclerViewAdapter$MockoRecordsRecyclerHolder_ViewBinding<T extends MockoRecordRecyclerViewAdapter.MockoRecordsRecyclerHolder> implements Unbinder {
  protected T target;

  public MockoRecordRecyclerViewAdapter$MockoRecordsRecyclerHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.textRecordTitle = finder.findRequiredViewAsType(source, R.id.text_record_title, "field 'textRecordTitle'", TextView.class);
    target.textRecordTime = finder.findRequiredViewAsType(source, R.id.text_record_time, "field 'textRecordTime'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textRecordTitle = null;
    target.textRecordTime = null;

    this.target = null;
  }
}
